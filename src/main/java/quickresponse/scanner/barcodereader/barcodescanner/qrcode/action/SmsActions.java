/*
 * Turns a decoded SMS result into display rows and into three actions a user can pick.
 * buildDisplayItems formats every number and adds rows for the numbers, subject and body, skipping
 * any that are empty. performAction takes the index chosen from the labels or keys list and hands
 * the first number, the body and, for MMS, the subject to inherited compose helpers.
 * getDisplayText reduces the result to one summary string. It prefers the first non-empty raw
 * number, then the body, and only then a joined fallback.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.SMSParsedResult;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

/**
 * Actions for a decoded SMS code. labels, keys and icons are index-aligned: entry i of each
 * describes the same action, and performAction branches on that same index.
 */
public final class SmsActions extends ResultAction {

  public static final int[] labels = new int[]{
      R.string.button_sms,
      R.string.button_mms,
      R.string.view_codes
  };
  public static final String[] keys = new String[]{
      "SendSMS",
      "SendMMS",
      "ViewCodes"
  };
  public static final int[] icons = new int[]{
          R.drawable.vector_ic_sms,
          R.drawable.vector_ic_mms,
          R.drawable.vector_ic_viewcodes,
  };

  @Override
  public int getItemIcon(int index) {
    return icons[index];
  }

  public SmsActions(Activity activity, ParsedResult parsedResult, Result result) {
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

  /**
   * Builds at most three rows, each tagged with the string resource for its label, in the order
   * numbers, subject, body. A field that is null or empty adds no row, so a result with only a
   * body gives a single body row.
   */
  @Override
  public List<ActionItem> buildDisplayItems() {
    List<ActionItem> items = new ArrayList<>();
    SMSParsedResult smsResult = (SMSParsedResult) parsedResult;
    String[] numbers = smsResult.getNumbers();
    String[] formattedNumbers = new String[numbers.length];
    // Each number is formatted on its own before joining. For example, numbers {"5551234",
    // "5559876"} give two formatted entries that become one Tel row.
    for (int i = 0; i < numbers.length; i++) {
      formattedNumbers[i] = PhoneNumberUtils.formatNumber(numbers[i]);
    }
    StringBuilder telBuilder = new StringBuilder(50);
    // maybeAppend joins the formatted numbers into one string. A Tel row is added only if at least
    // one number was parsed and the joined text is non-empty.
    ParsedResult.maybeAppend(formattedNumbers, telBuilder);
    if (formattedNumbers.length > 0 && !TextUtils.isEmpty(telBuilder.toString())) {
      items.add(new ActionItem(R.string.content_tel, telBuilder.toString()));
    }
    if (!TextUtils.isEmpty(smsResult.getSubject())) {
      items.add(new ActionItem(R.string.content_subject, smsResult.getSubject()));
    }
    if (!TextUtils.isEmpty(smsResult.getBody())) {
      items.add(new ActionItem(R.string.content_body, smsResult.getBody()));
    }

    return items;
  }

  @Override
  public void performAction(int index) {
    SMSParsedResult smsResult = (SMSParsedResult) parsedResult;
    String[] numbers = smsResult.getNumbers();
    // Only the first parsed number becomes the recipient, so with two numbers the second gets
    // nothing. The array is expected to hold at least one entry.
    String number = numbers[0];
    String body = smsResult.getBody();

    if (index == 0) { //send an SMS to this Number
      composeSms(number, body);
    } else if (index == 1) { //send an MMS to this Number
      // Differs from the SMS branch only by also passing the subject.
      composeMms(number, smsResult.getSubject(), body);
    } else if (index == 2) {
      // Ignores the parsed values and opens the create screen with the SMS type. An index other
      // than 0, 1 or 2 does nothing.
      openCreateResult(CreateTypeResources.CreateType.SMS);
    }
  }

  /**
   * Returns raw text, not formatted text. For numbers {"", "5551234"} the empty entry is skipped
   * and "5551234" comes back as scanned.
   */
  @Override
  public CharSequence getDisplayText() {
    SMSParsedResult smsResult = (SMSParsedResult) parsedResult;
    String[] numbers = smsResult.getNumbers();
    if (numbers != null) {
      for (String number : numbers) {
        if (!TextUtils.isEmpty(number)) {
          return number;
        }
      }
    }

    // fall back to body
    String body = smsResult.getBody();
    if (!TextUtils.isEmpty(body)) {
      return body;
    }

    // Reached only when no number is non-empty and the body is empty, so the body append below
    // adds nothing to the result.
    String[] formattedNumbers = new String[numbers.length];
    for (int i = 0; i < numbers.length; i++) {
      formattedNumbers[i] = PhoneNumberUtils.formatNumber(numbers[i]);
    }
    StringBuilder telBuilder = new StringBuilder(50);
    ParsedResult.maybeAppend(formattedNumbers, telBuilder);
    ParsedResult.maybeAppend(smsResult.getSubject(), telBuilder);
    ParsedResult.maybeAppend(smsResult.getBody(), telBuilder);
    return telBuilder.toString();
  }

  @Override
  public String[] getOptions() {
    return keys;
  }

  @Override
  public String getHeader() {
    return "SMS";
  }

  /**
   * Overload that discards its int argument and builds the same object as the three-argument
   * constructor.
   */
  public SmsActions(Activity activity, ParsedResult parsedResult, Result result, int ignored) {
    super(activity, parsedResult, result);
  }

}
