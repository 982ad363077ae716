/*
 * Fragment with a hint about camera permission and an open-settings control handled by
 * OpenSettingListener. The permission group stays hidden until showPermissionHint is called, which
 * may happen before or after the view is built. The showPermissionGroup flag carries that request
 * into initViews.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseFragment;

public class NoPermissionFragment extends BaseFragment {
    public Group permissionGroup;
    /**
     * Remembers a showPermissionHint call made before permissionGroup existed.
     */
    public boolean showPermissionGroup = false;

    @Override
    public void initViews(View view) {
        permissionGroup = view.findViewById(R.id.group_view);
        view.findViewById(R.id.tv_open_setting).setOnClickListener(new OpenSettingListener(this));
        ((TextView) view.findViewById(R.id.tv_hint)).setText(String.format(getString(R.string.camera_permission_hint),
                getString(R.string.tab_scan_title)));
        // Applies a request that arrived before the view was built; otherwise the group keeps its
        // layout visibility.
        if (showPermissionGroup) {
            permissionGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    // May be called before the view exists; the flag applies it once the view is built.
    public void showPermissionHint() {
        showPermissionGroup = true;
        if (permissionGroup != null) {
            permissionGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_permission;
    }
}
