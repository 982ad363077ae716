/*
 * A debug screen that lets a tester turn scan-library debugging on or off and pick one of three
 * scan-library settings. It also opens the app's Wi-Fi tip dialogs, the Wi-Fi-off dialog and the
 * ad dialog for preview. initViews binds the switch and radio buttons and wires them to
 * onCheckedChanged, and initData then copies DebugConfig into them. Each change is saved to
 * DebugConfig first, and the widgets are then redrawn from DebugConfig. The four show*Dialog
 * helpers differ only in which WifiTipsDialog.Params fields they fill before passing them to
 * showDialog.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.Toast;

import app.dialog.AdDialog;
import app.dialog.WifiNotEnabledDialog;
import app.dialog.WifiTipsDialog;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.util.CustomToast;
import quickresponse.scanner.barcodereader.barcodescanner.util.DisplayUtils;

public class DebugScanLibActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    /**
     * These widget fields stay null until initViews runs, so refreshScanSettings and
     * onCheckedChanged depend on it having been called first.
     */
    public Switch debugSwitch;
    public RadioButton zxingRadio;
    public RadioButton gvRadio;
    public RadioButton zbarRadio;

    public DebugScanLibActivity() {
        super(0);
    }

    /**
     * Fills only title and showStep3 and leaves subTitle and hint unset, so this is the plainest
     * of the four tip-dialog variants.
     */
    public final void showConnectWifiDialog(Context context, boolean showStep3) {
        String title = context.getResources().getString(R.string.connect_to_wifi);

        WifiTipsDialog.Params params = new WifiTipsDialog.Params();

        params.title = title;
        params.showStep3 = showStep3;
        showDialog(params);
    }

    /**
     * Any exception from building or showing the dialog is printed and swallowed, so a dialog that
     * cannot be shown leaves the activity running.
     */
    public final void showDialog(WifiTipsDialog.Params params) {
        try {
            new WifiTipsDialog.Builder(params).show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a title and subtitle but no hint; showManualEnableDialog is the same with the
     * enable-Wi-Fi hint added.
     */
    public final void showManualConnectDialog(Context context, boolean showStep3) {
        String title = context.getResources().getString(R.string.tip);
        String subTitle = context.getResources().getString(R.string.manually_connect_wifi);

        WifiTipsDialog.Params params = new WifiTipsDialog.Params();

        params.title = title;
        params.subTitle = subTitle;
        params.showStep3 = showStep3;
        showDialog(params);
    }

    public final void showEnableWifiDialog(Context context, boolean showStep3) {
        String title = context.getResources().getString(R.string.connect_to_wifi);
        String firstHint = context.getResources().getString(R.string.enable_wifi);

        WifiTipsDialog.Params params = new WifiTipsDialog.Params();

        params.title = title;
        params.hint = firstHint;
        params.showStep3 = showStep3;
        showDialog(params);
    }

    public final void showManualEnableDialog(Context context, boolean showStep3) {
        String title = context.getResources().getString(R.string.tip);
        String subTitle = context.getResources().getString(R.string.manually_connect_wifi);
        String firstHint = context.getResources().getString(R.string.enable_wifi);

        WifiTipsDialog.Params params = new WifiTipsDialog.Params();

        params.title = title;
        params.subTitle = subTitle;
        params.hint = firstHint;
        params.showStep3 = showStep3;
        showDialog(params);
    }

    /**
     * The builder receives null instead of a Params object, and failures are printed and swallowed
     * as in showDialog.
     */
    public final void showInfoDialog() {
        try {
            new WifiNotEnabledDialog.Builder(null).show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the stored string onto one radio button: "GV" selects gvRadio, "ZX" selects zxingRadio,
     * and anything else, "ZB" included, falls through to zbarRadio. CompoundButton notifies its
     * listener only when the checked state actually changes, so re-checking a button that is
     * already checked does not re-enter onCheckedChanged.
     */
    public final void refreshScanSettings() {
        this.debugSwitch.setChecked(DebugConfig.scanLibDebugEnabled);
        String scanLibConfig = DebugConfig.scanLibConfig;
        RadioButton scanRadio;
        if(scanLibConfig.equals("GV")){
            scanRadio = gvRadio;
        }else if(scanLibConfig.equals("ZX")){
            scanRadio = zxingRadio;
        }else{
            scanRadio = zbarRadio;
        }
        scanRadio.setChecked(true);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_scan_lib;
    }

    /**
     * Each id looked up here has to exist in activity_debug_scan_lib for the casts and listener
     * calls below to work on real views.
     */
    @Override
    public void initViews() {
        this.debugSwitch = (Switch)this.findViewById(R.id.switch_is_debug_scan);
        this.zxingRadio = (RadioButton) this.findViewById(R.id.rb_scan_zxing);
        this.gvRadio = (RadioButton) this.findViewById(R.id.rb_scan_gv);
        this.zbarRadio = (RadioButton) this.findViewById(R.id.rb_scan_zbar);
        // One listener, this activity, serves all four toggles, and onCheckedChanged tells them
        // apart by view id.
        this.debugSwitch.setOnCheckedChangeListener(this);
        this.zxingRadio.setOnCheckedChangeListener(this);
        this.gvRadio.setOnCheckedChangeListener(this);
        this.zbarRadio.setOnCheckedChangeListener(this);
        this.findViewById(R.id.button_1).setOnClickListener(new EnableWifiClickListener(this));
        this.findViewById(R.id.button_2).setOnClickListener(new ManualConnectClickListener(this));
        this.findViewById(R.id.button_3).setOnClickListener(new CopyPasswordClickListener(this));
        this.findViewById(R.id.button_4).setOnClickListener(new InfoClickListener(this));
        this.findViewById(R.id.button_5).setOnClickListener(new ManualEnableWifiClickListener(this));
        this.findViewById(R.id.button_6).setOnClickListener(new LibraryClickListener(this));
    }

    /**
     * Runs the first sync from DebugConfig into the widgets, which needs initViews to have bound
     * them already.
     */
    @Override
    public void initData() {
        refreshScanSettings();
    }



    public void onEnableWifiClick(View view) {
        showEnableWifiDialog(this, false);
    }

    public void onManualEnableWifiClick(View view) {
        showManualEnableDialog(this, false);
    }

    /**
     * The dialog is shown first and the toast second. A failure while building the toast is caught
     * separately, so the dialog stays up. The toast sits at the top of the screen, pushed down by
     * 120 dp converted to pixels for the current density, for example 360 px at a density of 3.
     */
    public void onCopyPasswordClick(View view) {
        showConnectWifiDialog(this, false);
        try {
            String tips = getResources().getString(R.string.password_copied);
            CustomToast popToast = new CustomToast(this, R.layout.layout_wifi_toast, tips, Toast.LENGTH_SHORT);
            popToast.setGravity(Gravity.TOP, 0, DisplayUtils.dpToPx(this, 120.0F));
            popToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onManualConnectClick(View view) {
        showManualConnectDialog(this, false);
    }

    public void onInfoClick(View view) {
        showInfoDialog();
    }

    /**
     * Passes ScanLibStaticCallback.INSTANCE as the dialog's callback and shows it through
     * showSafely instead of the try/catch the other dialogs use.
     */
    public void onLibraryClick(View view) {
        AdDialog.create(ScanLibStaticCallback.INSTANCE).showSafely(this.getSupportFragmentManager());
    }

    /**
     * Closing the previewed ad dialog needs no follow-up on this screen.
     */
    public static void onDialogClose() {
    }

    /**
     * Radio buttons save only on their checked event, so the unchecked event from the button being
     * deselected does not overwrite the new choice. The switch saves in both states.
     * refreshScanSettings runs after every event, including ids that match no case, so the widgets
     * are redrawn from DebugConfig each time.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        switch (id){
            case R.id.switch_is_debug_scan:
                DebugConfig.saveScanLibDebugEnabled(this,isChecked);
                break;
            case R.id.rb_scan_zxing:
                if(isChecked){
                    DebugConfig.saveScanLibConfig(this,"ZX");
                }
                break;
            case R.id.rb_scan_gv:
                if(isChecked){
                    DebugConfig.saveScanLibConfig(this,"GV");
                }
                break;
            case R.id.rb_scan_zbar:
                if(isChecked){
                    DebugConfig.saveScanLibConfig(this,"ZB");
                }
                break;
        }
        refreshScanSettings();
    }
}
