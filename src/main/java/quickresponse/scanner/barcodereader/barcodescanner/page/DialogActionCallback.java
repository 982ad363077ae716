/*
 * Permission-dialog callback that sends the positive button to one MainActivity.DialogAction and
 * the negative button to another, and the activity's handleDialogAction runs each action.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import app.dialog.PermissionCallback;

/**
 * Binds the two dialog buttons to actions. Positive runs firstAction and negative runs
 * secondAction, both through handleDialogAction.
 */
public class DialogActionCallback implements PermissionCallback {
    public final MainActivity activity;
    public final MainActivity.DialogAction firstAction;
    public final MainActivity.DialogAction secondAction;

    /**
     * Both actions are fixed at construction, so one instance always maps its two buttons the same
     * way for as long as it lives.
     */
    public DialogActionCallback(MainActivity mainActivity, MainActivity.DialogAction first, MainActivity.DialogAction second) {
        this.activity       = mainActivity;
        this.firstAction    = first;
        this.secondAction   = second;
    }

    @Override
    public void onPositive() {
        activity.handleDialogAction(firstAction);
    }
    @Override
    public void onNegative() {
        activity.handleDialogAction(secondAction);
    }
}
