/*
 * AlertDialog builder whose only constructor applies the library's alert dialog theme resource.
 */
package rate.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class RateDialogBuilder extends AlertDialog.Builder {
    public RateDialogBuilder(Context context) {
        super(context, R.style.lib_v7_alert_dialog_theme);
    }
}
