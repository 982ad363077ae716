/*
 * Lets the user type or import a phone number and turns it into a telephone QR code. The base
 * class drives the screen: initViews applies the TEL kind, initData wires the input and the import
 * button, and each text change enables creation only while the field has text. Import runs a
 * contact permission check and then pickContact. onRequestPermissionsResult also calls pickContact
 * when the permission is granted. The picker's reply arrives in onActivityResult, which fills the
 * field and sets importedContact so createResult logs an extra analytics event.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.PhoneFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateTelephoneActivity extends CreateBaseActivity {

    public EditText phoneInput;
    /**
     * Set after an import and never cleared, so createResult still logs the import event if the
     * user later edits the imported number.
     */
    public boolean importedContact = false;
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateTelephoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.TEL);
    }

    @Override
    public void initData() {
        phoneInput = findViewById(R.id.et_input);
        phoneInput.addTextChangedListener(this);
        findViewById(R.id.view_import).setOnClickListener(this);
        phoneInput.setOnFocusChangeListener(new TelephoneCursorFocusListener(this));
    }

    @Override
    public void buildResult() {
        // The QR payload is the tel URI that PhoneFormatter builds from the text, and the
        // unformatted text goes along as the display value.
        CreateResultActivity.startForQrCode(
                this,
                PhoneFormatter.toTelUri(phoneInput.getText().toString()),
                phoneInput.getText().toString(),
                CreateTypeResources.CreateType.TEL,
                false);

    }

    @Override
    public void createResult() {
        if(importedContact){
            AnalyticsEvents.logCreateResult(getActivityContext(),"Telephone", "import-创建数");
        }
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "telephone");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_telephone;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the contact picker
        if (requestCode == pickRequestCode && data != null) {
            try {
                Uri uri = data.getData();
                ContentResolver resolver = getContentResolver();

                Cursor cursor = null;
                String number = null;
                if (uri != null && resolver != null) {
                    // A null projection returns every column, which is why the NUMBER column is
                    // looked up by name below.
                    cursor = resolver.query(uri, null, null, null, null);
                }
                // If the query returns several rows, only the last row's number survives the loop.
                while (cursor != null && cursor.moveToNext()) {
                    int index = cursor.getColumnIndex
                            (ContactsContract.CommonDataKinds.Phone.NUMBER);
                    number = cursor.getString(index);
                }
                if (cursor != null) {
                    cursor.close();
                }
                if(number!= null){
                    // Dashes become spaces and then all spaces are removed, so "555-123 4567"
                    // becomes "555 123 4567" and then "5551234567".
                    number = number.replaceAll("-", " ");
                    number = number.replaceAll(" ", "");
                }
                if(phoneInput!=null){
                    // When no number was read, null is passed and the field is cleared.
                    phoneInput.setText(number);
                }
                if(number!=null) {
                    // Puts the cursor after the imported number.
                    phoneInput.setSelection(number.length());
                }
                // Set even when no number was found, as long as nothing above threw.
                importedContact = true;
            } catch (Exception e) {
                // Any failure while reading the contact is only printed, and the activity stays
                // open.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.view_import:
                // Opens the picker at once only when the permission check passes. Otherwise
                // pickContact is reached through onRequestPermissionsResult.
                if (checkContactPermission(this)) {
                    pickContact();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // contact permission request
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the contact picker, so the keyboard
        // comes back after an import.
        KeyboardHelper.showKeyboard(getActivityContext(), phoneInput);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Creation is enabled exactly while TextUtil.isEmpty reports text.
        setCreateEnabled(!TextUtil.isEmpty(s));
    }

}
