/*
 * Turns a list of ScanHistoryItem records into history rows, working out each row's icon, type
 * label and display text once, when the list is set. The adapter's public mode, items and listener
 * fields are shared state. ScanHistoryClickListener and ScanHistoryLongClickListener are attached
 * to every row on bind, read and write those fields directly, and then ask the adapter to refresh.
 * Callers load data with setItems, switch modes with setSelectMode, and read the selection back
 * through getSelectedCount and getSelectedItems.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.data.ScanHistoryItem;
import quickresponse.scanner.barcodereader.barcodescanner.util.BarcodeFormatUtils;

/**
 * Rows for a history list. Mode 1 is browsing, where a tap opens the item and the arrow is shown.
 * Any other mode is selecting, where a tap toggles the row and the checkbox is shown.
 */
public class ScanHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Created from the constructor's context and reused by onCreateViewHolder for every row.
     */
    public LayoutInflater inflater;

    /**
     * Read by onBindViewHolder and by both row listeners. The long-press listener sets it to 2
     * directly, without going through setSelectMode.
     */
    public int mode = 1;

    /**
     * May be null; the row listeners check it before each call.
     */
    public HistoryItemListener listener;

    /**
     * Replaced, not cleared, by buildItems, so a reference taken earlier stops tracking the
     * adapter. Every entry holds non-null data, and the listeners index it by adapter position
     * after a bounds check.
     */
    public List<HistoryItem> items = new ArrayList<>();

    public ScanHistoryAdapter(Context context, HistoryItemListener listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list without notifying; setItems adds the refresh. Null entries are skipped, so
     * row positions can differ from input indexes: [a, null, b] gives 2 rows with b at position 1.
     * All selections start cleared, and mode is kept.
     */
    public final void buildItems(Activity activity, List<ScanHistoryItem> scanHistoryItems) {
        // A fresh list drops the old HistoryItem objects together with their selection. The
        // capacity is the input size even when nulls make the result shorter. A null input list
        // throws NullPointerException here.
        items = new ArrayList<>(scanHistoryItems.size());

        for (ScanHistoryItem item : scanHistoryItems) {
            HistoryItem historyItem = new HistoryItem();
            historyItem.data = item;

            if (item != null) {
                // Icon and label both depend on the pair of content format and barcode format, so
                // two items with the same barcode format can show different types.
                historyItem.iconRes = BarcodeFormatUtils.getTypeIcon(item.getContentFormat(), item.getBarcodeFormat());
                historyItem.typeName = activity.getResources().getString(BarcodeFormatUtils.getTypeName(item.getContentFormat(), item.getBarcodeFormat()));
                historyItem.secondValue = item.getDisplayContent();
                historyItem.selected = false;
                items.add(historyItem);
            }
        }
    }

    /**
     * The data is replaced as a whole, so the whole list is refreshed rather than single rows.
     */
    public void setItems(Activity activity, List<ScanHistoryItem> scanHistoryItems) {
        buildItems(activity, scanHistoryItems);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        int count = 0;
        // Both a null list and an empty list give 0.
        if (items == null || items.isEmpty()) {
            return count;
        }

        for (HistoryItem item : items) {
            if (item.selected) {
                count++;
            }
        }
        return count;
    }

    /**
     * Setting the current mode again does nothing and keeps the selection. Any real change clears
     * every selection.
     */
    public void setSelectMode(int mode) {
        if (this.mode == mode) {
            return;
        }

        // The listener's onModeChanged is not called from here.
        this.mode = mode;

        for (HistoryItem item : items) {
            item.selected = false;
        }
        // Every row is refreshed because each one swaps its arrow for a checkbox, or back.
        notifyDataSetChanged();
    }

    /**
     * Returns the data of the selected rows in list order. The result is empty when nothing is
     * selected.
     */
    public List<ScanHistoryItem> getSelectedItems() {
        // A new list is built on each call, so the caller can change it without touching the rows.
        List<ScanHistoryItem> selectedHistoryItems = new ArrayList<>();
        for (HistoryItem item : items) {
            if (item.selected) {
                selectedHistoryItems.add(item.data);
            }
        }
        return selectedHistoryItems;
    }

    /**
     * If every row is selected, all are cleared; otherwise all are selected. For example, 2 of 3
     * selected becomes 3 of 3, and pressing again gives 0 of 3. An empty list stays empty.
     */
    public void toggleSelectAll() {
        // Starts true, so an empty list counts as all selected and the loop below has no rows to
        // change.
        boolean allSelected = true;
        Iterator iterator = items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            // Stops at the first unselected row, because one is enough to decide that everything
            // gets selected.
            if (!((HistoryItem) iterator.next()).selected) {
                allSelected = false;
                break;
            }
        }

        for (HistoryItem item : items) {
            // Every row gets the same value, the opposite of the verdict reached above.
            item.selected = !allSelected;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        // Holders come from onCreateViewHolder, so this check passes for every row of this
        // adapter.
        if (itemHolder instanceof HistoryViewHolder) {
            HistoryViewHolder holder = (HistoryViewHolder) itemHolder;
            // Listeners are recreated on every bind but read the holder's position at event time,
            // so recycled holders act on their current row.
            holder.itemView.setOnLongClickListener(new ScanHistoryLongClickListener(ScanHistoryAdapter.this, holder));
            holder.itemView.setOnClickListener(new ScanHistoryClickListener(ScanHistoryAdapter.this, holder));

            try {
                // Uses the holder's current position rather than the bound one. An out-of-range
                // position is caught below and leaves the row showing what it showed before.
                HistoryItem historyItem = items.get(holder.getAdapterPosition());

                holder.icon.setImageResource(historyItem.iconRes);
                holder.typeText.setText(historyItem.typeName);
                holder.secondText.setText(historyItem.secondValue);

                // Mode 1 shows the arrow and any other value shows the checkbox, matching how a
                // tap behaves in each mode.
                if (mode == 1) {
                    holder.rightIcon.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.GONE);
                } else {
                    holder.rightIcon.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    // The checkbox is synced only in select mode, where it is visible.
                    holder.checkBox.setChecked(historyItem.selected);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it twice. viewType is unused because every row has the same
        // layout.
        return new HistoryViewHolder(inflater.inflate(R.layout.item_rcv_history, viewGroup, false));
    }

    /**
     * Display fields computed once in buildItems, so binding does no resource lookups.
     */
    public class HistoryItem {
        /**
         * The source record, returned by getSelectedItems and passed to onItemClicked.
         */
        public ScanHistoryItem data;

        /**
         * A drawable resource id from BarcodeFormatUtils.getTypeIcon, given to setImageResource on
         * bind.
         */
        public int iconRes;
        public String typeName;
        public String secondValue;
        /**
         * Cleared by buildItems, by setSelectMode and by entering select mode through a long
         * press. Flipped by taps in select mode and set by toggleSelectAll.
         */
        public boolean selected;
    }

    /**
     * The long-press listener calls onModeChanged with 2. In mode 1, onItemClicked gets the tapped
     * row's adapter position and its record.
     */
    public interface HistoryItemListener {
        void onModeChanged(int mode);

        void onItemClicked(int position, ScanHistoryItem item);
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding only sets their
     * content.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView icon;
        public AppCompatTextView typeText;
        public AppCompatTextView secondText;
        public AppCompatImageView rightIcon;
        public AppCompatCheckBox checkBox;

        public HistoryViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_type);
            typeText = view.findViewById(R.id.tv_type);
            secondText = view.findViewById(R.id.tv_second_value);
            rightIcon = view.findViewById(R.id.iv_right);
            checkBox = view.findViewById(R.id.cb_select);
        }
    }
}
