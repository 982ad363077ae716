/*
 * Handles cancelling the consent dialog, for example with the back button, by saving the same
 * PERSONALIZED status as the continue button and dismissing the dialog.
 */
package app.consent;

import android.content.Context;
import android.content.DialogInterface;

import com.google.ads.consent.ConsentStatus;

import app.remoteconfig.AdHelper;

public class ConsentCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;

    public ConsentCancelListener(Context context) {
        this.context = context;

    }

    @Override
    public void onCancel(DialogInterface dialog) {

        AdHelper.saveConsentStatus(context, ConsentStatus.PERSONALIZED);
        dialog.dismiss();
    }
}
