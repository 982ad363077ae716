/*
 * Debug screen for choosing which ad sources are enabled for four ad kinds (card, banner, full,
 * reward) and for setting DebugConfig's ad debug flag. Each kind has static parallel arrays of
 * display names, config fragments and checked flags, plus a config string. initViews loads the
 * four strings from DebugConfig and sets each flag by whether its fragment appears in the string.
 * initData binds the views, shows the selections as comma-joined hints and attaches click
 * listeners for each row. saveConfig writes the four strings back through
 * DebugConfig.saveAdConfigs.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseActivity;

/**
 * Debug 广告配置界面。
 * <p>用于测试/调试 AdMob、Facebook、VK 等广告的开启状态。</p>
 */
public class DebugAdActivity extends BaseActivity {

    // 广告名称、取值与选中状态
    public static final String[] fullAdsNames = {"Admob", "Fan", "VK"};
    /**
     * Each entry is the exact text searched for in the config string, index-aligned with
     * fullAdsNames and fullAdsChecked.
     */
    public static final String[] fullAdsValues = {"\"a-i-h\", \"a-i-r\"", "\"f-i-h\"", "\"vk\""};
    /**
     * Static, so these flags and the config string are shared by every instance of this activity;
     * initViews overwrites them from DebugConfig each time.
     */
    public static boolean[] fullAdsChecked = {false, false, false};
    public static String fullAdsConfig = "[]";

    public static final String[] bannerAdsNames = {"Admob", "Fan", "VK"};
    public static final String[] bannerAdsValues = {"\"a-n-h\", \"a-n-r\"", "\"f-n-h\"", "\"vk\""};
    public static boolean[] bannerAdsChecked = {false, false, false};
    public static String bannerAdsConfig = "[]";

    public static final String[] cardAdsNames = {"Admob", "Fan", "VK"};
    /**
     * The first card and reward values have no space after the comma, unlike the full and banner
     * ones, and the containment test in initViews matches only that exact spacing.
     */
    public static final String[] cardAdsValues = {"\"a-n-h\",\"a-n-r\"", "\"f-n-h\"", "\"vk\""};
    public static boolean[] cardAdsChecked = {false, false, false};
    public static String cardAdsConfig = "[]";

    public static final String[] rewardAdsNames = {"Admob", "Fan", "VK"};
    public static final String[] rewardAdsValues = {"\"a-v-h\",\"a-v-r\"", "\"f-v-h\"", "\"vk\""};
    public static boolean[] rewardAdsChecked = {false, false, false};
    public static String rewardAdsConfig = "[]";

    // UI 组件
    public View cardAdsLayout;
    public View bannerAdsLayout;
    public View fullAdsLayout;
    public View rewardAdsLayout;

    public TextView cardAdsHint;
    public TextView bannerAdsHint;
    public TextView fullAdsHint;
    public TextView rewardAdsHint;
    public CheckBox debugCheckBox;

    public DebugAdActivity() {
        super(0);
    }

