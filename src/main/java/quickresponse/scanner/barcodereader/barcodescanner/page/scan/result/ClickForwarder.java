/*
 * Forwards a click on a view to the owning ResultAdapter's listener as a direct-link click, and
 * does nothing while that listener is null.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import android.view.View;

public class ClickForwarder implements View.OnClickListener {

    public final ResultAdapter adapter;

    public ClickForwarder(ResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one assigned to the adapter after binding is
        // still reached.
        ResultAdapter.ResultActionListener resultListener = adapter.listener;
        if (resultListener != null) {
            resultListener.onDirectLinkClick();
        }
    }
}
