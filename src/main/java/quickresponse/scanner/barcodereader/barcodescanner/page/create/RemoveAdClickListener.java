/*
 * Click handler for the remove-ad icon. When the fragment's host activity is a MainActivity, it
 * calls that activity's startPurchase; with any other host, or none, the click does nothing.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;

public class RemoveAdClickListener implements View.OnClickListener {
    public final CreateFragment fragment;

    public RemoveAdClickListener(CreateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        if (fragment.getActivity() instanceof MainActivity){
            ((MainActivity) fragment.getActivity()).startPurchase();
        }
    }
}
