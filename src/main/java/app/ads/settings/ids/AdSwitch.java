/*
 * Reports whether ads are enabled; as written it always returns true.
 */
package app.ads.settings.ids;

public class AdSwitch {
    public static boolean isAdEnabled() {
        return true;
    }
}
