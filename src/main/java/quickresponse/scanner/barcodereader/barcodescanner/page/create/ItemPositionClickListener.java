/*
 * Click handler that reports the holder's current adapter position to the CreateAdapter's listener
 * when the click happens.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemPositionClickListener implements View.OnClickListener {
    public final CreateAdapter host;
    public final RecyclerView.ViewHolder holder;
    public ItemPositionClickListener(CreateAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        this.host = adapter; this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The position is passed on unchanged, even when it is RecyclerView.NO_POSITION (-1). The
        // listener must be non-null when a click arrives.
        host.listener.onKindSelected(this.holder.getAdapterPosition());
    }
}
