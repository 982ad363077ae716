package quickresponse.scanner.barcodereader.barcodescanner.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugABActivity;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class ShellDebugTest {

    @Test
    public void abSwitchIsStoredAndLoadedAgainAtAppStart() {
        DebugABActivity debug = Robolectric.buildActivity(DebugABActivity.class).setup().get();
        assertTrue(DebugConfig.openStg);
        debug.findViewById(R.id.switch_open_1).performClick();
        assertFalse(DebugConfig.openStg);
        try {
            DebugConfig.openStg = true;
            Robolectric.buildActivity(MainActivity.class).setup();
            assertFalse(DebugConfig.openStg);
        } finally {
            DebugConfig.openStg = true;
            DebugConfig.saveDebugToggles(debug);
        }
    }

    @Test
    public void debugStartShowsTheCrashReportThenHandsOnTheCrash() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        DebugConfig.debugEnabled = true;
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog shown = ShadowDialog.getLatestDialog();
            RuntimeException boom = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            // The report is shown from CrashReportThread's own looper.
            Dialog report = shown;
            for (int i = 0; i < 200 && (report == shown || !report.isShowing()); i++) {
                Thread.sleep(10);
                report = ShadowDialog.getLatestDialog();
            }
            assertTrue(((TextView) report.findViewById(android.R.id.message)).getText().toString().contains("boom"));
            ((AlertDialog) report).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 200 && handedOn[0] == null; i++) {
                Thread.sleep(10);
            }
            assertSame(boom, handedOn[0]);
        } finally {
            DebugConfig.debugEnabled = false;
            Thread.setDefaultUncaughtExceptionHandler(before);
            DebugLog.defaultExceptionHandler = null;
        }
    }
}
