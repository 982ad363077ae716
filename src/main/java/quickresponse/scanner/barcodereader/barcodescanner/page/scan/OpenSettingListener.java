package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Opens this app's page in the system settings, where the camera permission can be granted.
 */
public class OpenSettingListener implements View.OnClickListener {
    public final NoPermissionFragment fragment;

    public OpenSettingListener(NoPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
