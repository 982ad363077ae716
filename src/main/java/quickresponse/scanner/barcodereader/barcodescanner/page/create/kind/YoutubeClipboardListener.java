/*
 * Clipboard callback for the YouTube create screen. It stores the value on CreateYoutubeActivity,
 * fills the suggestion view and runs showClipboardText to decide whether the suggestion shows.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.view.View;

import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;

public class YoutubeClipboardListener implements ClipboardUtil.TextChangeCallback {

   public final CreateYoutubeActivity activity;

   public YoutubeClipboardListener(CreateYoutubeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onValueChanged(String value) {
      // clipboardText has to be written before showClipboardText runs, because that method reads
      // the field, not the value passed in here.
      activity.clipboardText = value;
      activity.clipboardTextView.setText(value);
      activity.showClipboardText();
      // The clipboard text is always shown first. It and its title are then hidden again when it
      // equals the input.
      if (activity.clipboardText.equals(activity.input.getText().toString())) {
         activity.clipboardTextView.setVisibility(View.GONE);
         activity.clipboardTitle.setVisibility(View.GONE);
      }
   }
}
