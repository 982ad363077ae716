/*
 * Hosts the app's bottom-tab screen. It swaps five fragments (permission, scan, history, more,
 * create) in one container, keyed by tab codes -1 to 4. On every resume it re-checks the camera
 * permission and walks the user through system prompts, a custom rationale dialog or a hint page.
 * It also sets up consent, remote config, billing and ad objects at start. It routes back presses
 * through the full-screen ad, the history select mode, a return to the scan tab and the quit
 * dialog, in that order. Delayed ad releases are posted as handler messages.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.consent.ConsentManager;
import ads.settings.AdUnitProvider;
import app.rate.dialog.RateHelper;

import ads.display.NullAdManager;
import ads.display.FunnyAdManager;
import ads.display.TopBannerAd;
import ads.display.ExitCardAd;
import ads.display.QuitDialog;
import app.dialog.PermissionDialog;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseFragment;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.data.HistoryRepository;
import quickresponse.scanner.barcodereader.barcodescanner.data.CreateHistoryRepository;
import quickresponse.scanner.barcodereader.barcodescanner.iap.PremiumPurchaseManager;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateFragment;
import quickresponse.scanner.barcodereader.barcodescanner.page.history.HistoryFragment;
import quickresponse.scanner.barcodereader.barcodescanner.page.more.MoreFragment;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.NoPermissionFragment;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.ScanFragment;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.ScanAlbumActivity;
import quickresponse.scanner.barcodereader.barcodescanner.util.SystemPageLauncher;
import quickresponse.scanner.barcodereader.barcodescanner.util.PermissionUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.GalleryUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.CrashLogger;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugLog;

/**
 * Receives premium callbacks because initViews and startPurchase set billingHelper.listener to
 * this instance.
 */
public class MainActivity extends BaseActivity implements PremiumPurchaseManager.PremiumListener {

    /**
     * Codes 105 and 104 are the only ones onActivityResult passes to billingHelper; 105 is also
     * the message code that releaseExitCardLater posts to sHandler.
     */
    private static final int REQUEST_CODE_SUBSCRIPTION_PREMIUM = 105;
    private static final int REQUEST_CODE_SUBSCRIPTION_AD = 104;
    /**
     * A single-element array used by every camera check and request here, so "all granted" means
     * just the camera.
     */
    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /**
     * The only request code that onRequestPermissionsResult handles itself; any other code goes to
     * super.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 5;
    /**
     * Used both as the gallery pick request code in openImagePicker and onActivityResult, and as
     * the delayed message code in releaseBannerAdLater.
     */
    private static final int REQUEST_CODE_START_STORAGE = 101;

    /**
     * Set true when the camera check passes or the request is granted, and false on denial;
     * onScanTabClick reads it to choose tab 1 or -1.
     */
    public boolean permissionGranted = false;
    /**
     * Stays true until the first pass through the denied branch of checkCameraPermission. It lives
     * only as long as this instance, unlike the camera-requested flag persisted in AppState.
     */
    public boolean firstPermissionRequest = true;

    /**
     * Tab codes are -1 permission page, 1 scan, 2 history, 3 more, 4 create. Because it starts at
     * 1, selectTab(1) does nothing until another tab has been chosen.
     */
    public int currentTab = 1;

    /**
     * The five fragment fields are created lazily by switchTab, and re-found by the tags f0 to f4
     * when they are null.
     */
    public NoPermissionFragment permissionFragment;

    public ScanFragment scanFragment;

    public HistoryFragment historyFragment;

    public MoreFragment moreFragment;

    public CreateFragment createFragment;

    //bottom tab
    public ImageView scanTabIcon;
    public TextView scanTabLabel;
    public ImageView historyTabIcon;
    public TextView historyTabLabel;
    public ImageView moreTabIcon;
    public TextView moreTabLabel;
    public ImageView createTabIcon;
    public TextView createTabLabel;

    /**
     * Null for subscribers, since initViews creates it only for non-subscribers; every use checks
     * for null.
     */
    public TopBannerAd nativeAd;

