/*
 * Settings screen fragment. Its view setup reads the beep, clipboard and vibration flags from
 * AppState into three switches, attaches listener objects to the switches and clickable rows, and
 * fills in the version and save-percent text. Ad views are hidden when AppState reports a
 * subscription at build time, and again when a SubscribedEvent with value 3 arrives through
 * EventBus. Otherwise onVisible asks MainActivity to load a native ad into the banner layout. A
 * permission result sends feedbackMessage by email.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseFragment;
import quickresponse.scanner.barcodereader.barcodescanner.data.SubscribedEvent;
import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugMarker;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.EmailUtils;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class MoreFragment extends BaseFragment implements DebugMarker {
    public ImageView adImage;
    public LinearLayout bannerLayout;
    /**
     * Body passed to EmailUtils.sendFeedbackEmail when a permission result arrives; it is read at
     * that moment, so it must be set before the request returns.
     */
    public String feedbackMessage;
    public Group removeAdGroup;

    /**
     * Appends the optional "version" property from the config.properties asset to the package
     * versionName and formats the result into app_version; for example, versionName 2.1 with
     * version set to .3 yields 2.1.3.
     */
    public final void setVersionText(TextView textView) {
        try {
            String versionRev = "";
            Properties props = new Properties();
            // A missing or unreadable asset is only logged, which leaves versionRev empty so the
            // text shows the bare versionName.
            try (InputStream inputStream = this.getActivity().getAssets().open("config.properties")) {
                props.load(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (props.containsKey("version")) versionRev = props.getProperty("version");
            textView.setText(this.getString(R.string.app_version, this.getActivity()
                    .getPackageManager()
                    .getPackageInfo(this.getActivity().getPackageName(), 0).versionName + versionRev));
        } catch (Error | Exception e) {
            // Any failure, including a null activity or an unknown package name, is reported to
            // analytics and leaves the text view unchanged.
            AnalyticsEvents.logExceptionMessage(getActivity(), "setVersionTV error " + e.toString());
            e.printStackTrace();
        }
    }

    // Relaunches the main screen in a fresh process.
    public void restartApp() {
        if (getActivity() != null) {
            getActivity().finish();
            // The relaunch intent is sent before the current process is killed; with no attached
            // activity the method does nothing.
            getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public void initViews(View root) {
        bannerLayout = root.findViewById(R.id.layout_bottom_banner_ad);
        SwitchCompat beepSwitch = root.findViewById(R.id.sc_beep);
        SwitchCompat copySwitch = root.findViewById(R.id.sc_clipboard);
        SwitchCompat vibrationSwitch = root.findViewById(R.id.sc_vibration);
        // Initial states are set before the listeners are attached, so restoring them does not
        // fire the change listeners.
        beepSwitch.setChecked(AppState.getInstance(this.getActivity()).isBeep());
        copySwitch.setChecked(AppState.getInstance(this.getActivity()).isCopy());
        vibrationSwitch.setChecked(AppState.getInstance(this.getActivity()).isVibration());
        beepSwitch.setOnCheckedChangeListener(new MoreBeepCheckListener(this));
        copySwitch.setOnCheckedChangeListener(new MoreCopyCheckListener(this));
        vibrationSwitch.setOnCheckedChangeListener(new MoreVibrationCheckListener(this));
        this.removeAdGroup = root.findViewById(R.id.group_remove_ad);
        this.adImage = root.findViewById(R.id.iv_ad);
        this.adImage.setOnClickListener(new MoreFunnyClickListener(this));

        // Only the ad image and the remove-ad group are hidden here; the banner layout is left
        // alone, and onVisible skips loading an ad into it for subscribers.
        if (AppState.isSubscribed()) {
            adImage.setVisibility(View.GONE);
            removeAdGroup.setVisibility(View.GONE);
        }

        root.findViewById(R.id.view_clickable_privacy_policy).setOnClickListener(new MorePrivacyClickListener(this));
        root.findViewById(R.id.view_clickable_language_option).setOnClickListener(new LanguageClickListener(this));
        root.findViewById(R.id.view_clickable_feedback).setOnClickListener(new MoreFeedbackClickListener(this));
        root.findViewById(R.id.tv_remove_ad).setOnClickListener(new MoreRemoveAdClickListener(this));
        TextView versionTV = root.findViewById(R.id.tv_version);
        setVersionText(versionTV);
        TextView savePercentView = root.findViewById(R.id.tv_save_percent);
        // The discount shown is a fixed 50% formatted into save_percent.
        savePercentView.setText(getString(R.string.save_percent, "50%"));
    }

    @Override
    public void onVisible() {
        // Ads load only while the fragment is hosted by MainActivity and the user is not
        // subscribed.
        if (getActivity() instanceof MainActivity && !AppState.isSubscribed()) {
            ((MainActivity) getActivity()).loadNativeAd(bannerLayout, 3);
        }
    }

    @Override
    public void initData() {
        // Must pair with the unregister in onDestroy so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(SubscribedEvent event) {
        // Only value 3 hides the ad views, including the banner; the fields are set in initViews,
        // so this relies on initViews having run.
        if (event.value == 3) {
            adImage.setVisibility(View.GONE);
            removeAdGroup.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
        }
    }

    // Sends the pending feedback once the permission request has returned.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Sends for every request code, whether or not permission was granted, using
        // feedbackMessage as it stands at that moment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EmailUtils.sendFeedbackEmail(getActivity(), feedbackMessage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more;
    }
}
