/*
 * RecyclerView adapter that shows each CreateItem as an icon-and-title cell and reports taps
 * through OnKindSelectedListener. onCreateViewHolder inflates the cell layout into an ItemHolder.
 * onBindViewHolder fills that holder from the list entry at the position and attaches a click
 * listener built from this adapter and the holder.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class CreateAdapter extends RecyclerView.Adapter {
    public List<CreateItem> items;
    public LayoutInflater inflater;
    public OnKindSelectedListener listener;

    public CreateAdapter(Activity activity, List<CreateItem> items, OnKindSelectedListener listener) {
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A fresh listener is set on every bind, so a recycled holder replaces the one from its
        // previous bind.
        holder.itemView.setOnClickListener(new ItemPositionClickListener(this, holder));
        // The cast holds because onCreateViewHolder only ever returns ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        CreateItem item = items.get(position);
        itemHolder.icon.setImageResource(item.getIconRes());
        itemHolder.title.setText(item.getText());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_rcv_create, parent, false));
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }

    }

    /**
     * Receives the tapped cell's position; CreateFragment maps that position to a create page.
     */
    public interface OnKindSelectedListener {
        void onKindSelected(int position);
    }
}
