/*
 * Runs a five-star rating dialog. showDialog inflates a standard or mirrored layout, binds its
 * views into the public fields, wires the star, button, cancel and dismiss listeners, and shows
 * the dialog. StarClickListener turns each star tap into a new rating and a new set of checked
 * stars, then calls updateRating to redraw the emoji, texts and button and, for five stars,
 * possibly open the store. All these steps share the fields, so showDialog must have bound them
 * before the other methods run. The layout choice in showDialog also decides how star ids map to
 * ratings. Indonesian locales skip the dialog entirely.
 */
package app.rate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.obrobex.rate.view.RatingController;
import com.obrobex.rate.view.StarCheckView;

import java.util.ArrayList;
import java.util.Locale;

import app.lib.rate.callback.RateCallback;
import rate.dialog.RateDialogBuilder;
import app.lib.rate.config.RateConfig;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class StarRatingDialog {
    /**
     * Set by showDialog and read by updateRating when it dismisses after opening the store. It is
     * null until showDialog gets that far.
     */
    public Dialog dialog;
    /**
     * 0 means unrated and 1 to 5 is the number of stars chosen. StarClickListener changes it and
     * follows every change with an updateRating call, so the views always reflect the value just
     * stored.
     */
    public int rating = 0;

    /**
     * A TextView acting as the button. While it is disabled its click listener does not fire, so
     * nothing can be submitted without a rating.
     */
    public TextView actionButton;
    public TextView resultTitleText;
    public ImageView emotionImage;
    /**
     * The prompt is visible only while unrated. The two result texts take its place from rating 1
     * up.
     */
    public TextView tipText;
    public TextView resultTipText;
    /**
     * Bound by id in showDialog. In the mirrored layout starView1 stands for the top rating, so a
     * field's number does not give its rating.
     */
    public StarCheckView starView1, starView2, starView3, starView4, starView5;
    /**
     * Its alpha always moves together with actionButton's, so the whole button fades as one.
     */
    public LinearLayout rateButtonBg;
    /**
     * Built after dialog.show with the stars in rating order, and null before that.
     */
    public RatingController showController;

    /**
     * Shrinks and fades the emoji to 20% scale and alpha over 120 ms. The new resource goes to the
     * listener, so the image is not swapped here. Does nothing until showDialog has bound
     * emotionImage.
     */
    public final void setEmotionImage(final int resid){
        if(emotionImage != null){
            // animate() returns the view's single ViewPropertyAnimator, so a second call during
            // the 120 ms replaces the running animation and its listener.
            emotionImage.animate().scaleX(0.2f).scaleY(0.2f).alpha(0.2f).setDuration(120).setListener(new ImageAnimatorListener(this, resid));
        }
    }

    /**
     * Brings the views to the state for the current rating. 0 restores the initial look: prompt
     * shown, result texts hidden, button disabled at half alpha. Ratings 1 to 3 show the oh-no and
     * leave-feedback texts, 4 and 5 show the thanks texts, and only 5 relabels the button for the
     * market. Any other value shows the neutral emoji with an enabled button. The first flag is
     * not read here. Requires showDialog to have bound the views.
     */
    public void updateRating(Context context, RateConfig options, boolean first, RateCallback callback){
        // The branch depends only on the rating field, not on the arguments. Every path through
        // StarClickListener stores the new rating before calling this method.
        if(rating == 0) {
            setEmotionImage(R.mipmap.lib_rate_emoji_star_0);
            tipText.setVisibility(View.VISIBLE);
            resultTitleText.setVisibility(View.INVISIBLE);
            resultTipText.setVisibility(View.INVISIBLE);
            // Disabled at half alpha on both the text and its background, the same look showDialog
            // starts from, so a step back to 0 shuts the button off again.
            actionButton.setEnabled(false);
            actionButton.setAlpha(0.5f);
            rateButtonBg.setAlpha(0.5f);
        } else if(rating == 1){
            // RatingController indexes from zero, so each branch passes rating - 1: rating 1 gives
            // 0 and rating 5 gives 4. Rating 0 never calls it.
            showController.setRating(0);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_1);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            // Ratings 1 to 3 share these texts and differ only in the emoji and the controller
            // index.
            resultTitleText.setText(R.string.lib_rate_oh_no);
            resultTipText.setText(R.string.lib_rate_leave_feedback);
            // The label is set again on every call because the rating-5 branch switches it to the
            // market text, so stepping down from 5 brings the rate label back.
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null){
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 2){
            showController.setRating(1);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_2);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_oh_no);
            resultTipText.setText(R.string.lib_rate_leave_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null){
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 3){
            showController.setRating(2);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_3);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_oh_no);
            resultTipText.setText(R.string.lib_rate_leave_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null){
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 4){
            showController.setRating(3);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_4);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            // From 4 up the texts switch to the thanks wording; 4 keeps the rate label, which only
            // 5 replaces.
            resultTitleText.setText(R.string.lib_rate_like_you);
            resultTipText.setText(R.string.lib_rate_thanks_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null){
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 5){
            showController.setRating(4);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_5);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_like_you);
            resultTipText.setText(R.string.lib_rate_thanks_feedback);
            // Every lower branch sets lib_rate_btn_rate again, so this label lasts only while the
            // rating stays at 5.
            actionButton.setText(R.string.lib_rate_btn_go_market);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            // With useMarket set, choosing five stars opens the store at once, reports onRateNow
            // and dismisses the dialog if it is still showing. The dismissal also runs the
            // RateHideListener registered in showDialog.
            if(options.useMarket && rating == 5){
                // Called with the context passed to updateRating; from StarClickListener this is
                // the tapped star's context.
                RateHelper.openStore(context, options);
                if(callback != null){
                    // onRateNow runs before dismiss(), so the callback receives it ahead of
                    // anything the dismiss listener reports.
                    callback.onRateNow();
                }
                // The dialog may be null or already closed, so dismiss runs only while it is
                // showing.
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else {
            // Reached only for values outside 0 to 5. The controller is not called, so the stars
            // stay as they were, while the button is enabled with the neutral emoji.
            setEmotionImage(R.mipmap.lib_rate_emoji_star_0);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_like_you);
            resultTipText.setText(R.string.lib_rate_thanks_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);
        }
    }

    /**
     * Always throws UnsupportedOperationException; updateRating is the working entry point.
     */
    public void updateRatingStub(Context context, RateConfig options, boolean first, RateCallback callback){
        throw new UnsupportedOperationException("Method not decompiled: p055b.p143d.p159f.C2885j.m12879a(android.content.Context, b.d.f.a.a, boolean, b.d.f.c.a):void");
    }

    /**
     * Same as updateRating except in the rating-5 branch, where the store opens at once only when
     * options.useMarket is false.
     */
    public final void updateRatingVariantA(Context context, RateConfig options, boolean first, RateCallback callback) {
        // Ratings 0 to 4 and the fallback branch draw exactly as updateRating does; the difference
        // is confined to the rating-5 store condition.
        if(rating == 0) {
            setEmotionImage(R.mipmap.lib_rate_emoji_star_0);

            tipText.setVisibility(View.VISIBLE);
            resultTitleText.setVisibility(View.INVISIBLE);
            resultTipText.setVisibility(View.INVISIBLE);
            actionButton.setEnabled(false);
            actionButton.setAlpha(0.5f);
            rateButtonBg.setAlpha(0.5f);
        } else if(rating == 1){
            showController.setRating(0);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_1);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_oh_no);
            resultTipText.setText(R.string.lib_rate_leave_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null){
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 2){
            showController.setRating(1);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_2);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_oh_no);
            resultTipText.setText(R.string.lib_rate_leave_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null) {
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 3){
            showController.setRating(2);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_3);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_oh_no);
            resultTipText.setText(R.string.lib_rate_leave_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null) {
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 4){
            showController.setRating(3);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_4);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_like_you);
            resultTipText.setText(R.string.lib_rate_thanks_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null) {
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 5){
            showController.setRating(4);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_5);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_like_you);
            resultTipText.setText(R.string.lib_rate_thanks_feedback);
            actionButton.setText(R.string.lib_rate_btn_go_market);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            // The test is negated here. The store opens, onRateNow fires and the dialog closes at
            // five stars when options.useMarket is false; when it is true, only the market label
            // and texts change.
            if(!options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null) {
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else {
            setEmotionImage(R.mipmap.lib_rate_emoji_star_0);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_like_you);
            resultTipText.setText(R.string.lib_rate_thanks_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);
        }
    }

    /**
     * Identical to updateRatingVariantA.
     */
    public final void updateRatingVariantB(Context context, RateConfig options, boolean first, RateCallback callback) {
        // Line for line the same as updateRatingVariantA, so an edit to one has to be copied to
        // the other to keep them identical.
        if(rating == 0) {
            setEmotionImage(R.mipmap.lib_rate_emoji_star_0);

            tipText.setVisibility(View.VISIBLE);
            resultTitleText.setVisibility(View.INVISIBLE);
            resultTipText.setVisibility(View.INVISIBLE);
            actionButton.setEnabled(false);
            actionButton.setAlpha(0.5f);
            rateButtonBg.setAlpha(0.5f);
        } else if(rating == 1){
            showController.setRating(0);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_1);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_oh_no);
            resultTipText.setText(R.string.lib_rate_leave_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null) {
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 2){
            showController.setRating(1);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_2);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_oh_no);
            resultTipText.setText(R.string.lib_rate_leave_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null) {
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 3){
            showController.setRating(2);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_3);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_oh_no);
            resultTipText.setText(R.string.lib_rate_leave_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null) {
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 4){
            showController.setRating(3);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_4);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_like_you);
            resultTipText.setText(R.string.lib_rate_thanks_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            if(options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null) {
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else if(rating == 5){
            showController.setRating(4);
            setEmotionImage(R.mipmap.lib_rate_emoji_star_5);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_like_you);
            resultTipText.setText(R.string.lib_rate_thanks_feedback);
            actionButton.setText(R.string.lib_rate_btn_go_market);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);

            // The same negated useMarket test as in updateRatingVariantA.
            if(!options.useMarket && rating == 5){
                RateHelper.openStore(context, options);
                if(callback != null) {
                    callback.onRateNow();
                }
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }
        } else {
            setEmotionImage(R.mipmap.lib_rate_emoji_star_0);

            tipText.setVisibility(View.INVISIBLE);
            resultTitleText.setVisibility(View.VISIBLE);
            resultTipText.setVisibility(View.VISIBLE);
            resultTitleText.setText(R.string.lib_rate_like_you);
            resultTipText.setText(R.string.lib_rate_thanks_feedback);
            actionButton.setText(R.string.lib_rate_btn_rate);
            actionButton.setEnabled(true);
            actionButton.setAlpha(1f);
            rateButtonBg.setAlpha(1f);
        }
    }

    /**
     * True if either the process default locale or the locale in the context's resource
     * configuration is Indonesian. The default is checked first, so the resources are read only
     * when it does not match. The two can differ when the app's resources carry their own locale.
     */
    public boolean isIndonesianContext(Context context) {
        // Locale.getDefault() is read first and costs no resource access, so a match there skips
        // the configuration entirely.
        if (isIndonesianLocale(java.util.Locale.getDefault())) {
            return true;
        }
        Configuration configuration = context.getResources().getConfiguration();
        // configuration.locale holds a single locale, so with several locales set only the one in
        // that field is checked. A null configuration gives false.
        return configuration != null &&isIndonesianLocale(configuration.locale);
    }


    /**
     * True when the country is "ID" in any case, or when the language code starts with "in". Java
     * and Android report Indonesian under the legacy code "in", so the language test catches
     * devices set to Indonesian without an Indonesian region. A null locale, or any exception
     * while reading it, gives false.
     */
    public final boolean isIndonesianLocale(java.util.Locale locale) {
        if (locale == null) {
            return false;
        }
        try {
            String country = locale.getCountry();
            String language = locale.getLanguage();
            // Examples: language "in" with an empty country gives true through the language test,
            // "en" with country "id" gives true because the comparison ignores case, and "en" with
            // "US" gives false. startsWith also accepts any longer language code that begins with
            // "in".
            return (!TextUtils.isEmpty(country) && "ID".equalsIgnoreCase(country))
                    || (!TextUtils.isEmpty(language)&& language.toLowerCase().startsWith("in"));
        } catch (Exception e) {
            // A failure counts as not Indonesian, so the caller goes on to show the dialog.
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Builds, shows and wires the rating dialog. Any exception along the way is printed and
     * swallowed. A failure before dialog.show() therefore leaves nothing on screen and reports
     * nothing to the caller.
     */
    public void showDialog(final Context context, final RateConfig options, final RateCallback callback) {

        try {
            // The dialog is never shown for Indonesian locales.
            boolean isIdn = isIndonesianContext(context);
            // Returns before anything is built or bound, so no listener is set, no callback fires
            // and the fields keep their earlier values.
            if (isIdn) {
                return;
            }
            // The builder is used only for setView and create; the title, message and buttons all
            // come from the inflated layout.
            AlertDialog.Builder builder = new RateDialogBuilder(context);
            View rateView;
            // This condition (rtlLanguage set, manifestRtl not set) picks the mirrored layout. The
            // same condition reverses the star order below and switches StarClickListener to its
            // mirrored mapping, so all three must change together. Otherwise the standard layout
            // is used, and for an RTL language only the hand image and shining view are flipped
            // with scaleX -1.
            if (options.rtlLanguage && !options.manifestRtl) {
                rateView = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog_rtl, null);
            } else {
                rateView = LayoutInflater.from(context).inflate(R.layout.lib_rate_dialog, null);
                if (options.rtlLanguage) {

                    ImageView imageView = (ImageView)rateView.findViewById(R.id.rate_hand);
                    // A scaleX of -1 mirrors the view about its pivot, which is the centre unless
                    // the layout sets another, so the image flips in place without moving.
                    imageView.setScaleX(-1);

                    View view = rateView.findViewById(R.id.lib_rate_shining_view);
                    view.setScaleX(-1);
                }
            }

            // These fields must be bound before updateRating or setEmotionImage runs. An id
            // missing from the chosen layout leaves a null here, and the next call on it throws
            // into the catch below.
            emotionImage = (ImageView) rateView.findViewById(R.id.rate_emoji);
            tipText = (TextView) rateView.findViewById(R.id.rate_tip);
            rateButtonBg = (LinearLayout) rateView.findViewById(R.id.lib_rate_button_bg);
            actionButton = (TextView) rateView.findViewById(R.id.lib_rate_button);
            resultTitleText = (TextView) rateView.findViewById(R.id.rate_result_title);
            resultTipText = (TextView) rateView.findViewById(R.id.rate_result_tip);

            // When options.darkTheme is set, the dark background and dark message colour are
            // applied to the prompt and both result texts.
            if (options.darkTheme) {
                rateView.setBackgroundResource(R.drawable.lib_rate_dialog_bg_dark);
                tipText.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
                resultTitleText.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
                resultTipText.setTextColor(ContextCompat.getColor(context, R.color.lib_rate_dialog_message_text_color_dark));
            }

            // Matches updateRating's rating-0 state, so the first tap starts from the same look
            // that un-rating returns to.
            emotionImage.setImageResource(R.mipmap.lib_rate_emoji_star_0);
            // The layout's own prompt text is replaced with options.tipText, while the button
            // label comes from the resource id in options.rateButtonText.
            tipText.setText(options.tipText);
            tipText.setVisibility(View.VISIBLE);

            resultTitleText.setVisibility(View.INVISIBLE);
            resultTipText.setVisibility(View.INVISIBLE);

            actionButton.setEnabled(false);
            actionButton.setAlpha(0.5f);
            rateButtonBg.setAlpha(0.5f);
            // Upper-cased with the device default locale.
            actionButton.setText(context.getString(options.rateButtonText).toUpperCase());

            // The five ids are bound in the same order for both layouts. The mirrored meaning is
            // applied later, in StarClickListener and in the showStarViews order.
            starView1 = (StarCheckView) rateView.findViewById(R.id.rate_star_1);
            starView2 = (StarCheckView) rateView.findViewById(R.id.rate_star_2);
            starView3 = (StarCheckView) rateView.findViewById(R.id.rate_star_3);
            starView4 = (StarCheckView) rateView.findViewById(R.id.rate_star_4);
            starView5 = (StarCheckView) rateView.findViewById(R.id.rate_star_5);

            // One listener serves all five stars and tells them apart by view id. It reads and
            // writes this object's rating and star fields.
            StarClickListener clickListener = new StarClickListener(options, callback);
            starView1.setOnClickListener(clickListener);
            starView2.setOnClickListener(clickListener);
            starView3.setOnClickListener(clickListener);
            starView4.setOnClickListener(clickListener);
            starView5.setOnClickListener(clickListener);

            builder.setView(rateView);
            // dialog is assigned before the action-button listener is built. updateRating also
            // reads this field to dismiss after opening the store.
            dialog = builder.create();
            // The cancel listener covers back presses and touches outside the dialog. A cancelled
            // dialog is then dismissed, so RateHideListener runs after RateCancelListener as well
            // as after every other dismissal.
            dialog.setOnCancelListener(new RateCancelListener(this, callback));
            actionButton.setOnClickListener(new RateOpenListener(this, context, options, callback));
            dialog.setOnDismissListener(new RateHideListener(this, callback));
            dialog.show();

            // The controller gets the stars ordered from the one that stands for a rating of 1.
            // With the mirrored layout the list is reversed, so index 0 is starView5. updateRating
            // passes rating - 1, so rating 3 selects index 2 in both layouts.
            ArrayList<StarCheckView> showStarViews = new ArrayList<StarCheckView>();
            if(options.rtlLanguage && !options.manifestRtl) {
                showStarViews.add(starView5);
                showStarViews.add(starView4);
                showStarViews.add(starView3);
                showStarViews.add(starView2);
                showStarViews.add(starView1);
            } else {
                showStarViews.add(starView1);
                showStarViews.add(starView2);
                showStarViews.add(starView3);
                showStarViews.add(starView4);
                showStarViews.add(starView5);
            }
            // Created only after dialog.show(). updateRating calls into it for ratings 1 to 5, so
            // it must exist before a star tap reaches those branches.
            showController = new RatingController(showStarViews);

            // Runs 1200 ms after showing, on the UI thread through rateView's queue, and holds a
            // reference to this object.
            rateView.postDelayed(new RateDelayedTask(this), 1200);

        } catch (Exception e) {
            // Only printed. Any fields bound before the failure stay set on this object, and a
            // dialog that was already shown stays on screen.
            e.printStackTrace();
        }

    }

    /**
     * Maps a star tap to a rating and to each star's checked state, then refreshes the views
     * through updateRating. As an inner class it updates the enclosing dialog's fields directly.
     */
    public class StarClickListener implements View.OnClickListener {
        /**
         * Both fields are read on every tap, and rtlLanguage and manifestRtl must hold the same
         * values showDialog used, or ids would map to the wrong ratings.
         */
        public RateConfig options;
        public RateCallback callback;

        public StarClickListener(RateConfig options, RateCallback callback) {
            this.options = options;
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // first becomes true only when a tap moves the rating up from 0, the unrated state.
            boolean first = false;
            // Rule for both layouts: tapping a star sets the rating to that star's value, checks
            // it and every star of lower value, and unchecks the rest. Tapping the star whose
            // value equals the current rating lowers the rating by one and unchecks only that
            // star, because the other stars are already in the right state.
            int id = v.getId();
            // Mirrored layout: star 1 stands for the highest rating.
            if(options.rtlLanguage && !options.manifestRtl) {
                if(id == R.id.rate_star_1) {
                    // Tapping the top star again while at 5 steps back to 4 and unchecks only that
                    // star.
                    if (rating == 5) {
                        rating = 4;

                        starView1.setCheck(false);
                        updateRating(v.getContext(), options, false, callback);
                        return;
                    }
                    if (rating == 0) {
                        first = true;
                    }
                    rating = 5;

                    starView1.setCheck(true);
                    starView2.setCheck(true);
                    starView3.setCheck(true);
                    starView4.setCheck(true);
                    starView5.setCheck(true);
                    updateRating(v.getContext(), options, first, callback);
                    return;
                }
                // Example: at rating 2, with stars 4 and 5 checked, a tap on star 2 sets 4, clears
                // star 1, checks star 2, and the shared tail below checks stars 3 to 5.
                if(id == R.id.rate_star_2){
                    if (rating == 4) {
                        rating = 3;
                        starView2.setCheck(false);
                        updateRating(v.getContext(), options, false, callback);
                        return;
                    } else {
                        if (rating == 0) {
                            first = true;
                        }
                        rating = 4;
                        starView1.setCheck(false);
                        starView2.setCheck(true);
                    }
                } else if(id == R.id.rate_star_3){
                    // A tap on star 3 at rating 3 steps down to 2. Any other rating moves to 3:
                    // stars 1 and 2 are cleared here, and the tail checks stars 3 to 5.
                    if (rating != 3) {
                        if (rating == 0) {
                            first = true;
                        }
                        rating = 3;
                        starView1.setCheck(false);
                        starView2.setCheck(false);
                    } else {
                        rating = 2;
                        starView3.setCheck(false);
                        updateRating(v.getContext(), options, false, callback);
                        return;
                    }
                } else if(id == R.id.rate_star_4){
                    // At rating 2 a tap on star 4 steps back to 1. Only star 4 is cleared and star
                    // 5, worth 1, stays checked.
                    if (rating == 2) {
                        rating = 1;
                        starView4.setCheck(false);
                        updateRating(v.getContext(), options, false, callback);
                        return;
                    }
                    if (rating == 0) {
                        first = true;
                    }
                    rating = 2;

                    starView1.setCheck(false);
                    starView2.setCheck(false);
                    starView3.setCheck(false);
                    starView4.setCheck(true);
                    starView5.setCheck(true);
                    updateRating(v.getContext(), options, first, callback);
                    return;
                } else if(id == R.id.rate_star_5) {
                    // At rating 1 a tap on the lowest star returns to 0, and updateRating restores
                    // the unrated look with the button disabled.
                    if (rating == 1) {
                        rating = 0;
                        starView5.setCheck(false);
                        updateRating(v.getContext(), options, false, callback);
                        return;
                    }
                    if (rating == 0) {
                        first = true;
                    }
                    rating = 1;

                    starView1.setCheck(false);
                    starView2.setCheck(false);
                    starView3.setCheck(false);
                    starView4.setCheck(false);

                    starView5.setCheck(true);
                    updateRating(v.getContext(), options, first, callback);
                    return;
                } else {
                    // Taps from views other than the five stars leave the rating unchanged.
                    return;
                }
                // Shared tail for the star-2 and star-3 paths only; every other branch has
                // returned. For ratings 3 and 4 the stars worth 1 to 3 are always checked.
                starView3.setCheck(true);
                starView4.setCheck(true);
                starView5.setCheck(true);
                updateRating(v.getContext(), options, first, callback);
            } else {
                // Standard layout: star n is worth n, under the same set-or-step-back rule.
                if(id == R.id.rate_star_1) {
                    if (rating == 1) {
                        rating = 0;
                        starView1.setCheck(false);
                        updateRating(v.getContext(), options, false, callback);
                        return;
                    }
                    int currentRating = rating;
                    if (currentRating == 0) {
                        first = true;
                    }

                    // Example: from rating 4 a tap on star 1 gives rating 1. Star 2 is cleared
                    // here, and stars 3 and 4 are cleared in the tail below.
                    rating = 1;
                    starView1.setCheck(true);
                    starView2.setCheck(false);
                } else if(id == R.id.rate_star_2){
                    if (rating == 2) {
                        rating = 1;
                        starView2.setCheck(false);
                        updateRating(v.getContext(), options, false, callback);
                        return;
                    } else {
                        if (rating == 0) {
                            first = true;
                        }
                        // Stars 1 and 2 are checked here, and the tail clears stars 3 to 5.
                        rating = 2;
                        starView1.setCheck(true);
                        starView2.setCheck(true);
                    }
                } else if(id == R.id.rate_star_3){
                    if (rating != 3) {
                        if (rating == 0) {
                            first = true;
                        }
                        rating = 3;
                        starView1.setCheck(true);
                        starView2.setCheck(true);
                        starView3.setCheck(true);
                        starView4.setCheck(false);
                        starView5.setCheck(false);
                        updateRating(v.getContext(), options, first, callback);
                        return;
                    }
                    // A second tap on star 3 drops the rating to 2. Stars 1 and 2 stay checked
                    // from before, and stars 4 and 5 were already clear.
                    rating = 2;
                    starView3.setCheck(false);
                    updateRating(v.getContext(), options, false, callback);
                    return;
                } else if(id == R.id.rate_star_4){
                    // At rating 4 a tap on star 4 steps back to 3 and clears only star 4.
                    if (rating == 4) {
                        rating = 3;
                        starView4.setCheck(false);
                        updateRating(v.getContext(), options, false, callback);
                        return;
                    }
                    int currentRating = rating;
                    if (currentRating == 0) {
                        first = true;
                    }

                    // Setting all five states explicitly covers a jump from any rating, such as 1
                    // to 4 or 5 to 4.
                    rating = 4;
                    starView1.setCheck(true);
                    starView2.setCheck(true);
                    starView3.setCheck(true);
                    starView4.setCheck(true);
                    starView5.setCheck(false);
                    updateRating(v.getContext(), options, first, callback);
                    return;
                } else if(id == R.id.rate_star_5) {
                    // Same step-back from 5 to 4 for the standard layout, where starView5 is the
                    // top star.
                    if (rating == 5) {
                        rating = 4;
                        starView5.setCheck(false);
                        updateRating(v.getContext(), options, false, callback);
                        return;
                    }
                    if (rating == 0) {
                        first = true;
                    }
                    rating = 5;

                    starView1.setCheck(true);
                    starView2.setCheck(true);
                    starView3.setCheck(true);
                    starView4.setCheck(true);
                    starView5.setCheck(true);
                    updateRating(v.getContext(), options, first, callback);
                    return;
                } else {
                    // Same guard for the standard layout.
                    return;
                }

                // Shared tail for the star-1 and star-2 paths only. For ratings 1 and 2, stars 3
                // to 5 are always unchecked.
                starView3.setCheck(false);
                starView4.setCheck(false);
                starView5.setCheck(false);
                updateRating(v.getContext(), options, first, callback);
            }
        }
    }

}
