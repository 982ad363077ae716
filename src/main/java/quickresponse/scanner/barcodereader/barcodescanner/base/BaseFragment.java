/*
 * Base fragment that turns show/hide and pause/resume into onVisible and onInvisible calls, with
 * onVisible repainting the activity's status bar. The hidden flag, set in onHiddenChanged, stops
 * onPause and onResume from firing these hooks for a hidden fragment, so only the fragment on
 * screen sets the bar color. onCreateView inflates getLayoutId and calls initData before
 * initViews, the reverse of BaseActivity.
 */
package quickresponse.scanner.barcodereader.barcodescanner.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public abstract class BaseFragment extends Fragment {

    public boolean hidden = false;

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    public void onVisible() {
        applyStatusBarColor();
    }

    public final int getStatusBarColor() {
        return getResources().getColor(R.color.status_bar_color);
    }

    public final void applyStatusBarColor() {
        try{
            // Returns early when the fragment is not attached, because there is no window to color
            // then.
            if(getActivity() == null) return;
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getStatusBarColor());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews(View root);

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        initData();
        initViews(root);
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        // Runs before super.onPause, so subclass onInvisible code still sees the fragment as
        // resumed.
        if (!hidden) {
            onInvisible();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (!hidden) {
            onVisible();
        }

        super.onResume();
    }

    /**
     * Does nothing by default; subclasses override it to react when the fragment leaves the
     * screen.
     */
    public void onInvisible() {
    }
}
