/*
 * Click handler that closes the given create page through its closePage, which finishes the
 * activity.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final CreateBaseActivity page;

    public BackClickListener(CreateBaseActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.closePage();
    }
}
