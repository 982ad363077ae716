/*
 * Checks the Wi-Fi and SMS code strings the formatters build from their fields, including the
 * open-network and empty-number cases.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormattersTest {

    @Test
    public void wifiAndSmsCodesCarryTheirFields() {
        assertEquals("WIFI:S:home;T:WPA;P:secret;;",
                WifiFormatter.toWifiUriWithSecurity("home", "secret", WifiFormatter.SecurityType.WPA));
        assertEquals("WIFI:S:cafe;;", WifiFormatter.toWifiUri("cafe"));
        // Security NONE gives an empty string rather than a code without a password.
        assertEquals("", WifiFormatter.toWifiUriWithSecurity("home", "pw", WifiFormatter.SecurityType.NONE));
        assertEquals("smsto:123:hi", SmsFormatter.toSmsUri("123", "hi"));
        // An empty number still keeps both colons around it.
        assertEquals("smsto::hi", SmsFormatter.toSmsUri("", "hi"));
    }
}
