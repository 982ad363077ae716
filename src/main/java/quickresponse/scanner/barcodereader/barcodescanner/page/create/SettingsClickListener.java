/*
 * Positive-button handler for the contact-permission refusal dialog; it dismisses the dialog, then
 * opens the system app-details screen.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class SettingsClickListener implements View.OnClickListener {
    public final CreateBaseActivity page;
    public final AlertDialog dialog;

    public SettingsClickListener(CreateBaseActivity page, AlertDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // go to app settings
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI names this app, so settings opens this app's own details page.
        intent.setData(Uri.fromParts("package", page.getPackageName(), null));
        page.startActivity(intent);
    }
}
