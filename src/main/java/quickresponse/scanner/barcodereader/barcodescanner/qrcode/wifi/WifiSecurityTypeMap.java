/*
 * Fills, at class load, a table from WifiSecurityType ordinal to case number: WEP 1, WPA 2,
 * WPA2_EAP 3, others 0.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.wifi;

// Maps WifiSecurityType ordinals to switch case indices.
public class WifiSecurityTypeMap {
    public static final int[] SECURITY_TYPE_SWITCH = new int[WifiSecurityType.values().length];

    static {
        SECURITY_TYPE_SWITCH[WifiSecurityType.WEP.ordinal()] = 1;
        SECURITY_TYPE_SWITCH[WifiSecurityType.WPA.ordinal()] = 2;
        // A NoSuchFieldError for WPA2_EAP is ignored, leaving the WEP and WPA entries set.
        try {
            SECURITY_TYPE_SWITCH[WifiSecurityType.WPA2_EAP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
