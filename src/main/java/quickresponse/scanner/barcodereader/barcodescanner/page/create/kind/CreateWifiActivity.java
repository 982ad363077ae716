/*
 * Builds a Wi-Fi QR code from a network name, a password and a security type. initData registers
 * both inputs as text watchers and the three mode buttons and the eye icon as click targets, and
 * it starts in WPA mode. Choosing a mode through selectSecurityType restyles the buttons, shows or
 * hides the password row and re-evaluates the create button; typing re-evaluates it too.
 * buildResult uses the password-free formatter for NONE and the full one otherwise. The network
 * name is the second string, or the security type when the name is empty.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.WifiFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.WifiFormatter.SecurityType;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateWifiActivity extends CreateBaseActivity {
    public EditText networkNameInput;
    public EditText passwordInput;
    public TextView wpaButton, wepButton, noneButton, passwordLabel;
    public ImageView passwordToggle;
    /**
     * Read by buildResult and createResult.
     */
    public SecurityType securityType;
    /**
     * Flipped on each tap of the eye icon; starts true.
     */
    public boolean passwordHidden = true;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, CreateWifiActivity.class);
        ctx.startActivity(intent);
    }

    public final void togglePasswordVisibility() {
        // When the flag becomes true, the input gets the visible-password variation, a bold face
        // and the green icon. When false, it gets the password variation and the black icon.
        passwordHidden = !passwordHidden;
        if (passwordHidden) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordInput.setTypeface(Typeface.DEFAULT_BOLD);
            passwordToggle.setImageResource(R.drawable.ic_view_pwd_green);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordToggle.setImageResource(R.drawable.ic_view_pwd_black);
        }
        // Changing the input type resets the caret, so it is put back after the last character.
        passwordInput.setSelection(passwordInput.getText().length());
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateType.WIFI);
    }

    @Override
    public void initData() {
        networkNameInput = findViewById(R.id.et_network_name);
        passwordInput = findViewById(R.id.et_password);
        wpaButton = findViewById(R.id.tv_mode_wpa);
        wepButton = findViewById(R.id.tv_mode_wep);
        noneButton = findViewById(R.id.tv_mode_none);
        passwordLabel = findViewById(R.id.tv_password);
        passwordToggle = findViewById(R.id.iv_isshow_pwd);

        networkNameInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        wepButton.setOnClickListener(this);
        wpaButton.setOnClickListener(this);
        noneButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);

        // Default mode until a button is tapped.
        securityType = SecurityType.WPA;
        // Same view as passwordLabel; every ":" is removed from its label text.
        TextView tvPassword = findViewById(R.id.tv_password);
        tvPassword.setText(getString(R.string.content_password).replace(":", ""));
    }


    @Override
    public void buildResult() {
        String qrUri;
        // NONE encodes only the network name, and the password field is ignored even if it has
        // text.
        if (securityType == SecurityType.NONE) {
            qrUri = WifiFormatter.toWifiUri(networkNameInput.getText().toString());
        } else {
            qrUri = WifiFormatter.toWifiUriWithSecurity(networkNameInput.getText().toString(), passwordInput.getText().toString(), securityType);
        }
        String title = networkNameInput.getText().toString();

        // An empty network name makes the security type's toString the second string, as in WPA
        // mode with a blank name.
        CreateResultActivity.startForQrCode(this, qrUri, TextUtils.isEmpty(title) ? securityType.toString() : title,
                CreateType.WIFI, false);
    }

    @Override
    public void createResult() {
        //valid创建
        if (securityType == SecurityType.WPA)
            AnalyticsEvents.logCreateResult(getActivityContext(), "WiFi", "创建种类-WPA/WPA2");
        else if (securityType == SecurityType.WEP)
            AnalyticsEvents.logCreateResult(getActivityContext(), "WiFi", "创建种类-WEP");
        else AnalyticsEvents.logCreateResult(getActivityContext(), "WiFi", "创建种类-none");

        // The type-specific event above is logged first, then this count on every call.
        AnalyticsEvents.logCreateResultCount(getActivityContext(),"wifi");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_wifi;
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardHelper.showKeyboard(getActivityContext(), networkNameInput);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enabled when either field has text, so a password alone turns create on here, while
        // selectSecurityType looks only at the name.
        setCreateEnabled(!TextUtils.isEmpty(networkNameInput.getText().toString()) || !TextUtils.isEmpty(passwordInput.getText().toString()));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mode_wpa:
                selectSecurityType(SecurityType.WPA);
                break;
            case R.id.tv_mode_wep:
                selectSecurityType(SecurityType.WEP);
                break;
            case R.id.tv_mode_none:
                selectSecurityType(SecurityType.NONE);
                break;
            case R.id.iv_isshow_pwd:
                togglePasswordVisibility();
                break;
        }
    }

    public void selectSecurityType(SecurityType type) {
        securityType = type;

        // All three buttons are reset to transparent and grey and the password row is shown first.
        // After the switch, the chosen button is the only one highlighted, and only NONE hides the
        // row.
        wpaButton.setBackgroundColor(Color.parseColor("#00000000"));
        wpaButton.setTextColor(Color.parseColor("#757575"));
        wepButton.setBackgroundColor(Color.parseColor("#00000000"));
        wepButton.setTextColor(Color.parseColor("#757575"));
        noneButton.setBackgroundColor(Color.parseColor("#00000000"));
        noneButton.setTextColor(Color.parseColor("#757575"));
        passwordLabel.setVisibility(View.VISIBLE);
        passwordInput.setVisibility(View.VISIBLE);
        passwordToggle.setVisibility(View.VISIBLE);

        switch (type) {
            case WEP:
                wepButton.setBackgroundResource(R.drawable.shape_bg_create_type_select);
                wepButton.setTextColor(getResources().getColor(R.color.white));
                // WEP and WPA enable create only when the network name has text.
                setCreateEnabled(!TextUtil.isEmpty(networkNameInput.getText().toString()));
                break;
            case WPA:
                wpaButton.setBackgroundResource(R.drawable.shape_bg_create_type_select);
                wpaButton.setTextColor(getResources().getColor(R.color.white));
                setCreateEnabled(!TextUtil.isEmpty(networkNameInput.getText().toString()));
                break;
            // NONE hides the password label, input and toggle; create follows the network name.
            case NONE:
                noneButton.setBackgroundResource(R.drawable.shape_bg_create_type_select);
                noneButton.setTextColor(getResources().getColor(R.color.white));
                passwordLabel.setVisibility(View.GONE);
                passwordInput.setVisibility(View.GONE);
                passwordToggle.setVisibility(View.GONE);
                setCreateEnabled(!TextUtil.isEmpty(networkNameInput.getText().toString()));
                break;
        }
    }

    public void selectSecurityTypeFallback(SecurityType type) {
        throw new UnsupportedOperationException("Method not decompiled: qrcodereader.barcodescanner.scan.qrscanner.page.create.kind.CreateWifiActivity.mo18554a(qrcodereader.barcodescanner.scan.qrscanner.qrcode.c.a.q$a):void");
    }
}
