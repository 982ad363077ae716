/*
 * Routes uncaught exceptions through CrashLogger and a CrashReportThread, while remembering the
 * handler that was installed first so a crash can still reach it. It also builds the debug dialog,
 * whose spinner picks an index into SCREEN_NAMES and SCREENS. The spinner and confirm listeners
 * get this instance. handleInput reads selectedPosition and inputText, and nothing in this class
 * sets either of them.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.CrashLogger;

/**
 * Debug log lines, the crash report handler and the dialog that opens the debug screens.
 */
public class DebugLog implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "DebugLog";
    /**
     * SCREEN_NAMES and SCREENS are parallel arrays read with the same index, so a new screen must
     * go into both at the same position, or handleInput opens the wrong screen or throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] SCREEN_NAMES = {"AB", "Ad", "ScanLib"};
    public static final Class<?>[] SCREENS = {DebugABActivity.class, DebugAdActivity.class, DebugScanLibActivity.class};

    /** The handler that was in place before install; a reported crash ends there. */
    public static Thread.UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * Serves as the context for crash logging, the dialog views and starting debug screens.
     */
    public Activity activity;
    /**
     * Starts at 0, so handleInput with no selection made logs under "AB" and opens
     * DebugABActivity.
     */
    public int selectedPosition;
    /**
     * For example, position 2 with the note "x" logs "ScanLib: x" and opens DebugScanLibActivity;
     * a null note logs as "ScanLib: null".
     */
    public String inputText;
    public AlertDialog inputDialog;

    public DebugLog(Activity activity) {
        this.activity = activity;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** A null message is written as "null". */
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void print(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Makes a DebugLog on the activity the default uncaught-exception handler, so a crash shows
     * its stack trace before the app closes.
     */
    public static DebugLog install(Activity activity) {
        DebugLog debugLog = new DebugLog(activity);
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second install would save the first DebugLog as the previous
        // handler, and handleCrash would then send the crash back into DebugLog for a second round
        // of logging and report threads.
        if (!(current instanceof DebugLog)) {
            defaultExceptionHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(debugLog);
        return debugLog;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The crash is written through CrashLogger first, on the crashing thread, before any other
        // thread is started.
        CrashLogger.getInstance().logThrowable(activity, throwable, true);
        // The throwable, the crashed thread and this handler go to CrashReportThread.
        new CrashReportThread(this, throwable, thread).start();
    }

    /** With no activity to show the report, it goes to the log and on to the previous handler. */
    public void handleCrash(String report, Thread thread, Throwable throwable) {
        Log.e(TAG, report);
        // When no handler existed before install, the report is only logged and nothing else
        // receives the crash.
        if (defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(thread, throwable);
        }
    }

    /** The debug entry dialog: a screen picker, a note field and a confirm button. */
    public void showInputDialog() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        Spinner spinner = new Spinner(activity);
        // The adapter is built from SCREEN_NAMES, so a spinner position is also the matching index
        // into SCREENS.
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, SCREEN_NAMES));
        spinner.setOnItemSelectedListener(new DebugSpinnerListener(this));
        EditText editText = new EditText(activity);
        Button confirm = new Button(activity);
        confirm.setText(android.R.string.ok);
        // The confirm listener gets the EditText itself, so it reads the note text when the button
        // is tapped.
        confirm.setOnClickListener(new DebugConfirmClickListener(this, editText));
        layout.addView(spinner);
        layout.addView(editText);
        layout.addView(confirm);
        inputDialog = new AlertDialog.Builder(activity).setTitle("Debug").setView(layout).show();
    }

    /** Opens the picked debug screen; the note goes to the log. */
    public void handleInput() {
        log(TAG, SCREEN_NAMES[selectedPosition] + ": " + inputText);
        activity.startActivity(new Intent(activity, SCREENS[selectedPosition]));
    }
}
