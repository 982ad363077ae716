/*
 * Positive-button handler for PermissionDialog: it calls onPositive on the captured callback and
 * then dismisses the dialog. The callback is not null-checked here because PermissionDialog
 * creates this listener only when its callback is non-null.
 */
package app.dialog;

import android.view.View;

public final class PermissionPositiveClickListener implements View.OnClickListener {
    public final PermissionCallback callback;
    public final PermissionDialog dialog;
    public final View rootView;

    public PermissionPositiveClickListener(PermissionCallback permissionCallback, PermissionDialog permissionDialog, View view) {
        this.callback = permissionCallback;
        this.dialog = permissionDialog;
        this.rootView = view;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onPositive();
        this.dialog.dismissSafely();
    }
}
