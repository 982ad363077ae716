/*
 * Keeps the application context in a static field so short toasts can be shown from code without a
 * Context; until init runs, showToast does nothing.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts without a Context at hand. BaseActivity hands over the application context.
 */
public class ToastUtil {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(String text) {
        if (appContext != null) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}
