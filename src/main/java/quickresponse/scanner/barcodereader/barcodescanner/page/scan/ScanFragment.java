/*
 * Runs the camera scanning page: it shows the preview, opens and closes the camera on background
 * threads as the page is shown or hidden, hands decoded results on, and drives the flashlight,
 * gallery, zoom and rotating hint text. The visibility callbacks set pendingState and start at
 * most one camera thread at a time, guarded by threadBusy. When a thread finishes, switchState
 * starts the opposite thread if the request changed in the meantime. Camera init starts only once
 * the surface is ready and the page is resumed. Decode results go to CaptureHandler directly, or
 * wait in pendingResult until initCamera creates it.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.Result;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseFragment;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.data.SubscribedEvent;
import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.result.ScanResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.BeepManager;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.CaptureHandler;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.ScanConstraintLayout;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.ViewfinderView;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera.CameraManager;
import quickresponse.scanner.barcodereader.barcodescanner.util.BarcodeFormatUtils;
import quickresponse.scanner.barcodereader.barcodescanner.util.SystemPageLauncher;
import quickresponse.scanner.barcodereader.barcodescanner.util.PermissionUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class ScanFragment extends BaseFragment implements SurfaceHolder.Callback {

    /**
     * Retry limits for initCamera when the camera fails to open with permission granted: the error
     * task is posted after more than this many immediate retries, or once this many seconds have
     * passed since the first failure.
     */
    private static final int ICE_AUTO_RETRY_COUNT = 5;
    private static final int ICE_AUTO_RETRY_SECONDS = 3;
    public CaptureHandler captureHandler;
    public Result pendingResult;
    public ViewfinderView viewfinderView;
    public BeepManager beepManager;
    public View flashlightView;
    public TextView hintText;
    public boolean surfaceReady;
    public String[] scanHints;
    public Handler uiHandler;
    public Runnable hintRotator;
    public long scanStartTime;
    public ScanConstraintLayout rootLayout;
    public SurfaceView previewView;
    public LinearLayout bottomBanner;
    /**
     * Null until a failed open checks the permission, and set only to true here, so a later
     * failure without permission checks again.
     */
    public Boolean permissionGranted = null;
    public int retryCount = 0;
    public CameraManager cameraManager;
    public final String[] cameraPermissions = {Manifest.permission.CAMERA};
    public boolean flashOn = false;
    public int hintIndex = -1;

    public boolean zoomed = false;
    /**
     * Tri-state: null before the first visibility callback, so the first onVisible and the first
     * onInvisible both take effect; after that, repeated calls in the same direction are ignored.
     */
    public Boolean resumed = null;
    public Thread initThread = null;
    public Thread pauseThread = null;
    /**
     * True while an init or release thread runs; initCameraAsync and releaseCamera clear it at
     * their end so the next thread can start.
     */
    public boolean threadBusy = false;
    /**
     * Last requested state, resumeState or pauseState, or -1 before any request; switchState
     * compares it with the state a thread has just reached.
     */
    public int pendingState = -1;
    public final int resumeState = 11;
    public final int pauseState = 12;
    /**
     * Time of the first open failure with permission granted, which starts the retry window.
     */
    public Long errorTime = null;

    /**
     * With no capture handler yet, the result is kept in pendingResult. initCamera calls this with
     * nulls to deliver it once the handler exists.
     */
    public final void sendDecodeResult(Bitmap source, Result rawResult) {
        if (captureHandler == null) {
            pendingResult = rawResult;
            return;
        }
        // A null rawResult keeps whatever was stored, so the call from initCamera flushes an
        // earlier result; the slot is cleared after each send.
        if (rawResult != null)
            pendingResult = rawResult;
        if (pendingResult != null) {
            captureHandler.sendMessage(Message.obtain(captureHandler, R.id.decode_succeeded, pendingResult));
        }
        pendingResult = null;
    }

    /**
     * Opens the camera on the given surface and creates CaptureHandler on the main looper. Returns
     * false without trying when the holder or manager is null or the camera is already open;
     * otherwise it returns true, even when the open failed.
     */
    public final boolean initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null || cameraManager == null || cameraManager.isOpen()) {
            return false;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null && getActivity() != null) {
                captureHandler = new CaptureHandler(getActivity().getMainLooper(), this, null, null, null, cameraManager);
            }
            sendDecodeResult(null, null);
        } catch (Exception e) {
            Log.e("Exceptionaaa = ", e.toString());
            // After a failure the camera permission is checked, and retries or the error prompt
            // happen only when it is granted.
            if (permissionGranted == null) {
                try {
                    if (getActivity() != null && PermissionUtil.hasPermissions(getActivity(),
                            cameraPermissions))
                        permissionGranted = true;
                } catch (Exception checkError) {
                    checkError.printStackTrace();
                }
            }
            if (permissionGranted != null && permissionGranted) {
                // 强制打开摄像头失败的情况下，认为摄像头硬件故障
                if (errorTime == null) {
                    errorTime = System.currentTimeMillis();
                    if (getActivity() != null)
                        AnalyticsEvents.logEvent(getActivity(), "ICE Happen " + e.toString());
                }
                // Retries only while the latest request is to resume; a failure after a pause
                // request is left alone.
                if (pendingState == resumeState) {
                    try {
                        // Gives up after 3000 ms since the first failure or after more than 5
                        // retries, then resets the counter and posts the camera error task.
                        if ((System.currentTimeMillis() - errorTime >= ICE_AUTO_RETRY_SECONDS * 1000
                                || retryCount > ICE_AUTO_RETRY_COUNT)) {
                            retryCount = 0;
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new ScanCameraErrorTask(this));
                            }
                        } else {
                            // The retry runs at once and recursively: a new failure re-enters this
                            // catch, so with the count check there are six retries, and the error
                            // task is posted when retryCount reaches 6 (6 > 5), unless 3 s pass
                            // first. A false return means the open was not attempted, and that is
                            // treated as an error too.
                            retryCount++;
                            if (!initCamera(surfaceHolder)) {
                                retryCount = 0;
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new ScanCameraErrorTask(this));
                                }
                            }
                        }
                    } catch (Exception retryError) {
                        retryError.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    public final void setFlashlight(boolean on) {
        // Nothing happens until the camera manager exists; the background change and the torch
        // call are guarded separately, so a failed background change still sets the torch.
        if (cameraManager != null) {
            try {
                if (flashOn)
                    flashlightView.setBackgroundResource(R.drawable.shape_bg_2ddb96_corners_120dp);
                else
                    flashlightView.setBackgroundResource(R.drawable.shape_bg_00b46c_corners_120dp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                cameraManager.setTorch(on);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Remote config picks the layout variant; both variants must contain the view ids read in
        // initViews.
        if (RemoteConfig.isMainTopBannerEnabled())
            return R.layout.fragment_scan_ad_top;
        return R.layout.fragment_scan_ad_bottom;
    }

    @Override
    public void initViews(View view) {
        viewfinderView = view.findViewById(R.id.viewfinder_view);
        previewView = view.findViewById(R.id.preview_view);
        flashlightView = view.findViewById(R.id.cl_flashlight);
        hintText = view.findViewById(R.id.tv_scan_hint);
        bottomBanner = view.findViewById(R.id.layout_bottom_banner_ad);
        if (AppState.isSubscribed())
            bottomBanner.setVisibility(View.GONE);
        flashlightView.setOnClickListener(new ScanFlashClickListener(this));
        view.findViewById(R.id.cl_gallery).setOnClickListener(new ScanGalleryClickListener(this));
        rootLayout = view.findViewById(R.id.cl_root);
        // Zoom gestures on the root layout are reported through ScanZoomListener.
        rootLayout.setScaleChangeListener(new ScanZoomListener(this));
    }

    /**
     * Called by the init and release tasks with the state they just reached. Example: the page is
     * hidden during init, so startPauseThread only sets pendingState to 12 because threadBusy is
     * set; when init ends, switchState(11) sees 12 pending and starts the release.
     */
    public final void switchState(int state) {
        if (state != resumeState && pendingState == resumeState) {
            startInitThread();
        } else if (state != pauseState && pendingState == pauseState) {
            startPauseThread();
        }
    }

    public final void startInitThread() {
        // The request is recorded even when no thread can start, so switchState can act on it
        // later; a start also needs the page to be visible.
        pendingState = resumeState;
        if (!threadBusy && resumed == Boolean.TRUE) {
            initThread = new Thread(new ScanCameraInitTask(this), "delay_init_camera_thread");
            try {
                threadBusy = true;
                initThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void startPauseThread() {
        pendingState = pauseState;
        // Release needs no visibility check, only that no camera thread is running.
        if (!threadBusy) {
            pauseThread = new Thread(new ScanCameraReleaseTask(this), "delay_pause_camera_thread");
            try {
                threadBusy = true;
                pauseThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVisible() {
        applyStatusBarColor();
        if (resumed != Boolean.TRUE) {
            resumed = true;
            if (getActivity() != null) {
                // Without a ready surface, this fragment registers as the holder callback, and
                // surfaceCreated or surfaceChanged starts the init instead.
                if (surfaceReady) {
                    startInitThread();
                } else if (previewView != null) {
                    previewView.getHolder().addCallback(this);
                }
            }
            beepManager.updatePreferences();
            // The first hint change comes after 5 s; rotateHint then reschedules itself every 3 s
            // until onInvisible removes the task.
            uiHandler.postDelayed(hintRotator, 5000);

            if (rootLayout != null) {
                rootLayout.resetScale();
            }
            // Start time for the scan-duration analytics in handleDecode.
            scanStartTime = System.currentTimeMillis();
            AnalyticsEvents.logPageStatistics(getActivity(), "Scan页面展示");
            if (getActivity() instanceof MainActivity) {
                if (!AppState.isSubscribed()) {
                    Log.e("abhishek_ads", "Scan页面展示");
                    ((MainActivity) getActivity()).loadNativeAd(bottomBanner, 1);
                }
            }
        }
    }

    @Override
    public void onInvisible() {
        // Hiding clears the torch state and its button background, releases the camera on a
        // background thread and stops the hint rotation.
        if (resumed != Boolean.FALSE) {
            resumed = false;
            flashOn = false;
            flashlightView.setBackgroundResource(R.drawable.shape_bg_00b46c_corners_120dp);
            startPauseThread();
            beepManager.release();
            uiHandler.removeCallbacks(hintRotator);
            RemoteConfig.loadConfigs(getActivity());
        }
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy. beepManager, uiHandler and hintRotator
        // are created here and used by onVisible and onInvisible, so this must run before them.
        EventBus.getDefault().register(this);
        surfaceReady = false;
        beepManager = new BeepManager(getActivity());
        uiHandler = new Handler();
        hintRotator = new ScanHintRotateTask(this);
        // rotateHint cycles through these three strings in this order.
        scanHints = new String[]{getString(R.string.scan_hint_3), getString(R.string.scan_hint_1), getString(R.string.zoom_in)};
    }

    public void postViewfinderRefresh() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ScanViewfinderRefreshTask(this));
        }
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    /**
     * Both outcomes of the camera error prompt open the system settings page for this app.
     */
    public void onCancelDialog(DialogInterface dialog) {
        if (getActivity() != null) {
            SystemPageLauncher.openAppSettings(getActivity());
        }
    }

    public void onDialogClick(DialogInterface dialog, int which) {
        if (getActivity() != null) {
            SystemPageLauncher.openAppSettings(getActivity());
        }
    }

    public void handleDecode(Result rawResult) {
        if (rawResult == null) {
            AnalyticsEvents.logEvent(getActivity(), "HandleDecode Result Null");
            return;
        }
        // Timing is logged only when less than 36,000,000 ms (10 hours) has passed since the page
        // was shown. Seconds are truncated, so 12,700 ms logs as 12s, and 20 s or more falls into
        // one bucket. The country log has its own bucket for more than 15 s, so 16 s is logged as
        // over15s there but as 16s in the first log.
        long nowTime = System.currentTimeMillis();
        if (nowTime - scanStartTime < 36000000) {
            String resultType = BarcodeFormatUtils.isQrCode(rawResult) ? "二维码" : "一维码";
            if ((int)((nowTime - scanStartTime)/1000) >= 20) {
                AnalyticsEvents.logScanTime(getActivity(), resultType + "-20s及以上");
            } else {
               AnalyticsEvents.logScanTime(getActivity(), resultType + "-" + (nowTime - scanStartTime) / 1000 + "s");
            }
            if (((nowTime - scanStartTime) / 1000) > 15) {
                AnalyticsEvents.logScanTimeCountry(getActivity(), "over15s-" + Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getDisplayCountry());
            } else {
                AnalyticsEvents.logScanTimeCountry(getActivity(), (nowTime - scanStartTime) / 1000 + "s-" + Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getDisplayCountry());
            }
        }

        beepManager.playBeepAndVibrate();

        // The result screen opens only when MainActivity hosts the page; the beep plays either
        // way.
        if (getActivity() instanceof MainActivity) {
            ScanResultActivity.start(getActivity(), 1, rawResult);
        }

        // A result found after zooming is logged once, then the flag is reset.
        if (zoomed) {
            AnalyticsEvents.logPageStatistics(getActivity(), "缩放后扫出结果");
            zoomed = false;
        }
    }

    public void onFlashClick(View view) {
        flashOn = !flashOn;
        setFlashlight(flashOn);
        AnalyticsEvents.logClickEvent(getActivity(), "Scan页面点击 灯" + (flashOn ? "On" : "Off"));
    }

    public void onAlbumClick(View view) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openImagePicker();
        }
        AnalyticsEvents.logClickEvent(getActivity(), "Scan页面点击 相册");
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Runs on the init thread. Joining the previous release thread first keeps the close and the
     * new open from overlapping. Each init builds a new CameraManager and gives it to the
     * viewfinder before opening. threadBusy is cleared before switchState so a pause requested
     * meanwhile can start.
     */
    public void initCameraAsync() {
        try {
            if (pauseThread != null) {
                pauseThread.join();
            }
            cameraManager = new CameraManager(getActivity());
            if (viewfinderView != null) {
                viewfinderView.setCameraManager(cameraManager);
            }
            if (previewView != null) {
                initCamera(previewView.getHolder());
            }
            threadBusy = false;
            switchState(resumeState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the release thread, mirroring initCameraAsync: it waits for init, stops the capture
     * handler so that later results are stored instead of sent, closes and drops the manager, then
     * lets switchState start an init requested meanwhile.
     */
    public void releaseCamera() {
        try {
            if (initThread != null) {
                initThread.join();
            }
            if (captureHandler != null) {
                captureHandler.quitSynchronously();
                captureHandler = null;
            }
            // Closed even when the page has become visible again: the init that follows builds
            // a new manager and opens the camera afresh.
            if (cameraManager != null) {
                cameraManager.closeDriver();
            }
            cameraManager = null;
            threadBusy = false;
            switchState(pauseState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    /**
     * hintIndex starts at -1, so the first call shows index 0; with three hints the order is 0, 1,
     * 2, 0. Once hintText is null, nothing is rescheduled.
     */
    public void rotateHint() {
        if (hintText != null) {
            hintIndex = (hintIndex + 1) % scanHints.length;
            hintText.setText(scanHints[hintIndex]);
            uiHandler.postDelayed(hintRotator, 3000);
        }
    }

    /**
     * Builds the camera error prompt with an OK button and a cancel handler; an exception from
     * show() is caught and printed.
     */
    public void showCameraError() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.camera_problem_restart));
            builder.setPositiveButton(R.string.button_ok, new ScanDialogChoiceListener(this));
            builder.setOnCancelListener(new ScanCancelListener(this));
            try {
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void pauseScanning() {
        onInvisible();
    }

    public void resumeScanning() {
        onVisible();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The holder callback is added only while the surface is not ready, so it is removed under
        // the same condition.
        if (!surfaceReady) {
            previewView.getHolder().removeCallback(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(SubscribedEvent intData) {
        // Events arrive on the main thread; a value of 3 hides the banner.
        if (intData.value == 3) {
            bottomBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // surfaceCreated does the same thing; whichever callback comes first marks the surface
        // ready, and the flag keeps the init from starting twice.
        if (!surfaceReady) {
            surfaceReady = true;
            if (resumed == Boolean.TRUE)
                startInitThread();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!surfaceReady) {
            surfaceReady = true;
            if (resumed == Boolean.TRUE)
                startInitThread();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next created or changed callback starts the init again if the page is visible.
        surfaceReady = false;
    }
}
