/*
 * Shared base for the pages that build one kind of code. It binds the common header and create
 * button, themes the header per kind, gates creation on an enabled flag and handles contact
 * permission and picking. initViews must run before applyKind, setCreateEnabled or showOpenButton,
 * because those write to the views it looks up; it also registers with EventBus, which onDestroy
 * undoes. Subclasses implement createResult and buildResult, which run in that order when the
 * create button is tapped while enabled.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.util.PermissionUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.ToastUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;
import quickresponse.scanner.barcodereader.barcodescanner.util.event.IntHolder;

public abstract class CreateBaseActivity extends BaseActivity
        implements View.OnClickListener, TextWatcher {
    public static final String[] contactPermissions = {Manifest.permission.READ_CONTACTS};
    /**
     * Request code for the READ_CONTACTS request; both request calls in checkContactPermission use
     * it.
     */
    public final int permissionRequestCode = 1001;
    /**
     * Request code for the contact picker; the same value arriving as an IntHolder event makes the
     * page finish.
     */
    public final int pickRequestCode = 10001;
    /**
     * Changed only through setCreateEnabled and starts false, so a tap shows a toast until a
     * subclass enables creation.
     */
    public boolean enabled = false;
    public TextView createView;
    public ImageView checkView;
    public ImageView iconView;
    public TextView titleView;
    public TextView openView;
    public ImageView backView;

    public CreateBaseActivity() {
        super(0);
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy so onEventMessage receives IntHolder events
        // while the page lives.
        EventBus.getDefault().register(this);
        backView = findViewById(R.id.iv_back);
        checkView = findViewById(R.id.iv_create);
        createView = findViewById(R.id.tv_create);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        openView = findViewById(R.id.tv_open);
        backView.setOnClickListener(new BackClickListener(this));
        openView.setOnClickListener(new OpenClickListener(this));
        // The tap target is the view_create container; tv_create and iv_create only display its
        // enabled state.
        findViewById(R.id.view_create).setOnClickListener(new CreateClickListener(this));
    }

    @Override
    public void initData() {
    }

    public void closePage() {
        finish();
    }

    public abstract void buildResult();

    public abstract void createResult();


    /**
     * Sets the header icon and title for the kind and logs one analytics event named for it. The
     * icon and title pairs match those CreateFragment uses for its grid. A kind with no case
     * returns early, leaving the header as laid out and logging nothing.
     */
    public void applyKind(CreateTypeResources.CreateType kind) {
        // Stays empty only on the default path, which returns before logging, so logEvent never
        // receives an empty name.
        String eventName="";
        switch (kind) {
            case CLIPBOARD:
                iconView.setImageResource(R.mipmap.ic_create_clipboard);
                titleView.setText(R.string.clipboard);
                eventName="clipboard点击数";
                break;
            case WEBSITE:
                iconView.setImageResource(R.drawable.vector_ic_website);
                titleView.setText(R.string.website);
                eventName="website点击数";
                break;
            case WIFI:
                iconView.setImageResource(R.mipmap.ic_create_wifi);
                titleView.setText(R.string.result_wifi);
                eventName="wifi点击数";
                break;
            case FACEBOOK:
                iconView.setImageResource(R.mipmap.ic_creat_facebook);
                titleView.setText(R.string.facebook);
                eventName="facebook点击数";
                break;
            case YOUTUBE:
                iconView.setImageResource(R.drawable.vector_ic_youtube);
                titleView.setText(R.string.youtube);
                eventName="youtube点击数";
                break;
            case WHATSAPP:
                iconView.setImageResource(R.drawable.vector_ic_whatsapp);
                titleView.setText(R.string.whatsapp);
                eventName="whatsapp点击数";
                break;
            case TEXT:
                iconView.setImageResource(R.mipmap.ic_create_text);
                titleView.setText(R.string.result_text);
                eventName="text点击数";
                break;
            case CONTACT:
                iconView.setImageResource(R.mipmap.vector_ic_contact);
                titleView.setText(R.string.result_address_book);
                eventName="contact点击数";
                break;
            case TEL:
                iconView.setImageResource(R.drawable.vector_ic_tel);
                titleView.setText(R.string.result_tel);
                eventName="telephone点击数";
                break;
            case EMAIL:
                iconView.setImageResource(R.drawable.vector_ic_email);
                titleView.setText(R.string.result_email_address);
                eventName="email点击数";
                break;
            case SMS:
                iconView.setImageResource(R.drawable.vector_ic_sms);
                titleView.setText(R.string.result_sms);
                eventName="sms点击数";
                break;
            case MYCARD:
                iconView.setImageResource(R.drawable.vector_ic_mycard);
                titleView.setText(R.string.mecard);
                eventName="mycard点击数";
                break;
            case PAYPAL:
                iconView.setImageResource(R.drawable.vector_ic_paypal);
                titleView.setText(R.string.paypal);
                eventName="paypal点击数";
                break;
            case INSTAGRAM:
                iconView.setImageResource(R.mipmap.ic_creat_instagram);
                titleView.setText(R.string.instagram);
                eventName="instagram点击数";
                break;
            case VIBER:
                iconView.setImageResource(R.drawable.vector_ic_viber);
                titleView.setText(R.string.viber);
                eventName="viber点击数";
                break;
            case TWITTER:
                iconView.setImageResource(R.drawable.vector_ic_twitter);
                titleView.setText(R.string.twitter);
                eventName="twitter点击数";
                break;
            case CALENDAR:
                iconView.setImageResource(R.drawable.vector_ic_calendar);
                titleView.setText(R.string.result_calendar);
                eventName="calendar点击数";
                break;
            case SPOTIFY:
                iconView.setImageResource(R.drawable.vector_ic_spotify);
                titleView.setText(R.string.spotify);
                eventName="spotify点击数";
                break;
            default:
                return;
        }
        AnalyticsEvents.logEvent(this,eventName);
    }

    /**
     * Stores the flag read by onCreateClicked and restyles the create label and check icon to
     * match: one text colour with the green check when enabled, another colour with the black
     * check when not.
     */
    public void setCreateEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            createView.setTextColor(Color.parseColor("#1CAB70"));
            checkView.setImageResource(R.drawable.ic_check_green);
        } else {
            createView.setTextColor(Color.parseColor("#9AA7B9"));
            checkView.setImageResource(R.drawable.ic_check_black);
        }
    }

    /**
     * Empty TextWatcher methods; nothing in this class registers the activity as a watcher on any
     * field.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Returns true only when READ_CONTACTS is already granted; every other path returns false
     * after starting a request or showing a dialog. If the system says a rationale should be
     * shown, it requests again. Otherwise a request recorded earlier in AppState is taken as a
     * lasting refusal, and a dialog whose positive button opens app settings is shown. On the
     * first attempt it simply requests.
     */
    public boolean checkContactPermission(Activity activity) {
        if (PermissionUtil.hasPermissions(activity, contactPermissions)) {
            return true;
        } else {//没有权限
            if (PermissionUtil.shouldShowRationale(activity, contactPermissions)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, permissionRequestCode);
            } else {
                if (AppState.getInstance(this).isContactPermissionRequested()) {
                    View dialogView =
                            LayoutInflater.from(this).inflate(R.layout.layout_dialog_permission_contact_refuse, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(dialogView);
                    // show() both builds and displays the dialog; the listener gets the reference
                    // so it can dismiss it.
                    AlertDialog dialog = builder.show();
                    TextView positive = dialogView.findViewById(R.id.tv_positive);
                    positive.setOnClickListener(new SettingsClickListener(this, dialog));

                    return false;
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, permissionRequestCode);
                }
            }
            // Records that a request was made, so the next denial without a rationale leads to the
            // settings dialog instead of another request.
            AppState.getInstance(getActivityContext()).setContactPermissionRequested(getActivityContext(), true);
            return false;
        }
    }

    /**
     * createResult runs before buildResult; when creation is disabled, neither runs and the
     * toast_text_null message appears.
     */
    public void onCreateClicked() {
        if (enabled) {
            createResult();
            buildResult();
        } else {
            ToastUtil.showToast(getString(R.string.toast_text_null));
        }
    }

    /**
     * Opens the system picker restricted to phone entries in contacts; the choice comes back
     * through onActivityResult with pickRequestCode.
     */
    public void pickContact() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // A start failure, such as no app handling the pick, is caught and only printed, so the
        // page stays as it was.
        try {
            startActivityForResult(intent, pickRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook for the open label's click; a page that reveals the label with showOpenButton
     * needs to override it for a tap to do anything.
     */
    public void onOpenClicked() {
    }

    /**
     * Makes the open label visible and logs a page statistic on each call.
     */
    public void showOpenButton() {
        openView.setVisibility(View.VISIBLE);
        AnalyticsEvents.logPageStatistics(getActivityContext(),"显示open_enter");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered while the page is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. An IntHolder carrying pickRequestCode finishes this page, and every
     * create page whose initViews has run receives the same post; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(IntHolder intHolder) {
        if (intHolder.value == pickRequestCode) {
            finish();
        }
    }
}
