/*
 * Offers browser, create-screen and share actions for a scanned URI. Only buildDisplayItems is
 * overridden for display. Its text comes from the inherited getDisplayText, so the row shows
 * whatever the base class produces for this result. performAction reads the URI from the
 * URIParsedResult on each call and routes it by index.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.URIParsedResult;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

public final class UriActions extends ResultAction {

  public static final String[] prefixes = new String[] {
      "otpauth:"
  };

  public static final int[] labels = new int[]{
      R.string.button_open_browser,
      R.string.view_codes,
      R.string.button_share
  };
  public static final String[] keys = new String[]{
      "OpenBrowser",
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
  public UriActions(Activity activity, ParsedResult parsedResult, Result result) {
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
    // Builds one row of type -4. The String cast assumes the inherited getDisplayText returns a
    // String for this result.
    items.add(new ActionItem(-4, ((String) getDisplayText()).toString()));
    return items;
  }

  @Override
  public void performAction(int index) {
    // getURI is read for every index, though only the browser action uses its value.
    String uri = ((URIParsedResult) parsedResult).getURI();
    if (index == 0) {
      openHttpUrl(uri);
    } else if (index == 1) {
      // Opens the create screen with the WEBSITE type rather than a URI-named type.
      openCreateResult(CreateTypeResources.CreateType.WEBSITE);
    } else if (index == 2) {
      // shareText takes no argument, so what gets shared comes from inherited state. An index
      // outside 0 to 2 does nothing.
      shareText();
    }
  }

  @Override
  public String[] getOptions() {
    return keys;
  }

  @Override
  public String getHeader() {
    return "URI";
  }

  /**
   * Overload that discards its int argument and builds the same object as the three-argument
   * constructor.
   */
  public UriActions(Activity activity, ParsedResult parsedResult, Result result, int ignored) {
    super(activity, parsedResult, result);
  }
}
