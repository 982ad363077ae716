/*
 * Launches whichever activity the manifest names as launcher, found through the package manager.
 * Every service that start requests is then drained and run by hand, and the test waits for the
 * DownloadService worker so the saved house ads can be counted. The laid-out decor view is drawn
 * into a bitmap and written as a PNG. printTexts then walks the visible view tree, followed by the
 * latest dialog's window if one is showing.
 */
package quickresponse.scanner.barcodereader.barcodescanner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.remoteconfig.AdHelper;
import com.obrobex.baseadlib.service.DownloadService;
import promoter.PromoterServer;

/**
 * The host's part of starting the app: starts the promoter stand-in, launches the manifest's
 * launcher activity with the camera allowed, runs the services it starts, saves the first screen to target/start/main.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The promoter stand-in answers the app's config request; promoter.url points the app at it.
        PromoterServer.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The services the app asked for run as the system would run them.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            Service service = Robolectric.buildService(type, started).create().startCommand(0, 1).get();
            // Only DownloadService has a worker thread, and joining it for up to 30 s makes sure
            // the ad count printed below includes what it stored.
            if (service instanceof DownloadService && ((DownloadService) service).worker != null) {
                ((DownloadService) service).worker.join(30000);
            }
        }
        System.out.println("Promoter stand-in at " + AdHelper.getServerUrl(app) + " served "
                + AdHelper.getAdInfos(app).size() + " house ads");

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start/main.png");
        // mkdirs creates target/start under the working directory when it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Started " + launcher.getName() + ", screenshot " + png.getAbsolutePath());
        printTexts(decor);
        // A dialog has its own window that is not under the activity's decor, so its texts are
        // printed separately.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // A hidden view also skips its whole subtree, because isShown is false for every child of
        // a hidden parent.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text are skipped; any other view that is not a group prints
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
