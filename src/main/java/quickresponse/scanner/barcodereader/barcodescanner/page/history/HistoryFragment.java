/*
 * Hosts two history pages, scan history and create history, in a swipeable pager with two text
 * tabs, and drives one delete/select toolbar for both. initData builds both pages, registers this
 * fragment as their listener and wraps them in the pager adapter. initViews then wires the views,
 * the pager and the click listeners. The pages report their row counts and selection mode through
 * the listener callbacks, and these update the toolbar. A single mode field is shared by both
 * pages (1 is normal, 2 is select mode) and is pushed only to the page being shown.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseFragment;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.data.SubscribedEvent;
import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.history.fragments.CreateHistoryFragment;
import quickresponse.scanner.barcodereader.barcodescanner.page.history.fragments.ScanHistoryFragment;
import quickresponse.scanner.barcodereader.barcodescanner.page.history.fragments.CreateHistoryFragment.CreateHistoryListener;
import quickresponse.scanner.barcodereader.barcodescanner.page.history.fragments.ScanHistoryFragment.ScanHistoryListener;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class HistoryFragment extends BaseFragment implements CreateHistoryListener, ScanHistoryListener {

    public AppCompatImageView adImage;
    public AppCompatImageView selectAllButton;
    public AppCompatImageView deleteButton;

    public ViewPager viewPager;
    public AppCompatTextView scanTab;
    public AppCompatTextView createTab;

    public View scanCursor;
    public View createCursor;

    public HistoryPagerAdapter pagerAdapter;

    /**
     * Selection mode shared by both pages: 1 is the normal state and 2 is select mode (see
     * exitSelectMode). onStart resets it to 1.
     */
    public int mode = 1;
    /**
     * Row counts reported by each page. -1 means no count has been reported yet, and it is
     * treated like a non-zero count, so the delete button stays visible.
     */
    public int scanItemCount = -1;
    public int createItemCount = -1;

    public ScanHistoryFragment scanFragment;
    public CreateHistoryFragment createFragment;
    public LinearLayout bannerAdLayout;

    @Override
    public int getLayoutId() {
        // Picks one of two layouts depending on where the banner ad sits. Both layouts need every
        // view id that initViews looks up.
        return (RemoteConfig.isMainTopBannerEnabled()) ? R.layout.fragment_history_ad_top : R.layout.fragment_history_ad_bottom;
    }


    @Override
    public void initViews(View view) {
        bannerAdLayout = view.findViewById(R.id.layout_bottom_banner_ad);
        adImage = view.findViewById(R.id.iv_ad);
        selectAllButton = view.findViewById(R.id.iv_select_all);
        deleteButton = view.findViewById(R.id.iv_delete);
        viewPager = view.findViewById(R.id.vp_history);
        scanTab = view.findViewById(R.id.tab_scan);
        createTab = view.findViewById(R.id.tab_create);
        scanCursor = view.findViewById(R.id.view_cursor_scan);
        createCursor = view.findViewById(R.id.view_cursor_create);

        // Relies on initData having already built pagerAdapter. If it were still null, the pager
        // would show no pages.
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both page fragments retained instead of
        // destroyed when the other page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));

        scanTab.setOnClickListener(new FirstTabClickListener(this));
        createTab.setOnClickListener(new SecondTabClickListener(this));
        adImage.setOnClickListener(new HistoryFunnyClickListener(this));
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        deleteButton.setOnClickListener(new EditModeClickListener(this));

        // GONE KRVA HAI
        if (AppState.isSubscribed()) {
            adImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisible() {
        // The native ad is requested through the host activity, so it loads only when this
        // fragment is hosted by MainActivity and the user is not subscribed.
        if (getActivity() instanceof MainActivity) {
            if (!AppState.isSubscribed()) {
                Log.e("app_ads", "history");
                ((MainActivity) getActivity()).loadNativeAd(bannerAdLayout, 2);
            }
        }
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy. EventBus throws if the same subscriber
        // registers twice, so initData must run once per instance.
        EventBus.getDefault().register(this);
        AnalyticsEvents.logPageStatistics(getContext(), "页面展示");
        scanFragment = new ScanHistoryFragment();
        createFragment = new CreateHistoryFragment();
        scanFragment.setOnHistoryChangeListener(this);
        createFragment.setOnHistoryChangeListener(this);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(scanFragment);
        fragments.add(createFragment);

        pagerAdapter = new HistoryPagerAdapter(getChildFragmentManager(), fragments);
    }

    /**
     * Deletes the selected rows only on the page being shown (index 0 is scan, 1 is create). It
     * resets mode to 1 without refreshing the toolbar icons itself.
     */
    public void deleteCurrentSelection() {
        if (viewPager.getCurrentItem() == 0) {
            if (scanFragment != null) {
                scanFragment.deleteSelected();
            }
        } else {
            if (createFragment != null) {
                createFragment.deleteSelected();
            }
        }
        mode = 1;
    }

    public void showDeleteConfirm() {
        DeleteAllDialog.newInstance(new DeleteAllCallbackImpl(this)).showSafely(getFragmentManager());
    }

    public void updateSelectAllVisibility() {
        if (viewPager == null) {
            return;
        }

        // Uses the count reported by the page being shown. A value of -1 (not yet reported) falls
        // into the else branch, so scanItemCount of -1 leaves the delete button visible.
        int count = viewPager.getCurrentItem() == 0 ? scanItemCount : createItemCount;

        // An empty page hides both buttons. A non-empty page only shows delete again and leaves
        // select-all to updateDeleteButton.
        if (count == 0) {
            if (selectAllButton != null) {
                selectAllButton.setVisibility(View.GONE);
            }

            if (deleteButton == null) {
                return;
            }

            deleteButton.setVisibility(View.GONE);
        } else {
            if (deleteButton == null) {
                return;
            }

            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    public void updateTabs(int position) {
        // Position 0 highlights the scan tab and its cursor, and any other position highlights
        // create. INVISIBLE keeps the hidden cursor's space, so the tabs do not shift.
        if (position == 0) {
            scanTab.setTextColor(Color.parseColor("#1CAB70"));
            createTab.setTextColor(Color.parseColor("#FF9EA5B6"));
            scanCursor.setVisibility(View.VISIBLE);
            createCursor.setVisibility(View.INVISIBLE);
        } else {
            scanTab.setTextColor(Color.parseColor("#FF9EA5B6"));
            createTab.setTextColor(Color.parseColor("#1CAB70"));
            scanCursor.setVisibility(View.INVISIBLE);
            createCursor.setVisibility(View.VISIBLE);
        }
    }

    public void updateDeleteButton() {
        // Mode 1 shows the sweep icon and hides select-all. Any other mode shows the single-delete
        // icon and shows select-all.
        if (mode == 1) {
            deleteButton.setImageResource(R.drawable.ic_history_delete_sweep_black);
            selectAllButton.setVisibility(View.GONE);
        } else {
            deleteButton.setImageResource(R.drawable.ic_history_delete_black);
            selectAllButton.setVisibility(View.VISIBLE);
        }

        // Only the page being shown receives the mode. The other page keeps the mode it last
        // received.
        if (viewPager.getCurrentItem() == 0) {
            if (scanFragment != null) {
                scanFragment.setSelectMode(mode);
            }
        } else {
            if (createFragment != null) {
                createFragment.setSelectMode(mode);
            }
        }
    }

    /**
     * Returns true when it left select mode (2 back to 1) and false otherwise, so a caller can
     * tell whether the exit was handled here.
     */
    public boolean exitSelectMode() {
        if (mode != 2) {
            return false;
        }
        mode = 1;
        updateDeleteButton();
        return true;
    }

    @Override
    public void onCreateCountChanged(int count) {
        createItemCount = count;
        updateSelectAllVisibility();
    }

    @Override
    public void onCreateModeChanged(int mode) {
        // Both pages write the same mode field, so whichever page reports last decides the toolbar
        // state.
        this.mode = mode;
        updateDeleteButton();
    }

    @Override
    public void onCountChanged(int count) {
        scanItemCount = count;
        updateSelectAllVisibility();
    }

    @Override
    public void onModeChanged(int mode) {
        this.mode = mode;
        updateDeleteButton();
    }

    @Override
    public void onDestroy() {
        // 此处应该是需要反注册的
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(SubscribedEvent message) {
        // ThreadMode.MAIN delivers this event on the main thread, so views can be changed here.
        // Only an event value of 3 hides the ad image and the banner; other values are ignored.
        if (message.value == 3) {
            adImage.setVisibility(View.GONE);
            bannerAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start returns to normal mode and refreshes the icons, so select mode does not
        // survive the fragment being stopped and restarted.
        mode = 1;
        updateDeleteButton();
    }
}
