/*
 * Builds a YouTube QR code from typed text plus a chosen kind: video, channel or URL. The kind
 * lives in type and only selectType changes it, which the three category tabs call. buildResult
 * then formats the input through YoutubeFormatter for that kind and hands the result to
 * CreateResultActivity. On every resume the clipboard is read again through
 * YoutubeClipboardListener, which stores it in clipboardText, and showClipboardText uses that
 * field and the current input to decide whether the paste suggestion shows. initData must run
 * before all of these, because it looks up the views they use.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.YoutubeFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.ClipboardUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.TextUtil;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

/**
 * Create screen for a YouTube video id, channel id or URL, with a button that opens the app and a
 * clipboard suggestion the user can tap to paste.
 */
public class CreateYoutubeActivity extends CreateBaseActivity {

    public TextView categoryVideoView;
    public TextView categoryChannelView;
    public TextView categoryUrlView;
    public EditText input;
    public TextView clipboardTitle;
    public TextView clipboardTextView;
    /**
     * Set by YoutubeClipboardListener on every resume.
     */
    public String clipboardText = "";
    /**
     * Starts as VIDEO, so buildResult formats the input as a video until a tab is tapped.
     */
    public YoutubeFormatter.YoutubeType type = YoutubeFormatter.YoutubeType.VIDEO;

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateYoutubeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_youtube;
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.YOUTUBE);
        showOpenButton();
    }

    @Override
    public void initData() {
        input = findViewById(R.id.et_input);
        categoryVideoView = findViewById(R.id.tv_category_video);
        categoryChannelView = findViewById(R.id.tv_category_channel);
        categoryUrlView = findViewById(R.id.tv_category_url);
        clipboardTitle = findViewById(R.id.tv_clipboard_title);
        clipboardTextView = findViewById(R.id.tv_clipboard);
        // The activity handles both clicks and text changes itself: onClick tells the sources
        // apart by view id, and every edit ends up in onTextChanged.
        clipboardTextView.setOnClickListener(this);
        input.addTextChangedListener(this);
        categoryVideoView.setOnClickListener(this);
        categoryChannelView.setOnClickListener(this);
        categoryUrlView.setOnClickListener(this);
    }

    /**
     * All three tabs are reset to transparent and grey first, then the chosen one is highlighted
     * and the hint is swapped.
     */
    public final void selectType(YoutubeFormatter.YoutubeType selected) {
        type = selected;
        // Every tab is reset first, so only the chosen tab stays highlighted, whichever tab was
        // highlighted before.
        for (TextView tab : new TextView[]{categoryVideoView, categoryChannelView, categoryUrlView}) {
            tab.setBackgroundColor(Color.parseColor("#00000000"));
            tab.setTextColor(Color.parseColor("#9EA5B6"));
        }
        TextView chosen;
        // The case comes from YoutubeTypeSwitchMap, indexed by the enum's ordinal, not from the
        // enum itself. Case 1 picks the channel tab, case 2 the video tab, and any other value
        // falls through to the URL tab.
        switch (YoutubeTypeSwitchMap.typeOrdinals[selected.ordinal()]) {
            case 1:
                chosen = categoryChannelView;
                input.setHint(R.string.youtube_channel_id);
                break;
            case 2:
                chosen = categoryVideoView;
                input.setHint(R.string.youtube_video_id);
                break;
            default:
                chosen = categoryUrlView;
                input.setHint(R.string.result_uri);
                break;
        }
        chosen.setBackgroundResource(R.drawable.shape_bg_create_type_select);
        chosen.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * The suggestion is shown only for a YouTube link that the input is empty or a shorter
     * case-insensitive prefix of.
     */
    public void showClipboardText() {
        String typed = input.getText().toString();
        // The link test is a plain substring check, so any text that contains either host name
        // anywhere counts as a link.
        boolean youtubeLink = clipboardText.contains("youtube.com") || clipboardText.contains("youtu.be");
        if (youtubeLink && typed.length() < clipboardText.length()
                && clipboardText.substring(0, typed.length()).equalsIgnoreCase(typed)) {
            clipboardTitle.setVisibility(View.VISIBLE);
            clipboardTextView.setVisibility(View.VISIBLE);
        } else {
            clipboardTitle.setVisibility(View.GONE);
            clipboardTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void buildResult() {
        // The code content is the input formatted for the current type. The raw input is passed as
        // a separate value, together with the YOUTUBE kind.
        CreateResultActivity.startForQrCode(this,
                YoutubeFormatter.toYoutubeUri(input.getText().toString(), type),
                input.getText().toString(), CreateTypeResources.CreateType.YOUTUBE, false);
    }

    @Override
    public void createResult() {
        // Each created code logs two analytics events: one labelled with the current type's enum
        // name, and one counted under "youtube".
        AnalyticsEvents.logCreateResult(getActivityContext(), "YouTube", "创建种类-" + type.name());
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "youtube");
    }

    /**
     * Opens the YouTube app, or the site when the app is not installed.
     */
    @Override
    public void onOpenClicked() {
        // getLaunchIntentForPackage returns null when the package is not installed, and that null
        // selects the web fallback below.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com"));
        }
        // If no activity can handle the intent, the exception is only printed and the screen stays
        // as it is.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_clipboard) {
            // Setting the text fires onTextChanged, which runs showClipboardText and the
            // create-button check again. The cursor is then moved to the end of the pasted text.
            input.setText(clipboardTextView.getText());
            input.setSelection(clipboardTextView.getText().length());
            // The suggestion is hidden explicitly here. With the input now equal to the clipboard,
            // showClipboardText would hide it anyway, because the length test fails.
            clipboardTitle.setVisibility(View.GONE);
            clipboardTextView.setVisibility(View.GONE);
        } else if (id == R.id.tv_category_video) {
            selectType(YoutubeFormatter.YoutubeType.VIDEO);
        } else if (id == R.id.tv_category_channel) {
            selectType(YoutubeFormatter.YoutubeType.CHANNEL);
        } else if (id == R.id.tv_category_url) {
            selectType(YoutubeFormatter.YoutubeType.URL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard opens and the clipboard is read again on every resume, so text copied in
        // another app while this screen was in the background is offered when the user returns.
        KeyboardHelper.showKeyboard(getActivityContext(), input);
        ClipboardUtil.readClipboard(this, new YoutubeClipboardListener(this));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit checks the suggestion against the new text first, and then enables or disables
        // the create button from TextUtil.isEmpty on that text.
        showClipboardText();
        setCreateEnabled(!TextUtil.isEmpty(s));
    }
}
