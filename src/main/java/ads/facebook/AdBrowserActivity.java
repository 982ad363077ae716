package ads.facebook;

/**
 * Audience Network FanNativeBrowser: a native ad for the placement, as NativeAdActivity loads it.
 */
public class AdBrowserActivity extends NativeAdActivity {

    public AdBrowserActivity() {
        super("FanNativeBrowser");
    }
}
