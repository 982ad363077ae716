/*
 * Debug screen that mirrors fourteen boolean flags held in DebugConfig onto two groups of seven
 * switches, one group for the open flags and one for the ab flags. initViews looks up the switches
 * and registers the activity as their shared listener, and initData copies the current flag values
 * onto them. Each toggle writes one matching flag, persists the toggles through
 * DebugConfig.saveDebugToggles and re-syncs every switch from DebugConfig.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

import android.widget.CompoundButton;
import android.widget.Switch;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseActivity;

/**
 * Debug A/B测试配置界面。
 * <p>同时支持以开关形式启用/禁用功能。</p>
 */
public class DebugABActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /** 开关形式 & AB 测试形式 */
    public Switch openSwitch1;
    public Switch openSwitch2;
    public Switch openSwitch3;
    public Switch openSwitch4;
    public Switch openSwitch5;
    public Switch openSwitch6;
    public Switch openSwitch7;
    /**
     * The ab group pairs switches with flags in a different order from the open group: abSwitch2
     * maps to abAbt and abSwitch4 to abR3t, whereas openSwitch2 maps to openR3t. syncSwitches and
     * onCheckedChanged must keep the same pairing.
     */
    public Switch abSwitch1;
    public Switch abSwitch2;
    public Switch abSwitch3;
    public Switch abSwitch4;
    public Switch abSwitch5;
    public Switch abSwitch6;
    public Switch abSwitch7;

    public DebugABActivity() {
        super(0);
    }

    /**
     * 按 DebugConfig 中的当前值同步所有开关状态
     */
    public final void syncSwitches() {
        // Requires initViews to have assigned every switch field first; called before that, the
        // first setChecked throws NullPointerException.
        openSwitch1.setChecked(DebugConfig.openStg);
        openSwitch2.setChecked(DebugConfig.openR3t);
        openSwitch3.setChecked(DebugConfig.openAbt);
        openSwitch4.setChecked(DebugConfig.openFbt);
        openSwitch5.setChecked(DebugConfig.openVc);
        openSwitch6.setChecked(DebugConfig.openRaw);
        openSwitch7.setChecked(DebugConfig.openBbw);

        abSwitch1.setChecked(DebugConfig.abStg);
        abSwitch2.setChecked(DebugConfig.abAbt);
        abSwitch3.setChecked(DebugConfig.abFbt);
        abSwitch4.setChecked(DebugConfig.abR3t);
        abSwitch5.setChecked(DebugConfig.abVc);
        abSwitch6.setChecked(DebugConfig.abRaw);
        abSwitch7.setChecked(DebugConfig.abBbw);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_ab;
    }

    /**
     * All fourteen switches get this activity as their listener, so every toggle goes to
     * onCheckedChanged, which tells them apart by view id.
     */
    @Override
    public void initViews() {
        openSwitch1 = findViewById(R.id.switch_open_1);
        openSwitch2 = findViewById(R.id.switch_open_2);
        openSwitch3 = findViewById(R.id.switch_open_3);
        openSwitch4 = findViewById(R.id.switch_open_4);
        openSwitch5 = findViewById(R.id.switch_open_5);
        openSwitch6 = findViewById(R.id.switch_open_6);
        openSwitch7 = findViewById(R.id.switch_open_7);

        abSwitch1 = findViewById(R.id.switch_ab_1);
        abSwitch2 = findViewById(R.id.switch_ab_2);
        abSwitch3 = findViewById(R.id.switch_ab_3);
        abSwitch4 = findViewById(R.id.switch_ab_4);
        abSwitch5 = findViewById(R.id.switch_ab_5);
        abSwitch6 = findViewById(R.id.switch_ab_6);
        abSwitch7 = findViewById(R.id.switch_ab_7);

        openSwitch1.setOnCheckedChangeListener(this);
        openSwitch2.setOnCheckedChangeListener(this);
        openSwitch3.setOnCheckedChangeListener(this);
        openSwitch4.setOnCheckedChangeListener(this);
        openSwitch5.setOnCheckedChangeListener(this);
        openSwitch6.setOnCheckedChangeListener(this);
        openSwitch7.setOnCheckedChangeListener(this);

        abSwitch1.setOnCheckedChangeListener(this);
        abSwitch2.setOnCheckedChangeListener(this);
        abSwitch3.setOnCheckedChangeListener(this);
        abSwitch4.setOnCheckedChangeListener(this);
        abSwitch5.setOnCheckedChangeListener(this);
        abSwitch6.setOnCheckedChangeListener(this);
        abSwitch7.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // Runs the first sync so the switches start from the values DebugConfig holds rather than
        // whatever state the layout gives them.
        syncSwitches();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The view id, not the Switch reference, picks the DebugConfig flag that receives
        // isChecked; an id outside the fourteen cases changes no flag but still reaches the save
        // and re-sync below.
        int id = buttonView.getId();
        switch (id) {
            case R.id.switch_open_1:
                DebugConfig.openStg = isChecked;
                break;
            case R.id.switch_open_2:
                DebugConfig.openR3t = isChecked;
                break;
            case R.id.switch_open_3:
                DebugConfig.openAbt = isChecked;
                break;
            case R.id.switch_open_4:
                DebugConfig.openFbt = isChecked;
                break;
            case R.id.switch_open_5:
                DebugConfig.openVc = isChecked;
                break;
            case R.id.switch_open_6:
                DebugConfig.openRaw = isChecked;
                break;
            case R.id.switch_open_7:
                DebugConfig.openBbw = isChecked;
                break;

            case R.id.switch_ab_1:
                DebugConfig.abStg = isChecked;
                break;
            case R.id.switch_ab_2:
                DebugConfig.abAbt = isChecked;
                break;
            case R.id.switch_ab_3:
                DebugConfig.abFbt = isChecked;
                break;
            case R.id.switch_ab_4:
                DebugConfig.abR3t = isChecked;
                break;
            case R.id.switch_ab_5:
                DebugConfig.abVc = isChecked;
                break;
            case R.id.switch_ab_6:
                DebugConfig.abRaw = isChecked;
                break;
            case R.id.switch_ab_7:
                DebugConfig.abBbw = isChecked;
                break;
            default:
                // ignore
                break;
        }
        // Saving runs after every single toggle, so nothing waits for the screen to close;
        // syncSwitches then re-reads all fourteen flags onto the switches.
        DebugConfig.saveDebugToggles(this);
        syncSwitches();
    }
}
