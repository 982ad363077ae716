/*
 * Shows scanned-result action items in a RecyclerView, using one layout for every row that is
 * chosen from the item list when the adapter is built. A list of exactly one item with a negative
 * type selects a single-value layout (number, URL or text), and any other list is shown as
 * name/value rows. onCreateViewHolder inflates the layout for that type and onBindViewHolder fills
 * it from the item at the position. For type -4, a click on the value goes through ClickForwarder
 * to the ResultActionListener.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.action.ActionItem;

public class ResultAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public List<ActionItem> items;
    public ResultActionListener listener;
    /**
     * Shared by every row, and 0 unless the constructor finds a single item with a negative type.
     */
    public int viewType = 0;
    public String title;

    public ResultAdapter(Context context, @NonNull List<ActionItem> items,
                  String title, ResultActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.title = title;
        this.listener = listener;
        // For example, one item of type -4 gives viewType -4 and the URL layout. Two items, or one
        // item with type 0 or above, keep viewType 0 and the name/value layout.
        if (items.size() == 1 && items.get(0).type < 0) {
            viewType = items.get(0).type;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so only one kind of holder is ever created per
        // adapter.
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An exception thrown while binding is printed, and the row keeps whatever the layout
        // already shows.
        try {
            if (holder instanceof NameValueViewHolder) {
                NameValueViewHolder nameValueViewHolder = (NameValueViewHolder) holder;
                // type goes to the int overload of setText, so for name/value rows it is used as a
                // string resource id for the label.
                nameValueViewHolder.nameView.setText(items.get(position).type);
                nameValueViewHolder.valueView.setText(items.get(position).value);

            } else if (holder instanceof TextViewHolder) {
                ((TextViewHolder) holder).valueView.setText(items.get(position).value);
            } else if (holder instanceof UrlViewHolder) {
                UrlViewHolder urlViewHolder = (UrlViewHolder) holder;
                urlViewHolder.valueView.setText(items.get(position).value);
                // The title view is only made visible when a title is given; with a null or empty
                // title its visibility stays as inflated.
                if (!TextUtils.isEmpty(title)) {
                    urlViewHolder.titleView.setVisibility(View.VISIBLE);
                    urlViewHolder.titleView.setText(title);
                }

                // Only a single URL result (type -4) gets a clickable value; -3 and -5 use the
                // same holder class without a listener.
                if (viewType == -4) {
                    urlViewHolder.valueView.setOnClickListener(new ClickForwarder(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The viewType parameter comes from getItemViewType and so equals the field. -5 and -3
        // share one layout, -4 and -2 each have their own, and every other value, including 0,
        // gets the name/value layout.
        if (viewType == -5 || viewType == -3) {
            return new UrlViewHolder(inflater.inflate(R.layout.item_rcv_result_num_content, viewGroup, false));
        } else if (viewType == -4) {
            return new UrlViewHolder(inflater.inflate(R.layout.item_rcv_result_url_content, viewGroup, false));
        } else if (viewType == -2) {
            return new TextViewHolder(inflater.inflate(R.layout.item_rcv_result_text_content, viewGroup, false));
        } else {
            try {
                return new NameValueViewHolder(inflater.inflate(R.layout.item_rcv_result_multi_content, viewGroup, false));
            } catch (Exception e) {
                NameValueViewHolder holder = new NameValueViewHolder(inflater.inflate(R.layout.item_rcv_result_multi_content, viewGroup, false));
                e.printStackTrace();
                return holder;
            }

        }
    }


    /**
     * Simple interface to listen for an action on the result.
     */
    public interface ResultActionListener {

        /**
         * Called when the value of a single URL result is clicked.
         */
        void onDirectLinkClick();
    }

    public class UrlViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, valueView;

        public UrlViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            valueView = view.findViewById(R.id.tv_value);
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView valueView;

        public TextViewHolder(View view) {
            super(view);
            valueView = view.findViewById(R.id.tv_value);
        }
    }

    public class NameValueViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView valueView;

        public NameValueViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            valueView = view.findViewById(R.id.tv_value);
        }
    }

}
