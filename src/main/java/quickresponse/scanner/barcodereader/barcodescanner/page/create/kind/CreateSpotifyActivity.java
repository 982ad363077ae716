/*
 * Builds a Spotify QR code from an artist and a song name. Both fields are watched, and the create
 * action is enabled while either is non-empty according to EmptyFieldCheck. buildResult encodes
 * both through SpotifyFormatter and starts CreateResultActivity with a combined title, and
 * createResult logs which fields were filled.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create.kind;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateBaseActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.TextLengthHelper;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse.SpotifyFormatter;
import quickresponse.scanner.barcodereader.barcodescanner.util.KeyboardHelper;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public class CreateSpotifyActivity extends CreateBaseActivity {

    public EditText artistEdit;
    public EditText songEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreateSpotifyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_spotify;
    }

    @Override
    public void initViews() {
        super.initViews();
        applyKind(CreateTypeResources.CreateType.SPOTIFY);
    }

    @Override
    public void initData() {
        artistEdit = findViewById(R.id.et_artist);
        songEdit = findViewById(R.id.et_song);
        artistEdit.addTextChangedListener(this);
        songEdit.addTextChangedListener(this);
    }

    @Override
    public void buildResult() {
        // The title is the artist, the song when the artist is empty, or both joined by a colon,
        // so "Queen" and "Bohemian Rhapsody" give "Queen:Bohemian Rhapsody". Text is not trimmed,
        // so an artist made only of spaces counts as present.
        String title = artistEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            title = songEdit.getText().toString();
        } else if (!TextUtils.isEmpty(songEdit.getText().toString())) {
            title = new StringBuilder(title).append(":").append(songEdit.getText().toString()).toString();
        }
        CreateResultActivity.startForQrCode(this, SpotifyFormatter.toSpotifyUri(artistEdit.getText().toString(), songEdit.getText().toString())
                , title, CreateTypeResources.CreateType.SPOTIFY, false);
    }

    @Override
    public void createResult() {
        // One event is logged per filled field, then a total count for the Spotify kind.
        if (TextLengthHelper.getTextLength(artistEdit) > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Spotify", "填写-artist name");
        }
        if (TextLengthHelper.getTextLength(songEdit) > 0) {
            AnalyticsEvents.logCreateResult(getActivityContext(), "Spotify", "填写-song name");
        }
        AnalyticsEvents.logCreateResultCount(getActivityContext(), "spotify");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard opens on the artist field on every resume, whatever has already been typed.
        KeyboardHelper.showKeyboard(getActivityContext(), artistEdit);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setCreateEnabled(
                !EmptyFieldCheck.isEmpty(artistEdit)
                        || !EmptyFieldCheck.isEmpty(songEdit));
    }
}
