/*
 * Shows a generated barcode or QR code for given content and lets the user save it to the pictures
 * folder or share it as an image. Callers launch it through startActivity or startForQrCode, which
 * pass the content, the display text and three enum names as extras. initViews parses those extras
 * back with fallbacks, records codes created from input in the creation history, and sets up the
 * banner ad helper and the premium purchase manager; initData then reads the parsed fields, fills
 * the views and draws the code. Save and share both pass through checkStoragePermission, and when
 * that has to ask, onRequestPermissionsResult reruns the action. Saving opens a file-name dialog
 * whose default name counts earlier saves per kind in preferences, while sharing writes a
 * temporary share.PNG that onActivityResult deletes after the chooser returns.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import ads.display.ResultBannerAd;
import ads.display.NullAdManager;
import app.dialog.PermissionDialog;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.data.CreateHistoryItem;
import quickresponse.scanner.barcodereader.barcodescanner.data.CreateHistoryRepository;
import quickresponse.scanner.barcodereader.barcodescanner.data.CreateHistoryChangedEvent;
import quickresponse.scanner.barcodereader.barcodescanner.iap.PremiumPurchaseManager;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.BarcodeEncoder;
import quickresponse.scanner.barcodereader.barcodescanner.util.SystemPageLauncher;
import quickresponse.scanner.barcodereader.barcodescanner.util.ImageUtils;
import quickresponse.scanner.barcodereader.barcodescanner.util.DisplayUtils;
import quickresponse.scanner.barcodereader.barcodescanner.util.PermissionUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.BarcodeFormatUtils;
import quickresponse.scanner.barcodereader.barcodescanner.util.PrefsManager;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.CrashLogger;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;
import quickresponse.scanner.barcodereader.barcodescanner.util.event.IntHolder;

/**
 * 创建二维码结果页
 */
public class CreateResultActivity extends BaseActivity implements View.OnClickListener, PremiumPurchaseManager.PremiumListener {

    /**
     * The same one-permission array is used both to check whether the permission is granted and to
     * request it, so the grant result arrives at index 0 of grantResults.
     */
    public static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request code for the share chooser started in shareImage; when onActivityResult sees it, the
     * temporary share.PNG is deleted.
     */
    public final int  shareChooserRequest = 1001;
    public final int  permissionSave = 1002; //保存
    public final int  permissionShare = 1003; //分享

    /**
     * 广告
     */
    public ResultBannerAd adHelper;

    public ImageView qrImageView;
    public AlertDialog saveDialog;
    /**
     * Origin of this screen. It decides whether a history record is written, whether ads are set
     * up, which category label is shown and which preference key counts saves.
     */
    public ResultOrigin createFrom;
    public CreateTypeResources.CreateType barcodeKind;
    public BarcodeFormat barcodeFormat;
    /**
     * content is the text that gets encoded. displayText is what the info view shows, and for
     * short non-square codes it is also printed under the bars.
     */
    public String content, displayText;
    /**
     * Number of earlier saves for the current kind. It is loaded from preferences when the save
     * dialog opens, and the dialog proposes saveTimes + 1 as the file number; a non-share save
     * then increments it and writes it back under the same key.
     */
    public int saveTimes = 0;
    public LinearLayout bottomAdLayout;
    /**
     * Stays null if its constructor throws in initViews; startPurchase replaces it with a new
     * instance on every purchase attempt.
     */
    public PremiumPurchaseManager billingManager;
    /**
     * Both views are hidden by onPremiumPurchased; adView is also handed to the ad helper in
     * onResume.
     */
    public View removeAdView, adView;

    public CreateResultActivity() {
        super(0);
    }

    /**
     * @param text        文本
     * @param displayText 显示文本
     * @param kind        类型
     * @param startType    启动类型
     * @param format      扫码类型
     */
    public static void startActivity(Activity activity, String text, String displayText, CreateTypeResources.CreateType kind, ResultOrigin startType, BarcodeFormat format) {
        // The enums travel as their name() strings so that initViews can rebuild them with
        // valueOf. kind, startType and format must be non-null, or name() throws before the
        // activity is launched.
        Intent intent = new Intent(activity, CreateResultActivity.class);
        intent.putExtra("msg", text);
        intent.putExtra("showMsg", displayText);
        intent.putExtra("kind", kind.name());
        intent.putExtra("createFrom", startType.name());
        intent.putExtra("barcodeFormat", format.name());
        activity.startActivity(intent);
    }

