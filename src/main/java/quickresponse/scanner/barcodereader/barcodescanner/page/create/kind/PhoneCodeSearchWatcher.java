/*
 * Text watcher that drives a PhoneCodeAdapter's filter from a search field, passing the full
 * current text once per change.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.text.Editable;
import android.text.TextWatcher;

import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.PhoneCodeAdapter;

/**
 * Filters a country-code list (Viber's, and WhatsApp's through CountrySearchWatcher) by the typed
 * search text.
 */
public class PhoneCodeSearchWatcher implements TextWatcher {

    public final CreateBaseActivity activity;
    public final PhoneCodeAdapter adapter;

    public PhoneCodeSearchWatcher(CreateBaseActivity activity, PhoneCodeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter.filter works asynchronously and cancels earlier requests that have not run yet,
        // so while the user types fast only the latest text is sure to be applied, some time after
        // this call returns.
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
