/*
 * Row tap handler for CreateHistoryAdapter that acts on the row's current adapter position. In
 * mode 1 it reports the item to the listener; in any other mode it flips that item's selection and
 * refreshes only that row.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

public class CreateHistoryClickListener implements View.OnClickListener {
   public final CreateHistoryAdapter adapter;
   public final CreateHistoryAdapter.HistoryViewHolder viewHolder;

   public CreateHistoryClickListener(CreateHistoryAdapter adapter, CreateHistoryAdapter.HistoryViewHolder viewHolder) {
      this.adapter = adapter;
      this.viewHolder = viewHolder;
   }

   @Override
   public void onClick(View v) {
      int position = this.viewHolder.getAdapterPosition();
      // A position of -1, meaning the holder is not bound, is clamped to 0, so such a tap acts on
      // the first row if one exists.
      if (position < 0) {
         position = 0;
      }

      // In normal mode a tap opens the item; in selection mode it only toggles its checkbox.
      if (this.adapter.mode == 1) {
         // The size check guards a stale position after the list shrank; with no listener the tap
         // does nothing.
         if (this.adapter.listener != null && position < this.adapter.items.size()) {
            this.adapter.listener.onItemClicked(position, this.adapter.items.get(position).historyItem);
         }
      } else if (position < this.adapter.items.size()) {
         // x ^ true flips the flag, so a checked row becomes unchecked and an unchecked row
         // becomes checked.
         this.adapter.items.get(position).selected = this.adapter.items.get(position).selected ^ true;
         // Only this row changes, so a single-row refresh is enough.
         this.adapter.notifyItemChanged(position);
      }

   }
}
