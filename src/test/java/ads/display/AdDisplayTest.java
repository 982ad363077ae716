/*
 * Robolectric tests that run the real MainActivity and result screens to check where house ads
 * appear: the home banner, the exit dialog, the create-tab overlay and the result cards. They also
 * cover the consent dialog and the privacy policy page. Tests that need ads call serveHouseAds
 * before start(), so DownloadService has saved the two house ads from the local promoter server
 * before the activity reads them. setUp clears static singletons and consent state so that nothing
 * carries over from one test to the next. Results that are posted late are drained by idling the
 * main looper, or by waitFor when a worker thread is involved.
 */
package ads.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.obrobex.baseadlib.activity.PolicyActivity;
import com.obrobex.baseadlib.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.facebook.AudienceNetworkHelper;
import app.ads.request.AdRequestItem;
import app.consent.ConsentManager;
import app.remoteconfig.AdHelper;
import app.remoteconfig.RemoteConfigHelper;
import promoter.PromoterServer;
import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.result.ScanResultActivity;

@RunWith(RobolectricTestRunner.class)
public class AdDisplayTest {
    /**
     * One application instance is shared by the whole test; the ad, consent and config helpers
     * store their state through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static singletons and the consent state live for the whole JVM, so they are reset before
        // each test; otherwise an exit card or consent answer from an earlier test would change
        // this one.
        ConsentInformation.instance = null;
        ExitCardAd.instance = null;
        ConsentManager.personalizedState = -1;
        // The camera permission is granted before any activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** An earlier start fetched the promoter stand-in's config with its two house ads. */
    private void serveHouseAds() throws Exception {
        // PromoterServer.start returns the address of the local server, and AdHelper saves it as
        // the URL the download uses.
        AdHelper.setServerUrl(app, PromoterServer.start());
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // The download runs on service.worker, so the test joins that thread for up to 30 s before
        // reading the stored ads.
        service.onStartCommand(null, 0, 1);
        service.worker.join(30000);
        // This fails at once if the fetch did not store both ads, instead of failing later with a
        // confusing display assertion.
        assertEquals(2, AdHelper.getAdInfos(app).size());
    }

    private static MainActivity start() {
        // setup drives the activity through create, start and resume, and idle then runs whatever
        // those steps posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The house cards decode their pictures on a worker thread and post them back. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about 5 s in all, and idles the looper each
        // round so results posted from the worker are delivered; the final assert fails if the
        // condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String title(View card) {
        return ((TextView) card.findViewById(R.id.ad_title_textview)).getText().toString();
    }

    /** The entry's own button word ("Get" for the Flashlight entry), else the app's default. */
    private void assertActionWord(View card) {
        String word = ((TextView) card.findViewById(R.id.ad_action_button)).getText().toString();
        // Example: a card titled "Flashlight" must show "Get", while "PDF Scanner" must show the
        // text of R.string.ad_action_install.
        assertEquals(title(card).equals("Flashlight") ? "Get" : app.getString(R.string.ad_action_install), word);
    }

    @Test
    public void homeBannerShowsAHouseAdAndOpensItsStore() throws Exception {
        serveHouseAds();
        MainActivity activity = start();
        View banner = activity.nativeAd.bannerView;
        assertTrue(banner.isShown());
        // Either of the two served house ads may be chosen, so both titles are accepted.
        assertTrue(title(banner).equals("PDF Scanner") || title(banner).equals("Flashlight"));
        assertActionWord(banner);
        ImageView picture = banner.findViewById(R.id.ad_cover_imageview);
        waitFor(() -> picture.getDrawable() != null);

        // Clearing first makes getNextStartedActivity return the intent from this click, not one
        // started during launch.
        shadowOf(activity).clearNextStartedActivities();
        banner.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id=com.example.house."));

        // the second click closes the banner (message 101)
        banner.performClick();
        // Idling for 3 s runs the delayed messages that fall within that window, after which the
        // banner is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(banner.getParent());
        assertNull(activity.nativeAd.bannerView);
    }

