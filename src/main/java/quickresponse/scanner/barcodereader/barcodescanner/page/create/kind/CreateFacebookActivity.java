/*
 * Builds a Facebook QR code from a single text field that holds either a Facebook ID or a page
 * URL. The two category tabs only restyle themselves and change the hint; buildResult always
 * passes the raw text to FacebookFormatter.toUri. createResult picks its analytics label from
 * whether the text contains facebook.com. On each resume a FacebookTextListener built around this
 * activity is handed to ClipboardUtil.readClipboard. On every edit updateVisibility uses
 * clipboardText to show a clipboard suggestion while the typed text could still be a
 * case-insensitive prefix of a copied Facebook link, and tapping the suggestion copies it into the
 * field.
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
import quickresponse.scanner.barcodereader.barcodescanner.page.create.TextLengthHelper;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.FacebookFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.AppLauncher;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateFacebookActivity extends CreateBaseActivity {
    
    public EditText inputEdit;
    public TextView categoryIdView;
    public TextView categoryUrlView;
    public ImageView clipboardIcon;
    public TextView displayText;
    /**
     * Being final and initialised with constants, these two fields are constant expressions, which
     * is what lets setCategoryType use them as case labels.
     */
    public final int categoryIdType = 1;
    public final int categoryUrlType = 2;
    /**
     * Starts empty until the clipboard callback sets it, because updateVisibility reads its
     * length on every text change.
     */
    public String clipboardText = "";
    
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateFacebookActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_create_facebook;
    }
    
    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.FACEBOOK);
        showOpenButton();
    }
    
    @Override
    public void initData() {
        
        inputEdit = findViewById(R.id.et_input);
        categoryIdView = findViewById(R.id.tv_category_id);
        categoryUrlView = findViewById(R.id.tv_category_url);
        clipboardIcon = findViewById(R.id.iv_clipboard);
        displayText = findViewById(R.id.tv_clipboard);
        
        categoryIdView.setOnClickListener(this);
        categoryUrlView.setOnClickListener(this);
        inputEdit.addTextChangedListener(this);
        displayText.setOnClickListener(this);
        clipboardIcon.setOnClickListener(this);
    }
    
    @Override
    public void buildResult() {
        // The selected tab has no effect here; the same untrimmed text is both the formatter input
        // and the title.
        CreateResultActivity.startForQrCode(this, FacebookFormatter.toUri(inputEdit.getText().toString()),
                inputEdit.getText().toString(), CreateTypeResources.CreateType.FACEBOOK, false);
    }
    
    @Override
    public void onOpenClicked() {
        AppLauncher.openFacebook(getActivityContext());
    }
    
    @Override
    public void createResult() {
        // The label comes from the text, not the selected tab, so a URL typed while the ID tab is
        // selected still logs as a URL.
        if(inputEdit.getText().toString().contains("facebook.com")) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Facebook", "创建种类-URL");
        }else {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Facebook", "创建种类-facebook ID");
        }
        // 创建
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "facebook");
    }
    
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
            case R.id.tv_category_id:
                setCategoryType(categoryIdType);
                break;
            case R.id.tv_category_url:
                setCategoryType(categoryUrlType);
                break;
            case R.id.iv_clipboard:
            case R.id.tv_clipboard:
                // setText re-runs onTextChanged, which enables creation for non-empty text; the
                // explicit hides below then remove the suggestion regardless of how
                // updateVisibility judged the new text.
                inputEdit.setText(displayText.getText());
                // Moves the cursor to the end of the inserted text.
                inputEdit.setSelection(displayText.getText().length());
                clipboardIcon.setVisibility(View.GONE);
                displayText.setVisibility(View.GONE);
                break;
        }
    }
    
    public final void setCategoryType(int type) {
        
        // Both tabs are first reset to the unselected look, so exactly one is highlighted for a
        // known type; any other value leaves neither highlighted and the hint unchanged.
        categoryIdView.setBackgroundColor(Color.parseColor("#00000000"));
        categoryIdView.setTextColor(Color.parseColor("#9EA5B6"));
        
        categoryUrlView.setBackgroundColor(Color.parseColor("#00000000"));
        categoryUrlView.setTextColor(Color.parseColor("#9EA5B6"));
       
        switch (type) {
            case categoryIdType:
                categoryIdView.setBackgroundResource(R.drawable.shape_bg_create_type_select);
                categoryIdView.setTextColor(getResources().getColor(R.color.white));
                inputEdit.setHint(getString(R.string.enter_facebook_id));
                break;
            case categoryUrlType:
                categoryUrlView.setBackgroundResource(R.drawable.shape_bg_create_type_select);
                categoryUrlView.setTextColor(getResources().getColor(R.color.white));
                inputEdit.setHint(getString(R.string.facebook_page_url));
                break;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        KeyboardHelper.showKeyboard(getActivityContext(), inputEdit);
        // Called on every resume, so the clipboard is checked again each time this screen comes
        // back to the foreground.
        ClipboardUtil.readClipboard(this, new FacebookTextListener(this));
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // updateVisibility reads the field itself rather than s, and runs before creation is
        // enabled or disabled for the new text.
        updateVisibility();
        setCreateEnabled(!TextUtil.isEmpty(s));
    }
    
    public void updateVisibility() {
        // This length check runs first, so the substring below never reaches past the end of
        // clipboardText.
        if (TextLengthHelper.getTextLength(inputEdit) >= clipboardText.length()) {
            // While clipboardText is still empty, 0 >= 0 holds, so the suggestion stays hidden
            // until the clipboard callback supplies text.
            clipboardIcon.setVisibility(View.GONE);
            displayText.setVisibility(View.GONE);
        } else if (TextLengthHelper.getTextLength(inputEdit) == 0 && clipboardText.contains("facebook.com")) {
            // An empty field shows the suggestion whenever the clipboard holds text containing
            // facebook.com.
            clipboardIcon.setVisibility(View.VISIBLE);
            displayText.setVisibility(View.VISIBLE);
        } else if (TextLengthHelper.getTextLength(inputEdit) > 0 && clipboardText.contains("facebook.com") &&
                clipboardText.substring(0, inputEdit.getText().toString().length()).equalsIgnoreCase(inputEdit.getText().toString())) {
            clipboardIcon.setVisibility(View.VISIBLE);
            displayText.setVisibility(View.VISIBLE);
        } else {
            clipboardIcon.setVisibility(View.GONE);
            displayText.setVisibility(View.GONE);
        }
    }
    
}
