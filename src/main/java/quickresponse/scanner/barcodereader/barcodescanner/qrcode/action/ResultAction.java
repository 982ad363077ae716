/*
 * Base class for the actions offered after a scan. Each subclass wraps a ZXing ParsedResult, the
 * raw Result and an Activity, and uses the abstract methods to supply the header, option count,
 * labels, icons and what each option does. The shared helpers here turn result data into Android
 * intents for dialing, SMS and MMS, mail, maps, web and shopping search, contact insertion and app
 * links. Each of those intents ends in launchIntent, which starts the activity and turns any
 * failure into a logged error and an alert dialog. The static tables and lookupTypeValue translate
 * text type labels such as "work" into ContactsContract type constants for addContact.
 * openCreateResult goes back through ResultActionFactory to choose the text it passes on to
 * CreateResultActivity.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.util.Log;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.ResultOrigin;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.ContactKeys;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.GoogleDomains;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.social.SocialLinkParser;
import quickresponse.scanner.barcodereader.barcodescanner.util.AppLauncher;
import quickresponse.scanner.barcodereader.barcodescanner.util.BarcodeFormatUtils;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.CrashLogger;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.MailAppChecker;

public abstract class ResultAction {

  public static final String TAG = "l";
  /**
   * The three label arrays run parallel to the *_TYPE_VALUES arrays below. Index i of a label
   * array maps to index i of its value array, so each pair must keep the same length and order.
   * "fax" maps to TYPE_FAX_WORK.
   */
  public static final String[] EMAIL_TYPES = {"home", "work", "mobile"};
  public static final String[] PHONE_TYPES = {"home", "work", "mobile", "fax", "pager", "main"};
  public static final String[] POSTAL_TYPES = {"home", "work"};
  public static final int[] EMAIL_TYPE_VALUES = {
      ContactsContract.CommonDataKinds.Email.TYPE_HOME,
      ContactsContract.CommonDataKinds.Email.TYPE_WORK,
      ContactsContract.CommonDataKinds.Email.TYPE_MOBILE,
  };
  public static final int[] PHONE_TYPE_VALUES = {
      ContactsContract.CommonDataKinds.Phone.TYPE_HOME,
      ContactsContract.CommonDataKinds.Phone.TYPE_WORK,
      ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
      ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK,
      ContactsContract.CommonDataKinds.Phone.TYPE_PAGER,
      ContactsContract.CommonDataKinds.Phone.TYPE_MAIN,
  };
  public static final int[] POSTAL_TYPE_VALUES = {
      ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME,
      ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK,
  };

  public final Activity activity;
  public final ParsedResult parsedResult;
  public final String displayText;
  public final Result result;

  /**
   * Returns the value paired with the first label that is a prefix of typeString. Each label is
   * compared as written and in upper case only, so mixed case such as "Work" matches nothing. A
   * null input or no match gives -1, and callers treat that as "leave the type unset". Example
   * with PHONE_TYPES: "WORK;VOICE" starts with "WORK" at index 1, so PHONE_TYPE_VALUES[1],
   * TYPE_WORK, is returned.
   */
  public static int lookupTypeValue(String typeString, String[] types, int[] values) {
    if (typeString == null) {
      return -1;
    }
    for (int i = 0; i < types.length; i++) {
      String type = types[i];
      if (typeString.startsWith(type) || typeString.startsWith(type.toUpperCase(Locale.ENGLISH))) {
        return values[i];
      }
    }
    return -1;
  }


  public ResultAction(Activity activity, ParsedResult parsedResult, Result result) {
    this.parsedResult = parsedResult;
    this.displayText = blankToNull();
    this.activity = activity;
    this.result = result;
  }

  /**
   * Subclasses define the option list: the header text, how many options there are, and each
   * position's label id and icon id. performAction receives one of those same positions.
   */
  public abstract String getHeader();

  public abstract int getCount();

  public abstract int getItemLabel(int i);

  public abstract String[] getOptions();

  public abstract int getItemIcon(int position);

  public abstract void performAction(int position);

  /**
   * Adds the extra only for a non-null, non-empty value, so blank fields never reach the receiving
   * app as empty strings.
   */
  public static void putExtraIfPresent(Intent intent, String key, String value) {
    if (value != null && !value.isEmpty()) {
      intent.putExtra(key, value);
    }
  }

  /**
   * Returns null when displayText is empty or whitespace only; otherwise returns displayText
   * unchanged.
   */
  public final String blankToNull() {
    return displayText != null && displayText.trim().isEmpty() ? null : displayText;
  }

  /**
   * Default item list for sharing: one item of type -2. formatDisplayItems gives a label only to
   * positive types, so this item has none. Subclasses can override this to add labeled lines.
   */
  public List<ActionItem> buildDisplayItems() {
    List<ActionItem> items = new ArrayList<>();
    items.add(new ActionItem(-2, getDisplayText().toString()));
    return items;
  }

  /**
   * Removes carriage returns from the parsed display text, so "a\r\nb" becomes "a\nb".
   */
  public CharSequence getDisplayText() {
    return parsedResult.getDisplayResult().replace("\r", "");
  }

  public final Activity getActivity() {
    return activity;
  }


  /**
   * Shares the formatted display items as plain text through the system send flow.
   */
  public final void shareText() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, formatDisplayItems(buildDisplayItems()));
    launchIntent(intent);
  }

  /**
   * Each item becomes one line. A positive type is looked up as a string resource and placed
   * before the value with a space. A zero or negative type, or a null activity, gives the bare
   * value. The final newline is trimmed, so two unlabeled items "A" and "B" give "A\nB".
   */
  public String formatDisplayItems(List<ActionItem> items) {
    StringBuilder result = new StringBuilder();
    for (ActionItem item : items) {
      result.append((item.type > 0 && activity != null ? activity.getResources().getString(item.type) + " " : "")).
              append(item.value).append("\n");
    }
    trimTrailingNewline(result);
    return result.toString();
  }

  public static String formatPhoneNumber(String phoneNumber) {
    return PhoneNumberUtils.formatNumber(phoneNumber);
  }

  /**
   * Builds a tel: URI from the raw number and opens the dialer with it; the call is not placed.
   * dialUri below does the same for a string that already carries its scheme.
   */
  public final void dialNumber(String phoneNumber) {
    String telUri = "tel:" + phoneNumber;
    launchIntent(new Intent(Intent.ACTION_DIAL, Uri.parse(telUri)));
  }

  public final void dialUri(String uri) {
    launchIntent(new Intent(Intent.ACTION_DIAL, Uri.parse(uri)));
  }




  public final void openNavigation(double latitude, double longitude, String name) {
    // The switch cases below refer to positions in this list, so reordering the list means
    // reordering the cases.
    ArrayList<String> privateApps = new ArrayList<>();
    privateApps.add("com.google.android.apps.maps");
    privateApps.add("com.autonavi.minimap");
    privateApps.add("com.baidu.BaiduMap");
    privateApps.add("com.tencent.map");

    int posId = BarcodeFormatUtils.firstInstalledIndex(activity,privateApps);
    Intent intent;
    // Position 0, and any value without a case, both open a Google Maps directions web link on the
    // domain from GoogleDomains. Positions 1 to 3 use the amap, baidumap and qqmap URI schemes.
    // For latitude 1.5 and longitude 2.5, the destination is written as 1.5,2.5.
    switch (posId){
      case 0:
        intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://maps.google." + GoogleDomains.getDefaultDomain(activity) +
                        "/maps?f=d&daddr=" + latitude + "," + longitude)
        );
        break;
      case 1:
        intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                        "androidamap://navi?sourceApplication=qrcode" +
                                "&lat=" + latitude + "&lon=" + longitude + "&dev=1&style=0"));
        break;
      case 2:
        intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/navi?location=" + latitude + "," + longitude));
        break;
      case 3:
        intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("qqmap://map/routeplan?type=drive" +
                        "&fromcoord=CurrentLocation&tocoord="+ latitude + "," + longitude));
        break;
      default:
        intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://maps.google." + GoogleDomains.getDefaultDomain(activity) +
                        "/maps?f=d&daddr=" + latitude + "," + longitude));
        break;
    }
    launchIntent(intent);
  }

  /**
   * Passes the string as the body argument of sendEmail, with no to, cc, bcc or subject.
   */
  public final void sendEmailText(String email) {
    sendEmail(null, null, null, null, email);
  }

  /**
   * Uri.encode keeps spaces and symbols in the query intact inside the q parameter.
   */
  public final void searchShopping(String query) {
    launchIntent(new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://www." + "google." + GoogleDomains.getLimitedDomain(activity) + "/m/search?tbm=shop&q=" + Uri.encode(query))));
  }

  public final ParsedResult getParsedResult() {
    return parsedResult;
  }

  public final ParsedResultType getResultType() {
    return parsedResult.getType();
  }

  /**
   * If the package is installed, the URL is opened directly. Otherwise no intent is tried, and the
   * same failure message that launchIntent uses is shown in a dialog.
   */
  public final void openSpotify(String urlStr) {
    if (AppLauncher.isAppInstalled(activity, "com.spotify.music")) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
      try {
        launchIntent(intent);
      } catch (ActivityNotFoundException e) {
        Log.w(TAG, "Open Spotify Error : ActivityNotFoundException" + intent);
      }
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setMessage(activity.getResources().getString(R.string.msg_intent_failed));
      builder.setPositiveButton(R.string.button_ok, null);
      builder.show();
    }
  }
  /**
   * Uses the same install check as openSpotify, but hands off through AppLauncher.openViber with
   * the text from index 19 onward. urlStr must therefore be at least 19 characters long, or
   * substring throws.
   */
  public final void openViber(String urlStr) {
    if (AppLauncher.isAppInstalled(activity, "com.viber.voip")) {
      AppLauncher.openViber(activity, urlStr.substring(19));
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setMessage(activity.getResources().getString(R.string.msg_intent_failed));
      builder.setPositiveButton(R.string.button_ok, null);
      builder.show();
    }
  }
  public final void openHttpUrl(String urlStr) {
    Log.e("HTTP__",urlStr.substring(0));
    Log.e("HTTP__",urlStr.substring(4));
    Log.e("HTTP__",urlStr.substring(5));

    if (!urlStr.startsWith("HTTP://")){
      urlStr.startsWith("HTTPS://");
    }
    // The URL string goes to Uri.parse unchanged, whatever its case or scheme.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
    try {
      launchIntent(intent);
    } catch (ActivityNotFoundException e) {
      Log.w(TAG, "Nothing available to handle " + intent);
    }
  }

  /**
   * The geo:0,0?q= form asks a map app to search for the encoded address instead of showing fixed
   * coordinates.
   */
  public final void searchMap(String address) {
    launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
  }

  /**
   * Always uses google.com, while the shopping and book searches pick a domain through
   * GoogleDomains.
   */
  public final void searchWeb(String query) {
    launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(query))));
  }

  public final void openUrl(String url) {
    launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /**
   * A bare "smsto:" with no number leaves the recipient for the user to fill in.
   */
  public final void composeSmsTo(String messageText) {
    composeSmsIntent("smsto:", messageText);
  }

  public final void composeSms(String number, String messageText) {
    composeSmsIntent("smsto:" + number, messageText);
  }

  public final void composeMms(String number, String subject, String messageText) {
    composeMmsIntent("mmsto:" + number, subject, messageText);
  }

  /**
   * The ACTION_SENDTO intent carries compose_mode true, plus sms_body only when the text is
   * non-null and non-empty.
   */
  public final void composeSmsIntent(String uri, String messageText) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
    putExtraIfPresent(intent, "sms_body", messageText);
    intent.putExtra("compose_mode", true);
    launchIntent(intent);
  }

  /**
   * The subject extra is added only when it is non-empty. The body and compose_mode extras work as
   * in composeSmsIntent.
   */
  public final void composeMmsIntent(String uri, String subject, String messageText) {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
    if (subject != null && !subject.isEmpty()) {
      putExtraIfPresent(intent, "subject", subject);
    }
    putExtraIfPresent(intent, "sms_body", messageText);
    intent.putExtra("compose_mode", true);
    launchIntent(intent);
  }

  /**
   * Each of these three wrappers ties lookupTypeValue to one label and value table pair. Each
   * returns -1 for a null or unknown label.
   */
  public static int postalTypeValue(String type) {
    return lookupTypeValue(type, POSTAL_TYPES, POSTAL_TYPE_VALUES);
  }

  public static int emailTypeValue(String type) {
    return lookupTypeValue(type, EMAIL_TYPES, EMAIL_TYPE_VALUES);
  }

  public static int phoneTypeValue(String type) {
    return lookupTypeValue(type, PHONE_TYPES, PHONE_TYPE_VALUES);
  }

  /**
   * Builds one ACTION_INSERT_OR_EDIT intent that opens the contacts editor prefilled with the
   * given fields; any argument may be null. Only the first name is used. Phone numbers and emails
   * are capped at the number of slots ContactKeys provides, and the rest are dropped.
   */
  public final void addContact(String[] names,
                          String[] nicknames,
                          String pronunciation,
                          String[] phoneNumbers,
                          String[] phoneTypes,
                          String[] emails,
                          String[] emailTypes,
                          String note,
                          String instantMessenger,
                          String address,
                          String addressType,
                          String org,
                          String title,
                          String[] urls,
                          String birthday,
                          String[] geo) {

    Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
    intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);

    putExtraIfPresent(intent, ContactsContract.Intents.Insert.NAME,
        names != null && names.length > 0 ? names[0] : null);
    putExtraIfPresent(intent, ContactsContract.Intents.Insert.PHONETIC_NAME, pronunciation);

    if (phoneNumbers != null) {
      // phoneKeys and phoneTypeKeys share the index i, so phoneTypeKeys must be at least as long
      // as phoneKeys. A type is written only when a type string exists at the same index and the
      // lookup succeeds: "FAX" gives TYPE_FAX_WORK, while "other" gives -1 and no type extra.
      int max = Math.min(phoneNumbers.length, ContactKeys.phoneKeys.length);
      for (int i = 0; i < max; i++) {
        String value = phoneNumbers[i];
        putExtraIfPresent(intent, ContactKeys.phoneKeys[i], value);
        if (phoneTypes != null && i < phoneTypes.length) {
          int type = phoneTypeValue(phoneTypes[i]);
          if (type >= 0) {
            intent.putExtra(ContactKeys.phoneTypeKeys[i], type);
          }
        }
      }
    }

    if (emails != null) {
      // Emails follow the same rule, so emailTypeKeys must be at least as long as emailKeys.
      int max = Math.min(emails.length, ContactKeys.emailKeys.length);
      for (int i = 0; i < max; i++) {
        String emailKey = emails[i];
        putExtraIfPresent(intent, ContactKeys.emailKeys[i], emailKey);
        if (emailTypes != null && i < emailTypes.length) {
          int type = emailTypeValue(emailTypes[i]);
          if (type >= 0) {
            intent.putExtra(ContactKeys.emailTypeKeys[i], type);
          }
        }
      }
    }

    // Fields without a plain Insert extra go into the DATA list as ContentValues rows keyed by
    // MIMETYPE.
    ArrayList<ContentValues> data = new ArrayList<>();
    if (urls != null) {
      // Only the first non-null, non-empty URL is kept; the break stops the loop after it.
      for (String url : urls) {
        if (url != null && !url.isEmpty()) {
          ContentValues row = new ContentValues(2);
          row.put(ContactsContract.Data.MIMETYPE,
              ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
          row.put(ContactsContract.CommonDataKinds.Website.URL, url);
          data.add(row);
          break;
        }
      }
    }

    // A birthday row is added for any non-null string, even an empty one. It is stored as
    // START_DATE with TYPE_BIRTHDAY.
    if (birthday != null) {
      ContentValues row = new ContentValues(3);
      row.put(ContactsContract.Data.MIMETYPE,
          ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
      row.put(ContactsContract.CommonDataKinds.Event.TYPE,
          ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
      row.put(ContactsContract.CommonDataKinds.Event.START_DATE, birthday);
      data.add(row);
    }

    if (nicknames != null) {
      // As with URLs, only the first non-empty nickname is added.
      for (String nickname : nicknames) {
        if (nickname != null && !nickname.isEmpty()) {
          ContentValues row = new ContentValues(3);
          row.put(ContactsContract.Data.MIMETYPE,
              ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);
          row.put(ContactsContract.CommonDataKinds.Nickname.TYPE,
              ContactsContract.CommonDataKinds.Nickname.TYPE_DEFAULT);
          row.put(ContactsContract.CommonDataKinds.Nickname.NAME, nickname);
          data.add(row);
          break;
        }
      }
    }

    // The DATA extra is left off entirely when no rows were built.
    if (!data.isEmpty()) {
      intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
    }

    // Each part gets a leading newline, and substring(1) then drops the first one. Note "hi" with
    // geo {"1.5","2.5"} gives "hi\n1.5,2.5"; the geo values alone give "1.5,2.5". Geo needs at
    // least two elements, and only the first two are used.
    StringBuilder aggregatedNotes = new StringBuilder();
    if (note != null) {
      aggregatedNotes.append('\n').append(note);
    }

    if (geo != null && geo.length >= 2) {
      aggregatedNotes.append('\n').append(geo[0]).append(',').append(geo[1]);
    }

    if (aggregatedNotes.length() > 0) {
      putExtraIfPresent(intent, ContactsContract.Intents.Insert.NOTES, aggregatedNotes.substring(1));
    }

    // An "xmpp:" handle is stored without its five-character prefix and tagged as Jabber. Any
    // other handle is stored as is, with no protocol.
    if (instantMessenger != null && instantMessenger.startsWith("xmpp:")) {
      intent.putExtra(ContactsContract.Intents.Insert.IM_PROTOCOL,
          ContactsContract.CommonDataKinds.Im.PROTOCOL_JABBER);
      intent.putExtra(ContactsContract.Intents.Insert.IM_HANDLE, instantMessenger.substring(5));
    } else {
      putExtraIfPresent(intent, ContactsContract.Intents.Insert.IM_HANDLE, instantMessenger);
    }

    putExtraIfPresent(intent, ContactsContract.Intents.Insert.POSTAL, address);

    // The postal type is set only when addressType begins with "home" or "work" in lower or upper
    // case.
    if (addressType != null) {
      int type = postalTypeValue(addressType);
      if (type >= 0) {
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, type);
      }
    }

    putExtraIfPresent(intent, ContactsContract.Intents.Insert.COMPANY, org);
    putExtraIfPresent(intent, ContactsContract.Intents.Insert.JOB_TITLE, title);
    launchIntent(intent);
  }

  /**
   * The ISBN is appended directly after "vid=isbn", with no encoding.
   */
  public final void openBookSearch(String isbn) {
    launchIntent(new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://books." + "google." + GoogleDomains.getFullDomain(activity) +
            "/books?vid=isbn" + isbn)));
  }

  /**
   * Opens the contact editor with only the emails and their types filled in.
   */
  public final void addEmails(String[] emails, String[] emailTypes) {
    addContact(null,
        null,
        null,
        null,
        null,
        emails,
        emailTypes,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null);
  }

  /**
   * Opens the contact editor with only the phone numbers and their types filled in.
   */
  public final void addPhones(String[] numbers, String[] numberTypes) {
    addContact(null,
        null,
        null,
        numbers,
        numberTypes,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null);
  }

  /**
   * Null or empty recipient arrays leave their extra unset, and an empty subject or body is
   * skipped. The target package is Gmail if MailAppChecker reports it, otherwise the stock email
   * app if present. With neither, setPackage(null) leaves the intent open to any app that accepts
   * it.
   */
  public final void sendEmail(String[] to, String[] cc, String[] bcc, String subject, String body) {
    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
    intent.setType("application/octet-stream");

    String activityPackage = null;

    if (to != null && to.length != 0) {
      intent.putExtra(Intent.EXTRA_EMAIL, to);
    }
    if (cc != null && cc.length != 0) {
      intent.putExtra(Intent.EXTRA_CC, cc);
    }
    if (bcc != null && bcc.length != 0) {
      intent.putExtra(Intent.EXTRA_BCC, bcc);
    }
    putExtraIfPresent(intent, Intent.EXTRA_SUBJECT, subject);
    putExtraIfPresent(intent, Intent.EXTRA_TEXT, body);

    if(MailAppChecker.getInstance().hasGmailApp(activity)) {
      activityPackage = "com.google.android.gm";
    } else {
      activityPackage = MailAppChecker.getInstance().hasEmailApp(activity) ? "com.android.email" : null;
    }

    intent.setPackage(activityPackage);
    launchIntent(intent);
  }

  /**
   * Every helper in this class launches through here. Any exception from startIntent, including
   * ActivityNotFoundException, is caught and reported through AnalyticsEvents and CrashLogger, and
   * the user sees the generic failure dialog instead of a crash.
   */
  public final void launchIntent(Intent intent) {
    try {
      startIntent(intent);
    } catch (Exception e) {
      AnalyticsEvents.logExceptionMessage(activity,"LaunchIntent " + e);
      CrashLogger.getInstance().appendLog(activity, "LaunchIntent Exception " + e);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setMessage(R.string.msg_intent_failed);
      builder.setPositiveButton(R.string.button_ok, null);
      builder.show();
    }
  }

  /**
   * A null intent is silently ignored. FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the started
   * activity to be cleared when its task is reset from the launcher.
   */
  public final void startIntent(Intent intent) {
    if (intent != null) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
      activity.startActivity(intent);
    }

  }
  /**
   * Removes at most one trailing newline; a null or empty builder is left alone.
   */
  public void trimTrailingNewline(StringBuilder stringBuilder) {
    if (stringBuilder != null && stringBuilder.length() > 0) {
      if (stringBuilder.charAt(stringBuilder.length() - 1) == '\n') {
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
      }
    }
  }

  /**
   * Does nothing when activity or result is null. Otherwise it builds a fresh action from the raw
   * result through the factory, and that action's parsed type decides the contents. URI and
   * YouTube keep the raw text, the social types go through the SocialLinkParser extractors, and
   * every other type uses the new action's display text. The raw text, the contents, the requested
   * type and the barcode format then go to CreateResultActivity with ScanResult as the origin.
   */
  public void openCreateResult(CreateTypeResources.CreateType type) {
    if (activity == null || result == null) {
      return;
    }

    ResultAction action = ResultActionFactory.createAction(activity, result);
    String contents;

    switch (action.parsedResult.getType()) {
      case URI:
        contents = result.text;
        break;
      case FACEBOOK:
        contents = SocialLinkParser.extractFacebookId(result.text);
        break;
      case INSTAGRAM:
        contents = SocialLinkParser.extractInstagramUsername(result.text);
        break;
      case YOUTUBE:
        contents = result.text;
        break;
      case TWITTER:
        contents = SocialLinkParser.extractTwitterScreenName(result.text);
        break;
      case WHATSAPP:
        contents = SocialLinkParser.extractWhatsappPhone(result.text);
        break;
      case VIBER:
        contents = SocialLinkParser.extractViberNumber(result.text);
        break;
      case SPOTIFY:
        // result.text must be at least 15 characters long here, or substring throws.
        contents = result.text.substring(15);
        break;
      default:
        contents = action.getDisplayText().toString();
        break;
    }

    CreateResultActivity.startActivity(
            activity,
            result.text,
            contents,
            type,
            ResultOrigin.ScanResult,
            result.format
    );
  }
}
