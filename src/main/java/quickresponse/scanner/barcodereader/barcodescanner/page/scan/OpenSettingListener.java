/*
 * Each click passes the activity that NoPermissionFragment has at that moment to
 * SystemPageLauncher.openAppSettings. The listener holds the fragment, not its activity.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.util.SystemPageLauncher;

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
        SystemPageLauncher.openAppSettings(fragment.getActivity());
    }
}
