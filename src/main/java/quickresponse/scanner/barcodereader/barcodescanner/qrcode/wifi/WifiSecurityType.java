/*
 * Maps the free-text encryption field of a Wi-Fi code onto the four security types that
 * WifiHandler switches on.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.wifi;

/**
 * Security of a scanned Wi-Fi network, from the encryption field of the code ("T:" in WIFI:).
 */
public enum WifiSecurityType {
    WEP,
    WPA,
    WPA2_EAP,
    NO_PASSWORD;

    /**
     * "WEP", "WPA"/"WPA2"/"WPA3"/"SAE" and "WPA2-EAP" are matched without case; anything else,
     * including null or "nopass", is an open network.
     */
    public static WifiSecurityType fromEncryption(String encryption) {
        if (encryption == null) {
            return NO_PASSWORD;
        }
        // Trimming and upper-casing let " wpa2 " match, and the fixed English locale keeps letters
        // such as i from upper-casing differently on devices set to other languages.
        String value = encryption.trim().toUpperCase(java.util.Locale.ENGLISH);
        if ("WEP".equals(value)) {
            return WEP;
        }
        // This check comes before the "WPA" prefix test, which would otherwise turn "WPA2-EAP"
        // into WPA.
        if ("WPA2-EAP".equals(value) || "WPA2_EAP".equals(value)) {
            return WPA2_EAP;
        }
        if (value.startsWith("WPA") || "SAE".equals(value)) {
            return WPA;
        }
        return NO_PASSWORD;
    }
}
