/*
 * Handles the save button of the file-name dialog. It refuses with a toast near the top of the
 * screen when the name is already taken or empty. Otherwise it builds the QR bitmap, saves it
 * under the typed name and closes the dialog.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;
import android.widget.EditText;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.CustomToast;
import quickresponse.scanner.barcodereader.barcodescanner.util.DisplayUtils;

public class SaveClickListener implements View.OnClickListener {

    public final CreateResultActivity activity;
    public final boolean[] existsFlags;
    public final EditText fileNameField;

    public SaveClickListener(CreateResultActivity activity, boolean[] existsFlags, EditText fileNameField) {
        this.activity = activity;
        this.existsFlags = existsFlags;
        this.fileNameField = fileNameField;
    }

    @Override
    public void onClick(View v) {
        // The taken-name test runs first, so an existing name wins over the empty check; index 0
        // must already hold a current result when the click arrives.
        if (existsFlags[0]) {
            CustomToast toast = new CustomToast(activity.getActivityContext(), R.layout.layout_wifi_toast_failed,
                    activity.getString(R.string.already_in_use), 0);
            // The toast is pinned to the top, 120 dp down, converted to pixels for the device
            // density.
            toast.setGravity(android.view.Gravity.TOP, 0, DisplayUtils.dpToPx(activity.getActivityContext(), 120.0f));
            toast.show();
        } else {
            // A length below 1 means the field is empty, so the user is prompted for a name
            // instead of saving.
            if (TextLengthHelper.getTextLength(fileNameField) < 1) {
                CustomToast toast = new CustomToast(activity.getActivityContext(), R.layout.layout_wifi_toast_failed,
                        activity.getString(R.string.hint_save_qrcode), 0);
                toast.setGravity(android.view.Gravity.TOP, 0, DisplayUtils.dpToPx(activity.getActivityContext(), 120.0f));
                toast.show();
            } else {
                // The field text is used unchanged as the file name, with false as the third
                // argument; the dialog is dismissed only after saveBitmap returns.
                activity.saveBitmap(activity.createQrBitmap(), fileNameField.getText().toString(), false);
                activity.saveDialog.dismiss();
            }
        }
    }
}
