/*
 * getCount, getItemLabel and getItemIcon describe the buttons from the parallel arrays,
 * buildDisplayItems and getDisplayText give the content, and performAction runs the button at an
 * index. Connect and copy share one copy path, so on newer Android a connect tap also copies the
 * password and shows its toast. Every method that reads the code casts parsedResult to
 * WifiParsedResult, so an instance fits only Wi-Fi results.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.util.ArrayList;
import java.util.List;

import app.dialog.WifiNotEnabledDialog;
import app.dialog.WifiTipsDialog;
import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.clipboard.ClipboardUtils;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.wifi.PendingActionRunnable;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.wifi.WifiHandler;
import quickresponse.scanner.barcodereader.barcodescanner.util.CustomToast;
import quickresponse.scanner.barcodereader.barcodescanner.util.DisplayUtils;

/**
 * Actions for a Wi-Fi code. The three arrays are parallel: 0 connects, 1 copies the password, 2
 * views codes, 3 shares.
 */
public final class WifiAction extends ResultAction {
    /**
     * String resources for the button captions in action index order; getCount takes this length,
     * so adding an action means extending all three arrays together.
     */
    public static final int[] labels = {
            R.string.button_wifi,
            R.string.button_copy_password,
            R.string.view_codes,
            R.string.button_share
    };

    /**
     * Plain names of the same actions in the same order, handed out by getOptions.
     */
    public static final String[] actionNames = {
            "Connect",
            "CopyPassword",
            "ViewCodes",
            "Share"
    };

    /**
     * Drawable for each button, read by getItemIcon at the same index as its label.
     */
    public static final int[] icons = {
            R.drawable.vector_ic_wifi,
            R.drawable.ic_vector_copy_password,
            R.drawable.vector_ic_viewcodes,
            R.drawable.vector_ic_share
    };

    /**
     * activity must be a FragmentActivity, since connect casts it to show dialogs through its
     * support fragment manager.
     */
    public WifiAction(Activity activity, ParsedResult parsedResult, Result result) {
        super(activity, parsedResult, result);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public int getItemLabel(int index) {
        // No bounds check: an index outside 0..3 throws ArrayIndexOutOfBoundsException.
        return labels[index];
    }

    @Override
    public int getItemIcon(int index) {
        return icons[index];
    }

    /**
     * Network name, password and security, each only when the code holds it.
     */
    @Override
    public List<ActionItem> buildDisplayItems() {
        // The cast assumes parsedResult is a WifiParsedResult; any other parsed type throws
        // ClassCastException here.
        WifiParsedResult wifiResult = (WifiParsedResult) this.parsedResult;
        List<ActionItem> items = new ArrayList<>();
        // Each row is added only when its value is neither null nor empty, so the list can be
        // empty when the code holds none of the three.
        if (!TextUtils.isEmpty(wifiResult.getSsid())) {
            items.add(new ActionItem(R.string.content_wifi_ssid, wifiResult.getSsid()));
        }
        if (!TextUtils.isEmpty(wifiResult.getPassword())) {
            items.add(new ActionItem(R.string.content_password, wifiResult.getPassword()));
        }
        if (!TextUtils.isEmpty(wifiResult.getNetworkEncryption())) {
            items.add(new ActionItem(R.string.content_wifi_security, wifiResult.getNetworkEncryption()));
        }
        return items;
    }

    @Override
    public void performAction(int index) {
        // Indexes follow the array order; any index outside 0..3 does nothing.
        if (index == 0) {
            connect();
        } else if (index == 1) {
            copyPassword();
        } else if (index == 2) {
            openCreateResult(CreateType.WIFI);
        } else if (index == 3) {
            shareText();
        }
    }

    /**
     * With Wi-Fi off the not-enabled prompt shows. Since Android 10 an app may no longer add a
     * network itself, so the password is copied and, as often as AppState allows, the tips dialog
     * tells how to join by hand; before that WifiHandler joins the network.
     */
    public final void connect() {
        // The application context is used because taking WifiManager from an activity context
        // leaks that activity on older Android versions.
        WifiManager wifiManager = (WifiManager) this.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
        // The Wi-Fi-off check comes first, so on every Android version nothing is copied or joined
        // while Wi-Fi is disabled.
        if (!wifiManager.isWifiEnabled()) {
            new WifiNotEnabledDialog.Builder(null).show(fragmentActivity.getSupportFragmentManager());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The password is copied before the tips dialog opens, so it is already on the
            // clipboard while the user follows the tips.
            copyPassword();
            if (AppState.shouldShowWifiTips()) {
                // The show count is raised before the dialog appears, and only on the path that
                // shows it.
                AppState.increaseWifiTipsShowTimes(this.activity);
                WifiTipsDialog.Params params = new WifiTipsDialog.Params();
                params.title = this.activity.getString(R.string.connect_to_wifi);
                new WifiTipsDialog.Builder(params).show(fragmentActivity.getSupportFragmentManager());
            }
        } else {
            // run is called directly, so the pending action runs on the calling thread rather than
            // on a new one.
            new PendingActionRunnable(new WifiHandler(wifiManager, (WifiParsedResult) this.parsedResult)).run();
        }
    }

    public final void copyPassword() {
        ClipboardUtils.copyToClipboard(((WifiParsedResult) this.parsedResult).getPassword(), this.activity);
        CustomToast toast = new CustomToast(this.activity, R.layout.layout_wifi_toast, this.activity.getString(R.string.password_copied), Toast.LENGTH_SHORT);
        // The toast sits at the top, pushed down by 120 dp converted to pixels for this screen.
        toast.setGravity(Gravity.TOP, 0, DisplayUtils.dpToPx(this.activity, 120.0F));
        toast.show();
    }

    @Override
    public CharSequence getDisplayText() {
        // The network name is the display text, not the raw payload of the code.
        return ((WifiParsedResult) this.parsedResult).getSsid();
    }

    @Override
    public String[] getOptions() {
        // Returns the shared static array itself, so a caller writing into it changes it for every
        // WifiAction.
        return actionNames;
    }

    @Override
    public String getHeader() {
        // Fixed header text, not taken from a string resource, so it is the same in every
        // language.
        return "WIFI";
    }
}
