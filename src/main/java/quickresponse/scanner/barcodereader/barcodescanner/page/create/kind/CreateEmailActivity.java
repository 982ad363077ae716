/*
 * Builds an email QR code in one of two forms chosen by moreOpened. Until the more button is
 * tapped, buildResult passes only the address to EmailFormatter.toMailto and uses the raw address
 * as the title. After the tap, which also reveals the subject and body fields, it passes all three
 * fields to EmailFormatter.toMatmsg, titled with the first non-empty trimmed one. Edits in any of
 * the three fields re-evaluate whether creation is enabled, and createResult logs one event per
 * filled field plus a creation count.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.TextLengthHelper;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.EmailFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateEmailActivity extends CreateBaseActivity {
    
    public EditText addressInput;
    public EditText subjectInput;
    public EditText bodyInput;
    
    public TextView subjectLabel;
    public TextView bodyLabel;
    public ImageView moreButton;
    
    /**
     * Only ever set to true, by the more button, so once the extra fields are shown this screen
     * stays in the three-field form.
     */
    public boolean moreOpened = false;
    
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateEmailActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_create_email;
    }
    
    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.EMAIL);
    }
    
    @Override
    public void initData() {
        addressInput = findViewById(R.id.et_address);
        subjectInput = findViewById(R.id.et_subject);
        bodyInput = findViewById(R.id.et_compose);
        moreButton = findViewById(R.id.iv_more);
        
        subjectLabel = findViewById(R.id.tv_subject);
        bodyLabel = findViewById(R.id.tv_compose);
        
        addressInput.addTextChangedListener(this);
        subjectInput.addTextChangedListener(this);
        bodyInput.addTextChangedListener(this);
        
        moreButton.setOnClickListener(this);
    
        // Both labels reuse shared string resources with every colon stripped out.
        String subjectStr = getString(R.string.content_subject).replace(":", "");
        subjectLabel.setText(subjectStr);
    
        String bodyStr = getString(R.string.content_body).replace(":", "");
        bodyLabel.setText(bodyStr);
    }
    
    @Override
    public void buildResult() {
        if (moreOpened) {
            
            // The title is trimmed but the payload below gets the untrimmed text, so surrounding
            // spaces still reach the formatter.
            String title = addressInput.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                title = subjectInput.getText().toString().trim();
            }
            if (TextUtils.isEmpty(title)) {
                title = bodyInput.getText().toString().trim();
            }
            
            CreateResultActivity.startForQrCode(this, EmailFormatter.toMatmsg(addressInput.getText().toString(),
                    subjectInput.getText().toString(), bodyInput.getText().toString()), title, CreateTypeResources.CreateType.EMAIL, false);
            
        } else {
            // Only the address is passed in this form, and the same untrimmed address doubles as
            // the title.
            CreateResultActivity.startForQrCode(this, EmailFormatter.toMailto(addressInput.getText().toString()),
                    addressInput.getText().toString(), CreateTypeResources.CreateType.EMAIL, false);
        }
    }
    
    @Override
    public void createResult() {
        // Each field with a length above zero logs its own event, whether or not the subject and
        // body fields were revealed.
        if(TextLengthHelper.getTextLength(addressInput)>0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Email", "填写-email address");
        }
        if(TextLengthHelper.getTextLength(subjectInput)>0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Email", "填写-subject");
        }
        if(TextLengthHelper.getTextLength(bodyInput)>0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Email", "填写-内容");
        }
        // 创建
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "email");
    }
    
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
            case R.id.iv_more:
                moreOpened = true;
                
                // Hiding the button makes the reveal one-way, since nothing in this class hides
                // the extra fields again.
                moreButton.setVisibility(View.GONE);
                
                subjectInput.setVisibility(View.VISIBLE);
                subjectLabel.setVisibility(View.VISIBLE);
                bodyInput.setVisibility(View.VISIBLE);
                bodyLabel.setVisibility(View.VISIBLE);
                break;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Runs on every resume, so focus and keyboard return to the address field each time.
        KeyboardHelper.showKeyboard(getActivityContext(), addressInput);
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        // Create is enabled when EmptyFieldCheck.isEmpty returns false for at least one of
        // the three fields.
        boolean canCreate = !EmptyFieldCheck.isEmpty(addressInput) || !EmptyFieldCheck.isEmpty(subjectInput)
                || !EmptyFieldCheck.isEmpty(bodyInput);
        setCreateEnabled(canCreate);
    }
}
