/*
 * Presents a title-less dialog with a text field and two buttons for writing feedback.
 * FeedbackTextWatcher dims and disables the positive button while the field is empty.
 * FeedbackSubmitListener passes non-empty text to the callback and closes the dialog.
 * FeedbackCancelListener only closes it.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseDialogFragment;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;

public class FeedbackDialog extends BaseDialogFragment {

    /**
     * Set only through newInstance. If it is null, submitting does nothing and the dialog stays
     * open.
     */
    public FeedbackCallback callback;

    public static FeedbackDialog newInstance(FeedbackCallback callback) {
        FeedbackDialog frag = new FeedbackDialog();
        frag.callback = callback;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates into the given container. The dialog's window is then set to have no title.
        View view = inflater.inflate(R.layout.layout_dialog_feedback, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View positive = view.findViewById(R.id.tv_positive);
        View negative = view.findViewById(R.id.tv_negative);
        AppCompatEditText editText = view.findViewById(R.id.et_feedback);
        // The watcher runs only on text changes, so the send button keeps its layout-defined state
        // until the user first types.
        editText.addTextChangedListener(new FeedbackTextWatcher(this, positive));
        positive.setOnClickListener(new FeedbackSubmitListener(this, editText));
        negative.setOnClickListener(new FeedbackCancelListener(this));
        // The keyboard is opened for the text field as soon as the view is created, so the user
        // can type right away.
        KeyboardHelper.showKeyboard(getActivity(), editText);
        setCancelable(true);
        return view;
    }

    public interface FeedbackCallback {
        void onSubmit(String feedback);

        void onCancel();
    }
}
