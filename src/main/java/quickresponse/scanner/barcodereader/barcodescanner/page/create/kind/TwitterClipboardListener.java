/*
 * Clipboard callback for the Twitter create screen. It stores the clipboard text on
 * CreateTwitterActivity and, when that text differs from the input, fills the suggestion view and
 * lets showClipboardText decide whether it shows.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;

public class TwitterClipboardListener implements ClipboardUtil.TextChangeCallback {

   public final CreateTwitterActivity activity;

   public TwitterClipboardListener(CreateTwitterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onValueChanged(String value) {
      // The field is written first, so the activity holds the newest clipboard text even when the
      // typed text matches and the view is not refreshed.
      activity.clipboardText = value;
      // The clipboard text is shown only when it differs from what is typed. value must be
      // non-null or equals throws.
      if (!value.equals(activity.input.getText().toString())) {
         activity.clipboardTextView.setText(activity.clipboardText);
         activity.showClipboardText();
      }
   }
}
