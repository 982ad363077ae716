/*
 * Click handler for the create screen's ad icon. When the fragment's host activity is a
 * MainActivity, it calls loadFunnyAd on it; otherwise the click does nothing.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;

public class AdClickListener implements View.OnClickListener {
    public final CreateFragment fragment;

    public AdClickListener(CreateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        if (fragment.getActivity() instanceof MainActivity){
            ((MainActivity) fragment.getActivity()).loadFunnyAd();
        }
    }
}
