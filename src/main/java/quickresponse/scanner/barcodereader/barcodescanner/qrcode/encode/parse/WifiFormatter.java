/*
 * Builds network-join payloads in the WIFI: format, either from the network name alone or with a
 * security type and password.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import android.text.TextUtils;

public class WifiFormatter {

    /**
     * NONE has no branch in toWifiUriWithSecurity, so it yields an empty string there.
     */
    public enum SecurityType {
        WEP, WPA, NONE
    }

    /**
     * Name-only form with no type or password; for example, the name home gives WIFI:S:home;;.
     */
    public static String toWifiUri(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        StringBuilder sb = new StringBuilder("WIFI:S:");
        sb.append(ssid);
        sb.append(";;");
        return sb.toString();
    }

    public static String toWifiUriWithSecurity(String ssid, String password, SecurityType securityType) {
        // The check passes if either field has text. A password with a null name still builds a
        // payload, with the name written as the text null.
        if (TextUtils.isEmpty(ssid) && TextUtils.isEmpty(password)) {
            return "";
        }
        StringBuilder sb;
        // A null securityType throws NullPointerException at the switch.
        switch (securityType) {
            case WEP:
                sb = new StringBuilder();
                sb.append("WIFI:S:");
                sb.append(ssid);
                sb.append(";T:WEP;P:");
                break;
            case WPA:
                sb = new StringBuilder();
                sb.append("WIFI:S:");
                sb.append(ssid);
                sb.append(";T:WPA;P:");
                break;
            default:
                return "";
        }
        // For example, name home, password pw and WPA give WIFI:S:home;T:WPA;P:pw;;.
        sb.append(password);
        sb.append(";;");
        return sb.toString();
    }
}
