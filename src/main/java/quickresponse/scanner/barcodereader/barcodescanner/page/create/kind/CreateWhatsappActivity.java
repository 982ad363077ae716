/*
 * Builds a WhatsApp QR code from a country calling code and a phone number. The code comes from
 * shared preferences, with "+1" as the default, and is shown in a text view. Tapping it opens a
 * dialog listing countries with a search field. onCodeSelected, the PhoneCodeListener callback
 * given to the adapter, saves the chosen code, updates the view and closes the dialog. The create
 * button follows the number field, and buildResult joins the displayed code with the number before
 * formatting it as a WhatsApp URI.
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
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.PhoneCodeAdapter;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.WhatsAppFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.PrefsManager;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateWhatsappActivity extends CreateBaseActivity implements PhoneCodeAdapter.PhoneCodeListener {
    public EditText phoneInput;
    public TextView phoneCodeText;
    /**
     * Kept so onCodeSelected can dismiss it. It is null until showCountryPicker runs.
     */
    public AlertDialog countryDialog;
    public String phoneCode;

    /**
     * Preference key read in initData and written in onCodeSelected, so the last chosen code is
     * reused on the next launch.
     */
    public final String defaultCodeKey = "pref_default_code";
    public ArrayList<String> countryNames = new ArrayList<>();
    /**
     * Set when the picker opens, even if no code is then chosen. Only createResult reads it, for
     * analytics.
     */
    public boolean codeChanged = false;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, CreateWhatsappActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateType.WHATSAPP);
    }

    @Override
    public void initData() {
        phoneInput = findViewById(R.id.et_input);
        phoneCodeText = findViewById(R.id.tv_phone_code);
        // Falls back to "+1" when no code has been saved.
        phoneCode = PrefsManager.getInstance(getActivityContext()).getString(defaultCodeKey, "+1");
        phoneCodeText.setText(phoneCode);

        phoneInput.addTextChangedListener(this);
        phoneCodeText.setOnClickListener(this);

        TextView hintText = findViewById(R.id.tv_hint);
        hintText.setText(getString(R.string.hint_whatsapp, getString(R.string.whatsapp)));
    }

    @Override
    public void buildResult() {
        // Uses the displayed code text: "+44" and "7700900123" give "+447700900123". That raw
        // string is passed as the second argument, and its formatted URI is the encoded content.
        String phoneNumber = phoneCodeText.getText() + phoneInput.getText().toString();
        CreateResultActivity.startForQrCode(this, WhatsAppFormatter.toWhatsAppUri(phoneNumber), phoneNumber, CreateType.WHATSAPP, false);
    }

    @Override
    public void createResult() {
        // The code-change event is logged only if the picker was opened at least once.
        if (codeChanged)
            AnalyticsEvents.logCreateResult(getActivityContext(),"WhatsApp", "更改-区号");

        AnalyticsEvents.logCreateResultCount(getActivityContext(),"whatsapp");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_whatsapp;
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardHelper.showKeyboard(getActivityContext(), phoneInput);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Create is switched from the number field alone; the code view plays no part.
        setCreateEnabled(!TextUtil.isEmpty(s));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone_code:
                showCountryPicker();
                break;
        }
    }


    @Override
    public void onCodeSelected(String code) {
        // Saves the code before closing so it carries into later sessions. This needs the dialog
        // from showCountryPicker to exist.
        phoneCode = code;
        PrefsManager.getInstance(getActivityContext()).putString(defaultCodeKey, code);
        phoneCodeText.setText(phoneCode);
        countryDialog.dismiss();
    }

    public final void showCountryPicker() {
        codeChanged = true;
        // Inflated without a parent because the dialog takes it as its whole content view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_create_input_phone_code, null);
        ArrayList<String> data = new ArrayList<>();
        String[] countries = getResources().getStringArray(R.array.country_names);
        String[] codes = getResources().getStringArray(R.array.country_code);

        // Pairs the two arrays by index into "name_code" strings; for example "France" and "+33"
        // give "France_+33". The codes array must have at least as many entries as the names
        // array.
        int i = 0;
        while (i < countries.length) {
            data.add(countries[i] + "_" + codes[i]);
            countryNames.add(countries[i]);
            ++i;
        }

        RecyclerView recyclerView = view.findViewById(R.id.rcv_code);
        EditText edtSearch = view.findViewById(R.id.et_search);
        final PhoneCodeAdapter adapter = new PhoneCodeAdapter(this, this, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Search text changes go to a watcher that holds the same adapter.
        edtSearch.addTextChangedListener(new CountrySearchWatcher(this, adapter));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // show() builds and displays the dialog, and the reference is kept for dismissal.
        countryDialog = builder.show();
    }
}
