/*
 * Lets the user build a contact QR code from a name, a phone number and an email address, either
 * typed in or imported from a picked contact. A tap on the import view checks contact permission
 * and calls pickContact, either at once or after the permission callback reports a grant. The
 * picked contact comes back through onActivityResult, which fills the three fields and sets
 * imported. Every field edit re-runs onTextChanged to enable or disable creation. buildResult
 * hands a vCard plus a display title to CreateResultActivity, and createResult logs which fields
 * were filled, with extra import events when imported is set.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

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

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.TextLengthHelper;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.VCardFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateContactActivity extends CreateBaseActivity {
    
    public EditText nameInput;
    public EditText phoneInput;
    public EditText emailInput;
    /**
     * Set only after a contact import finishes in onActivityResult and never cleared in this
     * class, so createResult keeps logging the import events for any later creation from this
     * screen.
     */
    public boolean imported = false;
    
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateContactActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_create_contact;
    }
    
    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.CONTACT);
    }
    
    @Override
    public void initData() {
        nameInput = findViewById(R.id.et_name);
        phoneInput = findViewById(R.id.et_phonenum);
        emailInput = findViewById(R.id.et_email);
        
        nameInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);
        emailInput.addTextChangedListener(this);
        
        findViewById(R.id.view_import).setOnClickListener(this);
    
        nameInput.setOnFocusChangeListener(new ContactFocusListener(this));
    
        // name label without the colon
        TextView nameTv = findViewById(R.id.tv_name);
        // Removes every colon from the shared string resource so this label shows without one.
        String nameStr = getString(R.string.content_name).replace(":", "");
        nameTv.setText(nameStr);
    }
    
    @Override
    public void buildResult() {
        
        // The title is the first non-empty trimmed field, taken in name, phone, email order; for
        // example an empty name and a phone of " 555 " give the title "555" whatever the email
        // holds.
        String title = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            title = phoneInput.getText().toString().trim();
        }
        if (TextUtils.isEmpty(title)) {
            title = emailInput.getText().toString().trim();
        }
        
        // The vCard always receives all three trimmed values, empty ones included, whichever field
        // supplied the title.
        CreateResultActivity.startForQrCode(this, VCardFormatter.toVCard(nameInput.getText().toString().trim(),
                phoneInput.getText().toString().trim(), emailInput.getText().toString().trim()), title, CreateTypeResources.CreateType.CONTACT,false);
    }
    
    @Override
    public void createResult() {
        // An imported creation logs these import events in addition to the general filled-field
        // events below, not instead of them.
        if(imported) {
            // 导入-数据创建
            AnalyticsEvents.logCreateResult(getActivityContext(), "Contact", "import-创建数");
            // 使用导入-创建的页面 字段填写个数
            if(TextLengthHelper.getTextLength(nameInput)>0) {
                AnalyticsEvents.logCreateResult(getActivityContext(), "Contact", "import-填写-name");
            }
            if(TextLengthHelper.getTextLength(phoneInput)>0) {
                AnalyticsEvents.logCreateResult(getActivityContext(), "Contact", "import-填写-phone number");
            }
            if(TextLengthHelper.getTextLength(emailInput)>0) {
                AnalyticsEvents.logCreateResult(getActivityContext(), "Contact", "import-填写-email address");
            }
        }

        // A field counts as filled when TextLengthHelper reports a length above zero; each filled
        // field logs its own event, so one creation can log up to three.
        if(TextLengthHelper.getTextLength(nameInput)>0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Contact", "填写-name");
        }
        if(TextLengthHelper.getTextLength(phoneInput)>0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Contact", "填写-phone number");
        }
        if(TextLengthHelper.getTextLength(emailInput)>0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Contact", "填写-email address");
        }
        // 创建
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "contact");
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pick request that carries a result intent is handled, and the clearing below
        // sits inside this branch, so a result without an intent leaves the fields untouched.
        if (requestCode == pickRequestCode && data != null) {
            try {
                // 清除原始文本
                nameInput.setText("");
                phoneInput.setText("");
                emailInput.setText("");
    
                //取到返回联系人的uri
                Uri contactData = data.getData();
                ContentResolver cr = getContentResolver();
                Cursor cursor = null;
                // 以下是获取手机号
                String user_name = null;
                String user_num = null;
                String user_id = null;
                if (contactData != null) {
                    cursor = cr.query(contactData, null, null, null, null);
                }
    
                // If the query returns several rows, each pass overwrites all three values, so the
                // last row wins; with no rows they all stay null.
                while (cursor != null && cursor.moveToNext()) {
                    user_name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    user_num = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    user_id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                }
                if (cursor != null) {
                    cursor.close();
                }
                // 以下是获取对应的email
                cursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[]{String.valueOf(user_id)}, null);
                // Only the first matching email row is used; further addresses for the same
                // contact are ignored.
                if (cursor != null && cursor.moveToNext()) {
                    emailInput.setText(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
                }
                if (cursor != null) {
                    cursor.close();
                }
    
                String phoneNum = user_num;
                if (user_num != null) {
                    // Dashes become spaces and then every space is dropped, so "555-123 4567"
                    // becomes "555 123 4567" and then "5551234567".
                    phoneNum = user_num.replaceAll("-", " ");
                    phoneNum = phoneNum.replaceAll(" ", "");
                }
    
                nameInput.setText(user_name);
                phoneInput.setText(phoneNum);
                // Reached only when every step above ran without throwing.
                imported = true;
            } catch (Exception e) {
                // Any exception is only printed, so the fields keep whatever was cleared or set
                // before it and imported keeps its earlier value.
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
            case R.id.view_import:
                // pickContact runs here only when the permission check passes; otherwise the only
                // other route to it in this class is onRequestPermissionsResult.
                if(checkContactPermission(this)) {
                    pickContact();
                }
                break;
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array is skipped, and only the first result decides whether the
        // picker opens.
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            }
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Runs on every resume, including the return from the contact picker, so the keyboard goes
        // back to the name field each time.
        KeyboardHelper.showKeyboard(getActivityContext(), nameInput);
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        // Create is enabled when EmptyFieldCheck.isEmpty returns false for at least one of
        // the three fields.
        boolean canCreate = !EmptyFieldCheck.isEmpty(nameInput) || !EmptyFieldCheck.isEmpty(phoneInput) ||
                !EmptyFieldCheck.isEmpty(emailInput);
        setCreateEnabled(canCreate);
    }
    
}