    /**
     * 根据已选项构建展示文本，如 "Admob,Fan"。
     */
    public final String buildSelectedString(String[] names, boolean[] checked) {
        // Walks names and checked in step, so checked must be at least as long as names. Example:
        // names Admob, Fan, VK with checked true, false, true builds "Admob,VK," and the trim
        // below yields "Admob,VK"; with nothing checked the result is empty.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (checked[i]) {
                sb.append(names[i]).append(",");
            }
        }
        // 去除尾部逗号
        if (sb.length() >= 1 && sb.charAt(sb.length() - 1) == ',') {
            // The length check above keeps charAt from running on an empty builder when nothing is
            // checked.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 显示多选对话框。
     */
    public void showChoiceDialog(final String configName,
                                 final String[] names,
                                 final boolean[] checked,
                                 final String[] values) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The same checked array that sets the dialog's initial selection is handed to
        // AdConfigChoiceListener, together with values and configName.
        builder.setMultiChoiceItems(names, checked, new AdConfigChoiceListener(this, checked, values, configName));
        builder.show();
    }

    /**
     * 关闭当前 Activity
     */
    public final void closeActivity() {
        finish();
    }

    /**
     * 保存当前用户选中的四种广告配置到 DebugConfig。
     */
    public void saveConfig() {
        // Arguments go in the order full, banner, card, reward; the reward string is the one
        // initViews read from DebugConfig.videoAdConfig.
        DebugConfig.saveAdConfigs(getActivityContext(), fullAdsConfig, bannerAdsConfig, cardAdsConfig, rewardAdsConfig);
    }

    /**
     * 刷新当前配置提示文本。
     */
    public void refreshHints() {
        // Needs the hint views bound in initData; an ad kind with nothing selected shows an empty
        // hint.
        cardAdsHint.setText(buildSelectedString(cardAdsNames, cardAdsChecked));
        bannerAdsHint.setText(buildSelectedString(bannerAdsNames, bannerAdsChecked));
        fullAdsHint.setText(buildSelectedString(fullAdsNames, fullAdsChecked));
        rewardAdsHint.setText(buildSelectedString(rewardAdsNames, rewardAdsChecked));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_ad;
    }

    @Override
    public String getScreenName() {
        return "DebugAdActivity";
    }

    @Override
    public void initViews() {
        // 从 DebugConfig 读取已有配置
        fullAdsConfig = DebugConfig.fullAdConfig;
        bannerAdsConfig = DebugConfig.bannerAdConfig;
        cardAdsConfig = DebugConfig.cardAdConfig;
        rewardAdsConfig = DebugConfig.videoAdConfig;

        // A flag is set when its fragment occurs anywhere in the string. Example: the default "[]"
        // contains no fragment, so all three flags come out false.
        for (int i = 0; i < fullAdsValues.length; i++) {
            fullAdsChecked[i] = fullAdsConfig.contains(fullAdsValues[i]);
        }
        for (int i = 0; i < bannerAdsValues.length; i++) {
            bannerAdsChecked[i] = bannerAdsConfig.contains(bannerAdsValues[i]);
        }
        for (int i = 0; i < cardAdsValues.length; i++) {
            cardAdsChecked[i] = cardAdsConfig.contains(cardAdsValues[i]);
        }
        for (int i = 0; i < rewardAdsValues.length; i++) {
            rewardAdsChecked[i] = rewardAdsConfig.contains(rewardAdsValues[i]);
        }
    }

    /**
     * Relies on initViews having filled the checked arrays, because refreshHints below renders
     * them.
     */
    @Override
    public void initData() {
        // 配置 Toolbar 并显示返回按钮
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Debug AD");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // 绑定布局中的视图
        cardAdsLayout = findViewById(R.id.ll_1);
        // Rows are numbered card 1, banner 2, full 3, reward 4, unlike the full, banner, card,
        // reward order used when saving.
        bannerAdsLayout = findViewById(R.id.ll_2);
        fullAdsLayout = findViewById(R.id.ll_3);
        rewardAdsLayout = findViewById(R.id.ll_4);

        ((TextView) findViewById(R.id.tv_title_1)).setText("CardAds Config");
        ((TextView) findViewById(R.id.tv_title_2)).setText("BannerAds Config");
        ((TextView) findViewById(R.id.tv_title_3)).setText("FullAds Config");
        ((TextView) findViewById(R.id.tv_title_4)).setText("RewardAds Config");

        cardAdsHint = findViewById(R.id.tv_hint_1);
        bannerAdsHint = findViewById(R.id.tv_hint_2);
        fullAdsHint = findViewById(R.id.tv_hint_3);
        rewardAdsHint = findViewById(R.id.tv_hint_4);

        debugCheckBox = findViewById(R.id.cb_is_debug);
        // The stored value is applied before bindListeners attaches DebugAdSwitchListener, so
        // loading it does not fire that listener.
        debugCheckBox.setChecked(DebugConfig.adDebugEnabled);

        refreshHints();

        bindListeners();
    }

    /**
     * 绑定所有点击和开关事件。
     */
    public void bindListeners() {
        cardAdsLayout.setOnClickListener(new DebugCardAdsClickListener(this));
        bannerAdsLayout.setOnClickListener(new DebugBannerAdsClickListener(this));
        fullAdsLayout.setOnClickListener(new DebugFullAdsClickListener(this));
        rewardAdsLayout.setOnClickListener(new DebugRewardAdsClickListener(this));
        debugCheckBox.setOnCheckedChangeListener(new DebugAdSwitchListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the event is still passed on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in initData; it finishes the activity and consumes
        // the event.
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
