/*
 * Sets up the ad library and runs the consent flow through static state and settings stored by
 * AdHelper. init saves the caller's parameters, starts DownloadService when an update is due, and
 * asks the consent SDK for consent information. The listener for that request stores a consent
 * type, 0 or 1. That type later decides whether showConsentDialog shows anything and which policy
 * openPolicyActivity opens. In test mode, initData must be called before init.
 */
package app.consent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.obrobex.baseadlib.activity.PolicyActivity;
import com.obrobex.baseadlib.service.DownloadService;

import java.util.Locale;

import util.log.AdLogger;
import app.remoteconfig.AdHelper;
import app.remoteconfig.RemoteConfigHelper;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class ConsentManager {

    /**
     * These are the caller's options for init. An empty adMobPubId makes init throw, but only
     * after the other settings are saved.
     */
    public static class PromoterParams {
        public String adMobPubId;
        public int adType = 2;
        public String email;
        public boolean testMode;
        public String serverUrl;
        public int promoterType;
    }

    public static boolean testMode = false;
    public static RemoteConfigHelper remoteConfigHelper;
    public static int promoterType;
    public static String privacyPolicyUrl = "https://policy.example/privacypolicy.html";
    public static String euPrivacyPolicyUrl = "https://policy.example/eu_privacypolicy.html";
    // -1: not yet read, 1: non-personalized, 0: otherwise
    public static int personalizedState = -1;
    /**
     * The test-mode check throws before any AdHelper setting is written. The adMobPubId check
     * comes only after the settings are saved and the service may have started.
     */
    public static void init(final Activity activity, PromoterParams params) {
        Context context = activity.getApplicationContext();
        boolean updateAd = false;
        testMode = params.testMode;
        if (testMode) {
            Toast.makeText(activity, "Test Ads Version", Toast.LENGTH_SHORT).show();
        }
        // In test mode, initData must run before this to set remoteConfigHelper.
        if (remoteConfigHelper == null && testMode) {
            throw new IllegalStateException("Please call initData(Application)/initData(Application, FetchCallback) in your App class");
        }
        promoterType = params.promoterType;
        AdHelper.setServerUrl(context, params.serverUrl);
        AdHelper.setAdType(context, params.adType);
        AdHelper.setEmail(context, params.email);

        try {
            // A changed promoterType forces an update; any error here is printed and does not stop
            // init.
            if (AdHelper.getPromoterType(context) != promoterType) {
                AdHelper.setPromoterType(context, promoterType);
                updateAd = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // The service starts when at least DownloadService.MIN_INTERVAL_MILLIS have passed
            // since the last update time, in test mode, or after a promoter type change.
            if (System.currentTimeMillis() - AdHelper.getLastUpdateTime(context) >= DownloadService.MIN_INTERVAL_MILLIS || params.testMode || updateAd) {
                context.startService(new Intent(context, DownloadService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(params.adMobPubId)) {
            throw new IllegalArgumentException("Please set main admob_pub_id in PromoterParams.");
        }
        // The application context, not the activity, is passed on and kept by the consent
        // listener.
        requestConsentInfo(context, params.adMobPubId);

    }

    /**
     * Sets remoteConfigHelper, which init requires in test mode.
     */
    public static void initData(Application application) {

        remoteConfigHelper = RemoteConfigHelper.getInstance(null);
    }

    public static void requestConsentInfo(final Context context, String pubId) {
        try {
            // Asks only while the stored type is -1; any failure, including from the SDK call, is
            // logged, not thrown.
            if (AdHelper.getConsentType(context) != -1) {
                return;
            }
            AdLogger.getInstance().logMessage(context, "Consent:request");
            ConsentInformation.getInstance(context).requestConsentInfoUpdate(
                    new String[]{pubId},
                    new ConsentUpdateListener(context));
        } catch (Throwable e) {
            AdLogger.getInstance().logException(context, e);
        }
    }

    public static void openPolicyActivity(Context context, String title, int color, String email) {
        Intent intent = new Intent(context, PolicyActivity.class);
        // Consent type 0 picks the EU policy URL and any other value picks the general one; the
        // language query follows, e.g. ?lang=de_DE.
        intent.putExtra("url", (AdHelper.getConsentType(context) == 0 ? euPrivacyPolicyUrl : privacyPolicyUrl) + getLanguageQuery(context));
        intent.putExtra("color", color);
        intent.putExtra("email", email);
        intent.putExtra("title", title);
        context.startActivity(intent);
        AdLogger.getInstance().logMessage(context, "Consent: open Policy Activity");
    }

    public static boolean isNonPersonalized(Context context) {
        // The first read is cached for the life of the process, so later calls return it without
        // reading AdHelper again.
        if (personalizedState == -1) {
            personalizedState = AdHelper.getConsentStatus(context) == ConsentStatus.NON_PERSONALIZED? 1 : 0;
        }
        return personalizedState == 1;
    }

    public static boolean showConsentDialog(final Context context, String privacyEmail, boolean isBlack) {
        try {
            // Shown only for consent type 0 with status still UNKNOWN; otherwise, or on any
            // exception, returns false.
            if (AdHelper.getConsentType(context) == 0
                    && AdHelper.getConsentStatus(context) == ConsentStatus.UNKNOWN) {

                AlertDialog noticeDialog = new AlertDialog.Builder(context).create();
                noticeDialog.show();

                LayoutInflater layoutInflater = LayoutInflater.from(context);
                int layout = isBlack ? R.layout.ad_dialog_consent_dark : R.layout.ad_dialog_consent;
                View view = layoutInflater.inflate(layout, null);
                noticeDialog.getWindow().setContentView(view);
                noticeDialog.getWindow().setBackgroundDrawableResource(R.color.ad_color_transparent);

                TextView messageTv = (TextView) view.findViewById(R.id.ad_consent_tip);
                String noticeMessage = context.getString(R.string.ad_consent_tip);
                // Each "#" in the tip text is replaced by privacyEmail.
                noticeMessage = noticeMessage.replace("#", privacyEmail);
                messageTv.setText(noticeMessage);
                // Dividing by the font scale cancels it out. With fontScale 1.3 the size is about
                // 10.77sp, which scales back to 14, so the tip keeps one size.
                messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 / context.getResources().getConfiguration().fontScale);


                Button continueBtn = (Button) view.findViewById(R.id.ad_consent_continue_btn);
                continueBtn.setOnClickListener(new ConsentAcceptListener(context, noticeDialog));
                noticeDialog.setOnCancelListener(new ConsentCancelListener(context));
                noticeDialog.setCancelable(true);
                // Touching outside does not cancel, but back does, and a cancel also saves
                // PERSONALIZED.
                noticeDialog.setCanceledOnTouchOutside(false);
                AdLogger.getInstance().logMessage(context, "Consent:show dialog");
                return true;
            }
        } catch (Throwable e) {
            AdLogger.getInstance().logException(context, e);
        }
        AdLogger.getInstance().logMessage(context, "Consent: Do not show dialog");
        return false;
    }

    public static String getLanguageQuery(final Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // en_US gives ?lang=en_US, and fr without a country gives ?lang=fr. A missing locale or
        // language gives an empty string.
        if (locale == null) {
            return "";
        }
        final String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            country = language + "_" + country;
        } else {
            country = language;
        }
        return "?lang=" + country;
    }

}
