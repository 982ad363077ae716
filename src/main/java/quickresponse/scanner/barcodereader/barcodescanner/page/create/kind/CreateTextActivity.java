/*
 * Builds a plain-text QR code from free text, with a character counter, a clear button and a
 * clipboard suggestion. On every resume the clipboard is read through ClipboardUtil with a
 * TextClipboardListener built around this activity. Each text change updates the counter,
 * re-evaluates the suggestion through showClipboardText, and switches the clear button and the
 * create action together. Tapping the suggestion copies the text shown in clipboardTextView into
 * the input. buildResult sends the text through EmptyTextFormatter as the payload and the raw text
 * as the display value.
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

public class CreateTextActivity extends CreateBaseActivity {

    public EditText input;
    public TextView countView;
    public ImageView clearButton;
    public ImageView clipboardIcon;
    public TextView clipboardTextView;
    /**
     * Starts empty, because showClipboardText dereferences it on any text change.
     */
    public String clipboardText = "";
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateTextActivity.class);
        context.startActivity(intent);
    }
    /**
     * The suggestion stays visible only while the input is empty, or is a case-insensitive prefix
     * shorter than clipboardText. With clipboard "Hello", input "he" shows it, while "hello" or
     * "hex" hides it.
     */
    public void showClipboardText(){
        // This length test runs first so the substring below never reads past the end of
        // clipboardText. It also hides the suggestion whenever the clipboard text is empty,
        // because 0 >= 0.
        if (input.getText().toString().length() >= clipboardText.length()) {
            clipboardIcon.setVisibility(View.GONE);
            clipboardTextView.setVisibility(View.GONE);
        } else if (input.getText().toString().length() == 0 ) {
            clipboardIcon.setVisibility(View.VISIBLE);
            clipboardTextView.setVisibility(View.VISIBLE);
        } else if(input.getText().toString().length() > 0 && clipboardText.substring(0,input.getText().toString().length()).equalsIgnoreCase(input.getText().toString())) {
            clipboardIcon.setVisibility(View.VISIBLE);
            clipboardTextView.setVisibility(View.VISIBLE);
        }else{
            clipboardIcon.setVisibility(View.GONE);
            clipboardTextView.setVisibility(View.GONE);
        }
    }
    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.TEXT);
    }

    @Override
    public void initData() {
        input = findViewById(R.id.et_input);
        countView = findViewById(R.id.tv_input_count);
        clearButton = findViewById(R.id.tv_input_clear);
        clipboardIcon = findViewById(R.id.iv_clipboard);
        clipboardTextView = findViewById(R.id.tv_clipboard);
        input.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        clipboardIcon.setOnClickListener(this);
        clipboardTextView.setOnClickListener(this);
    }

    @Override
    public void buildResult() {
        // The payload is the text after EmptyTextFormatter.emptyIfNull, and the second argument is
        // the raw text used for display.
        CreateResultActivity.startForQrCode(
                this,
                EmptyTextFormatter.emptyIfNull(input.getText().toString()),
                input.getText().toString(),
                CreateTypeResources.CreateType.TEXT,
                false);
    }

    @Override
    public void createResult() {
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "text");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_text;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_input_clear:
                // setText fires onTextChanged, which hides the clear button and disables creation
                // for the now-empty field.
                input.setText("");
                countView.setText("0");
                break;
            case R.id.iv_clipboard:
            case R.id.tv_clipboard:
                // Copies the visible suggestion, not clipboardText. The onTextChanged call that
                // setText triggers re-evaluates the suggestion, and the two lines below then hide
                // it regardless.
                input.setText(clipboardTextView.getText());
                // Moves the cursor to the end of the pasted text.
                input.setSelection(clipboardTextView.getText().length());
                countView.setText(String.valueOf(clipboardTextView.getText().length()));
                clipboardIcon.setVisibility(View.GONE);
                clipboardTextView.setVisibility(View.GONE);
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardHelper.showKeyboard(getActivityContext(), input);
        // Reads the clipboard again on every resume, so text copied while the screen was in the
        // background can be offered.
        ClipboardUtil.readClipboard(this,new TextClipboardListener(this));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s.length() counts UTF-16 units, so a character outside the Basic Multilingual Plane,
        // such as most emoji, adds 2 to the counter.
        countView.setText(String.valueOf(s.length()));
        showClipboardText();
        // The clear button and the create action always change together, so neither can show while
        // the other is hidden.
        if (TextUtil.isEmpty(s)) {
            clearButton.setVisibility(View.GONE);
            setCreateEnabled(false);
        } else {
            clearButton.setVisibility(View.VISIBLE);
            setCreateEnabled(true);
        }
    }

}
