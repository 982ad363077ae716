/*
 * Builds a WifiConfiguration from a parsed Wi-Fi code and asks the system to add and join it.
 * runPendingAction is the single entry point. While Wi-Fi is off it requests the radio on and
 * reposts itself through the main-thread handler, so the configuration is built only once Wi-Fi
 * reports enabled. The security type from WifiSecurityType decides which key fields are filled,
 * while the SSID and hidden flag are set for every type.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.client.result.WifiParsedResult;

/**
 * Joins the scanned Wi-Fi network on systems that let an app add networks: turns Wi-Fi on, waits
 * for it, then adds and enables the network.
 */
public final class WifiHandler {
    public final WifiManager wifiManager;
    public final WifiParsedResult wifiResult;
    /**
     * Bound to the main looper, so the delayed recheck runs on the main thread whichever thread
     * first called runPendingAction.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public WifiHandler(WifiManager wifiManager, WifiParsedResult wifiResult) {
        this.wifiManager = wifiManager;
        this.wifiResult = wifiResult;
    }

    /**
     * While Wi-Fi is off it asks to turn it on and runs again a second later; once it is on, the
     * network is added with the settings its security type needs and enabled.
     */
    public void runPendingAction() {
        if (!this.wifiManager.isWifiEnabled()) {
            this.wifiManager.setWifiEnabled(true);
            // One second passes between the enable request and the next check, and the early
            // return means nothing is added while Wi-Fi is still off.
            this.handler.postDelayed(new PendingActionRunnable(this), 1000L);
            return;
        }
        String password = this.wifiResult.getPassword();
        WifiConfiguration config = new WifiConfiguration();
        // The SSID is stored in double quotes, as the platform expects for a plain-text network
        // name.
        config.SSID = quote(this.wifiResult.getSsid());
        config.hiddenSSID = this.wifiResult.isHidden();
        // The enum ordinal indexes WifiSecurityTypeMap.SECURITY_TYPE_SWITCH, and the case bodies
        // then fill WEP keys, a pre-shared key, EAP settings, or nothing for an open network.
        switch (WifiSecurityTypeMap.SECURITY_TYPE_SWITCH[WifiSecurityType.fromEncryption(this.wifiResult.getNetworkEncryption()).ordinal()]) {
            case 1:
                // A WEP key of 10, 26 or 58 hex digits is given as is, any other as quoted text.
                config.wepKeys[0] = password != null && password.matches("[0-9A-Fa-f]{10}|[0-9A-Fa-f]{26}|[0-9A-Fa-f]{58}") ? password : quote(password);
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            case 2:
                // Quoted, the key is taken as a passphrase, and a null password stays null.
                config.preSharedKey = quote(password);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            case 3:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                config.enterpriseConfig.setIdentity(this.wifiResult.getIdentity());
                config.enterpriseConfig.setAnonymousIdentity(this.wifiResult.getAnonymousIdentity());
                config.enterpriseConfig.setPassword(password);
                String eap = this.wifiResult.getEapMethod();
                // The compare is case-sensitive: "TLS" gives TLS, while "tls", "PEAP" or null all
                // give PEAP.
                config.enterpriseConfig.setEapMethod("TTLS".equals(eap) ? WifiEnterpriseConfig.Eap.TTLS
                        : "TLS".equals(eap) ? WifiEnterpriseConfig.Eap.TLS
                        : "PWD".equals(eap) ? WifiEnterpriseConfig.Eap.PWD
                        : WifiEnterpriseConfig.Eap.PEAP);
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        // addNetwork returns a negative id when the system refuses the configuration, and then
        // nothing is enabled.
        int networkId = this.wifiManager.addNetwork(config);
        if (networkId >= 0) {
            // Passing true also asks the system to disable the other saved networks, so this one
            // is joined.
            this.wifiManager.enableNetwork(networkId, true);
        }
    }

    /**
     * Wraps the value in double quotes, so Home becomes "Home", and passes null through so an
     * unset password stays unset.
     */
    public static String quote(String value) {
        return value == null ? null : "\"" + value + "\"";
    }
}
