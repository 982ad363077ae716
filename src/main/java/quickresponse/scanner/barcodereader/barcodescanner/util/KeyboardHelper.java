/*
 * Shows the soft keyboard for a view by doing the work from the view's message queue.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    /**
     * Posted to the view, so it also works before the view is attached.
     */
    public static void showKeyboard(final Context context, final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                // The input method opens for the focused view, so focus is requested first.
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // SHOW_IMPLICIT marks this as an implicit request, which the system may
                    // decline.
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }
}
