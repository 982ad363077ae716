/*
 * Offers web search, view codes and share for a plain barcode. The three parallel arrays are
 * indexed directly by position, so getCount is 3 and no action is ever hidden.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

/**
 * Offers the user a choice of ways to handle a plain barcode.
 */
public class BarcodeResultAction extends ResultAction {

    /**
     * labelIds, actionNames and iconIds are parallel. Index i in each, and in performAction, is the
     * same action.
     */
    public static final int[] labelIds = {
            R.string.button_web_search,
            R.string.view_codes,
            R.string.button_share
    };

    public static final String[] actionNames = {
            "GoogleSearch",
            "ViewCodes",
            "Share"
    };

    public static final int[] iconIds = {
            R.drawable.vector_ic_google_search,
            R.drawable.vector_ic_viewcodes,
            R.drawable.vector_ic_share
    };

    public BarcodeResultAction(Activity activity, ParsedResult parsedResult, Result result) {
        super(activity, parsedResult, result);
    }

    @Override
    public int getItemIcon(int index) {
        // The index must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
        return iconIds[index];
    }

    @Override
    public int getCount() {
        return labelIds.length;
    }

    @Override
    public int getItemLabel(int index) {
        return labelIds[index];
    }

    @Override
    public List<ActionItem> buildDisplayItems() {

        List<ActionItem> builder = new ArrayList<>();

        // One item holds the whole display text, under label id -5.
        builder.add(new ActionItem(-5, getDisplayText().toString()));

        return builder;
    }

    @Override
    public void performAction(int index) {
        // The displayed form of the parsed result is the search query. The other two actions do
        // not use it.
        String result = parsedResult.getDisplayResult();
        // Positions 0, 1 and 2 match labelIds; any other index does nothing.
        if (index == 0) {
            searchWeb(result);
        } else if (index == 1) {
            openCreateResult(CreateTypeResources.CreateType.BARCODE);
        } else if (index == 2) {
            shareText();
        }
    }

    @Override
    public String[] getOptions() {
        // Returns the static array itself, not a copy.
        return actionNames;
    }

    @Override
    public String getHeader() {
        return "BarCode";
    }

    public BarcodeResultAction(Activity activity, ParsedResult parsedResult, Result result, int variant) {
        super(activity, parsedResult, result);
    }
}
