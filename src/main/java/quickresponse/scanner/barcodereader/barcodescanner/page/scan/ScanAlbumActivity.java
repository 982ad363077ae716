/*
 * Shows a picked gallery image and scans it for a barcode or QR code, then opens the result page
 * or a "not recognized" dialog. Loading and decoding run on new threads started by
 * decodeSelectedImage and startScan, and results come back to the UI thread through runOnUiThread.
 * imageUri is the state they share: it is set from the launch intent, replaced when a new photo is
 * picked, and read as a file path. The first decode attempt crops the on-screen pick rectangle out
 * of the window; only if that yields nothing is the whole file decoded. The cropped capture is
 * saved as a temporary file for feedback mail and deleted in onDestroy.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.zxing.Result;

import java.io.File;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.album.view.PhotoView;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.decode.QrImageDecoder;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.result.ScanResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.BeepManager;
import quickresponse.scanner.barcodereader.barcodescanner.util.ImageFileUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.ExifRotationUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.ScanLoadingDialog;
import quickresponse.scanner.barcodereader.barcodescanner.util.GalleryUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.MailAppChecker;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.EmailUtils;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.CrashLogger;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class ScanAlbumActivity extends BaseActivity {

    /**
     * Request code passed to the gallery picker; onActivityResult handles only results that carry
     * this same value.
     */
    public final int PICK_PHOTO_REQUEST_CODE = 101;

    /**
     * Name under which captureAndDecode saves the cropped capture and onDestroy deletes it.
     */
    public final String SCAN_ALBUM_FEEDBACK_FILE = "feedback_scan.jpg";

    /**
     * Image being shown and scanned. The decode code reads it through getPath(), so it is expected
     * to hold a file-system path.
     */
    public Uri imageUri;
    public PhotoView photoView;
    public View pickRectView;
    public BeepManager beepManager;
    public ScanLoadingDialog loadingDialog;
    /**
     * Time of the last accepted Scan click, used by onScanClick to drop repeated taps. It starts
     * at 0, so the first click always passes.
     */
    public long lastScanClickTime;

    public ScanAlbumActivity() {
        super(0);
    }

    /**
     * The extra key written here must match the one initViews reads back.
     */
    public static void start(Context context, Uri uriWithPermission) {
        Intent intent = new Intent(context, ScanAlbumActivity.class);
        intent.putExtra("intent_key_url", uriWithPermission.toString());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_album;
    }

    /**
     * 图片选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picks are handled. If converting the picked Uri to a path throws,
        // imageUri keeps its previous value, and decodeSelectedImage reloads that image.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_PHOTO_REQUEST_CODE) {
                if (data == null || data.getData() == null) {
                    return;
                }
                try {
                    imageUri = Uri.parse(GalleryUtil.getPathFromUri(this, data.getData()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                decodeSelectedImage();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initViews() {
        // A missing or unparsable extra ends in finish() either way: through the null check, or
        // through the catch if parsing throws.
        try {
            imageUri = Uri.parse(getIntent().getStringExtra("intent_key_url"));
            if (imageUri == null) {
                finish();
                return;
            }

            beepManager = new BeepManager(this);
            loadingDialog = new ScanLoadingDialog();
        } catch (Throwable e) {
            e.printStackTrace();
            CrashLogger.getInstance().logThrowable(this, e, false);
            finish();
        }
    }

    @Override
    public void initData() {
        photoView = findViewById(R.id.photo_view);
        pickRectView = findViewById(R.id.view_pick_photo_rect);
        // Runs after the views are found, so the preview is loaded as soon as the screen is set
        // up.
        decodeSelectedImage();
        findViewById(R.id.iv_back).setOnClickListener(new ScanAlbumBackClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new ScanAlbumCloseClickListener(this));
        findViewById(R.id.tv_scan).setOnClickListener(new ScanAlbumScanClickListener(this));
    }

    public final void openGalleryPicker() {
        GalleryUtil.openGallery(this, PICK_PHOTO_REQUEST_CODE);
    }

    public final void startScan() {
        // start scan
        new Thread(new ScanAlbumDecodeTask(this)).start();
        // The dialog is dismissed before it is shown so that repeated scans do not stack a second
        // copy on top of an open one.
        if (loadingDialog != null) {
            loadingDialog.dismissSafely();
            loadingDialog.showSafely(getSupportFragmentManager());
        }
    }

    public final void decodeSelectedImage() {
        // With no image there is nothing to load, so no thread is started.
        if (imageUri != null) {
            new Thread(new ScanAlbumImageLoadTask(this)).start();
        }
    }

    public void captureAndDecode() {
        Result rawResult = null;
        // 第一次直接截屏识别
        try {
            // The drawing cache of the decor view holds what is on screen, so the decode sees the
            // image as it is currently scaled and panned in the preview.
            final View rootView = getWindow().getDecorView();
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            // This crops the decor view's drawing cache to the pick rectangle at its position in
            // the window.
            int[] location = new int[2];
            // The rectangle's window position gives the x and y of the crop; its width and height
            // give the size. A rectangle reaching past the cache makes createBitmap throw, and the
            // catch then leaves rawResult null so the file is decoded instead.
            pickRectView.getLocationInWindow(location);
            final Bitmap screenBmp = Bitmap.createBitmap(rootView.getDrawingCache(), location[0], location[1], pickRectView.getWidth(), pickRectView.getHeight());
            // The crop is saved before decoding, so the feedback file exists even when recognition
            // fails.
            ImageFileUtil.saveBitmap(getActivityContext(), screenBmp, SCAN_ALBUM_FEEDBACK_FILE);
            rootView.setDrawingCacheEnabled(false);
            rawResult = QrImageDecoder.decode(getActivityContext(), screenBmp.getWidth(), screenBmp.getHeight(), screenBmp);
        } catch (Throwable e) {
            e.printStackTrace();
            CrashLogger.getInstance().appendLog(getActivityContext(), "CapturePhoto Exception " + e);
            AnalyticsEvents.logExceptionMessage(getActivityContext(), "CapturePhoto " + e);
        }

        // 如果第一次直接截屏识别失败，则进行图片编码识别
        if (rawResult == null) {
            // Fallback path: the file on disk is decoded without the screen crop.
            try {
                // Get the dimensions of the bitmap
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // The first decode pass reads only the image size into outWidth and outHeight; it
                // allocates no pixels.
                bmOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageUri.getPath(), bmOptions);
                bmOptions.inJustDecodeBounds = false;

                int scaleTexSize = 800;
                // The sample size comes from whichever side is larger relative to 800. For a
                // 3000x2000 image: 3000/800 = 3 and 2000/800 = 2, so it is 3. Sides of 800 or less
                // give 1.
                bmOptions.inSampleSize = Math.max(bmOptions.outHeight > scaleTexSize ? bmOptions.outHeight / scaleTexSize : 1, bmOptions.outWidth > scaleTexSize ? bmOptions.outWidth / scaleTexSize : 1);
                Bitmap scaleBmp = BitmapFactory.decodeFile(imageUri.getPath(), bmOptions);
                // If the file cannot be decoded, scaleBmp is null and getWidth throws. The catch
                // logs this and rawResult stays null.
                rawResult = QrImageDecoder.decode(getActivityContext(), scaleBmp.getWidth(), scaleBmp.getHeight(), scaleBmp);
            } catch (Throwable e) {
                e.printStackTrace();
                CrashLogger.getInstance().appendLog(getActivityContext(), "CapturePhoto Exception " + e);
                AnalyticsEvents.logExceptionMessage(getActivityContext(), "CapturePhoto " + e);
            }
        }

        // A null result is also posted, so the UI side always gets an answer and can close the
        // loading dialog.
        runOnUiThread(new ScanAlbumResultTask(this, rawResult));
    }

    public void setPreviewBitmap(Bitmap rotatedBmp) {
        // Does nothing if the image arrives before initData has found the view.
        if (photoView != null) {
            photoView.setImageBitmap(rotatedBmp);
        }
    }

    public void onBackClick(View v) {
        // The back button reopens the picker instead of leaving the screen; onCloseClick is the
        // one that finishes.
        openGalleryPicker();
        AnalyticsEvents.logClickEvent(getActivityContext(), "ScanAlbum页面点击 返回");
    }

    public void onDecodeResult(Result finalResult) {
        // The loading dialog shown by startScan is closed whatever the outcome.
        if (loadingDialog != null) {
            loadingDialog.dismissSafely();
        }
        if (finalResult == null) {
            showNotRecognizedDialog();
        } else {
            handleResult(finalResult);
        }
    }

    public void onCloseClick(View v) {
        finish();
        AnalyticsEvents.logClickEvent(getActivityContext(), "ScanAlbum页面点击 Close");
    }

    public void onScanClick(View v) {
        // This drops taps that come within 1000 ms of the last accepted one. With
        // lastScanClickTime at 5000, a tap at 5600 is ignored and a tap at 6000 starts a scan.
        if (System.currentTimeMillis() >= lastScanClickTime + 1000) {
            startScan();
            // The time is stored after the scan starts, so the 1000 ms window is measured from
            // when the scan began.
            lastScanClickTime = System.currentTimeMillis();
            AnalyticsEvents.logClickEvent(getActivityContext(), "ScanAlbum页面点击 Scan");
        }
    }

    public final void showNotRecognizedDialog() {
        AnalyticsEvents.logEvent(getActivityContext(), "弹窗未识别");
        ScanNotFoundDialog.newInstance(new ScanUnrecognizedDialogListener(this)).showSafely(getSupportFragmentManager());
    }

    public final void handleResult(Result rawResult) {
        AnalyticsEvents.logEvent(getActivityContext(), "扫描成功");
        // The beep is skipped when initViews failed before creating the manager.
        if (beepManager != null) {
            beepManager.playBeepAndVibrate();
        }
        ScanResultActivity.launchWithResult(this, 2, rawResult);
        // The activity finishes after launching the result screen, so going back from there does
        // not return to this screen.
        finish();
    }

    public void loadRotatedBitmap() {
        try {
            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // Same two-pass sizing as in captureAndDecode: the image is read at no more than about
            // 800 px a side for the preview.
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageUri.getPath(), bmOptions);
            bmOptions.inJustDecodeBounds = false;

            int scaleTexSize = 800;
            bmOptions.inSampleSize = Math.max(bmOptions.outHeight > scaleTexSize ? bmOptions.outHeight / scaleTexSize : 1, bmOptions.outWidth > scaleTexSize ? bmOptions.outWidth / scaleTexSize : 1);
            Bitmap fitScreenBmp = BitmapFactory.decodeFile(imageUri.getPath(), bmOptions);

            // The EXIF orientation is read from the file, so a photo stored sideways is shown
            // upright. Zero means no rotation is needed, and the bitmap is used as decoded.
            int rotation = ExifRotationUtil.getRotationDegrees(imageUri.getPath());
            Bitmap rotatedBmp = fitScreenBmp;
            if (rotation != 0) {
                rotatedBmp = ExifRotationUtil.rotateBitmap(rotation, fitScreenBmp);
                AnalyticsEvents.logScanAlbumEvent(getActivityContext(), "图片旋转-" + rotation);
            }
            // The bitmap is passed to the UI thread, because views may only be touched there.
            runOnUiThread(new AlbumImageUpdateTask(this, rotatedBmp));
        } catch (Throwable e) {
            try {
                // If sampling or rotating fails, the image is decoded again at full size without
                // rotation. If that fails too, nothing is shown and only the first error is
                // logged.
                Bitmap originBmp = BitmapFactory.decodeFile(imageUri.getPath());
                runOnUiThread(new AlbumBitmapTask(this, originBmp));
            } catch (Throwable ignore) {
                e.printStackTrace();
            }
            e.printStackTrace();
            AnalyticsEvents.logExceptionMessage(getActivityContext(), "RotateBitmap " + e);
        }
    }

    @Override
    public void onDestroy() {
        // 删除反馈中的临时图片
        ImageFileUtil.deleteFile(getActivityContext(), SCAN_ALBUM_FEEDBACK_FILE);
        // beepManager is null if initViews failed before creating it.
        if (beepManager != null)
            beepManager.release();
        super.onDestroy();
    }

    public void sendFeedbackWithAttachment(String feedbackFileName) {
        try {
            File imageFile = new File(feedbackFileName);
            Uri imageUri = null;
            // An attachment is added only when the file exists; otherwise the mail is sent without
            // one.
            if (imageFile.exists()) {
                imageUri = FileProvider.getUriForFile(getActivityContext(), "quickresponse.scanner.barcodereader.barcodescanner.fileprovider2", imageFile);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/octet-stream");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
            String subject = String.format(getString(R.string.td_feedback_email_title), getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            String body = EmailUtils.buildFeedbackBody(getActivityContext());
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // Gmail is preferred, then the stock email app. If neither is found, no package is set
            // and the system lets the user choose any app that handles the send.
            String pkg = null;
            if (MailAppChecker.getInstance().hasGmailApp(getActivityContext())) {
                pkg = "com.google.android.gm";
            } else if (MailAppChecker.getInstance().hasEmailApp(getActivityContext())) {
                pkg = "com.android.email";
            }
            if (pkg != null) {
                intent.setPackage(pkg);
            }
            if (imageUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
            // If no app can handle the intent, the ActivityNotFoundException branch shows an alert
            // instead of crashing. Other failures, such as a file outside the FileProvider's
            // configured roots, are only logged.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
            builder.setMessage(R.string.msg_intent_failed);
            builder.setPositiveButton(R.string.button_ok, null);
            builder.show();
            AnalyticsEvents.logExceptionMessage(getActivityContext(), "ScanAlbumFeedback " + e);
            CrashLogger.getInstance().appendLog(getActivityContext(), "ScanAlbumFeedback Exception " + e);
        } catch (Exception e) {
            AnalyticsEvents.logExceptionMessage(getActivityContext(), "ScanAlbumFeedback " + e);
            CrashLogger.getInstance().appendLog(getActivityContext(), "ScanAlbumFeedback Exception " + e);
        }
    }

    public void sendFeedbackMail(String feedbackFileName) {
        try {
            File imageFile = new File(feedbackFileName);
            Uri imageUri = null;
            if (imageFile.exists()) {
                imageUri = FileProvider.getUriForFile(getActivityContext(), "quickresponse.scanner.barcodereader.barcodescanner.fileprovider2", imageFile);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/octet-stream");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
            String subject = String.format(getString(R.string.td_feedback_email_title), getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            String body = EmailUtils.buildFeedbackBody(getActivityContext());
            intent.putExtra(Intent.EXTRA_TEXT, body);
            String pkg;
            if (MailAppChecker.getInstance().hasGmailApp(getActivityContext())) {
                pkg = "com.google.android.gm";
            } else {
                pkg = MailAppChecker.getInstance().hasEmailApp(getActivityContext()) ? "com.android.email" : null;
            }
            // Unlike sendFeedbackWithAttachment, this calls setPackage even with null, which
            // clears any package restriction on the intent, so the system picker is used.
            intent.setPackage(pkg);
            if (imageUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
            builder.setMessage(R.string.msg_intent_failed);
            builder.setPositiveButton(R.string.button_ok, null);
            builder.show();
            AnalyticsEvents.logExceptionMessage(getActivityContext(), "ScanAlbumFeedback " + e);
            CrashLogger.getInstance().appendLog(getActivityContext(), "ScanAlbumFeedback Exception " + e);
        } catch (Exception e) {
            AnalyticsEvents.logExceptionMessage(getActivityContext(), "ScanAlbumFeedback " + e);
            CrashLogger.getInstance().appendLog(getActivityContext(), "ScanAlbumFeedback Exception " + e);
        }
    }

    public void sendFeedbackLegacy(String feedbackFileName) {
        throw new UnsupportedOperationException("Method not decompiled: qrcodereader.barcodescanner.scan.qrscanner.page.scan.ScanAlbumActivity.m31455c(java.lang.String):void");
    }
}
