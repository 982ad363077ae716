/*
 * Handles a click on the consent dialog's continue button by saving PERSONALIZED as the consent
 * status through AdHelper, then dismissing the dialog it was given.
 */
package app.consent;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentStatus;

import app.remoteconfig.AdHelper;

public class ConsentAcceptListener implements View.OnClickListener {

    public final Context context;
    public final AlertDialog dialog;

    public ConsentAcceptListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdHelper.saveConsentStatus(context, ConsentStatus.PERSONALIZED);
        dialog.dismiss();
    }
}
