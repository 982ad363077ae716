/*
 * Tests the rating prompt: which star count leads to feedback and which to the store, and how taps
 * light the stars in left-to-right and mirrored layouts. It also covers the hint that sweeps the
 * stars until the user rates or closes the prompt. start grants the camera, pauses the
 * Choreographer and builds MainActivity. tap clicks a view and idles the main looper, so a dialog
 * the click opens is already showing when ShadowDialog.getLatestDialog is read. Timed checks
 * advance the looper clock in 50 ms steps with idleFor, so the hint's timing is measured in
 * simulated milliseconds.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.rate.dialog.StarRatingDialog;
import app.rate.dialog.RateHelper;
import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;

@RunWith(RobolectricTestRunner.class)
public class ShellRateTest {

    private static MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Frames do not move the clock, so the scan view's redraw loop cannot keep idle() busy.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fourStarsThenButtonOpensFeedbackWhoseSubmitEndsThePrompts() {
        MainActivity activity = start();
        // rateUsType is set to 1 first, so its change to -1 after the submit is visible.
        AppState.rateUsType = 1;
        activity.showRateDialog(1);
        Dialog rate = ShadowDialog.getLatestDialog();
        // Four stars followed by the button lead to the feedback dialog; the rating dialog closes
        // and no activity starts.
        tap(rate, R.id.rate_star_4);
        tap(rate, R.id.lib_rate_button);

        Dialog feedback = ShadowDialog.getLatestDialog();
        assertNotNull(feedback.findViewById(R.id.feedback_option_1));
        assertFalse(rate.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ((CheckBox) feedback.findViewById(R.id.feedback_option_3)).setChecked(true);
        // With an option ticked, submit closes the feedback dialog and sets rateUsType to -1.
        tap(feedback, R.id.btn_submit);
        assertFalse(feedback.isShowing());
        assertEquals(-1, AppState.rateUsType);
    }

    @Test
    public void fiveStarsWithJumpOpensTheStore() {
        MainActivity activity = start();
        // The helper is made with true as its first flag. A five-star tap alone then starts the
        // store intent, with no button press.
        new RateHelper(activity, true, false).showDialog(activity, new RatingDialogCallback(activity, 1));
        tap(ShadowDialog.getLatestDialog(), R.id.rate_star_5);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A VIEW of the store details link for this package, with its package set to
        // RateHelper.MARKET_PACKAGE so it resolves to that app.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals(RateHelper.MARKET_PACKAGE, store.getPackage());
    }

    /**
     * Shows a StarRatingDialog on its own, with the config of a RateHelper made with both flags
     * false and no callback.
     */
    private static StarRatingDialog showStars(MainActivity activity) {
        // Off the scan tab, whose hint rotates for as long as it shows.
        activity.findViewById(R.id.ll_tab_more).performClick();
        StarRatingDialog rate = new StarRatingDialog();
        rate.showDialog(activity, new RateHelper(activity, false, false).config, null);
        return rate;
    }

    @Test
    public void starTapsSetRatingAndLightStarsUpToIt() {
        MainActivity activity = start();
        StarRatingDialog rate = showStars(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Tapping a star sets the rating to it and lights every star up to it. Tapping the star
        // equal to the rating lowers it by one, so 4 and then 4 again gives 3.
        tap(dialog, R.id.rate_star_2);
        assertStars(rate, 2, true, true, false, false, false);
        tap(dialog, R.id.rate_star_4);
        assertStars(rate, 4, true, true, true, true, false);
        tap(dialog, R.id.rate_star_4);
        assertStars(rate, 3, true, true, true, false, false);
        tap(dialog, R.id.rate_star_1);
        assertStars(rate, 1, true, false, false, false, false);
        // The emoji's swap animation ends, so the looper runs out of tasks.
        ShadowChoreographer.setPaused(false);
        // runToEndOfTasks also runs delayed tasks, so the emoji swap finishes and settles on the
        // face for the final rating of 1.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(R.mipmap.lib_rate_emoji_star_1, shadowOf(rate.emotionImage.getDrawable()).getCreatedFromResId());
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unratedStarsSweepAgainAfterTheShake() {
        StarRatingDialog rate = showStars(start());
        // The hint repeats until the user rates.
        int sweeps = countSweeps(rate, 10000);
        // Ten simulated seconds must hold at least two sweeps, so the hint starts again after the
        // shake instead of running once.
        assertTrue("sweeps: " + sweeps, sweeps >= 2);
    }

    @Test
    public void closingThePromptEndsTheHint() {
        MainActivity activity = start();
        // Closed with back before the hint starts, and again in the shake after its first sweep.
        for (int shownMillis : new int[]{100, 4000}) {
            StarRatingDialog rate = showStars(activity);
            countSweeps(rate, shownMillis);
            // After back, ten more simulated seconds must bring no sweep, so closing stops a
            // pending start as well as a running sweep.
            rate.dialog.onBackPressed();
            assertEquals("shown " + shownMillis + " ms", 0, countSweeps(rate, 10000));
        }
    }

    // Counts the sweeps in the given time by the first star lighting up.
    private static int countSweeps(StarRatingDialog rate, int millis) {
        int sweeps = 0;
        boolean lit = false;
        // Each step advances the clock 50 ms and runs what falls due; 10000 ms gives 200 samples.
        // Only an unlit-to-lit change of the first star counts, so a star held lit across steps
        // counts once.
        for (int elapsed = 0; elapsed < millis; elapsed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (rate.starView1.checked && !lit) {
                sweeps++;
            }
            lit = rate.starView1.checked;
        }
        return sweeps;
    }

    @Test
    @Config(qualifiers = "ar")
    public void mirroredStarsCountFromTheRight() {
        StarRatingDialog rate = showStars(start());
        Dialog dialog = ShadowDialog.getLatestDialog();

        tap(dialog, R.id.rate_star_2);
        assertStars(rate, 4, false, true, true, true, true);
        tap(dialog, R.id.rate_star_4);
        assertStars(rate, 2, false, false, false, true, true);
        tap(dialog, R.id.rate_star_4);
        assertStars(rate, 1, false, false, false, false, true);
        tap(dialog, R.id.rate_star_1);
        assertStars(rate, 5, true, true, true, true, true);
    }

    /**
     * Compares the dialog's rating, then starView1 to starView5 against lit in order; lit needs
     * five entries.
     */
    private static void assertStars(StarRatingDialog rate, int rating, boolean... lit) {
        assertEquals(rating, rate.rating);
        assertEquals(lit[0], rate.starView1.checked);
        assertEquals(lit[1], rate.starView2.checked);
        assertEquals(lit[2], rate.starView3.checked);
        assertEquals(lit[3], rate.starView4.checked);
        assertEquals(lit[4], rate.starView5.checked);
    }
}
