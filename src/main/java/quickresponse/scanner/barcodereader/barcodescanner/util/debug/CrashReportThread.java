/*
 * Runs on its own thread to turn a throwable's stack trace into HTML. Frames outside android. and
 * java. packages are colored red. With no DebugLog activity, the text goes to
 * DebugLog.handleCrash. Otherwise this thread gets a Looper, then shows a toast and a
 * non-cancelable dialog whose button continues to the default handler.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CrashReportThread extends Thread {
    public final Throwable throwable;
    public final Thread thread;
    public final DebugLog debugLog;

    public CrashReportThread(DebugLog debugLog, Throwable throwable, Thread thread) {
        this.debugLog = debugLog;
        this.throwable = throwable;
        this.thread = thread;
    }

    public void run() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(byteArrayOutputStream);
        this.throwable.printStackTrace(printStream);
        // printStackTrace puts a tab before each "at" frame, so splitting on tabs gives one
        // segment per frame; index 0 holds the exception message and is never highlighted.
        String[] split = byteArrayOutputStream.toString().split("\t");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            // Highlight stack frames that are not from the framework or the JDK
            if (!(s.contains("android.")||s.contains("java."))) {
                if (s.contains("at")) {
                    if (i > 0) {
                        s = String.format("<br> <font color='#ff0000'>%s</font>", new Object[]{s});
                    }
                }
            }
            stringBuilder.append(s);
            stringBuilder.append("\t ");
        }
        if (this.debugLog.activity == null) {
            this.debugLog.handleCrash(stringBuilder.toString(), this.thread, this.throwable);
            return;
        } 
        Spanned fromHtml = Html.fromHtml(stringBuilder.toString());
        // This worker thread has no Looper, and Toast and the dialog need one; Looper.loop then
        // blocks, so run does not return while the dialog is up.
        Looper.prepare();
        Toast.makeText(this.debugLog.activity, "APP 崩溃", Toast.LENGTH_LONG).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.debugLog.activity);
        builder.setTitle("App Crash,Log:");
        builder.setMessage(fromHtml);
        builder.setPositiveButton("关闭app", new CrashDialogClickListener(this));
        builder.setCancelable(false);
        builder.show();
        Looper.loop();
    }
}
