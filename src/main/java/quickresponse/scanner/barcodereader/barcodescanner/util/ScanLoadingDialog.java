/*
 * A dialog fragment that only shows the scan-loading layout and cannot be dismissed by the user.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseDialogFragment;

/**
 * The spinner shown while a picked image is decoded.
 */
public class ScanLoadingDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With cancelable false, back and outside touches are ignored, so only code can dismiss
        // the dialog.
        setCancelable(false);
        return inflater.inflate(R.layout.layout_dialog_scan_loading, container);
    }
}
