/*
 * Wraps a Toast that uses a custom view. The constructor inflates the layout and sets the text,
 * and setGravity and show pass straight through to the wrapped toast.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import quickresponse.scanner.barcodereader.barcodescanner.R;

/**
 * A toast shown in the given layout, whose tv_toast view takes the text.
 */
public class CustomToast {
    public final Toast toast;

    public CustomToast(Context context, int layoutRes, CharSequence text, int duration) {
        // Inflated without a parent, since a toast view has none; the layout must contain a
        // TextView with id tv_toast or the cast and setText fail.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        ((TextView) view.findViewById(R.id.tv_toast)).setText(text);
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
