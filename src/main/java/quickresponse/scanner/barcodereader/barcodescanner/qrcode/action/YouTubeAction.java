/*
 * Describes and runs the actions for a scanned YouTube link: the parallel arrays give each
 * button's caption, name and icon, buildDisplayItems and getDisplayText expose the link, and
 * performAction runs the button at an index. parsedResult is cast to YouTubeParsedResult in every
 * method that reads it, so an instance fits only such results.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.YouTubeParsedResult;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;

/**
 * Actions for a YouTube link. The three arrays are parallel: 0 opens the link, 1 views codes, 2
 * shares.
 */
public final class YouTubeAction extends ResultAction {
    public static final int[] actionTitleRes = {
            R.string.action_open,
            R.string.view_codes,
            R.string.button_share
    };

    public static final String[] actionNames = {
            "Open",
            "ViewCodes",
            "Share"
    };

    public static final int[] actionIcons = {
            R.drawable.vector_ic_open_browser,
            R.drawable.vector_ic_viewcodes,
            R.drawable.vector_ic_share
    };

    public YouTubeAction(Activity context, ParsedResult parsedResult, Result sourceResult, int variant) {
        super(context, parsedResult, sourceResult);
    }

    @Override
    public int getCount() {
        // The count comes from the caption array, so all three arrays must keep the same length.
        return actionTitleRes.length;
    }

    @Override
    public int getItemLabel(int position) {
        return actionTitleRes[position];
    }

    @Override
    public int getItemIcon(int position) {
        return actionIcons[position];
    }

    @Override
    public List<ActionItem> buildDisplayItems() {
        List<ActionItem> result = new ArrayList<>();
        // A single row holding the link text from getDisplayText, so the content area shows only
        // the link.
        result.add(new ActionItem(-4, getDisplayText().toString()));
        return result;
    }

    @Override
    public void performAction(int itemId) {
        // The cast runs before any branch, so every index, not only open, requires a
        // YouTubeParsedResult.
        String link = ((YouTubeParsedResult) parsedResult).getLink();
        // Indexes follow the array order; any other value does nothing.
        if (itemId == 0) {
            openHttpUrl(link);
        } else if (itemId == 1) {
            openCreateResult(CreateType.YOUTUBE);
        } else if (itemId == 2) {
            shareText();
        }
    }

    @Override
    public CharSequence getDisplayText() {
        return ((YouTubeParsedResult) parsedResult).getLink();
    }

    @Override
    public String[] getOptions() {
        // Returns the shared static array itself, not a copy.
        return actionNames;
    }

    @Override
    public String getHeader() {
        // Fixed header text, the same in every language.
        return "YouTube";
    }
}
