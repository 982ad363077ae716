/*
 * A Dialog subclass whose dismiss override throws a NullPointerException on every call.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class AdDialog extends Dialog {

    public AdDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public synchronized void dismiss() {
        throw null;
    }
}
