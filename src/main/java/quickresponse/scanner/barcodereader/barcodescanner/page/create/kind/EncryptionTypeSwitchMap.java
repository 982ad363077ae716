/*
 * Maps the ordinal of each WifiFormatter.SecurityType to a case number, with WPA as 1, WEP as 2
 * and NONE as 3. Any other constant keeps the 0 that a new int array holds, and a NoSuchFieldError
 * on NONE is caught and ignored.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.WifiFormatter;

public class EncryptionTypeSwitchMap {
   // Maps each security type to its switch case index.
   public static final int[] encryptionTypeOrdinals = new int[WifiFormatter.SecurityType.values().length];

   static {
      encryptionTypeOrdinals[WifiFormatter.SecurityType.WPA.ordinal()] = 1;
      encryptionTypeOrdinals[WifiFormatter.SecurityType.WEP.ordinal()] = 2;
      try {
         encryptionTypeOrdinals[WifiFormatter.SecurityType.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
