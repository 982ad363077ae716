/*
 * Click handler for one phone-code row. It reads the code text shown in the bound holder and
 * passes it to the adapter's listener, and does nothing when no listener is set.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterItemClickListener implements View.OnClickListener {
    public final PhoneCodeAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public AdapterItemClickListener(PhoneCodeAdapter phoneCodeAdapter, RecyclerView.ViewHolder viewHolder) {
        adapter = phoneCodeAdapter; holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the click happens, so a listener set after binding is still
        // used.
        PhoneCodeAdapter.PhoneCodeListener listener = adapter.listener;
        if (listener != null) {
            listener.onCodeSelected(((PhoneCodeAdapter.PhoneCodeViewHolder) holder).codeText.getText().toString());
        }
    }
}
