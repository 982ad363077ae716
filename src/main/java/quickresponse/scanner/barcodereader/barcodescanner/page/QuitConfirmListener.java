/*
 * Quit dialog listener whose only job is to call exitApp on the held MainActivity when the dialog
 * reports onClose.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import ads.display.QuitDialog;

/**
 * Quit dialog close callback. Closing the dialog exits the app through exitApp.
 */
public final class QuitConfirmListener implements QuitDialog.QuitDialogListener {
    public final MainActivity activity;

    public QuitConfirmListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClose() {
        activity.exitApp();
    }
}
