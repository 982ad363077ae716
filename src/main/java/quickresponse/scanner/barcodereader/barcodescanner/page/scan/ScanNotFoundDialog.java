/*
 * Shows a dialog for a scan that found nothing. Its positive and negative buttons get click
 * listener objects that report to an optional ScanNotFoundListener and then dismiss the dialog.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseDialogFragment;

public class ScanNotFoundDialog extends BaseDialogFragment {

    /**
     * Kept only in this field, set by newInstance, and not in the fragment arguments; the click
     * listeners skip it when it is null.
     */
    public ScanNotFoundListener listener;

    public interface ScanNotFoundListener {
        void onPositive();

        void onNegative();
    }

    public static ScanNotFoundDialog newInstance(ScanNotFoundListener listener) {
        ScanNotFoundDialog dialog = new ScanNotFoundDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates into the dialog's container and asks for no title before the view is returned.
        // Cancelling the dialog does not go through either click listener, so the listener is not
        // told.
        View view = inflater.inflate(R.layout.layout_dialog_scan_not_found, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View positiveButton = view.findViewById(R.id.tv_positive);
        View negativeButton = view.findViewById(R.id.tv_negative);
        positiveButton.setOnClickListener(new PositiveClickListener(this));
        negativeButton.setOnClickListener(new NegativeClickListener(this));
        this.setCancelable(true);
        return view;
    }
}
