/*
 * RecyclerView adapter for saved create history. buildItems wraps each CreateHistoryItem in a
 * HistoryItem that holds its icon, title, display text and a selected flag, and onBindViewHolder
 * draws each one as a chevron row in mode 1 or a checkbox row in mode 2. Taps and long presses go
 * to CreateHistoryClickListener and CreateHistoryLongClickListener, which read and change mode and
 * the selected flags directly and report to the HistoryActionListener. Callers read selection back
 * through getSelectedCount and getSelectedItems, while setMode and toggleSelectAll change it in
 * bulk.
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
import quickresponse.scanner.barcodereader.barcodescanner.data.CreateHistoryItem;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

/**
 * Shows history rows in two modes; selection state lives on each HistoryItem, not in the views, so
 * it survives recycling.
 */
public class CreateHistoryAdapter extends RecyclerView.Adapter {
   /**
    * Created once from the constructor's context and reused for every row.
    */
   public LayoutInflater inflater;
   /**
    * Starts empty, so getItemCount is 0 before the first setItems; buildItems always replaces this
    * list with a new one.
    */
   public List<HistoryItem> items = new ArrayList();
   /**
    * May be null; both click listeners check for null before calling it.
    */
   public HistoryActionListener listener;
   // 1: normal list, 2: selection mode with checkboxes
   public int mode = 1;

   public CreateHistoryAdapter(Context context, HistoryActionListener listener) {
      this.listener = listener;
      this.inflater = LayoutInflater.from(context);
   }

   /**
    * Replaces the list rather than appending, so all earlier selection is lost. Null entries are
    * skipped, so with input [a, null, b] the adapter holds two rows and row 1 is b, not the
    * input's index 1.
    */
   public final void buildItems(Activity context, List<CreateHistoryItem> createHistoryItems) {
      // Sized to the input, but skipped nulls leave it shorter: an input of 5 with 2 nulls gives 3
      // rows.
      this.items = new ArrayList(createHistoryItems.size());
      Iterator iterator = createHistoryItems.iterator();

      while(iterator.hasNext()) {
         CreateHistoryItem createHistoryItem = (CreateHistoryItem)iterator.next();
         HistoryItem item = new HistoryItem();
         item.historyItem = createHistoryItem;
         if (item.historyItem != null) {
            // Icon, title and display text are cached on the wrapper, so binding a row does no
            // lookups.
            item.iconRes = CreateTypeResources.getResultIcon(item.historyItem.getKind());
            // Needs an Activity-backed context only for string resources; the title is resolved
            // once here, not per bind.
            item.typeName = context.getResources().getString(CreateTypeResources.getTitleRes(item.historyItem.getKind()));
            item.valueText = item.historyItem.getDisplayContent();
            // Every rebuilt item starts unselected, even when the adapter is in selection mode.
            item.selected = false;
            this.items.add(item);
         }
      }

   }

   public int getSelectedCount() {
      int count = 0;
      // A null or empty list gives 0 without iterating.
      if (this.items != null && !this.items.isEmpty()) {
         Iterator iterator = this.items.iterator();

         while(iterator.hasNext()) {
            HistoryItem item = (HistoryItem)iterator.next();
            if (item.selected) {
               ++count;
            }
         }
      }

      return count;
   }

   /**
    * Returns a new list in display order; changing it does not touch the adapter.
    */
   public List<CreateHistoryItem> getSelectedItems() {
      ArrayList selectedItems = new ArrayList();
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         HistoryItem item = (HistoryItem)iterator.next();
         if (item.selected) {
            selectedItems.add(item.historyItem);
         }
      }

