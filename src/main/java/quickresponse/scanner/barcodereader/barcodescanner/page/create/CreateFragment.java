/*
 * Fragment showing a three-column grid of the kinds of code the user can create, plus ad and
 * remove-ad icons. initData builds the items from two parallel resource arrays and creates the
 * adapter; initViews attaches that adapter to the grid, so the grid only gets items if initData
 * runs first. A tapped cell's position comes back through onKindSelected, which opens the matching
 * create page. A subscription event hides both ad icons.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.base.BaseFragment;
import quickresponse.scanner.barcodereader.barcodescanner.data.SubscribedEvent;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateCalendarActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateClipboardActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateContactActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateEmailActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateFacebookActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateInstagramActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateMycardActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreatePaypalActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateSmsActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateSpotifyActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateTelephoneActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateTextActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateTwitterActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateViberActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateWebsiteActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateWhatsappActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateWifiActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.kind.CreateYoutubeActivity;

public class CreateFragment extends BaseFragment implements CreateAdapter.OnKindSelectedListener {
    /**
     * Created in initData and attached in initViews; null until initData runs.
     */
    public CreateAdapter adapter;
    public ImageView adIcon;
    public ImageView removeAdIcon;
    /**
     * Title resources in grid order. Index i here, kindIcons[i] and case i of onKindSelected all
     * refer to the same kind, so adding, removing or reordering a kind means changing all three
     * together.
     */
    public int[] kindTitles = {
            R.string.clipboard,
            R.string.website,
            R.string.result_wifi,
            R.string.facebook,
            R.string.youtube,
            R.string.whatsapp,
            R.string.result_text,
            R.string.result_address_book,
            R.string.result_tel,
            R.string.result_email_address,
            R.string.result_sms,
            R.string.mecard,
            R.string.paypal,
            R.string.instagram,
            R.string.viber,
            R.string.twitter,
            R.string.result_calendar,
            R.string.spotify,
    };

    /**
     * Icon resources parallel to kindTitles, 18 entries each; buildItems indexes this array with
     * kindTitles' indices, so it must never be shorter.
     */
    public int[] kindIcons = {
            R.mipmap.ic_create_clipboard,
            R.drawable.vector_ic_website,
            R.mipmap.ic_create_wifi,
            R.mipmap.ic_creat_facebook,
            R.drawable.vector_ic_youtube,
            R.drawable.vector_ic_whatsapp,
            R.mipmap.ic_create_text,
            R.mipmap.vector_ic_contact,
            R.drawable.vector_ic_tel,
            R.drawable.vector_ic_email,
            R.drawable.vector_ic_sms,
            R.drawable.vector_ic_mycard,
            R.drawable.vector_ic_paypal,
            R.mipmap.ic_creat_instagram,
            R.drawable.vector_ic_viber,
            R.drawable.vector_ic_twitter,
            R.drawable.vector_ic_calendar,
            R.drawable.vector_ic_spotify
    };
    /**
     * Filled by buildItems and handed to the adapter as the same list object; the initial capacity
     * of 1 simply grows as items are added.
     */
    public List<CreateItem> items = new ArrayList<>(1);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create;
    }

    @Override
    public void initViews(View view) {
        RecyclerView rcvCreate = view.findViewById(R.id.rcv_create);
        // Three cells per row, so the 18 kinds fill six rows.
        rcvCreate.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rcvCreate.setAdapter(adapter);
        adIcon = view.findViewById(R.id.iv_ad);
        adIcon.setOnClickListener(new AdClickListener(this));
        removeAdIcon = view.findViewById(R.id.iv_remove_ad);
        removeAdIcon.setOnClickListener(new RemoveAdClickListener(this));
        // Checked once when the views are set up; a later subscription reaches the icons through
        // onEventMessage instead.
        if (AppState.isSubscribed()) {
            adIcon.setVisibility(View.GONE);
            removeAdIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        adapter = new CreateAdapter(getActivity(), buildItems(), this);
    }

    /**
     * Appends one CreateItem per title, pairing kindTitles[i] with kindIcons[i], and returns the
     * field list itself. It appends without clearing, so it must run only once per fragment; a
     * second call would leave 36 items. getString requires the fragment to be attached.
     */
    public final List<CreateItem> buildItems() {
        for (int i = 0; i < kindTitles.length; i++) {
            CreateItem item = new CreateItem(getString(kindTitles[i]), kindIcons[i]);
            items.add(item);
        }
        return items;
    }

    /**
     * Maps a grid position to its create page in the order of kindTitles. For example, position 2
     * (result_wifi) starts CreateWifiActivity. Positions 0 and 16 use launch rather than start,
     * and any position outside 0 to 17 matches no case and does nothing.
     */
    @Override
    public void onKindSelected(int position) {
        switch (position) {
            case 0:
                CreateClipboardActivity.launch(getActivity());
                break;
            case 1:
                CreateWebsiteActivity.start(getActivity());
                break;
            case 2:
                CreateWifiActivity.start(getActivity());
                break;
            case 3:
                CreateFacebookActivity.start(getActivity());
                break;
            case 4:
                CreateYoutubeActivity.start(getActivity());
                break;
            case 5:
                CreateWhatsappActivity.start(getActivity());
                break;
            case 6:
                CreateTextActivity.start(getActivity());
                break;
            case 7:
                CreateContactActivity.start(getActivity());
                break;
            case 8:
                CreateTelephoneActivity.start(getActivity());
                break;
            case 9:
                CreateEmailActivity.start(getActivity());
                break;
            case 10:
                CreateSmsActivity.start(getActivity());
                break;
            case 11:
                CreateMycardActivity.start(getActivity());
                break;
            case 12:
                CreatePaypalActivity.start(getActivity());
                break;
            case 13:
                CreateInstagramActivity.start(getActivity());
                break;
            case 14:
                CreateViberActivity.start(getActivity());
                break;
            case 15:
                CreateTwitterActivity.start(getActivity());
                break;
            case 16:
                CreateCalendarActivity.launch(getActivity());
                break;
            case 17:
                CreateSpotifyActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread; only a SubscribedEvent whose value is 3 hides the two ad icons, and
     * any other value leaves them as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(SubscribedEvent event) {
        if (event.value == 3) {
            adIcon.setVisibility(View.GONE);
            removeAdIcon.setVisibility(View.GONE);
        }
    }
}