    /**
     * Always encodes as QR_CODE. fromHistory true gives origin History, so no history record is
     * written and no ads are set up; false gives Input, so saveInputRecord stores the code.
     */
    public static void startForQrCode(Activity activity, String content, String displayText,
                                      CreateTypeResources.CreateType createType, boolean fromHistory) {
        if (fromHistory) {
            startActivity(activity, content, displayText, createType, ResultOrigin.History, BarcodeFormat.QR_CODE);
        } else {
            startActivity(activity, content, displayText, createType, ResultOrigin.Input, BarcodeFormat.QR_CODE);
        }
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // Each valueOf throws when its extra is missing (a null name gives NullPointerException)
        // or holds an unknown name (IllegalArgumentException). The catch then logs the error and
        // picks a default, so an intent without "createFrom" is treated as ScanResult.
        try {
            barcodeKind = CreateTypeResources.CreateType.valueOf(intent.getStringExtra("kind"));
        } catch (Throwable th) {
            barcodeKind = CreateTypeResources.CreateType.TEXT;
            SystemPageLauncher.logError(th);
        }
        try {
            createFrom = ResultOrigin.valueOf(intent.getStringExtra("createFrom"));
        } catch (Throwable th) {
            createFrom = ResultOrigin.ScanResult;
            SystemPageLauncher.logError(th);
        }
        try {
            barcodeFormat = BarcodeFormat.valueOf(intent.getStringExtra("barcodeFormat"));
        } catch (Throwable th) {
            barcodeFormat = BarcodeFormat.QR_CODE;
            SystemPageLauncher.logError(th);
        }
        // These two may be null if the extras are absent; the text checks in initData and
        // createQrBitmap use TextUtils.isEmpty on content.
        content = intent.getStringExtra("msg");
        displayText = intent.getStringExtra("showMsg");

        applyStatusBarColor();

        // Runs after the three enums are parsed, because it reads createFrom and barcodeFormat and
        // may rewrite barcodeKind. Every later label and preference key then uses the rewritten
        // kind.
        saveInputRecord();

        // The ad helper is created only for non-history, non-subscribed screens; every later ad
        // call checks adHelper for null.
        if (createFrom != ResultOrigin.History) {
            if (!AppState.isSubscribed()) {
                adHelper = new ResultBannerAd();
                adHelper.listener = new ResultBannerCloseListener(this);
            }
        }
        // If construction throws, the manager stays null; startPurchase and onDestroy then use it
        // inside try blocks that catch the resulting exception.
        try {
            billingManager = new PremiumPurchaseManager(this);
            billingManager.listener = this;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The handler is bound to the looper of the thread that constructs the activity, and messages
     * it receives go to ResultMessageHandler.
     */
    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler(new ResultMessageHandler(this));

    public void scheduleBannerHide() {
        // Posts message 104 to resultHandler after a 2000 ms delay.
        resultHandler.sendEmptyMessageDelayed(104, 2000);
    }

    public void onPremiumClick(View view) {
        startPurchase();
    }

    /**
     * Every attempt disposes the current manager and starts from a new one with this activity as
     * listener, then starts setup for the "premium_lifetime" product. If billingManager was null,
     * the setup call throws NullPointerException and the catch writes the stack trace to the crash
     * log.
     */
    public final void startPurchase() {
        try {
            if (billingManager != null) {
                billingManager.dispose();
                billingManager = new PremiumPurchaseManager(CreateResultActivity.this);
                billingManager.listener = this;
            }
            CrashLogger.getInstance().appendLog(CreateResultActivity.this, "CreateResultActivity-startPurchase");
            billingManager.startPurchaseSetup(this, "premium_lifetime", "");
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.getInstance().appendLog(CreateResultActivity.this, "CreateResultActivity-Purchase Fail : " + Log.getStackTraceString(e));
        }
    }

    /**
     * This callback and onSetupFailed only add a line to the crash log.
     */
    @Override
    public void onPremiumChecked() {
        CrashLogger.getInstance().appendLog(CreateResultActivity.this, "CreateResultActivity-onQueryFinish");
    }

    @Override
    public void onPremiumPurchased() {
        // Only the two ad views are hidden; adHelper itself is left as it is.
        CrashLogger.getInstance().appendLog(CreateResultActivity.this, "CreateResultActivity-onPurchaseSuccess");
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        if (removeAdView != null) {
            removeAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetupFailed() {
        CrashLogger.getInstance().appendLog(CreateResultActivity.this, "CreateResultActivity-onPurchaseFailed");
    }

    /**
     * Expects initViews to have set barcodeFormat, barcodeKind, createFrom, content and
     * displayText already, because every step below reads them.
     */
    @Override
    public void initData() {
        ImageView infoIcon = findViewById(R.id.iv_icon);
        TextView showInfo = findViewById(R.id.tv_info);
        TextView infoCategory = findViewById(R.id.tv_category);
        qrImageView = findViewById(R.id.iv_qr);
        bottomAdLayout = findViewById(R.id.layout_bottom_ad);
        removeAdView = findViewById(R.id.layout_remove_ad);
        adView = findViewById(R.id.cv_ad);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btu_save).setOnClickListener(this);
        findViewById(R.id.btu_share).setOnClickListener(this);

        int infoIconId, titleId;

        // 调整图片显示范围
        adjustQrImageSize();

        showInfo.setText(displayText);

        // 非方形码且文本较短时，在条码下方显示文本
        if (!BarcodeFormatUtils.isSquareFormat(barcodeFormat) && !TextUtils.isEmpty(content) && (content.length() < 20)) {
            TextView textView = findViewById(R.id.text_view);
            textView.setText(displayText);
        }

        // For scanned DATA_MATRIX, AZTEC or PDF_417 codes the label is the format name, for
        // example "AZTEC". Other scanned codes use the kind's title, except that a scanned WEBSITE
        // uses result_uri. Codes that were not scanned always use the kind's title and icon.
        if (createFrom == ResultOrigin.ScanResult) {
            if (barcodeFormat == BarcodeFormat.DATA_MATRIX || barcodeFormat == BarcodeFormat.AZTEC) {
                infoIconId = R.drawable.vector_ic_viewcodes;
                infoCategory.setText(barcodeFormat.name());
            } else if (barcodeFormat == BarcodeFormat.PDF_417) {
                infoIconId = R.drawable.vector_ic_product;
                infoCategory.setText(barcodeFormat.name());
            } else {
                if (barcodeKind == CreateTypeResources.CreateType.WEBSITE) {
                    titleId = R.string.result_uri;
                } else {
                    titleId = CreateTypeResources.getTitleRes(barcodeKind);
                }
                infoCategory.setText(titleId);
                infoIconId = CreateTypeResources.getCreateIcon(barcodeKind);
            }
        } else {
            titleId = CreateTypeResources.getTitleRes(barcodeKind);
            infoCategory.setText(titleId);
            infoIconId = CreateTypeResources.getCreateIcon(barcodeKind);
        }
        infoIcon.setImageResource(infoIconId);

        // Encoding size for the on-screen bitmap. If the conversion gives 780 px, a square format
        // is encoded at 780x780 and any other at 780x260.
        int defaultPaddingWidth = DisplayUtils.dpToPx(getActivityContext(), getResources().getDimension(R.dimen.dp_260));
        // 宽高比3:1
        int defaultPaddingHeight = BarcodeFormatUtils.isSquareFormat(barcodeFormat) ? defaultPaddingWidth : defaultPaddingWidth / 3;

        HashMap<EncodeHintType, Object> hintMap = new HashMap<>();
        // A zero margin lets the bars reach the image edges. FIT_XY then stretches the bitmap to
        // the view size that adjustQrImageSize set.
        hintMap.put(EncodeHintType.MARGIN, "0");
        Bitmap defaultQrBitmap = BarcodeEncoder.encodeWithHints(content, defaultPaddingWidth, defaultPaddingHeight, barcodeFormat, hintMap);
        // If encoding returns null, the image view keeps whatever drawable the layout gave it.
        if (defaultQrBitmap != null) {
            qrImageView.setImageBitmap(defaultQrBitmap);
        }
        qrImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        AnalyticsEvents.logEvent(getActivityContext(), "\u00e7\u00bb\u201c\u00e6\u017e\u0153\u00e9\u00a1\u00b5\u00e5\u00b1\u2022\u00e7\u00a4\u00ba\u00e6\u2022\u00b0");
        if (createFrom == ResultOrigin.ScanResult) {
            AnalyticsEvents.logPageStatistics(getActivityContext(), "\u00e5\u02c6\u203a\u00e5\u00bb\u00ba\u00e7\u00bb\u201c\u00e6\u017e\u0153\u00e9\u00a1\u00b5\u00e5\u00b1\u2022\u00e7\u00a4\u00ba");
            // The page event is prefixed with "QR" when isQrFormat accepts the format and with
            // "Bar" otherwise.
            String formatQR = "Bar";
            if (BarcodeFormatUtils.isQrFormat(barcodeFormat)) {
                formatQR = "QR";
            }
            AnalyticsEvents.logPageStatistics(getActivityContext(), formatQR + "_\u00e5\u02c6\u203a\u00e5\u00bb\u00ba\u00e7\u00bb\u201c\u00e6\u017e\u0153\u00e9\u00a1\u00b5\u00e5\u00b1\u2022\u00e7\u00a4\u00ba");
        }

        // The remove-ad entry gets its click handler last, after the views it controls have been
        // looked up.
        removeAdView.setOnClickListener(new ResultRemoveAdClickListener(this));
    }

    // 不可用，调用时抛出异常
    public void initViewsStub() {
        throw new UnsupportedOperationException("Method not decompiled: qrcodereader.barcodescanner.scan.qrscanner.page.create.CreateResultActivity.mo18276q():void");
    }

    /**
     * Does the same view lookup, listener and label setup as initData. Only the scanned
     * DATA_MATRIX or AZTEC branch encodes a bitmap, logs the page events, sets the remove-ad
     * listener and returns early. The PDF_417 branch and the final path set the label, icon and
     * scale type, log one event and set the remove-ad listener, but put no bitmap into the view.
     */
    public void initViewsAlt() {
        ImageView infoIcon = findViewById(R.id.iv_icon);
        TextView infoCategory = findViewById(R.id.tv_category);
        qrImageView = findViewById(R.id.iv_qr);
        bottomAdLayout = findViewById(R.id.layout_bottom_ad);
        removeAdView = findViewById(R.id.layout_remove_ad);
        adView = findViewById(R.id.cv_ad);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btu_save).setOnClickListener(this);
        findViewById(R.id.btu_share).setOnClickListener(this);

        int titleId;

        // 调整图片显示范围
        adjustQrImageSize();

        TextView showInfo = findViewById(R.id.tv_info);
        showInfo.setText(displayText);

        // 非方形码且文本较短时，在条码下方显示文本
        if (!BarcodeFormatUtils.isSquareFormat(barcodeFormat) && !TextUtils.isEmpty(content) && (content.length() < 20)) {
            TextView textView = findViewById(R.id.text_view);
            textView.setText(displayText);
        }

        if (createFrom == ResultOrigin.ScanResult) {
            if (barcodeFormat == BarcodeFormat.DATA_MATRIX || barcodeFormat == BarcodeFormat.AZTEC) {
                infoCategory.setText(barcodeFormat.name());
                infoIcon.setImageResource(R.drawable.vector_ic_viewcodes);

                int defaultPaddingWidth = DisplayUtils.dpToPx(getActivityContext(), getResources().getDimension(R.dimen.dp_260));
                int defaultPaddingHeight = BarcodeFormatUtils.isSquareFormat(barcodeFormat) ? defaultPaddingWidth : defaultPaddingWidth / 3;

                HashMap<EncodeHintType, Object> hintMap = new HashMap<>();
                hintMap.put(EncodeHintType.MARGIN, "0");
                Bitmap defaultQrBitmap = BarcodeEncoder.encodeWithHints(content, defaultPaddingWidth, defaultPaddingHeight, barcodeFormat, hintMap);
                if (defaultQrBitmap != null) {
                    qrImageView.setImageBitmap(defaultQrBitmap);
                }
                qrImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                AnalyticsEvents.logEvent(getActivityContext(), "结果页展示数");
                if (createFrom == ResultOrigin.ScanResult) {
                    AnalyticsEvents.logPageStatistics(getActivityContext(), "创建结果页展示");
                    String formatQR = "Bar";
                    if (BarcodeFormatUtils.isQrFormat(barcodeFormat)) {
                        formatQR = "QR";
                    }
                    AnalyticsEvents.logPageStatistics(getActivityContext(), formatQR + "_" + "创建结果页展示");
                }

                removeAdView.setOnClickListener(new ResultRemoveAdClickListener(this));
                return;
            } else if (barcodeFormat == BarcodeFormat.PDF_417) {
                infoCategory.setText(barcodeFormat.name());
                infoIcon.setImageResource(R.drawable.vector_ic_product);

                DisplayUtils.dpToPx(getActivityContext(), getResources().getDimension(R.dimen.dp_260));
                BarcodeFormatUtils.isQrFormat(barcodeFormat);
                new HashMap<EncodeHintType, Object>().put(EncodeHintType.MARGIN, "0");
                qrImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                AnalyticsEvents.logEvent(getActivityContext(), "结果页展示数");

                removeAdView.setOnClickListener(new ResultRemoveAdClickListener(this));
                return;
            } else {
                if (barcodeKind == CreateTypeResources.CreateType.WEBSITE) {
                    titleId = R.string.result_uri;
                } else {
                    titleId = CreateTypeResources.getTitleRes(barcodeKind);
                }
            }
        } else {
            titleId = CreateTypeResources.getTitleRes(barcodeKind);
        }
        infoCategory.setText(titleId);
        infoIcon.setImageResource(CreateTypeResources.getCreateIcon(barcodeKind));

        DisplayUtils.dpToPx(getActivityContext(), getResources().getDimension(R.dimen.dp_260));
        BarcodeFormatUtils.isSquareFormat(barcodeFormat);
        new HashMap<EncodeHintType, Object>().put(EncodeHintType.MARGIN, "0");
        qrImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        AnalyticsEvents.logEvent(getActivityContext(), "结果页展示数");

        removeAdView.setOnClickListener(new ResultRemoveAdClickListener(this));
    }

    /**
     * Matches initData step for step, except that the "QR" or "Bar" prefix of the page event is
     * chosen by isSquareFormat, so every square format is counted as QR.
     */
    public void initViewsAltTwo() {
        ImageView infoIcon = findViewById(R.id.iv_icon);
        TextView showInfo = findViewById(R.id.tv_info);
        TextView infoCategory = findViewById(R.id.tv_category);
        qrImageView = findViewById(R.id.iv_qr);
        bottomAdLayout = findViewById(R.id.layout_bottom_ad);
        removeAdView = findViewById(R.id.layout_remove_ad);
        adView = findViewById(R.id.cv_ad);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btu_save).setOnClickListener(this);
        findViewById(R.id.btu_share).setOnClickListener(this);

        int infoIconId, titleId;

// 调整图片显示范围
        adjustQrImageSize();

        showInfo.setText(displayText);

// 非方形码且文本较短时，在条码下方显示文本
        if (!BarcodeFormatUtils.isSquareFormat(barcodeFormat) && !TextUtils.isEmpty(content) && (content.length() < 20)) {
            TextView textView = findViewById(R.id.text_view);
            textView.setText(displayText);
        }

        if (createFrom == ResultOrigin.ScanResult) {
            if (barcodeFormat == BarcodeFormat.DATA_MATRIX || barcodeFormat == BarcodeFormat.AZTEC) {
                infoIconId = R.drawable.vector_ic_viewcodes;
                infoCategory.setText(barcodeFormat.name());
            } else if (barcodeFormat == BarcodeFormat.PDF_417) {
                infoIconId = R.drawable.vector_ic_product;
                infoCategory.setText(barcodeFormat.name());
            } else {
                if (barcodeKind == CreateTypeResources.CreateType.WEBSITE) {
                    titleId = R.string.result_uri;
                } else {
                    titleId = CreateTypeResources.getTitleRes(barcodeKind);
                }
                infoCategory.setText(titleId);
                infoIconId = CreateTypeResources.getCreateIcon(barcodeKind);
            }
        } else {
            titleId = CreateTypeResources.getTitleRes(barcodeKind);
            infoCategory.setText(titleId);
            infoIconId = CreateTypeResources.getCreateIcon(barcodeKind);
        }
        infoIcon.setImageResource(infoIconId);

        int defaultPaddingWidth = DisplayUtils.dpToPx(getActivityContext(), getResources().getDimension(R.dimen.dp_260));
// 宽高比3:1
        int defaultPaddingHeight = BarcodeFormatUtils.isSquareFormat(barcodeFormat) ? defaultPaddingWidth : defaultPaddingWidth / 3;

        HashMap<EncodeHintType, Object> hintMap = new HashMap<>();
        hintMap.put(EncodeHintType.MARGIN, "0");
        Bitmap defaultQrBitmap = BarcodeEncoder.encodeWithHints(content, defaultPaddingWidth, defaultPaddingHeight, barcodeFormat, hintMap);
        if (defaultQrBitmap != null) {
            qrImageView.setImageBitmap(defaultQrBitmap);
        }
        qrImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        AnalyticsEvents.logEvent(getActivityContext(), "结果页展示数");
        if (createFrom == ResultOrigin.ScanResult) {
            AnalyticsEvents.logPageStatistics(getActivityContext(), "创建结果页展示");
            String formatQR = "Bar";
            if (BarcodeFormatUtils.isSquareFormat(barcodeFormat)) {
                formatQR = "QR";
            }
            AnalyticsEvents.logPageStatistics(getActivityContext(), formatQR + "_" + "创建结果页展示");
        }

        removeAdView.setOnClickListener(new ResultRemoveAdClickListener(this));
    }

    /**
     * 设置图片size
     */
    public final void adjustQrImageSize() {
        qrImageView.setAdjustViewBounds(true);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getActivityContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams params = qrImageView.getLayoutParams();

        int imageHeight = (int) (metrics.heightPixels * 0.281);
        int imageWidth = (int) (metrics.widthPixels * 0.7);
        if (BarcodeFormatUtils.isSquareFormat(barcodeFormat)) {
            // 等宽高
            int side = Math.min(imageHeight, imageWidth);
            params.height = side;
            params.width = side;
        } else {
            // 宽高比3:1
            int shorter = Math.min(imageHeight, imageWidth / 3);
            params.height = shorter;
            // The width is never smaller than 70% of the screen width, even when the height limit
            // makes shorter * 3 smaller than that.
            params.width = Math.max(shorter * 3, imageWidth);
        }
        qrImageView.setLayoutParams(params);
    }

    /**
     * Shares by saving under the fixed name "share" with share set to true. That leaves the save
     * counter alone and lets the media-scan task know it is a share.
     */
    public final void shareQr() {
        if (checkStoragePermission(this, true)) {
            Bitmap bitmap = createQrBitmap();
            saveBitmap(bitmap, "share", true);
        }
    }

    /**
     * Builds a fresh bitmap for saving or sharing, separate from the one on screen. A square code
     * is encoded at paddingWidth on both sides, and any other code at paddingWidth by paddingWidth
     * / 3.
     */
    public Bitmap createQrBitmap() {
        int paddingWidth = DisplayUtils.dpToPx(getActivityContext(), getResources().getDimension(R.dimen.dp_260));
        Bitmap qrBitmap = null;
        try {
            if (BarcodeFormatUtils.isSquareFormat(barcodeFormat)) {
                if (barcodeFormat == BarcodeFormat.QR_CODE) {
                    // Plain QR codes pass null hints, so the encoder's default quiet zone is kept.
                    // Other square formats use a zero margin and then go through compressBitmap at
                    // quality 100.
                    qrBitmap = BarcodeEncoder.encodeWithHints(content, paddingWidth, paddingWidth, barcodeFormat, null);
                } else {
                    HashMap<EncodeHintType, Object> hint = new HashMap<>();
                    hint.put(EncodeHintType.MARGIN, "0");
                    Bitmap encoded = BarcodeEncoder.encodeWithHints(content, paddingWidth, paddingWidth, barcodeFormat, hint);
                    qrBitmap = ImageUtils.compressBitmap(encoded, 100);
                }
                return qrBitmap;
            } else {
                qrBitmap = BarcodeEncoder.encodeWithHints(content, paddingWidth, paddingWidth / 3, barcodeFormat, null);

                // Uses the same 20-character rule on content as initData, so the text strip
                // appears in the image exactly when it appears on screen.
                if (!TextUtils.isEmpty(content) && (content.length() < 20)) {
                    TextView description = new TextView(getActivityContext());
                    description.setText(displayText);
                    description.setTextColor(Color.parseColor("#0B1430"));
                    description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((WindowManager) getActivityContext().getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay().getMetrics(metrics);
                    // setWidth fixes the strip width at 70% of the shorter screen side, for
                    // example 756 px on a 1080x2340 screen. The UNSPECIFIED measure below
                    // therefore keeps that width and takes its height from the text.
                    description.setWidth((int) (0.7 * Math.min(metrics.widthPixels, metrics.heightPixels)));
                    description.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    description.setPadding(0, DisplayUtils.dpToPx(getActivityContext(), 6), 0, 0);
                    description.setGravity(Gravity.CENTER);
                    // The drawing cache must be enabled before measure and layout so that
                    // getDrawingCache can render the off-screen view.
                    description.setDrawingCacheEnabled(true);
                    description.setTypeface(Typeface.DEFAULT);
                    description.setIncludeFontPadding(false);
                    description.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    description.layout(0, 0, description.getMeasuredWidth(), description.getMeasuredHeight());

                    // 把文本拼接到条码下方
                    Bitmap targetBitmap = Bitmap.createBitmap(description.getDrawingCache());
                    description.destroyDrawingCache();

                    qrBitmap = ImageUtils.combineBitmaps(qrBitmap, targetBitmap, false);
                    targetBitmap.recycle();
                } else {
                    qrBitmap = ImageUtils.compressBitmap(qrBitmap, 100);
                }
                return qrBitmap;
            }
        } catch (Throwable th) {
            SystemPageLauncher.logError(th);
        }
        return qrBitmap;
    }

    /**
     * Only codes created from input are stored. For DATA_MATRIX, AZTEC and PDF_417 the kind is
     * replaced by the matching format kind so the record and later save keys name the format. The
     * change event with code 2 is posted for every origin.
     */
    public final void saveInputRecord() {
        if (createFrom == ResultOrigin.Input) {
            if (barcodeFormat == BarcodeFormat.DATA_MATRIX) {
                barcodeKind = CreateTypeResources.CreateType.DATA_MATRIX;
            }
            if (barcodeFormat == BarcodeFormat.AZTEC) {
                barcodeKind = CreateTypeResources.CreateType.AZTEC;
            }
            if (barcodeFormat == BarcodeFormat.PDF_417) {
                barcodeKind = CreateTypeResources.CreateType.PDF_417;
            }
            CreateHistoryItem item = new CreateHistoryItem(barcodeKind, content, displayText, "");
            CreateHistoryRepository.getInstance(getActivityContext()).addOrUpdate(item);
        }
        EventBus.getDefault().post(new CreateHistoryChangedEvent(2));
    }

    /**
     * 保存
     */
    @SuppressLint("SetTextI18n")
    public void showSaveDialog() {
        // Opens the dialog only when the permission is already granted; otherwise
        // checkStoragePermission asks, and onRequestPermissionsResult calls this method again.
        if (checkStoragePermission(this, false)) {

            // 设置保存文件名字的Dialog
            @SuppressLint("InflateParams")
            View alertDialogLayout = LayoutInflater.from(this).inflate(R.layout.layout_save_qr_input_name_alert, null);
            EditText fileName = alertDialogLayout.findViewById(R.id.et_input);
            TextView existingHint = alertDialogLayout.findViewById(R.id.tv_file_exit_hint);
            String savePath;
            // The preference key chosen here must match the one saveBitmap and saveBitmapToFile
            // write, or the proposed number falls out of step. Format codes use the format name,
            // for example "PREF_QRE_SAVE_TIMES_AZTEC". A scanned website uses the localized
            // result_uri text, and everything else uses barcodeKind as a string while the visible
            // prefix is the kind's localized title.
            if (barcodeFormat == BarcodeFormat.DATA_MATRIX || barcodeFormat == BarcodeFormat.AZTEC ||
                    barcodeFormat == BarcodeFormat.PDF_417) {
                saveTimes = PrefsManager.getInstance(getActivityContext()).getInt("PREF_QRE_SAVE_TIMES_" + barcodeFormat.name(), 0);
                savePath = barcodeFormat.name();
            } else if (createFrom == ResultOrigin.ScanResult && barcodeKind == CreateTypeResources.CreateType.WEBSITE) {
                saveTimes = PrefsManager.getInstance(getActivityContext()).getInt("PREF_QRE_SAVE_TIMES_" + getString(R.string.result_uri), 0);
                savePath = getString(R.string.result_uri);
            } else {
                saveTimes = PrefsManager.getInstance(getActivityContext())
                        .getInt("PREF_QRE_SAVE_TIMES_" + barcodeKind, 0);
                savePath = getString(CreateTypeResources.getTitleRes(barcodeKind));
            }
            // After two earlier AZTEC saves the counter reads 2 and the proposed name is
            // "AZTEC_3".
            fileName.setText(savePath + "_" + (saveTimes + 1));
            alertDialogLayout.findViewById(R.id.iv_clear).setOnClickListener(new ClearTextListener(this, fileName));

            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // mkdir creates only the last level, so the public pictures directory has to exist
            // already.
            File dir = new File(path.getPath() + "/QRcode/");
            if (!dir.exists()) {
                dir.mkdir();
            }

            // A one-element array lets FileExistsWatcher and SaveClickListener read and change the
            // same flag after this method has returned, which a plain local boolean cannot do.
            final boolean[] fileExists = {false};

            // 先判断是否存在
            File file = new File(dir, fileName.getText().toString() + ".PNG");
            if (file.exists()) {
                fileExists[0] = true;
                existingHint.setVisibility(View.VISIBLE);
            } else {
                existingHint.setVisibility(View.GONE);
            }
            fileName.addTextChangedListener(new FileExistsWatcher(this, fileExists, existingHint));

            saveDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.file_name))
                    .setView(alertDialogLayout)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.save), null)
                    .setNegativeButton(getString(R.string.button_cancel), null)
                    .show();

