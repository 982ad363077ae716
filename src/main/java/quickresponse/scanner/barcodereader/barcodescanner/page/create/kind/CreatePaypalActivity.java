/*
 * Builds a PayPal QR code from a single input that holds either a username or a link. Two tabs
 * switch the input hint through selectCategory. On each resume the clipboard is read with a
 * PaypalTextListener callback. On every text change, updateClipboardVisibility decides whether to
 * offer clipboardContent as a suggestion, and tapping the suggestion copies clipboardText into the
 * input. buildResult passes the input through PaypalFormatter.toUri and starts
 * CreateResultActivity with the raw input as title, and createResult logs whether the input looked
 * like a link.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.TextLengthHelper;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.PaypalFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreatePaypalActivity extends CreateBaseActivity {

    public EditText inputEdit;
    public TextView linkCategory;
    public TextView usernameCategory;
    public ImageView clipboardIcon;
    public TextView clipboardText;
    /**
     * updateClipboardVisibility calls length on this value, so it has to be set before the first
     * text change.
     */
    public String clipboardContent;
    /**
     * Tab ids for selectCategory.
     */
    public final int typeUsername = 1;
    public final int typeLink = 2;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreatePaypalActivity.class));
    }

    /**
     * Both tabs are reset to a transparent background and grey text before the chosen one is
     * highlighted. Any other type leaves neither tab selected.
     */
    public final void selectCategory(int type) {
        linkCategory.setBackgroundColor(Color.parseColor("#00000000"));
        linkCategory.setTextColor(Color.parseColor("#9EA5B6"));
        usernameCategory.setBackgroundColor(Color.parseColor("#00000000"));
        usernameCategory.setTextColor(Color.parseColor("#9EA5B6"));
        if (type == typeUsername) {
            usernameCategory.setBackgroundResource(R.drawable.shape_bg_create_type_select);
            usernameCategory.setTextColor(Color.parseColor("#FFFFFF"));
            inputEdit.setHint(R.string.hint_paypal_me_username);
        } else if (type == typeLink) {
            linkCategory.setBackgroundResource(R.drawable.shape_bg_create_type_select);
            linkCategory.setTextColor(Color.parseColor("#FFFFFF"));
            inputEdit.setHint(R.string.hint_paypal_me_link);
        }
    }

    /**
     * The clipboard suggestion is shown only when clipboardContent contains "paypal.me" and the
     * input is empty or matches the start of it, ignoring case. Once the input is as long as
     * clipboardContent, the suggestion is hidden.
     */
    public void updateClipboardVisibility() {
        // Length is checked first, so a 15-character input against a 15-character clipboardContent
        // hides the suggestion even when the two match.
        if (TextLengthHelper.getTextLength(inputEdit) >= clipboardContent.length()) {
            clipboardIcon.setVisibility(View.GONE);
            clipboardText.setVisibility(View.GONE);
        } else if (TextLengthHelper.getTextLength(inputEdit) == 0 && clipboardContent.contains("paypal.me")) {
            clipboardIcon.setVisibility(View.VISIBLE);
            clipboardText.setVisibility(View.VISIBLE);
        } else if (TextLengthHelper.getTextLength(inputEdit) > 0 && clipboardContent.contains("paypal.me") && clipboardContent.substring(0, inputEdit.getText().toString().length()).equalsIgnoreCase(inputEdit.getText().toString())) {
            clipboardIcon.setVisibility(View.VISIBLE);
            clipboardText.setVisibility(View.VISIBLE);
        } else {
            clipboardIcon.setVisibility(View.GONE);
            clipboardText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_paypal;
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.PAYPAL);
    }

    @Override
    public void initData() {
        // No tab is selected here, so the hint stays as the layout sets it until a tab is tapped.
        inputEdit = findViewById(R.id.et_input);
        linkCategory = findViewById(R.id.tv_category_link);
        usernameCategory = findViewById(R.id.tv_category_username);
        clipboardIcon = findViewById(R.id.iv_clipboard);
        clipboardText = findViewById(R.id.tv_clipboard);
        inputEdit.addTextChangedListener(this);
        linkCategory.setOnClickListener(this);
        usernameCategory.setOnClickListener(this);
        clipboardIcon.setOnClickListener(this);
        clipboardText.setOnClickListener(this);
    }

    @Override
    public void buildResult() {
        // The formatter builds the QR content, and the untransformed input is used as the title.
        CreateResultActivity.startForQrCode(this, PaypalFormatter.toUri(inputEdit.getText().toString())
                , inputEdit.getText().toString(), CreateTypeResources.CreateType.PAYPAL, false);
    }

    @Override
    public void createResult() {
        if (TextLengthHelper.getTextLength(inputEdit) > 0) {
            // The label depends only on whether the input contains "paypal.", not on the selected
            // tab: "paypal.me/alice" counts as a link and "alice" as a username.
            AnalyticsEvents.logCreateResult(getActivityContext(), "Paypal", inputEdit.getText().toString().contains("paypal.") ? "创建种类-melink" : "创建种类-me username");
        }
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "paypal");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clipboard:
            case R.id.tv_clipboard:
                // The suggestion's shown text, not clipboardContent, is copied, and the caret
                // moves to its end. setText fires onTextChanged, so the explicit hiding that
                // follows overrides whatever updateClipboardVisibility decided during it.
                inputEdit.setText(clipboardText.getText());
                inputEdit.setSelection(clipboardText.getText().length());
                clipboardIcon.setVisibility(View.GONE);
                clipboardText.setVisibility(View.GONE);
                break;
            case R.id.tv_category_link:
                selectCategory(typeLink);
                break;
            case R.id.tv_category_username:
                selectCategory(typeUsername);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardHelper.showKeyboard(getActivityContext(), inputEdit);
        // The clipboard is read again on every resume, so text copied in another app can be
        // offered.
        ClipboardUtil.readClipboard(this, new PaypalTextListener(this));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only inputEdit is watched, so s is its text. The suggestion is updated before the create
        // state.
        updateClipboardVisibility();
        setCreateEnabled(!TextUtil.isEmpty(s));
    }
}
