/*
 * Builds a Viber QR code from a dialing code plus a typed number. The dialing code starts from a
 * value stored in PrefsManager, with "+1" as the default, and tapping it opens a searchable picker
 * dialog. The chosen code comes back through onCodeSelected, which stores it as the new default,
 * updates the label and dismisses the dialog. buildResult joins the code label and the typed
 * number and hands the result to ViberFormatter. Opening the picker sets codeChanged, which makes
 * createResult log an extra analytics event.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.PhoneCodeAdapter;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.ViberFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.PrefsManager;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateViberActivity extends CreateBaseActivity implements PhoneCodeAdapter.PhoneCodeListener {

    public TextView phoneCodeView;
    public EditText input;
    /**
     * Holds the picker dialog that is showing so onCodeSelected can dismiss it. It stays null
     * until showPhoneCodePicker has run once.
     */
    public AlertDialog dialog;
    /**
     * initData reads this key and onCodeSelected writes it, so the last chosen code is kept across
     * launches.
     */
    public final String prefDefaultCodeKey = "pref_default_code";
    public String phoneCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateViberActivity.class);
        context.startActivity(intent);
    }
    public ArrayList<String> countryNames = new ArrayList<>();

    /**
     * Set as soon as the picker opens, even if the dialog is closed without a choice.
     */
    public boolean codeChanged = false;
    public final void showPhoneCodePicker() {
        // Marks the code as changed before the dialog is built.
        codeChanged = true;
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.layout_create_input_phone_code, null);
        final ArrayList dataLists = new ArrayList<String>();
        String[] countryNamesString = getResources().getStringArray(R.array.country_names);
        String[] countryCodes = getResources().getStringArray(R.array.country_code);
        // The two string arrays are paired by index, so they must keep the same length and order.
        // A name N with code C becomes the entry "N_C".
        for (int i = 0; i < countryNamesString.length; i++) {
            dataLists.add(countryNamesString[i] + "_" + countryCodes[i]);
            countryNames.add(countryNamesString[i]);
        }
        RecyclerView recyclerView = dialogView.findViewById(R.id.rcv_code);
        // This activity is passed both as the context and as the PhoneCodeListener whose
        // onCodeSelected handles a chosen code.
        final PhoneCodeAdapter adapter = new PhoneCodeAdapter(this, this, dataLists);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        EditText searchEdit = dialogView.findViewById(R.id.et_search);
        // Search text is handled by PhoneCodeSearchWatcher, which is given the adapter it filters.
        searchEdit.addTextChangedListener(new PhoneCodeSearchWatcher(this,adapter));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // show() builds and displays the dialog in one step, and the returned instance is kept for
        // dismissal.
        dialog = builder.show();
    }
    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.VIBER);
    }

    @Override
    public void initData() {
        phoneCodeView = findViewById(R.id.tv_phone_code);
        input = findViewById(R.id.et_input);
        final PrefsManager prefsManager = PrefsManager.getInstance(getActivityContext());
        // Restores the last saved code, or "+1" when none has been stored yet.
        phoneCode = prefsManager.getString(prefDefaultCodeKey, "+1");
        phoneCodeView.setText(phoneCode);
        phoneCodeView.setOnClickListener(this);
        input.addTextChangedListener(this);

        TextView hintView = findViewById(R.id.tv_hint);
        // Reuses the hint_whatsapp string, filled in with the Viber name.
        hintView.setText(getString(R.string.hint_whatsapp, getString(R.string.viber)));
    }
    @Override
    public void onCodeSelected(String code) {
        phoneCode = code;
        // The code is saved at selection time, so it stays the default even if no QR code is
        // created afterwards.
        PrefsManager.getInstance(getActivityContext()).putString(prefDefaultCodeKey,code);
        phoneCodeView.setText(phoneCode);
        dialog.dismiss();
    }

    @Override
    public void buildResult() {
        // Uses the label's text, which always matches phoneCode because the two are set together.
        // For example, code "+44" with input "7700900123" gives "+447700900123".
        String phoneNumber = phoneCodeView.getText() + input.getText().toString();
        CreateResultActivity.startForQrCode(
                this,
                ViberFormatter.toViberUri(phoneNumber),
                phoneNumber,
                CreateTypeResources.CreateType.VIBER,
                false);
    }

    @Override
    public void createResult() {
        if(codeChanged){
            AnalyticsEvents.logCreateResult(getActivityContext(),"Viber", "更改-区号");
        }
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "viber");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_viber;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_phone_code:
                showPhoneCodePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardHelper.showKeyboard(getActivityContext(), input);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Creation depends only on the number field. The dialing code always has a value.
        setCreateEnabled(!TextUtil.isEmpty(s));
    }

}
