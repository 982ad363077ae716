package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.TrimmedTextFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateWebsiteActivity extends CreateBaseActivity {
    public EditText inputEdit;
    public ImageView clipboardIcon;
    public TextView clipboardText;
    public ImageView clearIcon;
    /**
     * Last clipboard text received. It starts empty, so the prefix test in onTextChanged fails and
     * the suggestion stays hidden until a callback sets it.
     */
    public String clipboardContent = "";

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, CreateWebsiteActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * True only when the whole string matches Patterns.WEB_URL, because String.matches anchors
     * both ends. Null or empty gives false. Callers pass trimmed text, so surrounding spaces are
     * not rejected here.
     */
    public final boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && url.matches(Patterns.WEB_URL.pattern());
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateType.WEBSITE);
    }

    @Override
    public void initData() {
        inputEdit = findViewById(R.id.et_input);
        clipboardIcon = findViewById(R.id.iv_clipboard);
        clipboardText = findViewById(R.id.tv_clipboard);
        clearIcon = findViewById(R.id.iv_clear);
        // The activity itself is the text watcher, so every setText in onClick also runs
        // onTextChanged.
        inputEdit.addTextChangedListener(this);
        clipboardText.setOnClickListener(this);
        clipboardIcon.setOnClickListener(this);

        findViewById(R.id.tv_www).setOnClickListener(this);
        findViewById(R.id.tv_com).setOnClickListener(this);

        clearIcon.setOnClickListener(this);
    }


    @Override
    public void buildResult() {
        // The trimmed text, or empty, is the encoded content, while the untrimmed text goes as the
        // second string.
        CreateResultActivity.startForQrCode(CreateWebsiteActivity.this, TrimmedTextFormatter.trimmedOrEmpty(inputEdit.getText().toString()), inputEdit.getText().toString(),
                CreateType.WEBSITE, false);
    }

    @Override
    public void createResult() {
        //valid创建
        if (inputEdit.getText().length()>0)
            AnalyticsEvents.logCreateUrlResult(getActivityContext(), inputEdit.getText().toString());
        // Logged on every call, unlike the URL event above, which needs non-empty input.
        AnalyticsEvents.logCreateResultCount(getActivityContext(),"website");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_website;
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardHelper.showKeyboard(getActivityContext(), inputEdit);
        // Runs on every resume, so text copied in another app is offered when the user comes back.
        ClipboardUtil.readClipboard(this, new WebsiteUrlListener(this));
    }

    public void onClipboardChanged(String content) {
        clipboardContent = content;
        // Nothing is suggested when the clipboard already equals the input, and content must be
        // non-null or equals throws. Visibility is only switched on here, so a suggestion shown
        // earlier stays until onTextChanged or onClick hides it.
        if (!content.equals(inputEdit.getText().toString())) {
            clipboardText.setText(clipboardContent);
            if (isValidUrl(clipboardContent.trim())) {
                clipboardIcon.setVisibility(View.VISIBLE);
                clipboardText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same steps as onClipboardChanged.
     */
    public void onClipboardUpdated(String content) {
        clipboardContent = content;
        if (!content.equals(inputEdit.getText().toString())) {
            clipboardText.setText(clipboardContent);
            if (isValidUrl(clipboardContent.trim())) {
                clipboardIcon.setVisibility(View.VISIBLE);
                clipboardText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Disabled first, so each early return leaves the create button off.
        setCreateEnabled(false);
        String text = s.toString();
        // Blank or whitespace-only input re-reads the clipboard so the suggestion can come back,
        // and it hides the clear icon.
        if (TextUtil.isEmpty(text.trim())) {
            ClipboardUtil.readClipboard(this, new WebsiteBlankInputClipboardListener(this));
            clearIcon.setVisibility(View.GONE);
            return;
        }
        if (text.trim().length() < clipboardContent.trim().length() && clipboardContent.trim().substring(0, text.trim().length()).equalsIgnoreCase(text.trim())) {
            if (TextUtil.isUrl(clipboardContent.trim())) {
                clipboardText.setText(clipboardContent);
                clipboardIcon.setVisibility(View.VISIBLE);
                clipboardText.setVisibility(View.VISIBLE);
            }
        } else {
            // Input that is as long as the clipboard text, or that diverges from it, hides the
            // suggestion. This includes input equal to it.
            clipboardText.setText(clipboardContent);
            clipboardIcon.setVisibility(View.GONE);
            clipboardText.setVisibility(View.GONE);
        }

        if (TextUtil.isEmpty(s)) {
            setCreateEnabled(false);
            clearIcon.setVisibility(View.GONE);
            return;
        }
        // Reaching here means the trimmed input has text, so the clear icon and the create button
        // are turned on.
        clearIcon.setVisibility(View.VISIBLE);
        setCreateEnabled(true);
    }

    @SuppressLint("SetTextI18n")
    public void onClickk(View v) {
        throw new UnsupportedOperationException("Method not decompiled: qrcodereader.barcodescanner.scan.qrscanner.page.create.kind.CreateWebsiteActivity.onClick(android.view.View):void");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clipboard:
            case R.id.iv_clipboard:
                // Copies the suggestion into the input and puts the caret at its end. The
                // resulting onTextChanged sees equal lengths and hides the suggestion, and the two
                // lines after also hide it directly.
                inputEdit.setText(clipboardText.getText());
                inputEdit.setSelection(clipboardText.getText().length());
                clipboardIcon.setVisibility(View.GONE);
                clipboardText.setVisibility(View.GONE);
                break;
            case R.id.iv_clear:
                // Clearing fires onTextChanged with blank text, which re-reads the clipboard and
                // hides the clear icon.
                inputEdit.setText("");
                clearIcon.setVisibility(View.GONE);

                // With the input now empty, the first test is false and substring(0, 0) equals the
                // empty input. So the else branch runs and shows the suggestion when the clipboard
                // text is a URL.
                if (inputEdit.getText().length() > clipboardContent.length() || !clipboardContent.trim().substring(0, inputEdit.getText().toString().length()).equalsIgnoreCase(inputEdit.getText().toString())) {
                    clipboardText.setText(clipboardContent);
                    clipboardIcon.setVisibility(View.GONE);
                    clipboardText.setVisibility(View.GONE);
                } else {
                    if (TextUtil.isUrl(clipboardContent))
                    {
                        clipboardText.setText(clipboardContent);
                        clipboardIcon.setVisibility(View.VISIBLE);
                        clipboardText.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.tv_www:
                inputEdit.setText(inputEdit.getText().toString() + "www.");
                inputEdit.setSelection(inputEdit.getText().length());
                break;
            case R.id.tv_com:
                inputEdit.setText(inputEdit.getText().toString() + ".com");
                inputEdit.setSelection(inputEdit.getText().length());
                break;
        }
    }
}
