/*
 * Handles a tap on one history row. It reads the holder's current adapter position and the
 * adapter's shared mode and items, then either reports the row to the adapter's listener or flips
 * its selection.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

public class ScanHistoryClickListener implements View.OnClickListener {

    public final ScanHistoryAdapter adapter;
    public final ScanHistoryAdapter.HistoryViewHolder holder;

    public ScanHistoryClickListener(ScanHistoryAdapter adapter, ScanHistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION (-1) means the row is not laid out yet, so such a tap does nothing.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            return;
        }

        // Browse mode opens the item through the listener. Select mode toggles its checkbox
        // instead.
        if (adapter.mode == 1) {
            // A position at or past items.size() is ignored, as is a missing listener, so no stale
            // index is read.
            if (adapter.listener != null && adapterPosition < adapter.items.size()) {
                adapter.listener.onItemClicked(adapterPosition, adapter.items.get(adapterPosition).data);
            }

        } else if (adapterPosition < adapter.items.size()) {
            adapter.items.get(adapterPosition).selected = !adapter.items.get(adapterPosition).selected;
            // Rebinding just this row brings its checkbox in line with the flipped value.
            adapter.notifyItemChanged(adapterPosition);
        }
    }
}
