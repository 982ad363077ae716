package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.InstagramParsedResult;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;

/**
 * 处理 Instagram 扫码结果的操作
 */
public class InstagramResultAction extends ResultAction {
    public static final String[] prefixes = {"otpauth:"};
    /**
     * The three arrays below are parallel: position i in titles, names and icons is the same
     * action, and performAction dispatches on that position. Change all four together.
     */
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

    public InstagramResultAction(Activity context, ParsedResult parsedResult, Result sourceResult) {
        super(context, parsedResult, sourceResult);
    }

    public InstagramResultAction(Activity context, ParsedResult parsedResult, Result sourceResult, int variant) {
        super(context, parsedResult, sourceResult);
    }

    @Override
    public int getCount() {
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
        final List<ActionItem> result = new ArrayList<>();

        final CharSequence displayQuery = getDisplayText();

        // The cast requires getDisplayText to return a String; any other CharSequence throws
        // ClassCastException.
        result.add(new ActionItem(-4, ((String) displayQuery).toString()));

        return result;
    }

    @Override
    public void performAction(int itemId) {
        // The getLink value is both the shown text and the URL that Open loads. Ids outside 0..2
        // do nothing.
        String instagramId = ((InstagramParsedResult) parsedResult).getLink();
        if (itemId == 0) {
            openHttpUrl(instagramId);
        }else if(itemId == 1){
            openCreateResult(CreateType.INSTAGRAM);
        }else if (itemId == 2){
            shareText();
        }
    }

    @Override
    public CharSequence getDisplayText() {
        return ((InstagramParsedResult) parsedResult).getLink();
    }

    @Override
    public String[] getOptions() {
        return actionNames;
    }

    @Override
    public String getHeader() {
        return "Instagram";
    }
}
