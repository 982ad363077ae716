package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.text.Editable;
import android.text.TextWatcher;

import quickresponse.scanner.barcodereader.barcodescanner.page.create.PhoneCodeAdapter;

/**
 * Filters the WhatsApp country-code list by the typed search text.
 */
public class CountrySearchWatcher implements TextWatcher {

    public final CreateWhatsappActivity activity;
    public final PhoneCodeAdapter adapter;

    public CountrySearchWatcher(CreateWhatsappActivity activity, PhoneCodeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
