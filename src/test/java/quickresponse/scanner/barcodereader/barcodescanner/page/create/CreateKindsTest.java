/*
 * Walks every tile of the Create tab, fills in its form and checks the exact code text the form
 * produces. open scrolls the grid to tile i, clicks it and builds whatever activity the resulting
 * intent names. create taps view_create and returns the msg extra of the CreateResultActivity
 * intent, which must also carry createFrom "Input" and barcodeFormat "QR_CODE". createAndRead goes
 * further: it starts CreateResultActivity and decodes the QR bitmap shown there with
 * CreateResultTest.decode. The second test therefore checks the text as rendered.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CreateKindsTest {
    /**
     * Set by each test before open is called; open finds the grid in it and takes the intents it
     * starts.
     */
    private MainActivity main;

    /** Taps tile i of the Create tab and starts the form it asks for. */
    private Activity open(int i) {
        RecyclerView grid = main.findViewById(R.id.rcv_create);
        // RecyclerView binds only rows that are laid out, so the tile is scrolled into view and
        // the looper idled first. Otherwise findViewHolderForAdapterPosition returns null for a
        // far tile.
        grid.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so the next open
        // sees only its own.
        Intent form = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(loadClass(form), form).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) {
        try {
            // The form class comes from the intent's component name, so the test need not know
            // which activity each tile opens; an unknown name fails the test.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * setText fires the field's text watchers at once, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Create and returns the code text CreateResultActivity is started with. */
    private static String create(Activity a) {
        click(a, R.id.view_create);
        Intent result = shadowOf(a).getNextStartedActivity();
        // Every form hands off to CreateResultActivity the same way.
        assertEquals(CreateResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Input", result.getStringExtra("createFrom"));
        assertEquals("QR_CODE", result.getStringExtra("barcodeFormat"));
        return result.getStringExtra("msg");
    }

    @Test
    public void eachTileOpensItsFormWhichEncodesItsFields() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_tab_create);

        Activity a = open(0);
        type(a, R.id.et_input, "hello");
        assertEquals("hello", create(a));

        a = open(1);
        // Spaces around the website are dropped: " example.com " becomes example.com.
        type(a, R.id.et_input, " example.com ");
        assertEquals("example.com", create(a));

        // Picking WEP after the name is typed keeps Create enabled.
        a = open(2);
        type(a, R.id.et_network_name, "home");
        type(a, R.id.et_password, "pw");
        click(a, R.id.tv_mode_wep);
        // The Wi-Fi text lists the name, then the mode, then the password, and ends with ;;.
        assertEquals("WIFI:S:home;T:WEP;P:pw;;", create(a));

        a = open(3);
        type(a, R.id.et_input, "john");
        assertEquals("fb://profile/john", create(a));

        a = open(4);
        // The channel category is picked before the id is typed; the id is appended to the channel
        // URL.
        click(a, R.id.tv_category_channel);
        type(a, R.id.et_input, "UC123");
        assertEquals("https://www.youtube.com/channel/UC123", create(a));

        a = open(5);
        type(a, R.id.et_input, "5551234");
        // The WhatsApp number gains +1 in front: 5551234 becomes +15551234. Viber below does the
        // same.
        assertEquals("whatsapp://send?phone=+15551234", create(a));

        a = open(6);
        type(a, R.id.et_input, "some text");
        assertEquals("some text", create(a));

        a = open(7);
        type(a, R.id.et_name, "Ann");
        type(a, R.id.et_phonenum, "555");
        type(a, R.id.et_email, "a@b.c");
        // The single name fills both N and FN, and the lines are joined with a bare \n.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:Ann\nFN:Ann\nTEL;HOME;VOICE:555\nEMAIL;PREF;INTERNET:a@b.c\nEND:VCARD", create(a));

        a = open(8);
        type(a, R.id.et_input, "5551234");
        assertEquals("tel:5551234", create(a));

        a = open(9);
        type(a, R.id.et_address, "a@b.c");
        assertEquals("mailto:a@b.c", create(a));
        a = open(9);
        type(a, R.id.et_address, "a@b.c");
        // Opening iv_more for subject and body turns the plain mailto link into the MATMSG form.
        click(a, R.id.iv_more);
        type(a, R.id.et_subject, "Hi");
        type(a, R.id.et_compose, "Body");
        assertEquals("MATMSG:TO:a@b.c;SUB:Hi;BODY:Body;;", create(a));

        a = open(10);
        type(a, R.id.et_phonenum, "555");
        type(a, R.id.et_message, "hey");
        assertEquals("smsto:555:hey", create(a));

        // The birthday picked as 5 March 1990 is written with a two-digit day.
        a = open(11);
        type(a, R.id.ed_first_name, "Ann");
        click(a, R.id.tv_birthday_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set, then the positive button confirms it as a user would. The looper is
        // idled so the choice reaches the form.
        picker.updateDate(1990, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String card = create(a);
        // Calendar.MARCH is month index 2 but is written as 03, and day 5 as 05, giving 19900305.
        assertTrue(card, card.contains("\nBDAY:19900305\n"));

        a = open(12);
        type(a, R.id.et_input, "john");
        assertEquals("https://www.paypal.me/john", create(a));

        a = open(13);
        type(a, R.id.et_input, "john");
        assertEquals("instagram://user?username=john", create(a));

        a = open(14);
        type(a, R.id.et_input, "5551234");
        assertEquals("viber://add?number=+15551234", create(a));

        a = open(15);
        type(a, R.id.et_input, "john");
        assertEquals("twitter://user?screen_name=john", create(a));

        // The start is now rounded to the half hour with zero seconds.
        a = open(16);
        type(a, R.id.et_title, "Party");
        String event = create(a);
        // The time comes from the clock, so only the shape is checked. DTSTART and DTEND each have
        // eight date digits, T, the hour, then minute 00 or 30 and seconds 00.
        assertTrue(event, event.matches("BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:\\d{8}T\\d\\d[03]000\n"
                + "DTEND:\\d{8}T\\d\\d[03]000\nLOCATION:\nDESCRIPTION:\nEND:VEVENT"));

        a = open(17);
        type(a, R.id.et_artist, "Queen");
        type(a, R.id.et_song, "Bicycle");
        // Artist and song are joined by a semicolon after spotify:search:.
        assertEquals("spotify:search:Queen;Bicycle", create(a));
    }

    /** Renders a form's code as CreateResultActivity shows it and reads it back. */
    private static String createAndRead(Activity a) throws Exception {
        click(a, R.id.view_create);
        Intent result = shadowOf(a).getNextStartedActivity();
        // Built from the real intent, CreateResultActivity draws the code into iv_qr, which is
        // read back as a bitmap.
        CreateResultActivity shown = Robolectric.buildActivity(CreateResultActivity.class, result).setup().get();
        ImageView qr = shown.findViewById(R.id.iv_qr);
        return CreateResultTest.decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }

    @Test
    public void smsWithoutNumberAndOpenWifiNamedFirstAreCreated() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_tab_create);

        Activity a = open(10);
        type(a, R.id.et_message, "no number given");
        // With no number, the empty number field stays, which gives the double colon.
        assertEquals("smsto::no number given", createAndRead(a));

        a = open(2);
        type(a, R.id.et_network_name, "Corner Cafe");
        click(a, R.id.tv_mode_none);
        // Choosing no security after typing the name still yields a code, which then carries only
        // the S field.
        assertEquals("WIFI:S:Corner Cafe;;", createAndRead(a));
    }
}
