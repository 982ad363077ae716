/*
 * Shows one decoded barcode or QR result and lets the user act on it. The static launchers store
 * the Result and its origin code (fromType) in the ScanResultHolder singleton and also put a JSON
 * copy in the Intent. initViews recovers that Result and builds a ResultAction from it; for fresh
 * scans (fromType 1 or 2) it also saves a history record and updates the scan counters. initData
 * then binds the type header, the content list, up to five option buttons, the copy button and the
 * ad views, and later taps are routed to the ResultAction. A MoreInfoEvent arriving over EventBus
 * shows extra text and saves the record again with it.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.Result;
import com.google.zxing.oned.EncodeCheck;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.display.FunnyAdManager;
import ads.display.NullAdManager;
import ads.display.ScanResultBannerAd;
import app.dialog.AdDialog;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.data.HistoryRepository;
import quickresponse.scanner.barcodereader.barcodescanner.data.ScanHistoryChangedEvent;
import quickresponse.scanner.barcodereader.barcodescanner.data.ScanHistoryItem;
import quickresponse.scanner.barcodereader.barcodescanner.iap.PremiumPurchaseManager;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.clipboard.ClipboardUtils;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.action.ParsedResultTypeIndex;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.action.ResultAction;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.action.ResultActionFactory;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.action.parsed.ParsedResultActions;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.social.SocialLinkParser;
import quickresponse.scanner.barcodereader.barcodescanner.util.BarcodeFormatUtils;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.CrashLogger;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;
import quickresponse.scanner.barcodereader.barcodescanner.util.event.MoreInfoEvent;

/**
 * Acts as the listener for both ResultAdapter (direct link taps) and PremiumPurchaseManager
 * (purchase callbacks), and is registered with EventBus from initViews until onDestroy.
 */
public class ScanResultActivity extends BaseActivity implements ResultAdapter.ResultActionListener, PremiumPurchaseManager.PremiumListener {
    /**
     * Writes the Result twice: once into the ScanResultHolder singleton, which initViews reads
     * first, and once as JSON under "es_rj" with the origin under "ei_rf", which initViews uses
     * only when the holder has no result.
     */
    public static void launchWithResult(Activity activity, int fromType, Result result) {
        ScanResultHolder.getInstance().setFromType(fromType);
        ScanResultHolder.getInstance().setResult(result);
        Intent intent = new Intent(activity, ScanResultActivity.class);
        intent.putExtra("es_rj", result.toJson().toString());
        intent.putExtra("ei_rf", fromType);
        activity.startActivity(intent);
    }

    /**
     * Forwards straight to launchWithResult with the same arguments.
     */
    public static void start(Activity activity, int from, Result result) {
        launchWithResult(activity, from, result);
    }

    /**
     * Rebuilds a Result from a stored history item, passing null for the two middle constructor
     * arguments, and opens it with fromType 3. Because initViews only saves history and bumps
     * counters for fromType 1 or 2, reopening a record creates no new entry.
     */
    public static void startFromRecord(Activity activity, ScanHistoryItem historyItem) {
        launchWithResult(activity, 3, new Result(historyItem.getRawContent(), null, null, historyItem.getBarcodeFormat()));
    }

    /**
     * Copied from result.title in initViews and handed to ResultAdapter in initData.
     */
    public String resultSource;
    public PremiumPurchaseManager premiumManager;
    public AppCompatTextView copyButton;
    public RecyclerView contentList;
    public View rootView;
    public View rootLayout;
    public View moreView;
    public View ellipsisLessView;
    public Space copyBottomSpace;
    public View removeAdView;
    public View adCardView;
    public View adImageView;
    /**
     * copyHandler and copyResetRunnable are created in initViews; copyToClipboard posts the
     * runnable with a 5000 ms delay, and onDestroy removes it.
     */
    public Handler copyHandler;
    public Runnable copyResetRunnable;
    /**
     * Starts empty in initViews and gets one "C" per copy-button tap; onDestroy checks its length.
     */
    public StringBuilder copyLog;
    /**
     * Receives the delayed message 103 from scheduleFunnyAdHide and passes it to
     * ResultMessageCallback.
     */
    public Handler messageHandler = new Handler(new ResultMessageCallback(this));
    public NestedScrollView scrollView;
    public View firstOptionView;
    /**
     * Filled with the scroll view's hit rect in initViews, then reused and overwritten by
     * getLocalVisibleRect in updateEllipsisVisibility.
     */
    public Rect visibleRect;
    /**
     * Records whether the collapse control was on screen when the views were bound;
     * collapseContent sets it back to false.
     */
    public boolean ellipsisShown = false;
    /**
     * Stays null for subscribed users, so every use of it is null-checked.
     */
    public ScanResultBannerAd bannerAd;

    public Result result;
    public FunnyAdManager funnyAd;
    public ResultAction resultAction;
    /**
     * 1 and 2 mark fresh scans and 3 marks a reopened history record; -1 is the default when the
     * Intent has no "ei_rf" extra.
     */
    public int fromType;

