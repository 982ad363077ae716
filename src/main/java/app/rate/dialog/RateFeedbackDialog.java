/*
 * Builds a feedback dialog from a layout with five checkboxes and two buttons, styles it for the
 * configured theme and shows it. Click and dismiss behaviour lives in three listener objects that
 * each receive this instance and the callback. The cancel and submit listeners also get the
 * dialog, and the submit listener gets the five checkboxes as well. All of this is set up before
 * dialog.show(), so the dialog appears already styled and wired.
 */
package app.rate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.lib.rate.config.RateConfig;
import rate.dialog.RateDialogBuilder;
import app.lib.rate.callback.RateCallback;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class RateFeedbackDialog {

    /**
     * Keeps no state, so each showFeedbackDialog call builds a separate dialog.
     */
    public RateFeedbackDialog() {
    }

    /**
     * Builds and shows the five-option feedback dialog. Only the submit button reports an outcome
     * to the callback.
     */
    public void showFeedbackDialog(Context context, RateConfig config, RateCallback callback) {

        AlertDialog.Builder builder = new RateDialogBuilder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent because the builder attaches the view itself through
        // setView.
        View feedbackView = inflater.inflate(R.layout.lib_rate_dialog_feedback, null);
        builder.setView(feedbackView);
        // Created before the listeners are wired, so they all dismiss this same instance.
        final Dialog dialog = builder.create();
        // The lookups go through the inflated view, not the dialog, so they work before the dialog
        // is shown.
        CheckBox option1CheckBox = (CheckBox) feedbackView.findViewById(R.id.feedback_option_1);
        CheckBox option2CheckBox = (CheckBox) feedbackView.findViewById(R.id.feedback_option_2);
        CheckBox option3CheckBox = (CheckBox) feedbackView.findViewById(R.id.feedback_option_3);
        CheckBox option4CheckBox = (CheckBox) feedbackView.findViewById(R.id.feedback_option_4);

        CheckBox option5CheckBox = (CheckBox) feedbackView.findViewById(R.id.feedback_option_5);

        Button cancelButton = (Button) feedbackView.findViewById(R.id.btn_cancel);
        // toUpperCase without a locale follows the rules of the device's default locale.
        cancelButton.setText(context.getString(R.string.lib_rate_btn_cancel).toUpperCase());
        // The cancel listener gets the callback and the dialog but none of the checkboxes.
        cancelButton.setOnClickListener(new RateCancelButtonListener(this, callback, dialog));

        Button submitButton = (Button) feedbackView.findViewById(R.id.btn_submit);
        submitButton.setText(context.getString(R.string.lib_rate_btn_submit).toUpperCase());
        // Only this listener receives the five checkboxes, so it is the one place that can see
        // which options were ticked.
        submitButton.setOnClickListener(new RateSubmitListener(this, dialog, callback, 
                option1CheckBox, option2CheckBox, option3CheckBox, option4CheckBox, option5CheckBox));

        // Set on the dialog itself, so it runs on every dismissal, whatever closed the dialog, in
        // addition to any button listener.
        dialog.setOnDismissListener(new RateDismissListener(this, callback));
        // The dark theme styles the background, text colours, checkbox drawables and button
        // colours.
        if (config.darkTheme) {
            feedbackView.setBackgroundResource(R.drawable.lib_rate_dialog_bg_dark);
            TextView tips = (TextView) feedbackView.findViewById(R.id.feedback_tip);
            tips.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
            option1CheckBox.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
            option2CheckBox.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
            option3CheckBox.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
            option4CheckBox.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
            option5CheckBox.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));

            option1CheckBox.setButtonDrawable(R.drawable.lib_rate_checkbox_dark);
            option2CheckBox.setButtonDrawable(R.drawable.lib_rate_checkbox_dark);
            option3CheckBox.setButtonDrawable(R.drawable.lib_rate_checkbox_dark);
            option4CheckBox.setButtonDrawable(R.drawable.lib_rate_checkbox_dark);
            option5CheckBox.setButtonDrawable(R.drawable.lib_rate_checkbox_dark);

            cancelButton.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_button_enable_color_dark));
            submitButton.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_button_enable_color_dark));
        }
        // Shown last, after theming, so the dialog appears with its dark colours already applied.
        dialog.show();
    }

    /**
     * The int argument is ignored. RateOpenListener builds the dialog through this constructor.
     */
    public RateFeedbackDialog(int i) {
    }
}
