/*
 * Builds an SMS QR code from a phone number and a message. Both fields are watched, so the create
 * action is enabled while either has text. The import view starts the contact picker once contact
 * permission is held, and the picked contact's number arrives in onActivityResult and replaces the
 * phone field. buildResult encodes both fields with SmsFormatter and starts CreateResultActivity,
 * and createResult logs the filled fields and whether a contact was imported.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.TextLengthHelper;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.SmsFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateSmsActivity extends CreateBaseActivity {

    public EditText phoneEdit;
    public EditText messageEdit;
    /**
     * Set once a contact result is processed without an exception, even when no number was found;
     * read only by createResult.
     */
    public boolean contactImported = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreateSmsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_sms;
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.SMS);
    }

    @Override
    public void initData() {
        phoneEdit = findViewById(R.id.et_phonenum);
        messageEdit = findViewById(R.id.et_message);
        phoneEdit.addTextChangedListener(this);
        messageEdit.addTextChangedListener(this);
        findViewById(R.id.view_import).setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(new SmsCursorFocusListener(this));
    }

    @Override
    public void buildResult() {
        // The title is the trimmed phone number, or the trimmed message when the phone is blank;
        // with both blank it is empty.
        String title = TextUtils.isEmpty(phoneEdit.getText().toString().trim()) ? messageEdit.getText().toString().trim() : phoneEdit.getText().toString().trim();
        // The encoded content uses the untrimmed text of both fields.
        CreateResultActivity.startForQrCode(this, SmsFormatter.toSmsUri(phoneEdit.getText().toString(), messageEdit.getText().toString())
                , title, CreateTypeResources.CreateType.SMS, false);
    }

    @Override
    public void createResult() {
        if (this.contactImported) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "SMS", "import-创建数");
        }
        if (TextLengthHelper.getTextLength(phoneEdit) > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "SMS", "填写-phone number");
        }
        if (TextLengthHelper.getTextLength(messageEdit) > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "SMS", "填写-text message");
        }
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "sms");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickRequestCode && data != null) {
            // Any exception during the lookup is printed and swallowed; steps after the failing
            // one do not run, so contactImported stays unchanged.
            try {
                Uri contactUri = data.getData();
                String phoneNumber = null;
                Cursor cursor = null;

                if (contactUri != null) {
                    cursor = getContentResolver().query(contactUri, null, null, null, null);
                }

                // With several rows, the number from the last row is kept.
                while (cursor != null && cursor.moveToNext()) {
                    phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
                }
                if (cursor != null) {
                    cursor.close();
                }

                // The phone field is changed only when a number was found. Hyphens become spaces
                // and then all spaces are removed, so "555-123 4567" becomes "5551234567".
                if (phoneNumber != null) {
                    phoneNumber = phoneNumber.replaceAll("-", " ").replaceAll(" ", "");
                    phoneEdit.setText(phoneNumber);
                    phoneEdit.setSelection(phoneNumber.length());
                }

                this.contactImported = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_import) {
            // Without permission nothing opens here; a granted result for permissionRequestCode
            // opens the picker in onRequestPermissionsResult.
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
        // The keyboard goes to the phone field while it is empty, and otherwise to the message
        // field, as after returning from a contact import.
        KeyboardHelper.showKeyboard(getActivityContext(),
                EmptyFieldCheck.isEmpty(phoneEdit) ? phoneEdit : messageEdit);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setCreateEnabled(
                !EmptyFieldCheck.isEmpty(phoneEdit)
                        || !EmptyFieldCheck.isEmpty(messageEdit));
    }
}
