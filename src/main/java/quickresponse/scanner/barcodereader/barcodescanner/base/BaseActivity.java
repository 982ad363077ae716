/*
 * Base for screens. It applies the saved language to the context before the activity's resources
 * are used, then onCreate sets the layout, locks portrait and calls the subclass hooks. Subclasses
 * supply getLayoutId, initViews and initData, which run in that order after setContentView. Each
 * creation also logs a page-view analytics event named by getScreenName.
 */
package quickresponse.scanner.barcodereader.barcodescanner.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.LanguageUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.PrefsManager;
import quickresponse.scanner.barcodereader.barcodescanner.util.ToastUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public abstract class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
    }

    public BaseActivity(int i) {
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the layout is inflated with the
        // language-adjusted context. -1 is passed when no language index has been stored.
        super.attachBaseContext(LanguageUtil.applyLanguage(newBase, PrefsManager.getInstance(newBase).getInt("pref_key_app_lan_index", -1)));
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Any exception is printed and ignored, which leaves the window's existing status bar color in
     * place.
     */
    public void applyStatusBarColor() {
        try{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getStatusBarColor());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Always the create-result bar color; being final, subclasses cannot change it.
     */
    public final int getStatusBarColor() {
        return getResources().getColor(R.color.create_result_bar_color);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.init(this);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initViews runs after setContentView, so the views of the layout already exist when it
        // looks them up.
        initViews();
        initData();
        AnalyticsEvents.logPageStatistics(this, getScreenName());
    }

    public Context getActivityContext() {
        return this;
    }

    /**
     * Skips the super call, so nothing is added to outState and the framework's own view and
     * fragment state is not saved.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

}
