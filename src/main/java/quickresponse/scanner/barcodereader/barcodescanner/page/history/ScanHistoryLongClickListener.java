/*
 * Handles a long press on one history row. From browse mode it switches the shared adapter into
 * select mode with the pressed row chosen and tells the listener. In select mode it flips the
 * row's selection, as a tap would.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

public class ScanHistoryLongClickListener implements View.OnLongClickListener {

    public final ScanHistoryAdapter adapter;
    public final ScanHistoryAdapter.HistoryViewHolder holder;

    public ScanHistoryLongClickListener(ScanHistoryAdapter adapter, ScanHistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // NO_POSITION (-1) is clamped to 0, so such a press acts on the first row.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            adapterPosition = 0;
        }

        // From browse mode, this enters select mode with only the pressed row selected. It
        // refreshes every row because each one swaps its arrow for a checkbox. On an empty list
        // only the mode changes.
        if (adapter.mode == 1) {
            // The field is written directly instead of calling setSelectMode, so the clearing and
            // full refresh that method would do are done here.
            adapter.mode = 2;
            for (ScanHistoryAdapter.HistoryItem item : adapter.items) {
                item.selected = false;
            }

            if (adapterPosition < adapter.items.size()) {
                // When the position was clamped from -1, this selects row 0.
                adapter.items.get(adapterPosition).selected = true;
            }
            adapter.notifyDataSetChanged();
            ScanHistoryAdapter.HistoryItemListener listener = adapter.listener;
            if (listener != null) {
                listener.onModeChanged(2);
            }

        } else if (adapterPosition < adapter.items.size()) {
            // In select mode a long press does the same as a tap.
            adapter.items.get(adapterPosition).selected = !adapter.items.get(adapterPosition).selected;
            adapter.notifyItemChanged(adapterPosition);
        }
        // Consumes the press so the plain click listener does not also fire.
        return true;
    }
}
