/*
 * Turns a scanned geographic result into longitude and latitude rows and four actions: show the
 * geo URI, start navigation, open the create screen for the Geo type, or share. The static title,
 * name and icon arrays are read by the same position that performAction dispatches on.
 * getDisplayText picks the shown text from the query first, then from the coordinates.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;

/**
 * 处理 GEO 扫码结果的操作
 */
public final class GeoResultAction extends ResultAction {
    /**
     * Titles, names and icons are parallel arrays of four. Position i must mean the same action in
     * each and in performAction's 0..3 branches.
     */
    public static final int[] actionTitleRes = {
            R.string.button_show_map,
            R.string.button_get_directions,
            R.string.view_codes,
            R.string.button_share,
    };

    public static final String[] actionNames = {
            "ShowMap",
            "Directions",
            "ViewCodes",
            "Share"
    };

    public static final int[] actionIcons = {
            R.drawable.vector_ic_geo,
            R.drawable.vector_ic_navigation,
            R.drawable.vector_ic_viewcodes,
            R.drawable.vector_ic_share
    };



    public GeoResultAction(Activity context, ParsedResult parsedResult, Result sourceResult) {
        super(context, parsedResult, sourceResult);
    }

    public GeoResultAction(Activity context, ParsedResult parsedResult, Result sourceResult, int variant) {
        super(context, parsedResult, sourceResult);
    }

    @Override
    public int getCount() {
        // The count comes from the titles only, so names and icons must match its length of four.
        return actionTitleRes.length;
    }

    @Override
    public int getItemLabel(int position) {
        // Position is not checked, so values past 3 throw ArrayIndexOutOfBoundsException.
        return actionTitleRes[position];
    }

    @Override
    public int getItemIcon(int position) {
        return actionIcons[position];
    }

    @Override
    public List<ActionItem> buildDisplayItems() {
        final List<ActionItem> result = new ArrayList<>();
        GeoParsedResult geoResult = (GeoParsedResult) parsedResult;
        // Longitude is added before latitude, so it comes first in the list; String.valueOf on a
        // double gives text such as 2.35.
        result.add(new ActionItem(R.string.content_lng, String.valueOf(geoResult.getLongitude())));
        result.add(new ActionItem(R.string.content_lat, String.valueOf(geoResult.getLatitude())));
        return result;
    }

    @Override
    public void performAction(int itemId) {
        GeoParsedResult geoResult = (GeoParsedResult) parsedResult;
        if (itemId == 0) {
            // Opens the whole geo URI rather than the bare coordinates.
            openUrl(geoResult.getGeoURI());
        } else if (itemId == 1) {
            // Passes latitude first, then longitude, plus the full geo URI.
            openNavigation(geoResult.getLatitude(), geoResult.getLongitude(), geoResult.getGeoURI());
        } else if (itemId == 2){
            openCreateResult(CreateType.GEO);
        }else if (itemId == 3) {
            shareText();
        }
    }

    @Override
    public CharSequence getDisplayText() {
        GeoParsedResult geoResult = (GeoParsedResult) parsedResult;

        String query = geoResult.getQuery();
        // A query is used only when it is longer than two characters, so a bare q= is skipped. For
        // q=Paris the leading q= is cut and Paris is shown.
        if (query != null && query.length() > 2) {
            return query.startsWith("q=") ? query.substring(2) : query;
        }
        String latitude = String.valueOf(geoResult.getLatitude());
        String longitude = String.valueOf(geoResult.getLongitude());
        // With latitude 48.85 and longitude 2.35 this returns 48.85,2.35, latitude first, the
        // reverse of the row order in buildDisplayItems.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            return latitude + "," + longitude;
        }
        CharSequence result = super.getDisplayText();
        return result == null ? "" : result;
    }

    @Override
    public String[] getOptions() {
        return actionNames;
    }

    @Override
    public String getHeader() {
        return "Geo";
    }
}
