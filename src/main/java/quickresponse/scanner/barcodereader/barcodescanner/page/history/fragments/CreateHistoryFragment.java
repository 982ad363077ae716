/*
 * Lists the codes the user has created, read from CreateHistoryRepository's cache and shown
 * through a CreateHistoryAdapter, with an empty-state group in place of the list when there are
 * none. The steps depend on order: initData registers with EventBus and builds the adapter,
 * initViews attaches it to the RecyclerView, and onVisible reloads the cache each time the page is
 * shown. Taps open CreateResultActivity, while deleteSelected, toggleSelectAll and setSelectMode
 * act on the adapter's selection. A CreateHistoryChangedEvent with value 2 also reloads the data.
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
import quickresponse.scanner.barcodereader.barcodescanner.data.CreateHistoryItem;
import quickresponse.scanner.barcodereader.barcodescanner.data.CreateHistoryRepository;
import quickresponse.scanner.barcodereader.barcodescanner.data.CreateHistoryChangedEvent;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.history.CreateHistoryAdapter;

/**
 * Shows created-code history from CreateHistoryRepository's cache and reports adapter mode changes
 * and list counts to an optional CreateHistoryListener.
 */
public class CreateHistoryFragment extends BaseFragment implements CreateHistoryAdapter.HistoryActionListener {

    public RecyclerView historyRecycler;
    public CreateHistoryAdapter adapter;
    /**
     * The last list read from the repository cache. It is null until the first reload, and the
     * same reference is handed to the adapter.
     */
    public List<CreateHistoryItem> historyItems;
    public Group emptyGroup;
    /**
     * Optional; set by setOnHistoryChangeListener and checked for null before each callback.
     */
    public CreateHistoryListener listener;

    @Override
    public int getLayoutId() {
        // This layout holds both the recycler and the empty-state group that initViews looks up.
        return R.layout.fragment_history_viewpager;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy; while registered, EventBus holds a reference to
        // this fragment.
        EventBus.getDefault().register(this);
        // The adapter is built here so it exists before initViews attaches it to the RecyclerView.
        adapter = new CreateHistoryAdapter(getActivity(), this);
    }

    @Override
    public void initViews(View root) {
        emptyGroup = root.findViewById(R.id.group_no_history);
        historyRecycler = root.findViewById(R.id.rcv_history);
        historyRecycler.setAdapter(adapter);
        // Vertical and not reversed, so the adapter's row 0 is at the top.
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onVisible() {
        // Needs initViews to have run first, because refreshList touches the recycler and the
        // empty-state group.
        refreshList();
        applyStatusBarColor();
    }

    @Override
    public void onModeChanged(int mode) {
        // Forwards the adapter's mode value unchanged.
        if (listener != null)
            listener.onCreateModeChanged(mode);
    }

    @Override
    public void onItemClicked(int position, CreateHistoryItem item) {
        // A failure to open the result screen is logged and swallowed so a tap cannot crash the
        // list; a null item is ignored.
        try {
            if (item != null)
                CreateResultActivity.startForQrCode(getActivity(), item.getRawContent(), item.getDisplayContent(), item.getKind(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the count and mode callbacks.
     */
    public void setOnHistoryChangeListener(CreateHistoryListener listener) {
        this.listener = listener;
    }

    public void deleteSelected() {
        // Nothing to delete before the first refresh or when the list is empty.
        if (adapter == null || historyItems == null || historyItems.isEmpty())
            return;

        // The selected items are taken from the adapter, and an empty selection is still passed to
        // deleteItems.
        List<CreateHistoryItem> selectedItems = adapter.getSelectedItems();
        // The list is re-read from the repository after deleting, so the adapter shows what the
        // repository kept.
        CreateHistoryRepository.getInstance(getActivity()).deleteItems(selectedItems);
        this.historyItems = CreateHistoryRepository.getInstance(getActivity()).getCachedItems();
        if (adapter != null) {
            adapter.setItems(getActivity(), historyItems);
        }
        // refreshList then reads the cache again, updates the empty state and reports the new
        // count to the listener.
        refreshList();
    }

    public final void refreshList() {
        // Read again on every call, so changes made through the repository show up the next time
        // the page becomes visible.
        this.historyItems = CreateHistoryRepository.getInstance(getActivity()).getCachedItems();
        // A null or empty list hides the recycler and shows the empty-state group instead.
        if (historyItems != null && !historyItems.isEmpty()) {
            adapter.setItems(getActivity(), historyItems);
            historyRecycler.setVisibility(View.VISIBLE);
            emptyGroup.setVisibility(View.GONE);
        } else {
            historyRecycler.setVisibility(View.GONE);
            emptyGroup.setVisibility(View.VISIBLE);
        }

        // An empty list reports 0; a null list reports nothing.
        if (listener != null && historyItems != null)
            listener.onCreateCountChanged(historyItems.size());
    }

    public int getSelectedCount() {
        // Counts selected rows, not all rows; 0 before initData has created the adapter.
        return adapter == null ? 0 : adapter.getSelectedCount();
    }

    public void toggleSelectAll() {
        // Does nothing before initData has created the adapter.
        if (adapter != null) {
            adapter.toggleSelectAll();
        }
    }

    public void setSelectMode(int mode) {
        if (adapter != null) {
            // The fragment keeps no mode of its own; the value goes straight to
            // CreateHistoryAdapter.setMode.
            adapter.setMode(mode);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super keeps posted events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(CreateHistoryChangedEvent messageEvent) {
        // Only a value of 2 reloads the list; any other value is ignored. MAIN thread mode lets
        // the adapter be updated directly.
        if (messageEvent.value == 2) {
            // Unlike refreshList, this path updates only the adapter; the empty-state group and
            // the listener's count are left as they were.
            historyItems = CreateHistoryRepository.getInstance(getActivity()).getCachedItems();
            if (adapter != null) {
                adapter.setItems(getActivity(), historyItems);
            }
        }
    }

    /**
     * Both callbacks may fire before the host has set a listener; a null listener is skipped.
     */
    public interface CreateHistoryListener {
        /**
         * Receives historyItems.size() from refreshList, which counts the whole list rather than
         * the selection.
         */
        void onCreateCountChanged(int count);

        /**
         * Receives the adapter's mode exactly as onModeChanged got it.
         */
        void onCreateModeChanged(int mode);
    }
}
