/*
 * Builds a vCard QR code from six text fields and a birthday date. initData binds the fields and
 * registers this activity as the text watcher and click listener for them. Each text change
 * re-evaluates whether creation is allowed. The birthday label opens a date picker seeded from
 * calendar, and the import view opens the contact picker once contact permission is held. A picked
 * contact arrives in onActivityResult, which fills name, phone and email from the contacts
 * provider. buildResult turns the fields and calendar into a vCard and a display title and starts
 * CreateResultActivity, while createResult logs which fields were filled.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import java.util.Calendar;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.TextLengthHelper;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.ContactFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.DateFormatUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateMycardActivity extends CreateBaseActivity {

    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText emailEdit;
    public EditText addressEdit;
    public EditText organizationEdit;
    public EditText notesEdit;
    public TextView birthdayText;
    /**
     * Holds the birthday and starts at the current date in initData, so a picker that is never
     * opened still puts today's date into the vCard.
     */
    public Calendar calendar;
    /**
     * Read by createResult to decide whether a birthday edit is logged; starts false.
     */
    public boolean birthdayChanged = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreateMycardActivity.class));
    }

    /**
     * Reads calendar, so initData must have run first; the chosen date is handed to
     * MycardBirthdayListener.
     */
    public final void showDatePicker() {
        new DatePickerDialog(this, new MycardBirthdayListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_mycard;
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.MYCARD);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        nameEdit = findViewById(R.id.ed_first_name);
        phoneEdit = findViewById(R.id.et_phonenum);
        emailEdit = findViewById(R.id.et_email);
        addressEdit = findViewById(R.id.et_address);
        organizationEdit = findViewById(R.id.ed_organization);
        notesEdit = findViewById(R.id.et_notes);
        birthdayText = findViewById(R.id.tv_birthday_date);
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so add 1 to get 1 to 12 for getMonthName. Until the picker
        // is used, the label shows today's month and day.
        birthdayText.setText(DateFormatUtil.getMonthName(calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.DAY_OF_MONTH));

        nameEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
        emailEdit.addTextChangedListener(this);
        addressEdit.addTextChangedListener(this);
        organizationEdit.addTextChangedListener(this);
        notesEdit.addTextChangedListener(this);

        // Taps on the import view and on the birthday label both go to onClick, which tells them
        // apart by view id.
        findViewById(R.id.view_import).setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        nameEdit.setOnFocusChangeListener(new MycardFocusListener(this));

        ((TextView) findViewById(R.id.tv_address)).setText(getString(R.string.content_address).replace(":", ""));
        ((TextView) findViewById(R.id.tv_birthday)).setText(getString(R.string.content_birthday).replace(":", ""));
        ((TextView) findViewById(R.id.tv_organization)).setText(getString(R.string.content_org).replace(":", ""));
        ((TextView) findViewById(R.id.tv_notes)).setText(getString(R.string.content_note).replace(":", ""));
    }

    @Override
    public void buildResult() {
        // Calendar.MONTH is zero-based, so March (2) becomes 3 and is then padded to "03".
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthString = String.valueOf(month);
        if (month < 10) {
            monthString = "0" + monthString;
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The birthday is passed as year, padded month and padded day joined together. For
        // example, 5 March 1990 gives "19900305".
        String birthday = calendar.get(Calendar.YEAR) + monthString + (day < 10 ? "0" + day : String.valueOf(day));
        String vCard = ContactFormatter.toVCard(nameEdit.getText().toString()
                , organizationEdit.getText().toString(), phoneEdit.getText().toString()
                , emailEdit.getText().toString(), birthday
                , addressEdit.getText().toString(), notesEdit.getText().toString());
        // When the name is present, its trimmed text is the title shown with the result.
        String title;
        if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            title = nameEdit.getText().toString().trim();
        } else {
            // The first non-empty field gives the title
            EditText titleEdit;
            // Fields are tried in the order phone, email, organization, address, notes. Each test
            // trims, but the chosen field's text is used as typed, so a blank name and a phone of
            // " 555 " give the title " 555 ".
            if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                titleEdit = phoneEdit;
            } else if (!TextUtils.isEmpty(emailEdit.getText().toString().trim())) {
                titleEdit = emailEdit;
            } else if (!TextUtils.isEmpty(organizationEdit.getText().toString().trim())) {
                titleEdit = organizationEdit;
            } else if (!TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                titleEdit = addressEdit;
            } else if (!TextUtils.isEmpty(notesEdit.getText().toString().trim())) {
                titleEdit = notesEdit;
            } else {
                titleEdit = null;
            }
            // With every field blank the birthday gives the title.
            title = titleEdit != null ? titleEdit.getText().toString() : birthday;
        }
        // Hands the vCard and the title to CreateResultActivity for display.
        CreateResultActivity.startForQrCode(this, vCard, title, CreateTypeResources.CreateType.MYCARD, false);
    }

    @Override
    public void createResult() {
        // One analytics event is logged per filled field and a total count at the end; for notes
        // the text itself is also logged.
        if (TextLengthHelper.getTextLength(nameEdit) > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "MyCard", "填写-name");
        }
        if (TextLengthHelper.getTextLength(phoneEdit) > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "MyCard", "填写-phone number");
        }
        if (TextLengthHelper.getTextLength(emailEdit) > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "MyCard", "填写-email");
        }
        if (TextLengthHelper.getTextLength(addressEdit) > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "MyCard", "填写-address");
        }
        // The calendar always holds a date, so the birthday is logged only when birthdayChanged is
        // set.
        if (this.birthdayChanged) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "MyCard", "更改-birthday");
        }
        if (TextLengthHelper.getTextLength(organizationEdit) > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "MyCard", "填写-organization");
        }
        if (TextLengthHelper.getTextLength(notesEdit) > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "MyCard", "填写-notes");
            AnalyticsEvents.logMeCardNotesInput(getActivityContext(), notesEdit.getText().toString());
        }
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "mycard");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for another request, or one with no data, leaves the form untouched.
        if (requestCode != pickRequestCode || data == null) return;

        // Name, phone and email are cleared before the lookup, so a contact lacking one of them
        // leaves that field empty instead of keeping old text. Address, organization and notes are
        // kept.
        phoneEdit.setText("");
        nameEdit.setText("");
        emailEdit.setText("");

        Uri contactUri = data.getData();
        String phoneNumber = null;
        String name = null;
        String contactId = null;

        ContentResolver resolver = getContentResolver();
        Cursor cursor = contactUri != null ? resolver.query(contactUri, null, null, null, null) : null;

        // With several rows, each one overwrites the values of the previous row, so the phone,
        // name and contact id of the final row are used.
        while (cursor != null && cursor.moveToNext()) {
            phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
            name = cursor.getString(cursor.getColumnIndex("display_name"));
            contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
        }
        if (cursor != null) {
            cursor.close();
        }

        // 查询邮箱
        Cursor emailCursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                "contact_id=" + contactId, null, null);
        // Only the first email row found for that contact id is used.
        if (emailCursor != null && emailCursor.moveToNext()) {
            String email = emailCursor.getString(emailCursor.getColumnIndex("data1"));
            emailEdit.setText(email);
        }
        if (emailCursor != null) {
            emailCursor.close();
        }

        // Hyphens become spaces and then all spaces are removed, so "555-123 4567" becomes
        // "5551234567".
        if (phoneNumber != null) {
            phoneNumber = phoneNumber.replaceAll("-", " ");
            phoneNumber = phoneNumber.replaceAll(" ", "");
        }
        phoneEdit.setText(phoneNumber);
        nameEdit.setText(name);
        // The caret moves to the end of each filled field; the null checks keep length from being
        // called on a missing value.
        if (phoneNumber != null) {
            phoneEdit.setSelection(phoneNumber.length());
        }
        if (name != null) {
            nameEdit.setSelection(name.length());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_birthday_date) {
            showDatePicker();
        } else if (id == R.id.view_import) {
            // Without contact permission the picker is not opened here; onRequestPermissionsResult
            // opens it when the result for permissionRequestCode comes back granted.
            if (checkContactPermission(this)) {
                pickContact();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked.
        if (requestCode == permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickContact();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown for the name field on every resume.
        KeyboardHelper.showKeyboard(getActivityContext(), nameEdit);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Creation is enabled when any of the six text fields is non-empty according to
        // EmptyFieldCheck; the birthday alone never enables it.
        setCreateEnabled(!EmptyFieldCheck.isEmpty(nameEdit)
                || !EmptyFieldCheck.isEmpty(phoneEdit)
                || !EmptyFieldCheck.isEmpty(emailEdit)
                || !EmptyFieldCheck.isEmpty(addressEdit)
                || !EmptyFieldCheck.isEmpty(organizationEdit)
                || !EmptyFieldCheck.isEmpty(notesEdit));
    }
}
