/*
 * Robolectric tests of the ad waterfall behind a BannerAd. The list is built by
 * AdUnitProvider.buildBannerAds and reports to the Display recorder. When no network fills,
 * loading moves down the list to the CustomAdCard house ad. A saved server config decides which
 * items the list contains. A load that runs out of items reports one failure, and the next load
 * starts over. The token parsers order their items by the order of the tokens.
 */
package ads.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import ads.admob.AdmobInitializer;
import ads.callback.BannerListener;
import ads.custom.AppUtils;
import ads.custom.AdInfo;
import ads.custom.CustomAdCard;
import ads.listener.BannerAd;
import app.ads.request.AdError;
import app.ads.request.AdRequestItem;
import app.ads.request.AdRequestList;
import app.remoteconfig.AdHelper;
import quickresponse.scanner.barcodereader.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class AdCoreWaterfallTest {

    /**
     * Records the last view shown and counts load failures; clicks are ignored because the tests
     * click the shown view themselves.
     */
    static class Display implements BannerListener {
        View shown;
        int failed;

        @Override
        public void showAd(Context context, View view) {
            shown = view;
        }

        @Override
        public void onLoadFailed(Context context, AdError error) {
            failed++;
        }

        @Override
        public void onAdClicked(Context context) {
        }
    }

    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity and
     * recorder.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Display display = new Display();

    private BannerAd loadBanner() {
        AdRequestList list = new AdRequestList(display);
        list.addAll(AdUnitProvider.buildBannerAds(activity, R.layout.layout_ad_scan_banner, 0, ""));
        return new BannerAd(activity, list, true);
    }

    @Test
    public void noFillHandsOnDownToTheHouseAd() {
        AdInfo info = new AdInfo();
        info.adId = "h1";
        info.packageName = "com.example.house.one";
        info.title = "House One";
        info.link = "market://details?id=com.example.house.one";
        // One house ad is saved before loading so the custom card at the end of the waterfall has
        // something to show.
        AdHelper.saveAdInfos(activity, Collections.singletonList(info));

        BannerAd bannerAd = loadBanner();
        shadowOf(Looper.getMainLooper()).idle();

        // nextIndex equal to the request size means every item was tried, with the house card as
        // the last one.
        assertEquals(bannerAd.getAdRequest().size(), bannerAd.nextIndex);
        assertTrue(bannerAd.adapter instanceof CustomAdCard);
        assertEquals("House One", ((TextView) display.shown.findViewById(R.id.ad_title_textview)).getText().toString());
        display.shown.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(info.link, store.getDataString());
        // One tap on the card records exactly one click for id "h1" and opens the ad's link.
        assertEquals(1, AdHelper.getClickCount(activity, "h1"));
    }

    @Test
    public void serverTokensPickTheItemsAndAnExhaustedListFailsOnce() throws Exception {
        // With this server config the request holds just two items, as the next assert checks.
        AdHelper.saveServerConfig(activity, new JSONObject("{\"native\":{\"AD_B\":[\"a-b-r\",\"s\"]}}"));
        BannerAd bannerAd = loadBanner();
        assertEquals(2, bannerAd.getAdRequest().size());
        // a second load while the first is under way is ignored
        bannerAd.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, display.failed);
        assertNull(display.shown);
        // once it has failed, a load starts over
        bannerAd.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, display.failed);
    }

    @Test
    public void fallbackParsersKeepTheItemsTheTokensFind() {
        AdRequestItem bannerR = new AdRequestItem(AdmobInitializer.bannerClassName, "r", null);
        AdRequestItem customAdCard = new AdRequestItem(AppUtils.customAdCardClassName, "n", null);
        ArrayList<AdRequestItem> banners = new ArrayList<>(Arrays.asList(customAdCard, bannerR));
        // The items come back in token order, so the input order customAdCard, bannerR becomes
        // bannerR, customAdCard.
        assertEquals(Arrays.asList(bannerR, customAdCard), AdUnitSelector.parseAdUnitsWithFallback("[\"a-b-r\",\"s\"]", banners));

        AdRequestItem nativeCardR = new AdRequestItem(AdmobInitializer.nativeCardClassName, "r", null);
        AdRequestItem customAdBannerCard = new AdRequestItem(AppUtils.customAdBannerCardClassName, "n", null);
        ArrayList<AdRequestItem> nativeCards = new ArrayList<>(Arrays.asList(nativeCardR, customAdBannerCard));
        // With the tokens in the other order, the custom banner card is placed before the native
        // card item.
        assertEquals(Arrays.asList(customAdBannerCard, nativeCardR), AdUnitSelector.parseNetworkAdUnitsWithFallback("[\"s\",\"a-n-r\"]", nativeCards));
    }
}
