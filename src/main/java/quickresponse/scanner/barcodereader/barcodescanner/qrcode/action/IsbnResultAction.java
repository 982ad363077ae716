/*
 * Turns a scanned ISBN into one detail row and five actions: web search, book search or shopping
 * search on the ISBN, open the create screen for the ISBN type, or share. The static arrays are
 * read by the same position that performAction dispatches on. The display text comes from the
 * inherited getDisplayText, since this class does not override it.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;

/**
 * 处理 ISBN 扫码结果的操作
 *
 */
 public final class IsbnResultAction extends ResultAction {
    /**
     * Titles, names and icons are parallel arrays of five. Position i must mean the same action in
     * each and in performAction's 0..4 branches.
     */
    public static final int[] actionTitleRes = {
            R.string.button_web_search,
            R.string.button_book_search,
            R.string.button_product_search,
            R.string.view_codes,
            R.string.button_share,
    };


    public static final String[] actionNames = {
            "GoogleSearch",
            "BookSearch",
            "ProductSearch",
            "ViewCodes",
            "Share"
    };


    public static final int[] actionIcons = {
            R.drawable.vector_ic_google_search,
            R.drawable.vector_ic_book,
            R.drawable.vector_ic_product_search,
            R.drawable.vector_ic_viewcodes,
            R.drawable.vector_ic_share
    };


    public IsbnResultAction(Activity context, ParsedResult parsedResult, Result sourceResult) {
        super(context, parsedResult, sourceResult);
    }

    public IsbnResultAction(Activity context, ParsedResult parsedResult, Result sourceResult, int variant) {
        super(context, parsedResult, sourceResult);
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so the name and icon arrays must also hold five
        // entries.
        return actionTitleRes.length;
    }

    @Override
    public int getItemLabel(int position) {
        // The index is unchecked: position 5 or more throws ArrayIndexOutOfBoundsException.
        return actionTitleRes[position];
    }

    @Override
    public int getItemIcon(int position) {
        return actionIcons[position];
    }

    @Override
    public List<ActionItem> buildDisplayItems() {
        final List<ActionItem> result = new ArrayList<>();
        final CharSequence displayQuery = getDisplayText();
        // Uses row key -3, the same one ProductResultAction uses. The cast expects the inherited
        // getDisplayText to return a String.
        result.add(new ActionItem(-3, ((String) displayQuery).toString()));
        return result;
    }

    @Override
    public void performAction(int itemId) {
        // Each search receives the ISBN text from the parsed result, and ids outside 0..4 fall
        // through and do nothing. A parsedResult of another type throws ClassCastException here,
        // before any branch runs.
        ISBNParsedResult result = (ISBNParsedResult) parsedResult;
        if (itemId == 0) {
            searchWeb(result.getISBN());
        } else if (itemId == 1) {
            openBookSearch(result.getISBN());
        } else if(itemId == 2){
            searchShopping(result.getISBN());
        }else if (itemId == 3){
            openCreateResult(CreateType.ISBN);
        }else if (itemId == 4){
            shareText();
        }
    }

    @Override
    public String[] getOptions() {
        return actionNames;
    }

    @Override
    public String getHeader() {
        // A fixed header label.
        return "ISBN";
    }
}
