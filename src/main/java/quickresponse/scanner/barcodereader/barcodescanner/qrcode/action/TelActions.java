/*
 * Offers call, add-contact and create-screen actions for a scanned telephone number.
 * getDisplayText removes carriage returns and applies phone formatting, and buildDisplayItems
 * shows the result as one row. performAction reads two forms of the number from the
 * TelParsedResult: a tel URI for dialing and the bare number for the contact.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;
import android.telephony.PhoneNumberUtils;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.TelParsedResult;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

/**
 * Actions for a telephone code. labels, keys and icons are index-aligned with the branches in
 * performAction.
 */
public final class TelActions extends ResultAction {

  public static final int[] labels = new int[]{
      R.string.button_dial,
      R.string.button_add_contact,
      R.string.view_codes
  };
  public static final String[] keys = new String[]{
      "Call",
      "AddContact",
      "ViewCodes"
  };
  public static final int[] icons = new int[]{
          R.drawable.vector_ic_tel,
          R.drawable.vector_ic_address_book,
          R.drawable.vector_ic_viewcodes,
  };
  @Override
  public int getItemIcon(int index) {
    return icons[index];
  }
  public TelActions(Activity activity, ParsedResult parsedResult, Result result) {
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
    // Builds one row of type -3 that holds the formatted number from getDisplayText.
    items.add(new ActionItem(-3, ((String) getDisplayText()).toString()));
    return items;
  }

  @Override
  public void performAction(int index) {
    TelParsedResult telResult = (TelParsedResult) parsedResult;
    if (index == 0) {
      // Dialing uses the URI form of the number rather than the plain digits.
      dialUri(telResult.getTelURI());
    } else if (index == 1) {
      // The contact helper takes an array of numbers plus a second argument, left null here. It
      // receives exactly one number.
      addPhones(new String[] {telResult.getNumber()}, null);
    } else if (index == 2) {
      // Ignores the number and opens the create screen with the TEL type. Any other index does
      // nothing.
      openCreateResult(CreateTypeResources.CreateType.TEL);
    }
  }

  @Override
  public CharSequence getDisplayText() {
    // Carriage returns are removed before formatting, so "5551234\r" is formatted the same as
    // "5551234".
    return PhoneNumberUtils.formatNumber(parsedResult.getDisplayResult().replace("\r", ""));
  }

  @Override
  public String[] getOptions() {
    return keys;
  }

  @Override
  public String getHeader() {
    return "Tel";
  }

  /**
   * Overload that discards its int argument and builds the same object as the three-argument
   * constructor.
   */
  public TelActions(Activity activity, ParsedResult parsedResult, Result result, int ignored) {
    super(activity, parsedResult, result);
  }

}
