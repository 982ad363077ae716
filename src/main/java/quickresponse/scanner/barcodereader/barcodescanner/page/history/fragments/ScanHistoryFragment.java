/*
 * Shows the saved scan history as a vertical list and lets a host screen act on it: select rows,
 * select all, and delete the selected rows. The fragment registers on the default EventBus in
 * initData and unregisters in onDestroy, so a history-changed event can reload the list while the
 * fragment exists. Each reload reads the full record list from HistoryRepository and hands it to
 * ScanHistoryAdapter. The host learns the item count and the adapter's selection mode through
 * ScanHistoryListener.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history.fragments;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseFragment;
import quickresponse.scanner.barcodereader.barcodescanner.data.HistoryRepository;
import quickresponse.scanner.barcodereader.barcodescanner.data.ScanHistoryChangedEvent;
import quickresponse.scanner.barcodereader.barcodescanner.data.ScanHistoryItem;
import quickresponse.scanner.barcodereader.barcodescanner.page.history.ScanHistoryAdapter;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.result.ScanResultActivity;

/**
 * Acts as the adapter's HistoryItemListener, so row clicks and mode changes from the list come
 * back here.
 */
public class ScanHistoryFragment extends BaseFragment implements ScanHistoryAdapter.HistoryItemListener {

    public RecyclerView historyRecycler;
    public ScanHistoryAdapter adapter;
    /**
     * The last list read from the repository; it stays null until the first reload, and
     * deleteSelected does nothing while it is null or empty.
     */
    public List<ScanHistoryItem> historyItems;
    public Group emptyGroup;
    /**
     * May be null. Every callback to it is guarded, so the fragment works without a host listener.
     */
    public ScanHistoryListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_viewpager;
    }

    @Override
    public void initData() {
        // Registration happens here and is paired with unregister in onDestroy. Events posted
        // after this point can reach onEventMessage before the views exist, which is why that
        // handler touches only the adapter.
        EventBus.getDefault().register(this);
        // The adapter is built before initViews runs, so initViews can attach it to the
        // RecyclerView.
        adapter = new ScanHistoryAdapter(getActivity(), this);
    }

    @Override
    public void initViews(View root) {
        emptyGroup = root.findViewById(R.id.group_no_history);
        historyRecycler = root.findViewById(R.id.rcv_history);
        historyRecycler.setAdapter(adapter);
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onVisible() {
        // Reloads on every visit, so records added while the fragment was hidden appear when it
        // becomes visible again.
        refreshList();
        applyStatusBarColor();
    }

    @Override
    public void onModeChanged(int mode) {
        // The adapter's mode change reaches the host through its listener.
        if (listener != null)
            listener.onModeChanged(mode);
    }

    @Override
    public void onItemClicked(int position, ScanHistoryItem item) {
        // A null item is ignored, and no result screen opens.
        if (item != null)
            ScanResultActivity.startFromRecord(getActivity(), item);
    }

    public void setOnHistoryChangeListener(ScanHistoryListener listener) {
        this.listener = listener;
    }

    public void deleteSelected() {
        // Returns early when nothing is loaded. Otherwise the selected rows are deleted and the
        // list is read again from the repository.
        if (adapter == null || historyItems == null || historyItems.isEmpty())
            return;

        List<ScanHistoryItem> selectedItems = adapter.getSelectedItems();
        HistoryRepository.getInstance(getActivity()).deleteRecords(selectedItems);

        // The list is re-read after the delete rather than trimmed in memory, so it always matches
        // what the repository now holds.
        this.historyItems = HistoryRepository.getInstance(getActivity()).getRecords();
        if (adapter != null) {
            adapter.setItems(getActivity(), historyItems);
        }

        refreshList();
    }

    /**
     * Dereferences historyRecycler and emptyGroup, so initViews must have run first. An empty or
     * null list hides the RecyclerView and shows the empty-state group instead; in that case the
     * adapter keeps its previous items.
     */
    public final void refreshList() {
        this.historyItems = HistoryRepository.getInstance(getActivity()).getRecords();
        if (historyItems != null && !historyItems.isEmpty()) {
            adapter.setItems(getActivity(), historyItems);
            historyRecycler.setVisibility(View.VISIBLE);
            emptyGroup.setVisibility(View.GONE);
        } else {
            historyRecycler.setVisibility(View.GONE);
            emptyGroup.setVisibility(View.VISIBLE);
        }

        // The count is sent even when it is 0, but not when the repository returns null.
        if (listener != null && historyItems != null)
            listener.onCountChanged(historyItems.size());
    }

    public int getSelectedCount() {
        return adapter == null ? 0 : adapter.getSelectedCount();
    }

    public void toggleSelectAll() {
        if (adapter != null) {
            adapter.toggleSelectAll();
        }
    }

    public void setSelectMode(int mode) {
        if (adapter != null) {
            adapter.setSelectMode(mode);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ScanHistoryChangedEvent messageEvent) {
        // Only events whose value is 1 cause a reload. This path only rebinds the adapter and
        // leaves visibility and the count to refreshList.
        if (messageEvent.value == 1) {
            historyItems = HistoryRepository.getInstance(getActivity()).getRecords();
            if (adapter != null) {
                adapter.setItems(getActivity(), historyItems);
            }
        }
    }

    /**
     * The host's view of this list: the record count after each refreshList, and selection-mode
     * changes forwarded from the adapter.
     */
    public interface ScanHistoryListener {
        void onCountChanged(int count);

        void onModeChanged(int mode);
    }
}
