/*
 * Long-press handler for CreateHistoryAdapter rows. From mode 1 it switches the adapter to
 * selection mode with only the pressed row selected, refreshes every row and reports mode 2 to the
 * listener. While already in selection mode it toggles the pressed row the same way a tap does. It
 * edits the adapter's mode and items fields directly rather than going through adapter methods.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import android.view.View;

import java.util.Iterator;

public class CreateHistoryLongClickListener implements View.OnLongClickListener {
   public final CreateHistoryAdapter adapter;
   public final CreateHistoryAdapter.HistoryViewHolder viewHolder;

   public CreateHistoryLongClickListener(CreateHistoryAdapter adapter, CreateHistoryAdapter.HistoryViewHolder viewHolder) {
      this.adapter = adapter;
      this.viewHolder = viewHolder;
   }

   @Override
   public boolean onLongClick(View v) {
      // The position is read at press time from the holder, so it stays right after rows above are
      // inserted or removed.
      int position = this.viewHolder.getAdapterPosition();
      // -1, reported while the holder has no position, is treated as row 0, so the first row is
      // the one that gets selected.
      if (position < 0) {
         position = 0;
      }

      // The mode is set directly instead of through setMode, which would clear the selection made
      // here; a later setMode(2) is then a no-op and keeps it.
      if (this.adapter.mode == 1) {
         // Enter selection mode with only the long-pressed item selected
         this.adapter.mode = 2;
         // Every flag is cleared first, so whatever earlier calls left set, at most one row is
         // selected afterwards.
         Iterator iterator = this.adapter.items.iterator();

         while(iterator.hasNext()) {
            CreateHistoryAdapter.HistoryItem item = (CreateHistoryAdapter.HistoryItem)iterator.next();
            item.selected = false;
         }

         // With an empty list the mode still changes and the listener is still told, but nothing
         // is selected.
         if (position < this.adapter.items.size()) {
            this.adapter.items.get(position).selected = true;
         }

         // Full refresh because every row switches from the chevron to a checkbox, not just the
         // pressed one.
         this.adapter.notifyDataSetChanged();
         // The listener hears only about entering selection mode; toggling a row while already
         // selecting reports nothing.
         if (this.adapter.listener != null) {
            this.adapter.listener.onModeChanged(2);
         }
      } else if (position < this.adapter.items.size()) {
         // Pressing again while already selecting toggles the item, the same as a plain click; "^
         // true" flips the flag.
         this.adapter.items.get(position).selected = this.adapter.items.get(position).selected ^ true;
         this.adapter.notifyItemChanged(position);
      }

      // Consuming the long press stops a click from also firing and toggling the item straight
      // back.
      return true;
   }
}
