/*
 * FanNative loading under the tag FanNativeBrowser, which errors and getAdFormat report.
 */
package ads.facebook;

/**
 * Audience Network FanNativeBrowser: a native ad for the placement, as FanNative loads it.
 */
public class FanNativeBrowser extends FanNative {

    public FanNativeBrowser() {
        super("FanNativeBrowser");
    }
}