      return selectedItems;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // onCreateViewHolder only ever creates HistoryViewHolder, so this check always passes for
      // holders this adapter made.
      if (holder instanceof HistoryViewHolder) {
         HistoryViewHolder viewHolder = (HistoryViewHolder)holder;
         // Listeners hold the holder, not the bind position, so they read the current position at
         // click time.
         holder.itemView.setOnLongClickListener(new CreateHistoryLongClickListener(this, viewHolder));
         holder.itemView.setOnClickListener(new CreateHistoryClickListener(this, viewHolder));

         try {
            // getAdapterPosition can be -1 while the holder is detached; the resulting exception
            // is caught below and the row keeps what it last showed.
            HistoryItem item = this.items.get(viewHolder.getAdapterPosition());
            viewHolder.icon.setImageResource(item.iconRes);
            viewHolder.typeView.setText(item.typeName);
            viewHolder.valueView.setText(item.valueText);
            // The checkbox is only set in selection mode; in normal mode it is hidden, so its
            // stale state never shows.
            if (this.mode == 1) {
               viewHolder.rightIcon.setVisibility(View.VISIBLE);
               viewHolder.checkBox.setVisibility(View.GONE);
            } else {
               viewHolder.rightIcon.setVisibility(View.GONE);
               viewHolder.checkBox.setVisibility(View.VISIBLE);
               viewHolder.checkBox.setChecked(item.selected);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
      // passed so the item layout's layout params are applied.
      return new HistoryViewHolder(this.inflater.inflate(R.layout.item_rcv_history, parent, false));
   }

   /**
    * Rebuild must finish before the refresh, or the view would bind against the old list.
    */
   public void setItems(Activity context, List<CreateHistoryItem> createHistoryItems) {
      this.buildItems(context, createHistoryItems);
      this.notifyDataSetChanged();
   }

   /**
    * Same mode is a no-op; any real change clears every selection, so entering or leaving
    * selection mode always starts with nothing checked. The listener is not told.
    */
   public void setMode(int newMode) {
      if (this.mode != newMode) {
         this.mode = newMode;
         Iterator iterator = this.items.iterator();

         while(iterator.hasNext()) {
            HistoryItem it = (HistoryItem)iterator.next();
            it.selected = false;
         }

         this.notifyDataSetChanged();
      }

   }

   /**
    * If every item is selected, all are cleared; otherwise all are selected. With 3 of 5 checked,
    * all 5 become checked; with 5 of 5, none. An empty list counts as all selected and nothing
    * changes.
    */
   public void toggleSelectAll() {
      // First pass: it stops at the first unselected item, and reaching the end means every item
      // is selected.
      Iterator iterator = this.items.iterator();

      boolean allSelected;
      while(true) {
         if (!iterator.hasNext()) {
            allSelected = true;
            break;
         }

         HistoryItem item = (HistoryItem)iterator.next();
         if (!item.selected) {
            allSelected = false;
            break;
         }
      }

      // Second pass: every flag becomes the negation of allSelected, since x ^ true equals !x.
      iterator = this.items.iterator();

      while(iterator.hasNext()) {
         HistoryItem item = (HistoryItem)iterator.next();
         item.selected = allSelected ^ true;
      }

      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      // Counts the wrapped items, not the input list, so skipped nulls are not counted.
      return this.items.size();
   }

   /**
    * The adapter never calls this itself; only the two click listeners do.
    */
   public interface HistoryActionListener {
      /**
       * Called with 2 when a long press enters selection mode.
       */
      void onModeChanged(int mode);

      /**
       * position indexes the adapter's items after nulls were skipped, not the list given to
       * setItems.
       */
      void onItemClicked(int position, CreateHistoryItem historyItem);
   }

   /**
    * Per-row state: display values fixed when the list is built, plus the selection flag that
    * setMode, toggleSelectAll and the listeners change.
    */
   public class HistoryItem {
      public CreateHistoryItem historyItem;
      public int iconRes;
      public String typeName;
      public String valueText;
      public boolean selected;
   }

   public class HistoryViewHolder extends RecyclerView.ViewHolder {
      public AppCompatImageView icon;
      public AppCompatTextView typeView;
      public AppCompatTextView valueView;
      public AppCompatImageView rightIcon;
      public AppCompatCheckBox checkBox;

      /**
       * Views are looked up once when the row is inflated and reused on every bind.
       */
      public HistoryViewHolder(View itemView) {
         super(itemView);
         this.icon = (AppCompatImageView)itemView.findViewById(R.id.iv_type);
         this.typeView = (AppCompatTextView)itemView.findViewById(R.id.tv_type);
         this.valueView = (AppCompatTextView)itemView.findViewById(R.id.tv_second_value);
         this.rightIcon = (AppCompatImageView)itemView.findViewById(R.id.iv_right);
         this.checkBox = (AppCompatCheckBox)itemView.findViewById(R.id.cb_select);
      }
   }
}
