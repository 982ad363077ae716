/*
 * Builds a Twitter QR code from either a username or a profile URL. The two category tabs only
 * restyle themselves and swap the input hint; they store no state. buildResult always passes the
 * raw text to TwitterFormatter.toUri, and createResult picks its analytics label by checking
 * whether the text contains "twitter.com". A clipboard suggestion is read again on each resume
 * through TwitterClipboardListener and re-checked on each text change. It is offered only when the
 * clipboard text mentions twitter.com. initViews also shows an open button, and its click launches
 * Twitter through AppLauncher.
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
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.TwitterFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.AppLauncher;
import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateTwitterActivity extends CreateBaseActivity {
    /**
     * Tab identifiers for selectCategory. As final fields with constant initialisers they are
     * compile-time constants, which lets them serve as switch case labels.
     */
    public final int categoryIdType = 1;
    public final int categoryUrlType = 2;

    public TextView categoryIdView;
    public TextView categoryUrlView;
    public EditText input;
    public ImageView clipboardIcon;
    public TextView clipboardTextView;
    public String clipboardText = "";
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateTwitterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Resets both tabs to the unselected colours first, then highlights only the requested tab and
     * sets its hint. Any other value leaves both tabs unselected and the hint unchanged.
     */
    public final void selectCategory(int type) {
        categoryIdView.setBackgroundColor(Color.parseColor("#00000000"));
        categoryIdView.setTextColor(Color.parseColor("#9EA5B6"));

        categoryUrlView.setBackgroundColor(Color.parseColor("#00000000"));
        categoryUrlView.setTextColor(Color.parseColor("#9EA5B6"));

        switch (type) {
            case categoryIdType:
                categoryIdView.setBackgroundResource(R.drawable.shape_bg_create_type_select);
                categoryIdView.setTextColor(Color.parseColor("#FFFFFF"));
                input.setHint(getString(R.string.at_userName));
                break;
            case categoryUrlType:
                categoryUrlView.setBackgroundResource(R.drawable.shape_bg_create_type_select);
                categoryUrlView.setTextColor(Color.parseColor("#FFFFFF"));
                input.setHint(getString(R.string.result_uri));
                break;
        }

    }
    public void showClipboardText() {
        if (input.getText().toString().length() >= clipboardText.length()) {
            clipboardIcon.setVisibility(View.GONE);
            clipboardTextView.setVisibility(View.GONE);
        } else if (input.getText().toString().length() == 0 && clipboardText.contains("twitter.com")) {
            clipboardIcon.setVisibility(View.VISIBLE);
            clipboardTextView.setVisibility(View.VISIBLE);
        } else if (input.getText().toString().length() > 0 && clipboardText.contains("twitter.com") &&
                clipboardText.substring(0, input.getText().toString().length()).equalsIgnoreCase(input.getText().toString())) {
            clipboardIcon.setVisibility(View.VISIBLE);
            clipboardTextView.setVisibility(View.VISIBLE);
        } else {
            clipboardIcon.setVisibility(View.GONE);
            clipboardTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.TWITTER);
        // Reveals the base class's open button, whose click is routed to onOpenClicked.
        showOpenButton();
    }

    @Override
    public void initData() {
        input = findViewById(R.id.et_input);
        categoryIdView = findViewById(R.id.tv_category_id);
        categoryUrlView = findViewById(R.id.tv_category_url);
        clipboardIcon = findViewById(R.id.iv_clipboard);
        clipboardTextView = findViewById(R.id.tv_clipboard);
        clipboardIcon.setOnClickListener(this);
        clipboardTextView.setOnClickListener(this);
        input.addTextChangedListener(this);
        categoryIdView.setOnClickListener(this);
        categoryUrlView.setOnClickListener(this);
    }

    @Override
    public void buildResult() {
        // The same formatter call runs whichever tab is highlighted, because selectCategory
        // records no choice.
        CreateResultActivity.startForQrCode(
                this,
                TwitterFormatter.toUri(input.getText().toString()),
                input.getText().toString(),
                CreateTypeResources.CreateType.TWITTER,
                false);

    }
    @Override
    public void onOpenClicked() {
        AppLauncher.openTwitter(this);
    }
    @Override
    public void createResult() {
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "twitter");
        // Text containing twitter.com is labelled as a URL and anything else as a username,
        // independent of the selected tab.
        String type = input.getText().toString().contains("twitter.com") ? "创建种类-URL" : "创建种类-username";
        AnalyticsEvents.logCreateResult(getActivityContext(),"Twitter",type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_twitter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_clipboard:
            case R.id.tv_clipboard:
                // Fills the input with the shown suggestion, puts the cursor at its end, and hides
                // the suggestion.
                input.setText(clipboardTextView.getText());
                input.setSelection(clipboardTextView.getText().length());
                clipboardIcon.setVisibility(View.GONE);
                clipboardTextView.setVisibility(View.GONE);
                break;
            case R.id.tv_category_id:
                selectCategory(categoryIdType);
                break;
            case R.id.tv_category_url:
                selectCategory(categoryUrlType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardHelper.showKeyboard(getActivityContext(), input);
        // Reads the clipboard on every resume, so a Twitter link copied in another app can be
        // offered when the user returns.
        ClipboardUtil.readClipboard(this,new TwitterClipboardListener(this));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The suggestion is re-checked before the create action is updated. Both depend only on
        // the current text.
        showClipboardText();
        setCreateEnabled(!TextUtil.isEmpty(s));
    }

}
