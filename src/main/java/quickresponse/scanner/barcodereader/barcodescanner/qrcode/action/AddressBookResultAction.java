/*
 * Shows a scanned contact card as labeled display items and offers up to five actions on it. The
 * constructor fills enabled, one flag per fixed slot shared by buttonLabels, actionNames and
 * iconIds, and stores in count how many are on. Callers address actions by visible position 0 to
 * count-1, and getItemIcon, getItemLabel and performAction turn that position into a slot through
 * actionIndex. getOptions lists the enabled slot names in the same order. getDisplayText picks one
 * summary field, or falls back to a multi-line text whose birthday is read through parseDate.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;
import android.graphics.Typeface;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

/**
 * Handles address book results. Offers to save the contact, show the address on a map,
 * dial the number, send an e-mail or view the codes.
 */
public final class AddressBookResultAction extends ResultAction {

    /**
     * parseDate tries these in this order: compact date, compact date-time, dashed date, dashed
     * date-time. DateFormat.parse need not consume the whole string, so the first pattern that
     * matches a leading part of the input wins.
     */
    public static final DateFormat[] dateFormats = {
            new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH),
            new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ENGLISH),
            new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    };

    // Must be in the same order as the below.
    public final boolean[] enabled = {false, false, false, false, false};
    /**
     * Number of true flags in enabled, set once in the constructor. It is the visible action
     * count, so a card with only a name and a phone number gives 3: add contact, dial and view
     * codes.
     */
    public int count;

    /**
     * Slot i here, in actionNames, iconIds and enabled, and in the actionIndex result tested by
     * performAction, all mean the same action.
     */
    public static final int[] buttonLabels = {
            R.string.button_add_contact,
            R.string.button_show_map,
            R.string.button_dial,
            R.string.button_email,
            R.string.view_codes
    };

    public static final String[] actionNames = {
            "AddContact",
            "ShowMap",
            "Call",
            "SendEmail",
            "ViewCodes"
    };

    public static final int[] iconIds = {
            R.drawable.vector_ic_address_book,
            R.drawable.vector_ic_geo,
            R.drawable.vector_ic_tel,
            R.drawable.vector_ic_email,
            R.drawable.vector_ic_viewcodes
    };

    static {
        // Strict parsing rejects an out-of-range field such as a thirteenth month instead of
        // rolling it into the next year. parseDate then moves on to the next pattern, or returns
        // -1.
        for (DateFormat format : dateFormats) {
            format.setLenient(false);
        }
    }

    /**
     * Add contact and view codes are always enabled. The dial and e-mail slots each need a
     * non-empty array, and the map slot needs a non-empty first address.
     */
    public AddressBookResultAction(Activity activity, ParsedResult parsedResult, Result rawResult) {
        super(activity, parsedResult, rawResult);
        AddressBookParsedResult addressResult = (AddressBookParsedResult) parsedResult;
        String[] addresses = addressResult.getAddresses();
        String[] phoneNumbers = addressResult.getPhoneNumbers();
        String[] emails = addressResult.getEmails();

        enabled[0] = true;
        String first;
        // The map is offered only when the first address is non-empty, because performAction opens
        // the map with addresses[0] alone.
        enabled[1] = addresses != null && addresses.length > 0 && (first = addresses[0]) != null && !first.isEmpty();
        // Dial needs at least one number, because performAction dials entry 0.
        enabled[2] = phoneNumbers != null && phoneNumbers.length > 0;
        enabled[3] = emails != null && emails.length > 0;
        enabled[4] = true;
        // Counting runs after all five flags are set. count must equal the number of true flags,
        // or actionIndex and the getters disagree on which positions exist.
        count = 0;
        for (boolean value : enabled) {
            if (value) {
                count++;
            }
        }
    }


    /**
     * The index is a visible position and is mapped to the fixed action slot before the icon
     * lookup. It must be below count, or actionIndex returns -1 and the lookup throws.
     */
    @Override
    public int getItemIcon(int index) {
        index = actionIndex(index);
        return iconIds[index];
    }

    @Override
    public int getItemLabel(int index) {
        // Uses the same position-to-slot mapping as getItemIcon, so the label and icon for a
        // position belong to one action.
        index = actionIndex(index);
        return buttonLabels[index];
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Returns epoch milliseconds from the first pattern in dateFormats that parses s, or -1 when
     * none does. getDisplayText treats any negative result as no date.
     */
    public static long parseDate(String s) {
        for (DateFormat format : dateFormats) {
            try {
                return format.parse(s).getTime();
            } catch (ParseException pe) {
                // continue
            }
        }
        return -1L;
    }

    @Override
    public List<ActionItem> buildDisplayItems() {

        // Items come out in a fixed order: name, phone, email, address, nickname, note,
        // organization, birthday, title, URL, geo. A field is left out when it is null or empty.
        List<ActionItem> builder = new ArrayList<>();

        AddressBookParsedResult source = (AddressBookParsedResult) this.parsedResult;

        if (source == null) {
            return builder;
        }

        if (null != source.getNames() && source.getNames().length > 0) {
            final StringBuilder names = new StringBuilder();
            // maybeAppend joins the non-empty entries with newlines, so several names become one
            // multi-line item value.
            ParsedResult.maybeAppend(source.getNames(), names);
            builder.add(new ActionItem(R.string.content_name, names.toString()));
        }

        if (null != source.getPhoneNumbers() && source.getPhoneNumbers().length > 0) {
            final StringBuilder phoneNumbers = new StringBuilder();
            ParsedResult.maybeAppend(source.getPhoneNumbers(), phoneNumbers);
            builder.add(new ActionItem(R.string.content_tel, phoneNumbers.toString()));
        }

        if (null != source.getEmails() && source.getEmails().length > 0) {
            final StringBuilder mails = new StringBuilder();
            ParsedResult.maybeAppend(source.getEmails(), mails);
            builder.add(new ActionItem(R.string.content_email, mails.toString()));
        }

        if (null != source.getAddresses() && source.getAddresses().length > 0) {
            final StringBuilder addresses = new StringBuilder();
            ParsedResult.maybeAppend(source.getAddresses(), addresses);
            builder.add(new ActionItem(R.string.content_address, addresses.toString()));
        }

        if (null != source.getNicknames() && source.getNicknames().length > 0) {
            final StringBuilder nickNames = new StringBuilder();
            ParsedResult.maybeAppend(source.getNicknames(), nickNames);
            builder.add(new ActionItem(R.string.content_nickname, nickNames.toString()));
        }

        if (!TextUtils.isEmpty(source.getNote())) {
            builder.add(new ActionItem(R.string.content_note, source.getNote()));
        }

        if (!TextUtils.isEmpty(source.getOrg())) {
            builder.add(new ActionItem(R.string.content_org, source.getOrg()));
        }

        // The birthday is shown exactly as scanned, while the getDisplayText fallback reformats
        // it.
        if (!TextUtils.isEmpty(source.getBirthday())) {
            builder.add(new ActionItem(R.string.content_birthday, source.getBirthday()));
        }

        if (!TextUtils.isEmpty(source.getTitle())) {
            builder.add(new ActionItem(R.string.content_title, source.getTitle()));
        }

        if (null != source.getURLs() && source.getURLs().length > 0) {
            final StringBuilder urls = new StringBuilder();
            ParsedResult.maybeAppend(source.getURLs(), urls);
            builder.add(new ActionItem(R.string.content_url, urls.toString()));
        }

        if (null != source.getGeo() && source.getGeo().length > 0) {
            final StringBuilder geo = new StringBuilder();
            ParsedResult.maybeAppend(source.getGeo(), geo);
            builder.add(new ActionItem(R.string.content_geo, geo.toString()));
        }

        return builder;
    }

    /**
     * Maps a visible position to its slot by counting enabled flags, with n equal to the enabled
     * slots seen so far minus one. With enabled {T,F,T,F,T} and index 1: i=0 gives n=0, i=1 leaves
     * n=0, and i=2 gives n=1 and returns 2, the dial slot. A position at or past count returns -1.
     */
    public final int actionIndex(int index) {
        if (index < count) {
            for (int i = 0, n = -1; i < enabled.length; i++) {
                if (enabled[i]) {
                    n++;
                }
                // This test also runs on disabled slots. For a non-negative index, n first equals
                // index at the enabled slot that raised it, so the returned slot is an enabled
                // one.
                if (n == index) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void performAction(int index) {
        AddressBookParsedResult result = (AddressBookParsedResult) this.parsedResult;
        String[] addresses = result.getAddresses();
        // Only the first address and its type reach addContact and searchMap; later entries are
        // not used by any action.
        String address = addresses == null || addresses.length < 1 ? null : addresses[0];
        String[] addressTypes = result.getAddressTypes();
        String addressType = addressTypes == null || addressTypes.length < 1 ? null : addressTypes[0];
        // actionIndex is evaluated again in each branch. A position with no slot gives -1, matches
        // no branch, and does nothing.
        if (actionIndex(index) == 0) {
            addContact(result.getNames(),
                    result.getNicknames(),
                    result.getPronunciation(),
                    result.getPhoneNumbers(),
                    result.getPhoneTypes(),
                    result.getEmails(),
                    result.getEmailTypes(),
                    result.getNote(),
                    result.getInstantMessenger(),
                    address,
                    addressType,
                    result.getOrg(),
                    result.getTitle(),
                    result.getURLs(),
                    result.getBirthday(),
                    result.getGeo());
        } else if (actionIndex(index) == 1) {
            searchMap(address);
        } else if (actionIndex(index) == 2) {
            // enabled[2] is on only for a non-empty array, so a position that maps to slot 2
            // always finds an entry 0 here.
            dialNumber(result.getPhoneNumbers()[0]);
        } else if (actionIndex(index) == 3) {
            // Every address is passed as a recipient; the other four arguments are null.
            sendEmail(result.getEmails(), null, null, null, null);
        } else if (actionIndex(index) == 4) {
            openCreateResult(CreateTypeResources.CreateType.CONTACT);
        }
    }

    @Override
    public CharSequence getDisplayText() {
        // Returns the first non-empty value among names, phone numbers, emails, organization,
        // addresses, note and birthday, checked in that order.
        AddressBookParsedResult result = (AddressBookParsedResult) this.parsedResult;
        String[] names = result.getNames();
        if (names != null) {
            for (String name : names) {
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        String[] phoneNumbers = result.getPhoneNumbers();
        if (phoneNumbers != null) {
            for (String number : phoneNumbers) {
                if (!TextUtils.isEmpty(number)) {
                    return number;
                }
            }
        }
        String[] emails = result.getEmails();
        if (emails != null) {
            for (String email : emails) {
                if (!TextUtils.isEmpty(email)) {
                    return email;
                }
            }
        }
        String org = result.getOrg();
        if (!TextUtils.isEmpty(org)) {
            return org;
        }
        String[] addresses = result.getAddresses();
        if (addresses != null) {
            for (String address : addresses) {
                if (!TextUtils.isEmpty(address)) {
                    return address;
                }
            }
        }
        String note = result.getNote();
        if (!TextUtils.isEmpty(note)) {
            return note;
        }
        String birthday = result.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            return birthday;
        }
        // Found nothing to summarize, here's the raw result
        StringBuilder builder = new StringBuilder(100);
        // nameLength marks where the names end, so the span below can bold only them; the
        // pronunciation that follows stays plain.
        ParsedResult.maybeAppend(result.getNames(), builder);
        int nameLength = builder.length();
        String pronunciation = result.getPronunciation();
        if (pronunciation != null && !pronunciation.isEmpty()) {
            builder.append("\n(");
            builder.append(pronunciation);
            builder.append(')');
        }
        ParsedResult.maybeAppend(result.getTitle(), builder);
        ParsedResult.maybeAppend(result.getOrg(), builder);
        ParsedResult.maybeAppend(result.getAddresses(), builder);
        String[] rawPhoneNumbers = result.getPhoneNumbers();
        if (rawPhoneNumbers != null) {
            for (String number : rawPhoneNumbers) {
                if (number != null) {
                    // Each number is reformatted by PhoneNumberUtils before it is added, and null
                    // entries are skipped.
                    ParsedResult.maybeAppend(PhoneNumberUtils.formatNumber(number), builder);
                }
            }
        }
        ParsedResult.maybeAppend(result.getEmails(), builder);
        ParsedResult.maybeAppend(result.getURLs(), builder);
        String rawBirthday = result.getBirthday();
        if (rawBirthday != null && !rawBirthday.isEmpty()) {
            // parseDate gives -1 for an unreadable birthday, which is then left out rather than
            // shown raw.
            long date = parseDate(rawBirthday);
            if (date >= 0L) {
                ParsedResult.maybeAppend(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date), builder);
            }
        }
        ParsedResult.maybeAppend(result.getNote(), builder);

        // With no names there is nothing to bold, so a plain String is returned.
        if (nameLength <= 0) {
            return builder.toString();
        }

        SpannableString styled = new SpannableString(builder.toString());
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, nameLength, 0);

        return styled;
    }


    @Override
    public String[] getOptions() {
        // Entries follow slot order, so entry p names the action that performAction runs for
        // position p.
        List<String> options = new ArrayList<>();
        for (int i = 0; i < enabled.length; i++) {
            if (enabled[i]) {
                options.add(actionNames[i]);
            }
        }
        String[] optionsAsStringArray = new String[options.size()];
        return options.toArray(optionsAsStringArray);
    }

    @Override
    public String getHeader() {
        return "AddressBookResult";
    }
}
