package quickresponse.scanner.barcodereader.barcodescanner.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugABActivity;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugConfig;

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
}
