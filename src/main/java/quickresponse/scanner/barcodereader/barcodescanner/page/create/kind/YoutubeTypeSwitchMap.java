/*
 * Maps the ordinal of each YoutubeFormatter.YoutubeType to a case number, with CHANNEL as 1, VIDEO
 * as 2 and URL as 3. Any other constant stays 0, and a NoSuchFieldError on URL is caught and
 * ignored.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.YoutubeFormatter;

public class YoutubeTypeSwitchMap {
   // Maps each YouTube content type to its switch case index.
   public static final int[] typeOrdinals = new int[YoutubeFormatter.YoutubeType.values().length];

   static {
      typeOrdinals[YoutubeFormatter.YoutubeType.CHANNEL.ordinal()] = 1;
      typeOrdinals[YoutubeFormatter.YoutubeType.VIDEO.ordinal()] = 2;
      try {
         typeOrdinals[YoutubeFormatter.YoutubeType.URL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
