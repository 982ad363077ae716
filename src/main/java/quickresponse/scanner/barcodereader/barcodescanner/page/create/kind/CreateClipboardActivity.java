/*
 * Lets the user type or paste text and encodes it unchanged as a QR code of the clipboard kind.
 * Each resume shows the keyboard and asks ClipboardUtil to read the clipboard through a
 * ClipboardTextListener bound to this activity. onTextChanged keeps the character count, the clear
 * button and the create button in step with the field. buildResult sends the text as the content
 * through EmptyTextFormatter.emptyIfNull, and sends the raw text as the label.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.EmptyTextFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateClipboardActivity extends CreateBaseActivity {
    public EditText inputEdit;
    public TextView inputCount;
    /**
     * Starts as an empty string so reads of it never see null.
     */
    public String clipboardText = "";
    public ImageView clearButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_clipboard;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CreateClipboardActivity.class));
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.CLIPBOARD);
    }

    @Override
    public void initData() {
        this.inputEdit = (EditText) findViewById(R.id.et_input);
        this.inputCount = (TextView) findViewById(R.id.tv_input_count);
        this.clearButton = (ImageView) findViewById(R.id.tv_input_clear);
        this.inputEdit.addTextChangedListener(this);
        this.clearButton.setOnClickListener(this);
    }

    @Override
    public void buildResult() {
        // The same field text is passed twice: the first copy goes through emptyIfNull as the
        // encoded content, and the second is passed raw as the label.
        CreateResultActivity.startForQrCode(this, EmptyTextFormatter.emptyIfNull(this.inputEdit.getText().toString()), this.inputEdit.getText().toString(), CreateTypeResources.CreateType.CLIPBOARD, false);
    }

    @Override
    public void createResult() {
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "clipboard");
    }

    @Override
    public void onClick(View view) {
        // Clearing resets the counter and hides the button directly; setText("") also fires
        // onTextChanged, which turns off the create button.
        if (view.getId() == R.id.tv_input_clear) {
            this.inputEdit.setText("");
            this.inputCount.setText(String.valueOf(0));
            this.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardHelper.showKeyboard(getActivityContext(), this.inputEdit);
        // Runs on every resume, not only on the first launch, so returning to the screen asks for
        // the clipboard again.
        ClipboardUtil.readClipboard(this, new ClipboardTextListener(this));
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The count is characters, not words; empty text shows 0.
        if (charSequence.length() > 0) {
            this.inputCount.setText(String.valueOf(charSequence.length()));
            this.clearButton.setVisibility(View.VISIBLE);
        }
        // Empty text turns the create button off, and any text at all, including spaces, turns it
        // on.
        if (TextUtil.isEmpty(charSequence)) {
            this.inputCount.setText(String.valueOf(0));
            this.clearButton.setVisibility(View.GONE);
            setCreateEnabled(false);
        } else {
            setCreateEnabled(true);
        }
    }
}
