/*
 * Offers SMS, email and create-screen actions for plain scanned text. Neither buildDisplayItems
 * nor getDisplayText is overridden here, so the rows and summary text come from ResultAction.
 * performAction passes the parsed display text to the inherited helper that matches the chosen
 * index.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

public final class TextActions extends ResultAction {

  public static final int[] labels = new int[] {
      R.string.button_sms,
      R.string.button_email,
      R.string.view_codes
  };
  public static final String[] keys = new String[] {
      "SendSMS",
      "SendEmail",
      "ViewCodes"
  };
  public static final int[] icons = new int[]{
          R.drawable.vector_ic_sms,
          R.drawable.vector_ic_email,
          R.drawable.vector_ic_viewcodes,
  };
  @Override
  public int getItemIcon(int index) {
    return icons[index];
  }
  public TextActions(Activity activity, ParsedResult parsedResult, Result result) {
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
  public void performAction(int index) {
    // The display result is read once and used as the content for both the SMS and the email
    // action.
    String contents = parsedResult.getDisplayResult();
    if (index == 0) {
      composeSmsTo(contents);
    } else if (index == 1) {
      sendEmailText(contents);
    } else if (index == 2) {
      // Ignores the content and opens the create screen with the TEXT type. An index outside 0 to
      // 2 does nothing.
      openCreateResult(CreateTypeResources.CreateType.TEXT);
    }
  }

  @Override
  public String[] getOptions() {
    return keys;
  }

  @Override
  public String getHeader() {
    return "Text";
  }

  /**
   * Overload that discards its int argument and builds the same object as the three-argument
   * constructor.
   */
  public TextActions(Activity activity, ParsedResult parsedResult, Result result, int ignored) {
    super(activity, parsedResult, result);
  }
}