    public ScanResultActivity() {
        super(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public void finish() {
        // Whatever the ad condition, super.finish() always runs next, so closing the screen never
        // depends on the ad state.
        if ((fromType == 1 || fromType == 2) && AppState.canShowInterstitial(getActivityContext()) && !AppState.isSubscribed()) {
            NullAdManager.getInstance().getClass();
        }
        super.finish();
    }

    @Override
    public void initViews() {
        // Registration comes before the null-result check, so the screen is registered even when
        // it finishes early; onDestroy unregisters it in every case.
        EventBus.getDefault().register(this);
        this.result = ScanResultHolder.getInstance().getResult();
        this.fromType = ScanResultHolder.getInstance().getFromType();
        if (this.result != null) {
            AnalyticsEvents.logScanEvent(this, "Result获取成功-1");
        }
        // Holder first, Intent second. For example, if the holder is empty but "es_rj" has JSON,
        // the result is parsed from it and fromType comes from "ei_rf", which is -1 if that extra
        // is absent.
        if (this.result == null) {
            String results = getIntent().getStringExtra("es_rj");
            if (!TextUtils.isEmpty(results)) {
                this.result = Result.fromJson(results);
            }
            this.fromType = getIntent().getIntExtra("ei_rf", -1);
            if (this.result != null) {
                AnalyticsEvents.logScanEvent(this, "Result获取成功-2");
            }
        }
        // With no result from either source, the screen logs the origin code, finishes and returns
        // before any view lookups, so initData must also guard against a null result.
        if (this.result == null) {
            AnalyticsEvents.logScanEvent(this, "Result获取失败 From=" + this.fromType);
            finish();
            return;
        }
        this.resultSource = this.result.title;
        scrollView = (NestedScrollView) findViewById(R.id.nsv_root);
        firstOptionView = findViewById(R.id.iv_result_option_1);
        visibleRect = new Rect();
        // Gives visibleRect a starting value; updateEllipsisVisibility overwrites it later.
        scrollView.getHitRect(visibleRect);
        if (this.result != null) {
            this.copyLog = new StringBuilder();
            // The ResultAction built here drives the header, the display items, the options and
            // every later tap, so everything below depends on this call.
            this.resultAction = ResultActionFactory.createAction(this, this.result);
            // Only fresh scans save history, post ScanHistoryChangedEvent(1), run
            // ParsedResultActions and count toward the daily total. A history reopen (3) or an
            // unknown origin (-1) skips all of it.
            if (fromType == 1 || fromType == 2) {
                saveToHistory();
                EventBus.getDefault().post(new ScanHistoryChangedEvent(1));
                ParsedResultActions.process(this.resultAction.parsedResult, this);
                AppState.recordScan(getActivityContext());
                // Reads the static todayScanCount and stores it plus one. For example, a stored 4
                // becomes 5.
                AppState.setTodayScanCount(getActivityContext(), AppState.todayScanCount + 1);
                if (!AppState.isSubscribed() && AppState.canShowInterstitial(getActivityContext())) {
                    NullAdManager.getInstance().getClass();
                }
                AnalyticsEvents.logScanResult(getActivityContext(), this.resultAction.getHeader(), "类型-" + this.result.format.name());
                this.resultAction.getClass();
                this.result.text.getClass();
                // Only results whose header is exactly "URI" also get their display text logged as
                // a URL, and only when that text is not empty.
                if ("URI".equals(this.resultAction.getHeader())) {
                    String url = String.valueOf(this.resultAction.getDisplayText());
                    if (!TextUtils.isEmpty(url)) {
                        AnalyticsEvents.logScanUrlResult(getActivityContext(), url);
                    }
                }
            }
            this.copyHandler = new Handler();
            this.copyResetRunnable = new CopyResetRunnable(this);
            // No banner is created for subscribers, which leaves bannerAd null for initData, the
            // lifecycle hooks and onDestroy.
            if (!AppState.isSubscribed()) {
                this.bannerAd = new ScanResultBannerAd();
                this.bannerAd.closeListener = new BannerCloseListener(this);
            }
            // If the purchase manager cannot be built, the error is only printed and
            // premiumManager stays null. startPurchase and onDestroy both run inside try blocks
            // that catch Exception for this reason.
            try {
                this.premiumManager = new PremiumPurchaseManager(this);
                this.premiumManager.listener = this;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            AnalyticsEvents.logScanEvent(this, "ScanResultActivity mResult Null " + this.fromType);
            finish();
        }
    }

    @Override
    public void initData() {
        // initViews may have finished without a result, so nothing is bound in that case.
        if (this.result != null) {
            this.copyButton = (AppCompatTextView) findViewById(R.id.tv_bt_copy);
            this.contentList = (RecyclerView) findViewById(R.id.rcv_content);
            this.rootView = findViewById(R.id.nsv_root);
            this.rootLayout = findViewById(R.id.cl_root);
            this.moreView = findViewById(R.id.cl_more);
            this.ellipsisLessView = findViewById(R.id.ll_ellipsis_less);
            this.copyBottomSpace = (Space) findViewById(R.id.space_copy_bt_bottom);
            this.removeAdView = findViewById(R.id.layout_remove_ad);
            this.adCardView = findViewById(R.id.cv_ad);
            this.adImageView = findViewById(R.id.iv_ad);
            ImageView iconTypeImageView = (ImageView) findViewById(R.id.iv_type);
            TextView tvTypeName = (TextView) findViewById(R.id.tv_type_name);
            // The format's ordinal is mapped through ResultTypeMapping. Mapped values 1 and 2 get
            // the view-codes icon and 3 the product icon, both labelled with the raw format name;
            // any other value takes its icon and name from BarcodeFormatUtils, based on the parsed
            // result type.
            switch (ResultTypeMapping.formatIndexes[this.result.format.ordinal()]) {
                case 1:
                case 2:
                    iconTypeImageView.setImageResource(R.drawable.vector_ic_viewcodes);
                    tvTypeName.setText(this.result.format.name());
                    break;
                case 3:
                    iconTypeImageView.setImageResource(R.drawable.vector_ic_product);
                    tvTypeName.setText(this.result.format.name());
                    break;
                default:
                    iconTypeImageView.setImageResource(BarcodeFormatUtils.getTypeIcon(this.resultAction.parsedResult.getType(), this.result.format));
                    tvTypeName.setText(BarcodeFormatUtils.getTypeName(this.resultAction.parsedResult.getType(), this.result.format));
                    break;
            }
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.layout_bottom_ad);
            if (this.bannerAd != null) {
                this.bannerAd.show(this, adLayout, this.adCardView, this.removeAdView);
            }
            if (this.result != null) {
                findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
                if (AppState.isSubscribed()) {
                    this.adImageView.setVisibility(View.GONE);
                }
                this.adImageView.setOnClickListener(new FunnyClickListener(this));
                // The layout manager gets this activity twice, both as context and as a second
                // argument.
                this.contentList.setLayoutManager(new ResultLayoutManager(this, this, RecyclerView.VERTICAL, false));
                this.contentList.setAdapter(new ResultAdapter(this, this.resultAction.buildDisplayItems(), this.resultSource, this));
                this.moreView.setOnClickListener(new ExpandClickListener(this));
                this.ellipsisLessView.setOnClickListener(new CollapseClickListener(this));
                buildOptions();
                // The content check is queued after the list adapter and option buttons are set,
                // so it runs against the bound views.
                scheduleContentCheck();
                // Auto-copy happens only when the copy setting is on and the origin stored in
                // ScanResultHolder is not 3. Otherwise the idle copy button is shown and waits for
                // a tap.
                if (AppState.getInstance(this).isCopy() && ScanResultHolder.getInstance().getFromType() != 3) {
                    copyToClipboard(this.resultAction.formatDisplayItems(this.resultAction.buildDisplayItems()));
                } else {
                    showCopyButton();
                }
                // Taken after the content check is posted but before it runs, so it reflects the
                // visibility at bind time.
                this.ellipsisShown = this.ellipsisLessView.isShown();
                this.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
                AnalyticsEvents.logEvent(getActivityContext(), "扫描结果页展示");
                this.removeAdView.setOnClickListener(new PurchaseClickListener(this));
            }
        }
    }

    /**
     * Fills four parallel lists: the original option index, the label resource, the icon resource
     * and the option string. It then writes the first five entries into the fixed option slots.
     */
    public final void buildOptions() {
        ArrayList<Integer> optionIndexes = new ArrayList<>();
        ArrayList<Integer> labels = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        ArrayList<String> options = new ArrayList<>();
        // All options, ViewCodes included, are kept only when remote config turns view codes on
        // and the content can be encoded again in its own format.
        if (RemoteConfig.isUseViewCode() && EncodeCheck.canEncode(this.result.format, this.result.text)) {
            for (int i = 0; i < this.resultAction.getOptions().length; i++) {
                optionIndexes.add(i);
                icons.add(this.resultAction.getItemIcon(i));
                labels.add(this.resultAction.getItemLabel(i));
                options.add(this.resultAction.getOptions()[i]);
            }
        } else {
            for (int i = 0; i < this.resultAction.getOptions().length; i++) {
                // When ViewCodes is hidden, the inner loop takes every remaining index up to
                // getCount() - 1 and leaves i there, so the outer loop ends after it. Labels and
                // icons are added for each of those indexes, but an option string only while the
                // index is still inside getOptions(). As a result, options can end up shorter than
                // optionIndexes.
                if (!this.resultAction.getOptions()[i].equals("ViewCodes")) {
                    optionIndexes.add(i);
                    icons.add(this.resultAction.getItemIcon(i));
                    labels.add(this.resultAction.getItemLabel(i));
                    options.add(this.resultAction.getOptions()[i]);
                } else {
                    // Skip the ViewCodes entry and take the remaining items in its place
                    while (i < this.resultAction.getCount() - 1) {
                        i++;
                        optionIndexes.add(i);
                        icons.add(this.resultAction.getItemIcon(i));
                        labels.add(this.resultAction.getItemLabel(i));
                        if (i < this.resultAction.getOptions().length) {
                            options.add(this.resultAction.getOptions()[i]);
                        }
                    }
                }
            }
        }
        // Each of the five slot backgrounds is reset to the same drawable before any slot is
        // filled or hidden.
        findViewById(R.id.iv_result_option_1).setBackground(getResources().getDrawable(R.drawable.shape_bg_1cab70_corner_dp10));
        findViewById(R.id.iv_result_option_2).setBackground(getResources().getDrawable(R.drawable.shape_bg_1cab70_corner_dp10));
        findViewById(R.id.iv_result_option_3).setBackground(getResources().getDrawable(R.drawable.shape_bg_1cab70_corner_dp10));
        findViewById(R.id.iv_result_option_4).setBackground(getResources().getDrawable(R.drawable.shape_bg_1cab70_corner_dp10));
        findViewById(R.id.iv_result_option_5).setBackground(getResources().getDrawable(R.drawable.shape_bg_1cab70_corner_dp10));
        // Swaps every icon for its newer variant; icons without a mapping are kept.
        for (int i = 0; i < icons.size(); i++) {
            icons.set(i, mapIconToNew(icons.get(i)));
        }
        ArrayList<ImageView> iconViews = new ArrayList<>(5);
        iconViews.add((ImageView) findViewById(R.id.iv_result_option_1));
        iconViews.add((ImageView) findViewById(R.id.iv_result_option_2));
        iconViews.add((ImageView) findViewById(R.id.iv_result_option_3));
        iconViews.add((ImageView) findViewById(R.id.iv_result_option_4));
        iconViews.add((ImageView) findViewById(R.id.iv_result_option_5));
        ArrayList<TextView> labelViews = new ArrayList<>(5);
        labelViews.add((TextView) findViewById(R.id.tv_result_option_1));
        labelViews.add((TextView) findViewById(R.id.tv_result_option_2));
        labelViews.add((TextView) findViewById(R.id.tv_result_option_3));
        labelViews.add((TextView) findViewById(R.id.tv_result_option_4));
        labelViews.add((TextView) findViewById(R.id.tv_result_option_5));
        // Slots past the number of collected options are hidden. Options past the fifth get no
        // slot, since only five views exist. For example, three options fill slots 0 to 2 and hide
        // 3 and 4.
        for (int slot = 0; slot < iconViews.size(); slot++) {
            if (slot >= optionIndexes.size()) {
                iconViews.get(slot).setVisibility(View.GONE);
                labelViews.get(slot).setVisibility(View.GONE);
            } else {
                iconViews.get(slot).setImageResource(icons.get(slot).intValue());
                // labels holds string resource ids, so this uses the resource-id overload of
                // setText.
                labelViews.get(slot).setText(labels.get(slot).intValue());
                // Only the icon view gets a click listener; the label beside it does not. The slot
                // number is passed as the position, which onOptionClick maps back through
                // optionIndexes.
                iconViews.get(slot).setOnClickListener(new OptionItemClickListener(this, optionIndexes, slot, options));
            }
        }
    }

    /**
     * Posting to rootView runs ContentLayoutRunnable later on the UI thread, after the current
     * binding code has returned.
     */
    public final void scheduleContentCheck() {
        this.rootView.post(new ContentLayoutRunnable(this));
    }

    public void updateEllipsisVisibility() {
        // getLocalVisibleRect is true while any part of the first option button is on screen, and
        // then the collapse control is hidden. Once the button scrolls fully out of view, the
        // control is shown.
        if (firstOptionView.getLocalVisibleRect(visibleRect)) {
            ellipsisLessView.setVisibility(View.GONE);
        } else {
            ellipsisLessView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the same views as initData, with one difference: iv_back is set twice, and the later
     * CloseClickListener replaces BackClickListener, so back only finishes without logging a
     * click.
     */
    public void bindViewsCompact() {
        if (result == null) {
            return;
        }

        copyButton = findViewById(R.id.tv_bt_copy);
        contentList = findViewById(R.id.rcv_content);
        rootView = findViewById(R.id.nsv_root);
        rootLayout = findViewById(R.id.cl_root);
        moreView = findViewById(R.id.cl_more);
        ellipsisLessView = findViewById(R.id.ll_ellipsis_less);
        copyBottomSpace = findViewById(R.id.space_copy_bt_bottom);
        removeAdView = findViewById(R.id.layout_remove_ad);
        adCardView = findViewById(R.id.cv_ad);
        adImageView = findViewById(R.id.iv_ad);

        ImageView iconTypeImageView = findViewById(R.id.iv_type);
        TextView tvTypeName = findViewById(R.id.tv_type_name);

        switch (ResultTypeMapping.formatIndexes[result.format.ordinal()]) {
            case 1:
            case 2:
                iconTypeImageView.setImageResource(R.drawable.vector_ic_viewcodes);
                tvTypeName.setText(result.format.name());
                break;
            case 3:
                iconTypeImageView.setImageResource(R.drawable.vector_ic_product);
                tvTypeName.setText(result.format.name());
                break;
            default:
                iconTypeImageView.setImageResource(
                        BarcodeFormatUtils.getTypeIcon(resultAction.parsedResult.getType(), result.format)
                );
                tvTypeName.setText(
                        BarcodeFormatUtils.getTypeName(resultAction.parsedResult.getType(), result.format)
                );
                break;
        }

        LinearLayout adLayout = findViewById(R.id.layout_bottom_ad);
        if (bannerAd != null) {
            bannerAd.show(this, adLayout, adCardView, removeAdView);
        }

        if (result == null) {
            return;
        }

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        if (AppState.isSubscribed()) {
            adImageView.setVisibility(View.GONE);
        }
        adImageView.setOnClickListener(new FunnyClickListener(this));

        contentList.setLayoutManager(new ResultLayoutManager(this, this, RecyclerView.VERTICAL, false));
        contentList.setAdapter(new ResultAdapter(
                this,
                resultAction.buildDisplayItems(),
                resultSource,
                this
        ));

        moreView.setOnClickListener(new ExpandClickListener(this));
        ellipsisLessView.setOnClickListener(new CollapseClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new CloseClickListener(this));

        buildOptions();
        scheduleContentCheck();

        if (AppState.getInstance(this).isCopy()
                && ScanResultHolder.getInstance().getFromType() != 3) {

            copyToClipboard(
                    resultAction.formatDisplayItems(
                            resultAction.buildDisplayItems()
                    )
            );
        } else {
            showCopyButton();
        }

        ellipsisShown = ellipsisLessView.isShown();

        scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

        AnalyticsEvents.logEvent(getActivityContext(), "扫描结果页展示");
        removeAdView.setOnClickListener(new PurchaseClickListener(this));
    }

    /**
     * Binds the header first. For mapped format values 1 to 3 it returns right after the header,
     * so the banner and everything later are bound only in the default case.
     */
    public void bindViewsWithLog() {
        if (result == null) {
            return;
        }

        Log.e("ScanResultActivity", "aaa");

        copyButton = findViewById(R.id.tv_bt_copy);
        contentList = findViewById(R.id.rcv_content);
        rootView = findViewById(R.id.nsv_root);
        rootLayout = findViewById(R.id.cl_root);
        moreView = findViewById(R.id.cl_more);
        ellipsisLessView = findViewById(R.id.ll_ellipsis_less);
        copyBottomSpace = findViewById(R.id.space_copy_bt_bottom);
        removeAdView = findViewById(R.id.layout_remove_ad);
        adCardView = findViewById(R.id.cv_ad);
        adImageView = findViewById(R.id.iv_ad);

        ImageView iconTypeImageView = findViewById(R.id.iv_type);
        TextView tvTypeName = findViewById(R.id.tv_type_name);

        switch (ResultTypeMapping.formatIndexes[result.format.ordinal()]) {
            case 1:
            case 2:
                Log.e("ScanResultActivity", "dddd");
                iconTypeImageView.setImageResource(R.drawable.vector_ic_viewcodes);
                tvTypeName.setText(result.format.name());
                findViewById(R.id.layout_bottom_ad);
                return;
            case 3:
                iconTypeImageView.setImageResource(R.drawable.vector_ic_product);
                tvTypeName.setText(result.format.name());
                findViewById(R.id.layout_bottom_ad);
                return;
            default:
                Log.e("ScanResultActivity", "bbbbb");
                iconTypeImageView.setImageResource(
                        BarcodeFormatUtils.getTypeIcon(resultAction.parsedResult.getType(), result.format)
                );
                tvTypeName.setText(
                        BarcodeFormatUtils.getTypeName(resultAction.parsedResult.getType(), result.format)
                );
                break;
        }

        LinearLayout adLayout = findViewById(R.id.layout_bottom_ad);
        if (bannerAd != null) {
            bannerAd.show(this, adLayout, adCardView, removeAdView);
        }

        if (result == null) {
            Log.e("ScanResultActivity", "cccccc");
            findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

            if (AppState.isSubscribed()) {
                adImageView.setVisibility(View.GONE);
            }
            adImageView.setOnClickListener(new FunnyClickListener(this));

            contentList.setLayoutManager(new ResultLayoutManager(this, this, RecyclerView.VERTICAL, false));
            contentList.setAdapter(new ResultAdapter(
                    this,
                    resultAction.buildDisplayItems(),
                    resultSource,
                    this
            ));

            moreView.setOnClickListener(new ExpandClickListener(this));
            ellipsisLessView.setOnClickListener(new CollapseClickListener(this));
            findViewById(R.id.iv_back).setOnClickListener(new CloseClickListener(this));

            buildOptions();
            scheduleContentCheck();

            if (AppState.getInstance(this).isCopy()
                    && ScanResultHolder.getInstance().getFromType() != 3) {

                copyToClipboard(
                        resultAction.formatDisplayItems(
                                resultAction.buildDisplayItems()
                        )
                );
            } else {
                showCopyButton();
            }

            ellipsisShown = ellipsisLessView.isShown();

            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

            AnalyticsEvents.logEvent(getActivityContext(), "扫描结果页展示");
            removeAdView.setOnClickListener(new PurchaseClickListener(this));
        }
    }

    /**
     * Always throws UnsupportedOperationException.
     */
    public void bindViewsStub() {
        throw new UnsupportedOperationException("Method not decompiled: qrcodereader.barcodescanner.scan.qrscanner.page.scan.result.ScanResultActivity.mo18276q():void");
    }

    public void onScrollChanged(NestedScrollView v,
                                int scrollX, int scrollY,
                                int oldScrollX, int oldScrollY) {

        // Updated on every scroll so the collapse control follows the first option button's
        // visibility.
        updateEllipsisVisibility();

        View topBar = findViewById(R.id.ll_top_bar);
        // The top bar turns white once the scroll offset passes its own height and stays
        // transparent otherwise. For example, with a height of 120, scrollY 121 gives white and
        // 120 gives transparent.
        topBar.setBackgroundColor(
                scrollY > topBar.getHeight()
                        ? getResources().getColor(R.color.white)
                        : Color.TRANSPARENT
        );
    }

    public void onOptionClick(
            ArrayList<Integer> optionIndexes,
            int position,
            ArrayList<String> options,
            View view) {

        // Runs the action at the original option index, not at the slot. For example, when
        // ViewCodes at index 1 was skipped, slot 1 maps to index 2.
        resultAction.performAction(optionIndexes.get(position));

        // The action still runs for every slot, but analytics are logged only when an option
        // string exists for that slot, because buildOptions can collect fewer strings than
        // indexes.
        if (position < options.size()) {
            AnalyticsEvents.logScanResult(
                    getActivityContext(),
                    resultAction.getHeader(),
                    "选项点击-" + options.get(position)
            );

            // A ViewCodes tap logs one general event and one prefixed with "QR" or "Bar",
            // depending on whether BarcodeFormatUtils counts the result as a QR code.
            if (options.get(position).equals("ViewCodes")) {
                AnalyticsEvents.logEvent(getActivityContext(), "ViewCode点击");
                String type = BarcodeFormatUtils.isQrCode(result)
                        ? "QR"
                        : "Bar";
                AnalyticsEvents.logEvent(getActivityContext(), type + "_ViewCode点击");
            }
        }
    }

    public void onBackClick(View v) {
        // The screen is finished first and the click is logged after.
        finish();
        AnalyticsEvents.logClickEvent(getActivityContext(), "Result页面点击 返回");
    }

    public void onFunnyClick(View v) {
        showFunnyAd();
        AnalyticsEvents.logAd(getActivityContext(), "点击Result Funny");
    }

    public void onExpandClick(View v) {
        expandContent();
    }

    public void onCollapseClick(View v) {
        collapseContent();
    }

    public void onCloseClick(View v) {
        finish();
    }

    public void onPurchaseClick(View v) {
        startPurchase();
    }

    public void onCopyClick(View v) {
        // The recorded tap is what onDestroy checks when copyLog is not empty.
        this.copyLog.append("C");
        copyToClipboard(this.resultAction.formatDisplayItems(this.resultAction.buildDisplayItems()));
        AnalyticsEvents.logScanResult(getActivityContext(), this.resultAction.getHeader(), "点击Copy");
    }

    @Override
    public void onDirectLinkClick() {
        ResultAction action = this.resultAction;
        // A direct link tap runs action 0 only when a ResultAction exists and has at least one
        // action; otherwise it is ignored and not logged.
        if (action != null && action.getCount() > 0) {
            this.resultAction.performAction(0);
            AnalyticsEvents.logScanResult(getActivityContext(), this.resultAction.getHeader(), "直接点击链接");
        }
    }

    /**
     * Puts the button in its idle state: the copy label, the accent colour, a light background and
     * a click listener. CopyResetRunnable is what the copied state is reset with.
     */
    public void showCopyButton() {
        this.copyButton.setText(getString(R.string.copy));
        this.copyButton.setTextColor(Color.parseColor("#1CAB70"));
        this.copyButton.setBackgroundResource(R.drawable.shape_bg_f1f7f4_corner_20dp);
        this.copyButton.setOnClickListener(new CopyClickListener(this));
    }

    /**
     * Needs copyHandler from initViews. The listener is removed so taps while "copied" is shown do
     * nothing; after 5000 ms copyResetRunnable runs on copyHandler.
     */
    public final void copyToClipboard(String content) {
        ClipboardUtils.copyToClipboard(content, this);
        this.copyButton.setText(getString(R.string.copied_to_clipboard));
        this.copyButton.setTextColor(Color.parseColor("#FFFFFF"));
        this.copyButton.setBackgroundResource(R.drawable.shape_bg_1cab70_corner_20dp);
        this.copyButton.setOnClickListener(null);
        this.copyHandler.postDelayed(this.copyResetRunnable, 5000L);
    }

    /**
     * Picks the history record's extra field by mapping the parsed type through
     * ParsedResultTypeIndex. Mapped types 1, 2, 3, 6 and 8 use the matching SocialLinkParser
     * extractor, 4 and 5 keep the full text, and any other type falls back to the display text.
     * The last field is saved empty; onEventMessage fills it later.
     */
    public final void saveToHistory() {
        String additionalInfo;
        if (this.result != null) {
            switch (ParsedResultTypeIndex.typeIndexMap[this.resultAction.parsedResult.getType().ordinal()]) {
                case 1:
                    additionalInfo = SocialLinkParser.extractFacebookId(this.result.text);
                    break;
                case 2:
                    additionalInfo = SocialLinkParser.extractInstagramUsername(this.result.text);
                    break;
                case 3:
                    additionalInfo = SocialLinkParser.extractWhatsappPhone(this.result.text);
                    break;
                case 4:
                case 5:
                    additionalInfo = result.text;
                    break;
                case 6:
                    additionalInfo = SocialLinkParser.extractTwitterScreenName(this.result.text);
                    break;
                case 7:
                    // Keeps everything after the first 15 characters. Text shorter than 15
                    // characters makes substring throw StringIndexOutOfBoundsException.
                    additionalInfo = result.text.substring(15);
                    break;
                case 8:
                    additionalInfo = SocialLinkParser.extractViberNumber(this.result.text);
                    break;
                default:
                    additionalInfo = this.resultAction.getDisplayText().toString();
                    break;
            }
            HistoryRepository repository = HistoryRepository.getInstance(getActivityContext());
            ScanHistoryItem item = new ScanHistoryItem(
                    this.result.format,
                    this.resultAction.parsedResult.getType(),
                    this.result.text,
                    additionalInfo,
                    ""
            );
            repository.saveRecord(item);
        }
    }

    /**
     * An existing manager is disposed and rebuilt before each purchase. If initViews never built
     * one, the call on the next lines throws a NullPointerException, which the catch writes to
     * CrashLogger with its stack trace.
     */
    public final void startPurchase() {
        try {
            if (this.premiumManager != null) {
                this.premiumManager.dispose();
                this.premiumManager = new PremiumPurchaseManager(this);
                this.premiumManager.listener = this;
            }
            CrashLogger.getInstance().appendLog(this, "CreateResultActivity-startPurchase");
            // Starts the purchase flow for the product id "premium_lifetime" with an empty second
            // argument.
            this.premiumManager.startPurchaseSetup(this, "premium_lifetime", "");
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append("CreateResultActivity-Purchase Fail : ");
            sb.append(Log.getStackTraceString(e));
            CrashLogger.getInstance().appendLog(this, sb.toString());
        }
    }

    /**
     * Hides the three ad views. Each is null-checked because these fields are assigned only in
     * initData.
     */
    @Override
    public void onPremiumPurchased() {
        CrashLogger.getInstance().appendLog(this, "ScanResultActivity-onPurchaseSuccess");
        if (this.adCardView != null) {
            this.adCardView.setVisibility(View.GONE);
        }
        if (this.removeAdView != null) {
            this.removeAdView.setVisibility(View.GONE);
        }
        if (this.adImageView != null) {
            this.adImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetupFailed() {
        CrashLogger.getInstance().appendLog(this, "ScanResultActivity-onPurchaseFailed");
    }

    public final void expandContent() {
        this.moreView.setVisibility(View.GONE);
        // WRAP_CONTENT lets the list grow to its full content height.
        this.contentList.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.contentList.requestLayout();
        // The 200 ms delay gives the relayout requested above time to finish before
        // EllipsisUpdateRunnable runs.
        this.firstOptionView.postDelayed(new EllipsisUpdateRunnable(this), 200L);
    }

    /**
     * Hides the collapse control and clears the flag, then queues ContentLayoutRunnable again to
     * recheck the content layout.
     */
    public final void collapseContent() {
        this.ellipsisLessView.setVisibility(View.GONE);
        this.ellipsisShown = false;
        scheduleContentCheck();
    }

    @Override
    public void onPremiumChecked() {
        CrashLogger.getInstance().appendLog(this, "ScanResultActivity-onQueryFinish");
    }

    /**
     * Does nothing when no banner was created, for example for subscribers.
     */
    public void hideBottomAd() {
        if (this.bannerAd != null) {
            this.bannerAd.hideBanner();
        }
    }

    /**
     * Destroys the funny ad and clears the field, so the next showFunnyAd call builds a new one.
     */
    public void hideFunnyAd() {
        if (this.funnyAd != null) {
            this.funnyAd.destroy(this);
            this.funnyAd = null;
        }
    }

    /**
     * Sends message 103 to messageHandler after 2000 ms; ResultMessageCallback decides what
     * happens then.
     */
    public void scheduleFunnyAdHide() {
        this.messageHandler.sendEmptyMessageDelayed(103, 2000L);
    }

    /**
     * Builds and shows the ad only when none is active, so repeated taps while it is up do
     * nothing.
     */
    public void showFunnyAd() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.layout_funny_ad);
        if (this.funnyAd == null) {
            this.funnyAd = new FunnyAdManager(new FunnyAdHideListener(this), new FunnyAdClosedListener(this));
            this.funnyAd.show(this, frameLayout);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 104 and 105 go only to the purchase manager, and are dropped if it is
        // null; every other code goes to the superclass.
        if (requestCode != 105 && requestCode != 104) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (this.premiumManager != null) {
            this.premiumManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: an open funny ad is closed first, then the exit
        // dialog is shown if AppState allows it (and marked as shown), and only otherwise does the
        // screen finish.
        if (this.funnyAd != null) {
            this.funnyAd.destroy(this);
            this.funnyAd = null;
        } else if (AppState.shouldShowPdfAd()) {
            AppState.markPdfAdShown(this);
            AdDialog.create(new ExitDialogCallback(this)).showSafely(getSupportFragmentManager());
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending copy reset stops copyResetRunnable from running after destruction.
        if (this.bannerAd != null) {
            this.bannerAd.destroy(this);
        }
        if (this.copyHandler != null) {
            this.copyHandler.removeCallbacks(this.copyResetRunnable);
        }
        if (this.copyLog != null && this.copyLog.length() > 0) {
            this.resultAction.getClass();
        }
        // dispose is wrapped in a try block because premiumManager stays null when it could not be
        // built; any exception is swallowed.
        try {
            this.premiumManager.dispose();
        } catch (Exception e) {
            e.toString();
        }
        // Matches the registration done at the start of initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the TextView can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MoreInfoEvent event) {
        TextView tvMoreInfo = (TextView) findViewById(R.id.tv_more_info);
        tvMoreInfo.setText(event.moreInfo);
        tvMoreInfo.setVisibility(View.VISIBLE);
        String additionalInfo = "";
        AnalyticsEvents.logScanResult(getActivityContext(), this.resultAction.getHeader(), "获取到更多信息");
        // Chooses the extra field with the same type mapping as saveToHistory, including the
        // 15-character prefix cut for mapped type 7.
        switch (ParsedResultTypeIndex.typeIndexMap[this.resultAction.parsedResult.getType().ordinal()]) {
            case 1:
                additionalInfo = SocialLinkParser.extractFacebookId(this.result.text);
                break;
            case 2:
                additionalInfo = SocialLinkParser.extractInstagramUsername(this.result.text);
                break;
            case 3:
                additionalInfo = SocialLinkParser.extractWhatsappPhone(this.result.text);
                break;
            case 4:
            case 5:
                additionalInfo = result.text;
                break;
            case 6:
                additionalInfo = SocialLinkParser.extractTwitterScreenName(this.result.text);
                break;
            case 7:
                additionalInfo = result.text.substring(15);
                break;
            case 8:
                additionalInfo = SocialLinkParser.extractViberNumber(this.result.text);
                break;
            default:
                additionalInfo = this.resultAction.getDisplayText().toString();
                break;
        }
        // Saves the record again, this time with the received moreInfo in the last field where
        // saveToHistory left it empty.
        HistoryRepository.getInstance(getActivityContext()).saveRecord(new ScanHistoryItem(this.result.format, this.resultAction.parsedResult.getType(), this.result.text, additionalInfo, event.moreInfo));
    }

    /**
     * The banner is paused and resumed along with the activity, only if it was created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.bannerAd != null) {
            this.bannerAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }
    }

    /**
     * Maps each legacy option icon to its "_new" variant. Any id not listed, for example an icon
     * only a custom action supplies, is returned unchanged.
     */
    public final int mapIconToNew(int oldIcon) {
        switch (oldIcon) {
            case R.drawable.vector_ic_book:
                return R.drawable.vector_ic_book_new;
            case R.drawable.vector_ic_share:
                return R.drawable.vector_ic_share_new;
            case R.drawable.vector_ic_open_browser:
                return R.drawable.vector_ic_open_browser_new;
            case R.drawable.vector_ic_viewcodes:
                return R.drawable.vector_ic_viewcodes_new;
            case R.drawable.vector_ic_address_book:
                return R.drawable.vector_ic_address_book_new;
            case R.drawable.vector_ic_tel:
                return R.drawable.vector_ic_tel_new;
            case R.drawable.vector_ic_calendar:
                return R.drawable.vector_ic_calendar_new;
            case R.drawable.vector_ic_sms:
                return R.drawable.vector_ic_sms_new;
            case R.drawable.vector_ic_wifi:
                return R.drawable.vector_ic_wifi_new;
            case R.drawable.vector_ic_email:
                return R.drawable.vector_ic_email_new;
            case R.drawable.vector_ic_mms:
                return R.drawable.vector_ic_mms_new;
            case R.drawable.vector_ic_geo:
                return R.drawable.vector_ic_geo_new;
            case R.drawable.vector_ic_navigation:
                return R.drawable.vector_ic_navigation_new;
            case R.drawable.vector_ic_google_search:
                return R.drawable.vector_ic_google_search_new;
            case R.drawable.vector_ic_product_search:
                return R.drawable.vector_ic_product_search_new;
            case R.drawable.ic_vector_copy_password:
                return R.drawable.ic_vector_copy_password_new;
            default:
                return oldIcon;
        }
    }

}
