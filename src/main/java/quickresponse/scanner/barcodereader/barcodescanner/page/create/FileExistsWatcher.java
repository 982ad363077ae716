/*
 * Watches the file-name field and, on every text change, checks whether a PNG with that name
 * already exists in the QRcode folder under the public Pictures directory. It records the answer
 * in index 0 of a flag array and shows or hides a warning view to match.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.io.File;

public class FileExistsWatcher implements TextWatcher {

    public final CreateResultActivity activity;
    /**
     * Only index 0 is used; passing an array lets the owner read the latest result by reference.
     */
    public final boolean[] existsFlags;
    public final TextView warningView;

    public FileExistsWatcher(CreateResultActivity activity, boolean[] existsFlags, TextView warningView) {
        this.activity = activity;
        this.existsFlags = existsFlags;
        this.warningView = warningView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File outputDir = new File(baseDir.getPath() + "/QRcode/");
        // Creating the folder here means the first check with no folder still runs and simply
        // finds no file, hiding the warning.
        if (!outputDir.exists()) {
            outputDir.mkdir();
        }
        // Example: typing menu tests QRcode/menu.PNG, with the upper-case extension built here.
        File candidate = new File(outputDir, s + ".PNG");
        if (candidate.exists()) {
            existsFlags[0] = true;
            warningView.setVisibility(View.VISIBLE);
        } else {
            existsFlags[0] = false;
            warningView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
