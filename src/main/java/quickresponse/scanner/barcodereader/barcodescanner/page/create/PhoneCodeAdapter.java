/*
 * Shows a searchable list of phone codes in a RecyclerView, where each entry is a country and a
 * code joined by an underscore. allItems keeps the full list and visibleItems holds what is
 * currently shown. The filter makes a case-insensitive substring match over allItems, and
 * publishResults swaps visibleItems and refreshes the list. A click on a row goes through
 * AdapterItemClickListener to the PhoneCodeListener with the code part of the entry.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class PhoneCodeAdapter extends RecyclerView.Adapter implements Filterable {
    public PhoneCodeFilter filter;
    public ArrayList<String> allItems;
    public ArrayList<String> visibleItems;
    public LayoutInflater inflater;
    public PhoneCodeListener listener;

    /**
     * Both lists start as separate copies of codeList, so later changes to the caller's list do
     * not appear in the adapter.
     */
    public PhoneCodeAdapter(Activity activity, PhoneCodeListener listener, ArrayList<String> codeList) {
        this.allItems       = new ArrayList<>();
        this.visibleItems   = new ArrayList<>();
        this.listener       = listener;
        this.inflater       = LayoutInflater.from(activity);
        this.allItems       = new ArrayList<>(codeList);
        this.visibleItems   = new ArrayList<>(codeList);
    }

    @Override
    public Filter getFilter() {
        // A single filter is created on first use and reused for every query after that.
        if (filter == null) {
            filter = new PhoneCodeFilter();
        }
        return filter;
    }

    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new click listener is attached on each bind, so a recycled row reports the entry it
        // now shows.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this, holder));

        PhoneCodeAdapter.PhoneCodeViewHolder viewHolder = (PhoneCodeAdapter.PhoneCodeViewHolder) holder;
        String codeItem = visibleItems.get(position);
        // For example, "France_+33" shows France and +33. Parts after a second underscore are
        // ignored, and an entry with no underscore leaves both texts unchanged.
        String[] items = codeItem.split("_");
        if(items.length > 1){
            viewHolder.countryText.setText(items[0]);
            viewHolder.codeText.setText(items[1]);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.layout_adpter_phone_code, parent, false);
        return new PhoneCodeAdapter.PhoneCodeViewHolder(v);
    }

    public class PhoneCodeFilter extends Filter {
        public Filter.FilterResults performFiltering(CharSequence text) {
            ArrayList filteredList = new ArrayList<>();

            FilterResults results = new FilterResults();
            String queryString = text.toString();

            // An empty query shows every item. The results hold allItems itself, so after
            // publishing, visibleItems and allItems are the same list.
            if (queryString.isEmpty()) {
                results.count = allItems.size();
                results.values = allItems;
            } else {
                for (int i=0; i<allItems.size(); i++) {
                    // Both sides are lowercased and the query is searched anywhere in the whole
                    // entry, so it can match either the country or the code. For example, "fr"
                    // matches "France_+33".
                    if (allItems.get(i).toLowerCase().contains(queryString.toLowerCase())) {
                        filteredList.add(allItems.get(i));
                    }
                }

                results.values = filteredList;
                results.count = filteredList.size();
            }

            return results;
        }

        public void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread after performFiltering, so the list swap and the
            // refresh happen together there.
            visibleItems = (ArrayList) results.values;
            notifyDataSetChanged();
        }
    }

    public interface PhoneCodeListener {
        void onCodeSelected(String codeItem);
    }

    /**
     * Holds the two text views of one row. The click listener reads codeText back to report the
     * selected code.
     */
    public class PhoneCodeViewHolder extends RecyclerView.ViewHolder {
        public TextView countryText;
        public TextView codeText;

        public PhoneCodeViewHolder(View itemView) {
            super(itemView);

            this.countryText    = (TextView) itemView.findViewById(R.id.tv_country);
            this.codeText       = (TextView) itemView.findViewById(R.id.tv_code);
        }
    }
}
