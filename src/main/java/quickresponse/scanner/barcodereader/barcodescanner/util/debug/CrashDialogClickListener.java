/*
 * Serves as the crash dialog's button: hands the crashed thread and its throwable to DebugLog's
 * stored default exception handler, so the usual crash handling continues.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.content.DialogInterface;

public class CrashDialogClickListener implements DialogInterface.OnClickListener {
    public final CrashReportThread crashReportThread;

    public CrashDialogClickListener(CrashReportThread crashReportThread) {
        this.crashReportThread = crashReportThread;
    }

    public void onClick(DialogInterface dialog, int which) {
        DebugLog.defaultExceptionHandler.uncaughtException(this.crashReportThread.thread, this.crashReportThread.throwable);
    }
}
