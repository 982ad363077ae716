/*
 * Click handler for the create button area; it forwards to the page's onCreateClicked, which
 * checks the enabled flag first.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;

public class CreateClickListener implements View.OnClickListener {
    public final CreateBaseActivity page;

    public CreateClickListener(CreateBaseActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.onCreateClicked();
    }
}