            // getButton returns a button only after show(). Replacing its click listener here
            // keeps the dialog open on Save, so SaveClickListener decides when to dismiss, using
            // the shared fileExists flag.
            Button btSave = saveDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btSave.setOnClickListener(new SaveClickListener(this, fileExists, fileName));
        }
    }

    /**
     * Returns at once when createQrBitmap failed and passed null, or when the name is null.
     * Otherwise it writes under Pictures/QRcode and falls back to saveBitmapToFile when writing
     * fails.
     */
    public void saveBitmap(Bitmap bitmap, String name, boolean share) {
        if (bitmap == null || name == null) {
            return;
        }
        File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(sdcard.getPath() + "/QRcode/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File path = new File(dir, name + ".PNG");

        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                // Quality 100 is the highest setting for the compressor; flush runs before the
                // finally block closes the stream.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();

                // 写入失败时改用外部存储根目录
                saveBitmapToFile(bitmap, name, share);
                path.length();
                // saveBitmapToFile has already counted the save.
                return;
            } finally {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // 写入失败时改用外部存储根目录
            saveBitmapToFile(bitmap, name, share);
            path.length();
            return;
        }
        // Only real saves bump the counter, using the same three-way key choice as showSaveDialog.
        // Shares always use the name "share" and leave it alone.
        if (!share) {
            saveTimes++;
            if (barcodeFormat == BarcodeFormat.DATA_MATRIX || barcodeFormat == BarcodeFormat.AZTEC ||
                    barcodeFormat == BarcodeFormat.PDF_417) {
                PrefsManager.getInstance(getActivityContext()).putInt("PREF_QRE_SAVE_TIMES_" +
                        barcodeFormat.name(), saveTimes);
            } else if (createFrom == ResultOrigin.ScanResult && barcodeKind == CreateTypeResources.CreateType.WEBSITE) {
                PrefsManager.getInstance(getActivityContext())
                        .putInt("PREF_QRE_SAVE_TIMES_" + getString(R.string.result_uri), saveTimes);
            } else {
                PrefsManager.getInstance(getActivityContext())
                        .putInt("PREF_QRE_SAVE_TIMES_" + barcodeKind, saveTimes);
            }
        }
        // The media-scan task runs on its own thread and only when the file has bytes, so an empty
        // or missing file is never handed to it.
        if (path.length() > 0) {
            new Thread(new MediaScanTask(this, path, share)).start();
        }
    }

    // 不可用，调用时抛出异常
    public void saveBitmapStub(Bitmap bitmap, String name, boolean share) {
        throw new UnsupportedOperationException("Method not decompiled: qrcodereader.barcodescanner.scan.qrscanner.page.create.CreateResultActivity.m31181a(android.graphics.Bitmap, java.lang.String, boolean):void");
    }

    public void shareImage(Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra("sms_body",
                "https://play.google.com/store/apps/details?id=qrscanner.barcodescanner.barcodereader.qrcodereader");
        try {
            // The result comes back to onActivityResult under shareChooserRequest.
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.button_share)), shareChooserRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveBitmap, but under the root of external storage and with no further
     * fallback; write errors are only printed.
     */
    public final void saveBitmapToFile(Bitmap bitmap, String name, boolean share) {
        File sdcard = Environment.getExternalStorageDirectory();
        File dir = new File(sdcard.getPath() + "/QRcode/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File path = new File(dir, name + ".PNG");

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                path.length();
            } finally {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            path.length();
        }

        // The counter is incremented for any non-share call, even after a write error, while the
        // media scan below still needs the file to have bytes.
        if (!share) {
            saveTimes++;
            if (barcodeFormat == BarcodeFormat.DATA_MATRIX || barcodeFormat == BarcodeFormat.AZTEC ||
                    barcodeFormat == BarcodeFormat.PDF_417) {
                PrefsManager.getInstance(getActivityContext()).putInt("PREF_QRE_SAVE_TIMES_" +
                        barcodeFormat.name(), saveTimes);
            } else if (createFrom == ResultOrigin.ScanResult && barcodeKind == CreateTypeResources.CreateType.WEBSITE) {
                PrefsManager.getInstance(getActivityContext())
                        .putInt("PREF_QRE_SAVE_TIMES_" + getString(R.string.result_uri), saveTimes);
            } else {
                PrefsManager.getInstance(getActivityContext())
                        .putInt("PREF_QRE_SAVE_TIMES_" + barcodeKind, saveTimes);
            }
        }
        if (path.length() > 0) {
            new Thread(new AltMediaScanTask(this, path, share)).start();
        }
    }

    // 不可用，调用时抛出异常
    public final void saveBitmapToFileStub(Bitmap bitmap, String name, boolean share) {
        throw new UnsupportedOperationException("Method not decompiled: qrcodereader.barcodescanner.scan.qrscanner.page.create.CreateResultActivity.m31186b(android.graphics.Bitmap, java.lang.String, boolean):void");
    }

    /**
     * Used by the back icon. It finishes without posting anything.
     */
    public final void closeWithoutEvent() {
        if (createFrom != ResultOrigin.History && !AppState.isSubscribed()) {
            NullAdManager.getInstance();
        }
        finish();
    }

    public final void closeWithEvent() {

        // Subscribers of IntHolder receive 10001 before the activity finishes. The close icon and
        // the system back key both come through here.
        EventBus.getDefault().post(new IntHolder(10001));

        if (createFrom != ResultOrigin.History && !AppState.isSubscribed()) {
            NullAdManager.getInstance();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Save and share log an extra page statistic only when the code came from a scan result;
        // both then go through the permission check.
        switch (v.getId()) {
            case R.id.btu_save:
                AnalyticsEvents.logEvent(getActivityContext(), "点击保存");
                if (createFrom == ResultOrigin.ScanResult) {
                    AnalyticsEvents.logPageStatistics(getActivityContext(), "创建结果-save");
                }
                showSaveDialog();
                break;
            case R.id.iv_back:
                AnalyticsEvents.logEvent(getActivityContext(), "点击返回");
                closeWithoutEvent();
                break;
            case R.id.iv_close:
                AnalyticsEvents.logEvent(getActivityContext(), "点击关闭");
                closeWithEvent();
                break;
            case R.id.btu_share:
                AnalyticsEvents.logEvent(getActivityContext(), "点击分享");
                if (createFrom == ResultOrigin.ScanResult) {
                    AnalyticsEvents.logPageStatistics(getActivityContext(), "创建结果-share");
                }
                shareQr();
                break;
        }
    }

    /**
     * super is not called, so finish inside closeWithEvent is what closes the screen, after the
     * event has been posted.
     */
    @Override
    public void onBackPressed() {
        AnalyticsEvents.logEvent(getActivityContext(), "点击返回");
        closeWithEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // shareChooserRequest is the request code of the share chooser. When the chooser returns,
        // the temporary share.PNG is deleted, and the media scanner is told so the removed file
        // leaves the gallery.
        if (requestCode == shareChooserRequest) {
            File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File dir = new File(sdcard.getPath() + "/QRcode/");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(dir, "share.PNG");
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Thread(new MediaScanNotifyTask(this, file)).start();
        }

        // Codes 104 and 105 belong to the billing flow. The permission and chooser codes 1001 to
        // 1003 must stay distinct from them. Every other code, including shareChooserRequest, also
        // reaches super.
        if (requestCode == 105 || requestCode == 104) {
            if (billingManager != null) {
                billingManager.handleActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adHelper is non-null only when initViews created it, so the banner is shown again on
        // every resume into the bottom layout.
        if (createFrom != ResultOrigin.History) {
            if (!AppState.isSubscribed()) {
                NullAdManager.getInstance();
            }
        }
        if (adHelper != null) {
            adHelper.show(this, bottomAdLayout, adView, removeAdView);
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause runs, mirroring the order of onResume.
        if (adHelper != null) {
            adHelper.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The ad helper is destroyed first. A null billingManager makes dispose throw, and that
        // exception is reported to analytics instead of stopping super.onDestroy.
        if (adHelper != null) {
            adHelper.destroy(this);
        }
        try {
            billingManager.dispose();
        } catch (Exception e) {
            AnalyticsEvents.reportThrowable(e);
            e.toString();
        }
        super.onDestroy();
    }

    /**
     * Returns true only when the permission is already granted; every other path returns false and
     * leaves the caller to wait for onRequestPermissionsResult. On the first save the rationale
     * check is false and the flag is unset, so the app requests with permissionSave, sets the flag
     * and returns false.
     */
    public boolean checkStoragePermission(Activity activity, boolean isShare) {
        boolean hasPermission = PermissionUtil.hasPermissions(activity, storagePermissions);
        if (hasPermission) {
            return true;
        }

        if (PermissionUtil.shouldShowRationale(activity, storagePermissions)) {
            if (isShare) {
                // permissionShare marks a share request and permissionSave a save request.
                // onRequestPermissionsResult uses them to rerun the matching action.
                ActivityCompat.requestPermissions(activity, storagePermissions, permissionShare);
            } else {
                ActivityCompat.requestPermissions(activity, storagePermissions, permissionSave);
            }
        } else if (AppState.getInstance(CreateResultActivity.this).isStoragePermissionRequested()) {
            showPermissionDialog();
            return false;
        } else if (isShare) {
            ActivityCompat.requestPermissions(activity, storagePermissions, permissionShare);
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, permissionSave);
        }
        // The flag is set after any request, so the next refusal without a rationale leads to the
        // settings dialog.
        AppState.getInstance(getActivityContext()).setStoragePermissionRequested(getActivityContext(), true);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted result reruns the original action, and its own permission check now passes. An
        // empty grantResults array, as when the request is interrupted, does nothing.
        switch (requestCode) {
            case permissionShare:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 分享
                    shareQr();
                }
                break;
            case permissionSave:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 保存
                    showSaveDialog();
                }
                break;
        }
    }

    /**
     * Fills the dialog text with a title, an explanation and three step lines, and sets an
     * open-settings button. StoragePermissionCallback receives the dialog's callbacks, and any
     * exception while building or showing the dialog is only printed.
     */
    public final void showPermissionDialog() {
        PermissionDialog.Params params = new PermissionDialog.Params();
        params.title = getString(R.string.permission_required);
        params.explain = getString(R.string.storage_permission_save_images);
        params.step1Text = getString(R.string.required_permission_1);
        params.step2Text = getString(R.string.required_permission_2);
        params.step3Text = getString(R.string.required_permission_turn_on_storage);
        params.positiveText = getString(R.string.open_settings);
        try {
            PermissionDialog.Builder builder = new PermissionDialog.Builder(params);
            params.callback = new StoragePermissionCallback(this);
            builder.show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_result;
    }
}
