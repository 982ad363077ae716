/*
 * Click handler for the open label; it forwards to the page's onOpenClicked, which is empty unless
 * the page overrides it.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;

public class OpenClickListener implements View.OnClickListener {
    public final CreateBaseActivity page;

    public OpenClickListener(CreateBaseActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.onOpenClicked();
    }
}