    /**
     * Non-null only while the full-screen ad is up; loadFunnyAd, closeFunnyAd and onBackPressed
     * treat null as "not showing".
     */
    public FunnyAdManager funnyAd;
    /**
     * Stays null if construction in initViews threw.
     */
    public PremiumPurchaseManager billingHelper;
    /**
     * Kept so onBackPressed won't open a second quit dialog while one is showing, and so onDestroy
     * can dismiss it.
     */
    public AlertDialog exitDialog = null;

    /**
     * Actions bound to the two buttons of the rationale dialog and run by handleDialogAction; NULL
     * does nothing.
     */
    public enum DialogAction {
        REQUEST_PERMISSIONS_CAMERA,
        EXIT_APP,
        NULL
    }

    /**
     * Messages 105, 101 and 103 are posted here with a 2000 ms delay and reach the
     * AdReleaseHandler callback after the posting call has returned.
     */
    public final Handler sHandler = new Handler(new AdReleaseHandler(this));

    public MainActivity() {
        super(0);
    }

    /**
     * Runs on every onResume and picks the scan page, the permission page, a system prompt, the
     * custom rationale dialog or a hint. On a fresh install there is no rationale and no recorded
     * request, so the system prompt appears and the attempt is persisted. After a plain denial the
     * next pass sees a rationale with firstPermissionRequest already false, so the custom dialog
     * appears. After "never ask again" there is no rationale but the flag is recorded, so only the
     * hint appears.
     */
    public final void checkCameraPermission() {
        if (PermissionUtil.hasPermissions(this, CAMERA_PERMISSIONS)) {
            //已获取权限
            permissionGranted = true;
            // Leaves the permission page only when it is the one showing; other tabs stay where
            // they are.
            if (currentTab == -1) {
                //切换到扫描页（默认页面）
                switchTab(1);
            }
        } else {
            //没有权限，切换到权限页面
            if (currentTab == 1 || currentTab == -1) {
                // Only the scan tab is replaced by the permission page; history, more and create
                // stay reachable without the camera.
                switchTab(-1);
            }

            //判断是否需要展示Rationale界面
            if (PermissionUtil.shouldShowRationale(this, CAMERA_PERMISSIONS)){
                //需要，用户之前已经选择过Denied。
                if (firstPermissionRequest) {
                    //第一次请求，弹无UI的系统权限弹框。
                    firstPermissionRequest = false;
                    // In a new instance after an earlier denial, the first attempt goes straight
                    // to the system prompt; the custom dialog is used only from the second attempt
                    // on.
                    ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, REQUEST_CODE_CAMERA_PERMISSION);
                } else {
                    //已经请求过，弹自定义授权界面。
                    showPermissionRationale();
                }
            } else {
                //不需要，首次请求，或者用户勾选了never ask again之后的每次请求都是不需要。
                firstPermissionRequest = false;
                // The persisted flag tells a first-ever request from a permanent denial, since
                // both report no rationale.
                if (AppState.getInstance(this).isCameraPermissionRequested()) {
                    if (permissionFragment != null) {
                        // If the permission page has not been created yet, the field is null and
                        // no hint is shown.
                        permissionFragment.showPermissionHint();
                    }
                } else {
                    //首次申请权限，并记录已申请。
                    ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, REQUEST_CODE_CAMERA_PERMISSION);
                    // Recorded right after the request, so any later pass with no rationale is
                    // treated as a permanent denial.
                    AppState.getInstance(getActivityContext()).setCameraPermissionRequested(getActivityContext(), true);
                }
            }
        }
    }

    /**
     * Runs on each onResume. The rate dialog appears only when the consent dialog was not shown on
     * this call and AppState holds a nonzero rate type; that type is passed on.
     */
    public final void showPrivacyDialogIfNeeded() {
        // Wraps the policy label in double quotes before handing it to the consent dialog.
        String spannableName = "\"" + getString(R.string.ad_privacy_policy) + "\"";
        boolean showed = ConsentManager.showConsentDialog(this, spannableName, false);
        int type = AppState.getInstance(this).getRateUsType();
        if (!showed && type != 0) {
            showRateDialog(type);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {

        // Setup order: crash log and debug logging, then consent and ad unit setup, remote config
        // load and refresh, billing, early creation of the two history repositories, the
        // open-count bump, and the banner for non-subscribers.
        CrashLogger.getInstance().appendLog(getActivityContext(), "==========> App Start");
        DebugConfig.loadConfigs(this);
        if (DebugConfig.debugEnabled) {
            DebugLog.install(this);
        }

        ConsentManager.PromoterParams params = new ConsentManager.PromoterParams();
        String promoterUrl = System.getProperty("promoter.url", "https://ad.promoter.example/qrcode");
        // A fixed suffix "2" is appended to the base URL, whether it came from the system property
        // or the default.
        params.serverUrl = promoterUrl + "2";
        AdUnitProvider.init(this);
        params.adMobPubId = "YOUR_ADMOB_PUB_ID";
        params.testMode = false;
        ConsentManager.init(this, params);

        //Remote config init and refresh
        RemoteConfig.loadConfigs(this);
        RemoteConfig.refreshConfigs(this);

        // A failure here is only printed and leaves billingHelper null; onActivityResult and
        // onDestroy check for null.
        try {
            //init billing helper
            billingHelper = new PremiumPurchaseManager(this);
            billingHelper.listener = this;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called only to create the singletons early; the returned instances are not kept.
        HistoryRepository.getInstance(getActivityContext());
        CreateHistoryRepository.getInstance(getActivityContext());

        AppState.getInstance(this);
        AppState.getInstance(this).increaseAppOpenTimes(this);

        //初始化广告
        if (!AppState.isSubscribed()) {
            nativeAd = new TopBannerAd();
        }

    }

    @Override
    public void initData() {
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //初始化主页控件
        initTabs();
        //默认跳转到扫描页
        switchTab(1);
    }

    public final void initTabs() {

        //底部导航栏
        scanTabIcon = findViewById(R.id.iv_tab_scan);
        scanTabLabel = findViewById(R.id.tv_tab_scan);
        historyTabIcon = findViewById(R.id.iv_tab_history);
        historyTabLabel = findViewById(R.id.tv_tab_history);
        moreTabIcon = findViewById(R.id.iv_tab_more);
        moreTabLabel = findViewById(R.id.tv_tab_more);
        createTabIcon = findViewById(R.id.iv_tab_create);
        createTabLabel = findViewById(R.id.tv_tab_create);

        // The click targets are the whole ll_ tab containers, not the icon or label alone.
        findViewById(R.id.ll_tab_scan).setOnClickListener(new ScanTabClickListener(this));
        findViewById(R.id.ll_tab_history).setOnClickListener(new HistoryTabClickListener(this));
        findViewById(R.id.ll_tab_more).setOnClickListener(new MoreTabClickListener(this));
        findViewById(R.id.ll_tab_create).setOnClickListener(new CreateTabClickListener(this));
    }

    public final void showPermissionRationale() {
        // The hint text is built by inserting the scan tab title into the camera hint string. The
        // positive button re-requests the camera and the negative button exits the app.
        PermissionDialog.Params param = new PermissionDialog.Params();
        param.title = getString(R.string.why_need_permissions);
        param.explain = String.format(getString(R.string.camera_permission_hint), getString(R.string.tab_scan_title));
        showActionDialog(param, DialogAction.REQUEST_PERMISSIONS_CAMERA, DialogAction.EXIT_APP);
    }

    /**
     * 显示Action Dialog
     */
    public final void showActionDialog(PermissionDialog.Params param, DialogAction posAction, DialogAction negAction) {
        // Null params are ignored without showing anything.
        if (param == null) {
            return;
        }
        // Any exception from building or showing the dialog is printed, and no dialog appears.
        try {
            PermissionDialog.Builder builder = new PermissionDialog.Builder(param);
            param.callback = new DialogActionCallback(this, posAction, negAction);
            builder.show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleDialogAction(DialogAction dialogAction) {
        // EXIT_APP goes through SystemPageLauncher; NULL and any other value do nothing.
        switch (dialogAction) {
            case REQUEST_PERMISSIONS_CAMERA:
                ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, REQUEST_CODE_CAMERA_PERMISSION);
                break;
            case EXIT_APP:
                SystemPageLauncher.exit(this);
                break;
            default:
                break;
        }
    }

    public final void showRateDialog(int type) {
        // The rating is marked handled before anything is shown, and onDestroy clears the mark
        // again. Types 1 to 3 log a first, second or third showing label; any other type logs with
        // null arguments.
        AppState.getInstance(getActivityContext()).setRateUsHandled(getActivityContext(), true);

        AnalyticsEvents.logUserRating(getActivityContext(), "弹窗展示");
        if (type == 1) {
            AnalyticsEvents.logThirdRatingAb(getActivityContext(), "第一次弹窗展示");
        } else if (type == 2) {
            AnalyticsEvents.logThirdRatingAb(getActivityContext(), "第二次弹窗展示");
        } else if (type == 3) {
            AnalyticsEvents.logThirdRatingAb(getActivityContext(), "第三次弹窗展示");
        } else {
            AnalyticsEvents.logThirdRatingAb(null, null);
        }
        AnalyticsEvents.logFiveStarJumpAb(getActivityContext(), "弹窗展示" + "-" + RemoteConfig.getRateStar5Jump());
        // The first flag is true only when the remote five-star-jump value == Boolean.TRUE; the
        // callback receives the same type.
        new RateHelper(getActivityContext(), RemoteConfig.getRateStar5Jump() == Boolean.TRUE, false)
                .showDialog(getActivityContext(), new RatingDialogCallback(this, type));
    }

    /**
     * 切换Tab
     *
     * @param tab 下标
     */
    public final synchronized void switchTab(int tab) {
        // currentTab is set before the transaction, so it already names the new tab even if the
        // commit throws.
        currentTab = tab;
        try {
            //开启一个事务
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            //恢复已存在的fragment引用
            if (permissionFragment == null) {
                // After the activity is recreated, these fields start null while the fragment
                // manager may still hold the old fragments. Each is looked up by the tag it was
                // added with; without this, a second copy would be added on top.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f0");
                if (fragment instanceof NoPermissionFragment) {
                    permissionFragment = (NoPermissionFragment) fragment;
                }
            }
            if (scanFragment == null) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f1");
                if (fragment instanceof ScanFragment) {
                    scanFragment = (ScanFragment) fragment;
                }
            }
            if (historyFragment == null) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f2");
                if (fragment instanceof HistoryFragment) {
                    historyFragment = (HistoryFragment) fragment;
                }
            }
            if (moreFragment == null) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f3");
                if (fragment instanceof MoreFragment) {
                    moreFragment = (MoreFragment) fragment;
                }
            }
            if (createFragment == null) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("f4");
                if (fragment instanceof CreateFragment) {
                    createFragment = (CreateFragment) fragment;
                }
            }

            //隐藏掉当前显示的View，否则 add 一个新页面会出现两个界面重叠现象。
            if (permissionFragment != null) {
                // Every known fragment is hidden first, so exactly one stays visible after the
                // commit.
                transaction.hide(permissionFragment);
            }
            if (scanFragment != null) {
                transaction.hide(scanFragment);
            }
            if (historyFragment != null) {
                transaction.hide(historyFragment);
            }
            if (moreFragment != null) {
                transaction.hide(moreFragment);
            }
            if (createFragment != null) {
                transaction.hide(createFragment);
            }

            //选择要显示的Fragment
            BaseFragment fragment2Show = null;
            String tag = null;
            // Each call makes exactly one commit: an existing fragment is shown and committed
            // inside its case, and a new one is added and committed below. Any unknown code falls
            // into the case 3 branch and opens the more page, while currentTab keeps the unknown
            // value.
            switch (tab) {
                case -1:
                    if (permissionFragment == null) {
                        permissionFragment = new NoPermissionFragment();
                        fragment2Show = permissionFragment;
                        tag = "f0";
                    } else {
                        transaction.show(permissionFragment);
                        // commitAllowingStateLoss commits even after onSaveInstanceState instead
                        // of throwing, at the cost that this change may not survive a state
                        // restore.
                        transaction.commitAllowingStateLoss();
                    }
                    break;
                case 1:
                    if (scanFragment == null) {
                        scanFragment = new ScanFragment();
                        fragment2Show = scanFragment;
                        tag = "f1";
                    } else {
                        transaction.show(scanFragment);
                        transaction.commitAllowingStateLoss();
                    }
                    break;
                case 2:
                    if (historyFragment == null) {
                        historyFragment = new HistoryFragment();
                        fragment2Show = historyFragment;
                        tag = "f2";
                    } else {
                        transaction.show(historyFragment);
                        transaction.commitAllowingStateLoss();
                    }
                    break;
                case 3:
                default:
                    if (moreFragment == null) {
                        moreFragment = new MoreFragment();
                        fragment2Show = moreFragment;
                        tag = "f3";
                    } else {
                        transaction.show(moreFragment);
                        transaction.commitAllowingStateLoss();
                    }
                    break;
                case 4:
                    if (createFragment == null) {
                        createFragment = new CreateFragment();
                        fragment2Show = createFragment;
                        tag = "f4";
                    } else {
                        transaction.show(createFragment);
                        transaction.commitAllowingStateLoss();
                    }
                    break;
            }

            //新建的Fragment才需要添加
            if (fragment2Show != null) {
                // A newly added fragment is visible by default, so it needs no show call.
                transaction.add(R.id.fl_fragment_container, fragment2Show, tag);
                transaction.commitAllowingStateLoss();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Failures are printed and reported to analytics with a "Main" prefix; no tab switch
            // happens then.
            AnalyticsEvents.logExceptionMessage(getActivityContext(), "Main " + e);
            e.toString();
        }
    }

    public final void updateTabColors(int tab) {
        // Resets all four tabs to unselected, then highlights one. Code -1 also highlights scan,
        // because the permission page stands in for it. Any code other than -1 to 4 leaves every
        // tab unselected.
        scanTabIcon.setImageResource(R.drawable.vector_ic_tab_scan_unselected);
        scanTabLabel.setTextColor(getResources().getColor(R.color.bottom_tab_unselected_color));
        historyTabIcon.setImageResource(R.drawable.vector_ic_tab_history_unselected);
        historyTabLabel.setTextColor(getResources().getColor(R.color.bottom_tab_unselected_color));
        moreTabIcon.setImageResource(R.drawable.vector_ic_tab_more_unselected);
        moreTabLabel.setTextColor(getResources().getColor(R.color.bottom_tab_unselected_color));
        createTabIcon.setImageResource(R.drawable.vector_ic_tab_create_unselected);
        createTabLabel.setTextColor(getResources().getColor(R.color.bottom_tab_unselected_color));

        switch (tab) {
            case -1:
            case 1:
                scanTabIcon.setImageResource(R.drawable.vector_ic_tab_scan_selected);
                scanTabLabel.setTextColor(getResources().getColor(R.color.bottom_tab_selected_color));
                break;
            case 2:
                historyTabIcon.setImageResource(R.drawable.vector_ic_tab_history_selected);
                historyTabLabel.setTextColor(getResources().getColor(R.color.bottom_tab_selected_color));
                break;
            case 3:
                moreTabIcon.setImageResource(R.drawable.vector_ic_tab_more_selected);
                moreTabLabel.setTextColor(getResources().getColor(R.color.bottom_tab_selected_color));
                break;
            case 4:
                createTabIcon.setImageResource(R.drawable.vector_ic_tab_create_selected);
                createTabLabel.setTextColor(getResources().getColor(R.color.bottom_tab_selected_color));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPremiumChecked() {
        // Only writes a crash-log line; nothing else reacts to the check finishing.
        CrashLogger.getInstance().appendLog(this, "mainActivity-onQueryFinish");
    }

    @Override
    public void onPremiumPurchased() {
        CrashLogger.getInstance().appendLog(this, "mainActivity-onPurchaseSuccess");
        // Persists subscribe type 101 through AppState after a successful purchase.
        AppState.getInstance(this).setSubscribeType(this, 101);
    }

    @Override
    public void onSetupFailed() {
        CrashLogger.getInstance().appendLog(this, "mainActivity-onPurchaseFailed");
    }

    public void onScanTabClick(View v) {
        // Without the permission, the scan tab leads to the permission page (-1) instead of the
        // scanner.
        selectTab(permissionGranted ? 1 : -1);
        AnalyticsEvents.logClickEvent(getActivityContext(), "首页Tab点击 Tab");
    }

    public void selectTab(int tab) {
        // Only this path updates colors. When the permission flow calls switchTab directly, the
        // colors stay as they are, which works because -1 and 1 share the scan highlight.
        if (tab != currentTab) {
            switchTab(tab);
            updateTabColors(tab);
        }
    }

    public void loadNativeAd(LinearLayout adContainer, int style) {
        // Does nothing for subscribers, where nativeAd is null; a new release listener is built on
        // each call.
        if (nativeAd != null) {
            Log.e("dev_ads","history ads");
            nativeAd.show(this, adContainer, style, new BannerAdReleaseListener(this));
        }
    }

    public void onHistoryTabClick(View v) {
        selectTab(2);
        AnalyticsEvents.logClickEvent(getActivityContext(), "首页Tab点击 History");
    }

    public void onMoreTabClick(View v) {
        selectTab(3);
        AnalyticsEvents.logClickEvent(getActivityContext(), "首页Tab点击 More");
    }

    public void onCreateTabClick(View v) {
        selectTab(4);
        AnalyticsEvents.logClickEvent(getActivityContext(), "首页Tab点击 Create");
    }

    public void exitApp() {
        // Releases the exit card ad before finishing this activity.
        ExitCardAd.getInstance().release(this);
        finish();
    }

    public void releaseExitCardLater() {
        // Posts message 105 with a 2000 ms delay; the release runs later, not during this call.
        sHandler.sendEmptyMessageDelayed(REQUEST_CODE_SUBSCRIPTION_PREMIUM, 2000L);
    }

    public void releaseBannerAdLater() {
        // Posts message 101, the same value as the gallery request code, after 2000 ms.
        sHandler.sendEmptyMessageDelayed(REQUEST_CODE_START_STORAGE, 2000L);
    }

    public void closeFunnyAd() {
        // Undoes loadFunnyAd: destroys the ad, clears the field so a later load can create a new
        // one, and resumes scanning if the scan page is current.
        if (funnyAd != null) {
            funnyAd.destroy(this);
            funnyAd = null;
        }
        if (currentTab == 1 && scanFragment != null) {
            scanFragment.resumeScanning();
        }
    }

    public void releaseFunnyAdLater() {
        // Message 103 has no named constant in this class.
        sHandler.sendEmptyMessageDelayed(103, 2000L);
    }

    public void openImagePicker() {
        // The picked image comes back to onActivityResult under request code 101.
        GalleryUtil.openGallery(this, REQUEST_CODE_START_STORAGE);
    }

    public void loadFunnyAd() {
        FrameLayout adContainer = findViewById(R.id.layout_funny_ad);
        // Creates and shows the ad only when none is showing, so repeated calls while it is up do
        // nothing; scanning is paused only if the scan page is current.
        if (funnyAd == null) {
            funnyAd = new FunnyAdManager(new FunnyAdCloseListener(this), new FunnyAdReleaseListener(this));
            funnyAd.show(this, adContainer);
            if (currentTab == 1 && scanFragment != null) {
                scanFragment.pauseScanning();
            }
        }
    }

    public void startPurchase() {

        try {

            // Any existing helper is disposed and replaced with a fresh one, with this as
            // listener, before the lifetime product purchase starts with an empty second argument.
            // Any exception's stack trace goes to the crash log.
            if (billingHelper != null) {
                billingHelper.dispose();
                billingHelper = new PremiumPurchaseManager(this);
                billingHelper.listener = this;
            }

            CrashLogger.getInstance().appendLog(this, "mainActivity-startPurchase");
            Log.e("dev_remove","one");
            billingHelper.startPurchaseSetup(this, "premium_lifetime", "");


        } catch (Exception e) { //防止没有GooglePlay的机型崩溃
            e.printStackTrace();
            CrashLogger.getInstance().appendLog(this, "mainActivity-Purchase Fail : " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; other results reach neither billing nor super.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_START_STORAGE && data != null) {
                try {
                    Uri uri = data.getData();
                    // The picked URI is turned into a file path. An empty path is reported with
                    // the raw URI and nothing is opened; otherwise the path is parsed back into a
                    // Uri for ScanAlbumActivity.
                    String picturePath = GalleryUtil.getPathFromUri(this, uri);
                    Log.e("FileNotFoundExceptio_ma","--"+uri);
                    Log.e("FileNotFoundExceptio_ma","--"+picturePath);
                    Log.e("FileNotFoundExceptio_ma","--"+(picturePath != null ? Uri.parse(picturePath) : null));
                    if (TextUtils.isEmpty(picturePath)) {
                        AnalyticsEvents.logExceptionMessage(getActivityContext(), "MainResult=" + data.getData());
                        // This return also skips the billing and super dispatch below.
                        return;
                    } else {
                        ScanAlbumActivity.start(getActivityContext(), Uri.parse(picturePath));
                    }
                } catch (Exception e) {
                    AnalyticsEvents.logExceptionMessage(getActivityContext(), "MainResult2 " + e);
                }
            }

            // After the gallery branch, code 101 is not a billing code, so it still reaches super.
            if (requestCode == REQUEST_CODE_SUBSCRIPTION_PREMIUM || requestCode == REQUEST_CODE_SUBSCRIPTION_AD) {
                if (billingHelper != null) {
                    billingHelper.handleActivityResult(requestCode, resultCode, data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the full-screen ad and resumes scanning, and that consumes the press.
        if (funnyAd != null) {
            funnyAd.destroy(this);
            funnyAd = null;
            if (currentTab == 1 && scanFragment != null) {
                scanFragment.resumeScanning();
            }
            return;
        }

        //历史页优先处理返回事件
        if (currentTab == 2 && historyFragment != null && historyFragment.exitSelectMode()) {
            return;
        }

        //如果已经获取了权限，点击返回直接返回到ScanFragment
        if (PermissionUtil.hasPermissions(this, CAMERA_PERMISSIONS)) {
            // With the permission, back from tabs 2, 3 or 4 returns to scan, while -1 and 1 go on
            // to the exit step. Without the permission, every tab goes on to the exit step.
            if (currentTab == 2 || currentTab == 3 || currentTab == 4) {
                selectTab(1);
                return;
            }
        }

        // The quit dialog opens only when none is showing, the exit card has loaded and the user
        // is not subscribed; otherwise the default back handling runs.
        if ((exitDialog == null || !exitDialog.isShowing()) && ExitCardAd.getInstance().isLoaded()
                && !AppState.isSubscribed()) {
            exitDialog = new QuitDialog(this, new QuitConfirmListener(this), new ExitCardReleaseListener(this));
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        // Teardown order: ads, then the quit dialog, the rate-handled flag set by showRateDialog,
        // the scan-count event, and billing disposal, all before super.
        if (nativeAd != null) {
            nativeAd.destroy(this);
        }
        if (funnyAd != null) {
            funnyAd.destroy(this);
        }

        if (exitDialog != null && exitDialog.isShowing()) {
            try {
                exitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Called only for the side effect of getInstance; the result is not used.
        NullAdManager.getInstance();

        AppState.getInstance(this).setRateUsHandled(this, false);

        //扫码次数记录
        int scanCount = AppState.scanCount;
        // Counts above 10 share one bucket label. For example, 7 is logged as "7", while 12 and 40
        // both log the over-10 label.
        AnalyticsEvents.logScanFrequency(this, scanCount > 10 ? "大于10" : String.valueOf(scanCount));

        try {
            if (billingHelper != null) {
                billingHelper.dispose();
            }
        } catch (Exception e) {
            e.toString();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the banner together with the activity; onResume resumes it.
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION:
                // A grant switches to scan and sets permissionGranted, so later scan-tab taps go
                // to tab 1.
                if (PermissionUtil.isAllGranted(grantResults)) {
                    permissionGranted = true;
                    switchTab(1);
                } else {
                    permissionGranted = false;
                    // No rationale after a denial means "never ask again" was chosen, so the
                    // permission page shows its hint instead.
                    boolean neverAsk = !PermissionUtil.shouldShowRationale(this, CAMERA_PERMISSIONS);
                    if (neverAsk) {
                        if (permissionFragment != null) {
                            permissionFragment.showPermissionHint();
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order on resume: the permission check, then the consent or rate dialog, then exit card
        // loading for non-subscribers, then the banner resume.
        checkCameraPermission();
        showPrivacyDialogIfNeeded();
        if (!AppState.isSubscribed()) {
            ExitCardAd.getInstance().loadCard(this);
        }
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    public final void askPermissions(String[] permission, int code) {
        // Uses the caller's request code; only code 5 is handled in onRequestPermissionsResult,
        // and other codes go to super.
        ActivityCompat.requestPermissions(this, permission, code);
    }

}
