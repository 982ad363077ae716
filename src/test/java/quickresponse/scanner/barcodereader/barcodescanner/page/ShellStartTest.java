/*
 * Checks what MainActivity shows at start and as tabs are tapped. start optionally grants the
 * camera permission, builds the activity and idles the main looper so fragment transactions have
 * run. shown counts a fragment as visible only when it is non-null, added and not hidden. The
 * tests read the activity's currentTab and fragment fields directly.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quickresponse.scanner.barcodereader.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {

    private static boolean shown(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    private static MainActivity start(boolean cameraGranted) {
        if (cameraGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startWithCameraShowsScanTab() {
        MainActivity activity = start(true);
        // With the camera granted, the scan tab shows as currentTab 1, and the permission page is
        // either never made or hidden.
        assertEquals(1, activity.currentTab);
        assertTrue(shown(activity.scanFragment));
        assertTrue(activity.permissionFragment == null || !shown(activity.permissionFragment));
    }

    @Test
    public void startWithoutCameraShowsPermissionPage() {
        MainActivity activity = start(false);
        // Without the permission, currentTab is -1 and only the permission page shows.
        assertEquals(-1, activity.currentTab);
        assertTrue(shown(activity.permissionFragment));
        assertTrue(!shown(activity.scanFragment));
    }

    @Test
    public void eachTabShowsItsPageAndBackFromHistoryReturnsToScan() {
        MainActivity activity = start(true);
        // Each tap hides the page shown before, and the tapped tab's label takes the selected
        // colour.
        tap(activity, R.id.ll_tab_more);
        assertTrue(shown(activity.moreFragment));
        tap(activity, R.id.ll_tab_create);
        assertTrue(shown(activity.createFragment));
        assertTrue(!shown(activity.moreFragment));
        tap(activity, R.id.ll_tab_history);
        assertTrue(shown(activity.historyFragment));
        assertEquals(activity.getResources().getColor(R.color.bottom_tab_selected_color),
                ((android.widget.TextView) activity.findViewById(R.id.tv_tab_history)).getCurrentTextColor());

        // Back from history returns to the scan tab (currentTab 1) instead of finishing the
        // activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.currentTab);
        assertTrue(shown(activity.scanFragment));
        assertTrue(!shown(activity.historyFragment));
        assertTrue(!activity.isFinishing());
    }
}
