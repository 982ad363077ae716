/*
 * Offers actions for a Twitter link parsed from a scan: open it, open the create screen for the
 * Twitter type, or share. getDisplayText returns the parsed link unchanged. buildDisplayItems
 * wraps that text in a single row, so the link shown is the same link that gets opened.
 * performAction chooses a handler by the index the caller passes, which is the position of the
 * action in labels and keys.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.TwitterParsedResult;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

/**
 * Actions for codes parsed as TwitterParsedResult. labels, keys and icons are index-aligned:
 * 0 opens, 1 views codes, 2 shares.
 */
public class TwitterActions extends ResultAction {

    public static final String[] prefixes = new String[] {
            "otpauth:"
    };

    public static final int[] labels = new int[]{
            R.string.action_open,
            R.string.view_codes,
            R.string.button_share
    };
    public static final String[] keys = new String[]{
            "Open",
            "ViewCodes",
            "Share"
    };
    public static final int[] icons = new int[]{
            R.drawable.vector_ic_open_browser,
            R.drawable.vector_ic_viewcodes,
            R.drawable.vector_ic_share,
    };

    @Override
    public int getItemIcon(int index) {
        return icons[index];
    }

    public TwitterActions(Activity activity, ParsedResult parsedResult, Result result) {
        super(activity, parsedResult, result);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public int getItemLabel(int index) {
        return labels[index];
    }

    @Override
    public List<ActionItem> buildDisplayItems() {
        List<ActionItem> items = new ArrayList<>();
        // Builds one row of type -4 that holds the link. The String cast relies on getDisplayText
        // returning the String from getLink, and toString leaves it unchanged.
        items.add(new ActionItem(-4, ((String) getDisplayText()).toString()));
        return items;
    }

    @Override
    public void performAction(int index) {
        // The value of getLink goes to openHttpUrl, the same opener UriActions uses. It is read
        // before the branch for every index.
        String url = ((TwitterParsedResult)parsedResult).getLink();
        if (index == 0) {
            openHttpUrl(url);
        } else if (index == 1) {
            // Ignores the link and opens the create screen with the TWITTER type.
            openCreateResult(CreateTypeResources.CreateType.TWITTER);
        } else if (index == 2) {
            // shareText takes no argument, so what gets shared comes from inherited state, not
            // from url. An index outside 0 to 2 does nothing.
            shareText();
        }
    }

    @Override
    public CharSequence getDisplayText() {
        return ((TwitterParsedResult)parsedResult).getLink();
    }

    @Override
    public String[] getOptions() {
        return keys;
    }

    @Override
    public String getHeader() {
        return "Twitter";
    }

    /**
     * Overload that discards its int argument and builds the same object as the three-argument
     * constructor.
     */
    public TwitterActions(Activity activity, ParsedResult parsedResult, Result result, int ignored) {
        super(activity, parsedResult, result);
    }
}
