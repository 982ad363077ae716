package ads.display;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

/**
 * Custom exit-confirmation dialog.
 *
 * <p>Displays a "Tap again" button and embeds an exit-page card ad.
 * Registers two interfaces:
 * <ul>
 *   <li>{@link QuitDialogListener} — called when the user confirms exit in this dialog.</li>
 *   <li>{@link AdCloseListener} (passed as {@code adCallback}) — called after the embedded
 *       exit card ad has been clicked twice.</li>
 * </ul>
 *
 * <p>The card ad is shown via {@link ExitCardAd#showCard}; it must be pre-loaded before
 * this dialog opens, otherwise the card area will be empty.
 */
public class QuitDialog extends AlertDialog implements
        android.view.View.OnClickListener,
        DialogInterface.OnDismissListener,
        DialogInterface.OnKeyListener {

    /** Callback fired when the user taps "Tap again" and confirms the exit. */
    public QuitDialogListener quitListener;

    /** "Tap again" confirmation button. */
    public TextView quitButton;

    /** Container that receives the exit-page card ad view. */
    public ViewGroup adContainer;

    /** Callback forwarded to {@link ExitCardAd#showCard} — fired after two card ad clicks. */
    public AdCloseListener adCallback;

    /** {@code true} once the user has tapped "Tap again" or pressed Back. */
    public boolean confirmed = false;

    /**
     * Constructs the exit dialog, inflates the layout, initialises the ad card, and registers
     * key-press and dismiss listeners.
     *
     * @param context       Activity context used to inflate the dialog layout and show the card.
     * @param quitListener  Called when the user explicitly confirms exit.
     * @param adCallback    Forwarded to {@link ExitCardAd#showCard(android.content.Context, ViewGroup, AdCloseListener)}.
     */
    public QuitDialog(Context context, QuitDialogListener quitListener, AdCloseListener adCallback) {
        super(context);

        this.quitListener = quitListener;
        this.adCallback = adCallback;

        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_quit_ads, null);
        // Must run before initAd, which reads quitButton and adContainer.
        bindViews(dialogView);
        initAd(context);

        setView(dialogView);
        setOnKeyListener(this);
        setOnDismissListener(this);

        // Window size, gravity and background are set in onStart().
    }

    public final void initAd(Context context) {
        quitButton.setOnClickListener(this);

        // If no card was preloaded, showCard returns false and the container keeps its inflated
        // contents.
        ExitCardAd.getInstance().showCard(context, this.adContainer, this.adCallback);
    }

    public final void bindViews(View view) {
        this.quitButton = view.findViewById(R.id.tv_quit);
        this.adContainer = view.findViewById(R.id.ly_card_ad);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        AnalyticsEvents.logEvent(getContext(), "退出卡片点击Tap again");
        confirmed = true;
        dismiss();
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        // Unregisters itself so that quitListener runs at most once for this dialog instance.
        setOnDismissListener(null);
        // Dismissals that bypass the button and Back key leave confirmed false, so quitListener is
        // not called.
        if (confirmed && quitListener != null) {
            quitListener.onClose();
        }
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false so their default handling still applies.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // On back press: confirm and dismiss only on ACTION_UP; the key is consumed either way.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            confirmed = true;
            dialog.dismiss();
        }
        return true;
    }

    @Override // android.app.Dialog
    public void onStart() {
        super.onStart();
        // Window setup failures are only logged; the dialog then keeps its default window size and
        // position.
        try {
            Window window = getWindow();
            if (window != null) {
                // Full width, wrapped height, anchored to the bottom centre.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback fired when the user explicitly confirms exit in the dialog
     * (taps "Tap again" or presses Back).
     */
    public interface QuitDialogListener {
        /** Invoked when the user confirms they want to exit. */
        void onClose();
    }
}
