package quickresponse.scanner.barcodereader.barcodescanner.util.feedback;

import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

/**
 * FileProvider that works on the device-protected storage context.
 */
public class MyFileProvider extends FileProvider {

    /**
     * Reuses the given context if it is already device-protected, otherwise derives one.
     * isDeviceProtectedStorage needs API 24 or higher.
     */
    public static Context getProtectedContext(Context context) {
        if (!context.isDeviceProtectedStorage()) {
            return context.createDeviceProtectedStorageContext();
        }
        return context;
    }

    /**
     * Attaches the provider using the device-protected storage context.
     */
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // Failures are printed and swallowed, so a provider setup error does not stop the app from
        // starting.
        try {
            super.attachInfo(getProtectedContext(context), info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
