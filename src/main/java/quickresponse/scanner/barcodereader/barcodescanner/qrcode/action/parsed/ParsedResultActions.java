/*
 * Has an empty body: any parsed result and activity, null included, are accepted and ignored, and
 * the call returns at once on whatever thread makes it.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action.parsed;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;

/**
 * The extra lookup for a fresh scan, whose answer would arrive as a MoreInfoEvent. The app names
 * no source for that extra information, so nothing is looked up, no event is posted and the
 * result screen's tv_more_info row stays hidden.
 */
public final class ParsedResultActions {

    public static void process(ParsedResult parsedResult, Activity activity) {
    }
}
