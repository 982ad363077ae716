/*
 * Adds no behaviour: it only narrows the constructor to a CreateWhatsappActivity and leaves all
 * filtering to PhoneCodeSearchWatcher.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import quickresponse.scanner.barcodereader.barcodescanner.page.create.PhoneCodeAdapter;

/**
 * Filters the WhatsApp country-code list by the typed search text.
 */
public class CountrySearchWatcher extends PhoneCodeSearchWatcher {

    public CountrySearchWatcher(CreateWhatsappActivity activity, PhoneCodeAdapter adapter) {
        super(activity, adapter);
    }
}