    @Test
    public void backShowsTheExitCardAndTapAgainLeaves() throws Exception {
        serveHouseAds();
        MainActivity activity = start();
        activity.onBackPressed();
        idle();
        assertTrue(activity.exitDialog.isShowing());
        ViewGroup cardSlot = activity.exitDialog.findViewById(R.id.ly_card_ad);
        // The exit dialog's card slot must hold exactly one card with a non-empty title.
        assertEquals(1, cardSlot.getChildCount());
        assertFalse(title(cardSlot.getChildAt(0)).isEmpty());
        assertActionWord(cardSlot.getChildAt(0));

        activity.exitDialog.findViewById(R.id.tv_quit).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void funnyAdOpensOverCreateTabAndClosesWithItsButton() throws Exception {
        serveHouseAds();
        MainActivity activity = start();
        // The ad icon belongs to the create tab, so the tab is opened before the icon is tapped.
        activity.findViewById(R.id.ll_tab_create).performClick();
        idle();
        activity.findViewById(R.id.iv_ad).performClick();
        idle();
        FrameLayout overlay = activity.findViewById(R.id.layout_funny_ad);
        // The overlay holds one child, and inside it the native card layout holds the filled card.
        assertEquals(1, overlay.getChildCount());
        ViewGroup card = overlay.findViewById(R.id.native_ad_layout);
        assertEquals(1, card.getChildCount());
        assertFalse(title(card).isEmpty());
        View close = overlay.findViewById(R.id.close_button);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        idle();
        // Closing clears the funnyAd field as well as emptying the overlay.
        assertNull(activity.funnyAd);
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void funnyAdWithoutFillGivesUpAfterAMinute() {
        // serveHouseAds is not called, so no ad can fill and only the timeout can remove the
        // overlay.
        MainActivity activity = start();
        // shownAt is taken just before the load so the timeout is measured from about when the
        // overlay appeared.
        long shownAt = SystemClock.uptimeMillis();
        activity.loadFunnyAd();
        idle();
        FrameLayout overlay = activity.findViewById(R.id.layout_funny_ad);
        assertEquals(1, overlay.getChildCount());
        // Idles to 59 s after shownAt; for example, if 200 ms have passed, it idles 58,800 ms. The
        // ad is still present then, and is gone after 2 more seconds, which places the timeout
        // between 59 s and 61 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(shownAt + 59000 - SystemClock.uptimeMillis()));
        assertNotNull(activity.funnyAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(activity.funnyAd);
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void unknownEeaUserGetsTheConsentDialogAndContinueSavesPersonalized() {
        // Forcing the location answer to EEA-or-unknown makes MainActivity show the consent dialog
        // at start.
        ConsentInformation.getInstance(app).requestLocationInEeaOrUnknown = true;
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tip = dialog.findViewById(R.id.ad_consent_tip);
        assertTrue(tip.getText().toString().contains(app.getString(R.string.ad_privacy_policy)));

        dialog.findViewById(R.id.ad_consent_continue_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The continue button stores PERSONALIZED as the consent status.
        assertEquals(ConsentStatus.PERSONALIZED, AdHelper.getConsentStatus(app));
    }

    @Test
    public void privacyPolicyOpensPolicyPage() {
        MainActivity activity = start();
        // The privacy policy entry sits on the "more" tab, so that tab is opened first.
        activity.findViewById(R.id.ll_tab_more).performClick();
        idle();
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.view_clickable_privacy_policy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        // PolicyActivity loads the url extra into its WebView unchanged, and that url carries a
        // lang query parameter.
        assertEquals(intent.getStringExtra("url"), shadowOf(policy.webView).getLastLoadedUrl());
        assertTrue(intent.getStringExtra("url").contains("privacypolicy.html?lang="));
    }

    /** The remote-config stand-in serves the fan-weaken rate; the app redraws its rate-based states (as MainActivity does). */
    private void serveFanWeakenRate(String rate) {
        // Serves only the fan-weaken rate key, under the name the app reads.
        FirebaseRemoteConfig.setServerValues(Collections.singletonMap("ad_banner_result_fan_weaken_rate_23", rate));
        // Dropping the helper instance and the last fetch time forces refreshConfigs to fetch
        // again instead of reusing the earlier result.
        RemoteConfigHelper.instance = null;
        RemoteConfigHelper.lastFetchTimeMillis = -1;
        // testMode is on only during this refresh, so the minimum fetch interval does not block
        // it, and it is switched off again straight after.
        ConsentManager.testMode = true;
        RemoteConfig.refreshConfigs(app);
        ConsentManager.testMode = false;
    }

    /** The Audience Network entry is the one that takes the fan layout. */
    private static int fanEntryLayout(List<AdRequestItem> request) {
        // Returns 0 when the request has no Audience Network entry; Android resource ids are never
        // 0, so the layout asserts then fail clearly.
        for (AdRequestItem item : request) {
            if (AudienceNetworkHelper.nativeAdClassName.equals(item.getName())) {
                // The layout id sits in the extras nested inside the item's extras, under
                // "layout_id".
                return item.getExtras().getExtras().getInt("layout_id");
            }
        }
        return 0;
    }

    @Test
    public void resultCardsShowHouseAdsWithTheFanLayoutFromRemoteConfig() throws Exception {
        serveHouseAds();
        // A plain host activity only launches the screens through their start helpers; the intents
        // it records are used to build them.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Rate "0" turns fan weakening off. ScanResultActivity should then request the
        // banner-native id first and give the Audience Network entry layout_ad_banner_result.
        serveFanWeakenRate("0");
        assertFalse(RemoteConfig.isFanWeakenEnabled());
        ScanResultActivity.start(host, 1, new Result("scanned text", null, null, BarcodeFormat.QR_CODE));
        ScanResultActivity scan = Robolectric.buildActivity(ScanResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        ViewGroup slot = scan.findViewById(R.id.layout_bottom_ad);
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.isShown());
        assertTrue(title(slot).equals("PDF Scanner") || title(slot).equals("Flashlight"));
        assertActionWord(slot);
        assertEquals("YOUR_ADMOB_BANNER_NATIVE_ID_1", scan.bannerAd.bannerAd.request.get(0).getExtras().getName());
        assertEquals(R.layout.layout_ad_banner_result, fanEntryLayout(scan.bannerAd.bannerAd.request));

        // Rate "100" turns it on. CreateResultActivity should then request the result-native id
        // first and use the _fan layout for the Audience Network entry.
        serveFanWeakenRate("100");
        assertTrue(RemoteConfig.isFanWeakenEnabled());
        CreateResultActivity.startForQrCode(host, "created text", "created text", CreateType.TEXT, false);
        CreateResultActivity create = Robolectric.buildActivity(CreateResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        slot = create.findViewById(R.id.layout_bottom_ad);
        assertEquals(1, slot.getChildCount());
        assertFalse(title(slot).isEmpty());
        assertEquals("YOUR_ADMOB_RESULT_NATIVE_ID_1", create.adHelper.adData.get(0).getExtras().getName());
        assertEquals(R.layout.layout_ad_banner_result_fan, fanEntryLayout(create.adHelper.adData));
    }
}
