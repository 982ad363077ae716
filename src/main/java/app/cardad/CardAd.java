/*
 * Shows an ad card over full-screen particle effects and carries it from request to removal. show
 * inflates the card into a container, starts the particle animators, posts a timeout message to
 * its handler and then, only when the remote config status is 0, asks the provider for a native ad
 * through CardAdLoadCallback. showCardAd puts a ready ad view into the card, cancels the pending
 * timeout and slides the card in with its close button. If the timeout fires first, onTimeout
 * reports failure and destroy releases the loaders and detaches the card. The fields are public
 * and are written by the callback and listener classes in this package.
 */
package app.cardad;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.obrobex.funnyad.effects.EffectAnimator;
import com.obrobex.funnyad.effects.EffectLayoutHelper;
import com.obrobex.funnyad.effects.EffectOptions;
import com.obrobex.funnyad.effects.EffectUtils;
import com.obrobex.funnyad.effects.ParticlesView;
import com.obrobex.funnyad.effects.factory.EightEffectFactory;
import com.obrobex.funnyad.effects.factory.TwentyFiveEffectFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import interpolation.SpringInterpolator;

import app.ads.request.AdRequestList;
import ads.listener.ActivityAdLoader;
import ads.listener.AdLoader;
import app.remoteconfig.AdHelper;
import util.log.AdLogger;

import quickresponse.scanner.barcodereader.barcodescanner.R;

/**
 * Shows a card ad above a particle effects view.
 * If the card ad request times out, the view is removed.
 */
public class CardAd {

    /**
     * Set by CardAdLoadCallback when a request list arrives; while it is null, each loadCardAd
     * call sends another request.
     */
    public AdLoader nativeAd;
    /**
     * Set by ActivityAdLoadCallback; this class only releases it.
     */
    public ActivityAdLoader fallbackAd;
    public Activity activity;
    /**
     * Inflated root of the ad layout; when it is non-null and has a parent the card counts as
     * showing and show returns early, and destroy resets it to null.
     */
    public View cardView;
    /**
     * Held weakly so a retained CardAd does not keep the container view reachable; releaseAds
     * hides the container only if it is still alive.
     */
    public WeakReference<ViewGroup> container;
    public AdProvider provider;
    public ParticlesView particles;
    /**
     * First effect factory built by createEffects, kept after the call returns.
     */
    public TwentyFiveEffectFactory effect;
    public CardAdListener closeListener;
    /**
     * Created with the CardAd, so it is bound to the looper of the thread that constructs it;
     * message code 1 is the timeout.
     */
    public final CardAdWeakHandler handler = new CardAdWeakHandler(this);
    /**
     * Set by show; when true, animateCloseButton moves the close button below the status bar.
     */
    public boolean statusBarPadding = false;
    public boolean useNativeLayout;

    public CardAd(Activity activity, AdProvider provider, boolean useNativeLayout) {
        this.activity = activity;
        this.provider = provider;
        this.useNativeLayout = useNativeLayout;
    }

    /**
     * Eases the cover image from 1.2x back to normal size around its center over 2.5 s, undoing
     * the quick zoom in showCardAd; fill-after keeps the final 1.0 scale. Does nothing before show
     * or when the layout has no cover image.
     */
    public void zoomCover() {
        if (cardView != null) {
            ImageView img = cardView.findViewById(R.id.ad_cover_imageview);
            if (img != null) {
                Animation animation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(2500);
                animation.setFillAfter(true);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                img.startAnimation(animation);
            }
        }
    }

    /**
     * Builds two endlessly restarting effect animators that share one full-screen rect, one
     * anti-aliased paint and one EffectOptions; the TwentyFiveEffectFactory animator comes first
     * in the list, the EightEffectFactory one second.
     */
    public final List<EffectAnimator> createEffects() {
        List<EffectAnimator> animators = new ArrayList<>();
        final Rect rect = new Rect(0, 0, EffectUtils.getScreenWidth(activity), EffectUtils.getScreenHeight(activity));

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        EffectOptions options = new EffectOptions(activity);

        effect = new TwentyFiveEffectFactory(activity, options);
        EffectAnimator animator = new EffectAnimator(effect, rect, paint);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animators.add(animator);

        EightEffectFactory eightEffectFactory = new EightEffectFactory(activity, options);
        EffectAnimator eightEffectAnimator = new EffectAnimator(eightEffectFactory, rect, paint);
        eightEffectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        eightEffectAnimator.setRepeatMode(ValueAnimator.RESTART);
        animators.add(eightEffectAnimator);

        return animators;
    }

    /**
     * Synchronized on this CardAd; the card ad is requested only when the remote config status is
     * 0, and every other status goes to handleNoAdLoaded.
     */
    public synchronized void loadAd(Activity activity) {
        int status = AdHelper.getRemoteConfigStatus(activity);
        if (status == 0) {
            loadCardAd();
        } else {
            handleNoAdLoaded(activity);
        }
    }

    /**
     * Skips the request once a loader exists or when there is no activity. Calls made before
     * CardAdLoadCallback fires still send another request, since nativeAd is filled only on
     * delivery.
     */
    public final void loadCardAd() {
        if (nativeAd == null) {
            if (activity == null) {
                return;
            }
            AdLogger.getInstance().logMessage(activity, "FunnyAds loadCardAd");
            provider.loadNativeAd(new CardAdLoadCallback(this));
        }
    }

    public final void handleNoAdLoaded(Activity activity) {
        if (fallbackAd == null && activity != null) {
            // no fallback ad is requested here
        }
    }

    /**
     * Hides the container if it is still reachable and releases whichever loaders exist; the
     * loader fields keep their values afterwards.
     */
    public final void releaseAds(Activity activity) {
        if (container != null) {
            ViewGroup containerView = container.get();
            if (containerView != null) {
                containerView.setVisibility(View.GONE);
            }
        }
        if (nativeAd != null) {
            nativeAd.release(activity);
        }
        if (fallbackAd != null) {
            fallbackAd.release(activity);
        }
    }

    /**
     * Expects show to have inflated the card; wires the close button to CardCloseClickListener and
     * pops it in, scaling from 0.1 through 0.75 to full size while fading in, over 200 ms.
     */
    public final void animateCloseButton() {

        if (cardView != null) {
            final View closeButton = cardView.findViewById(R.id.close_button);
            if (statusBarPadding && closeButton != null) {
                int statusBarHeight = 0;
                // Looks up the platform status bar height by name; an id of 0 means it was not
                // found, and the height then stays 0.
                int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
                }
                // The cast requires the button's parent to use margin layout params; the height is
                // added to the current margin, so each call moves the button down by another
                // status bar height.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
                layoutParams.topMargin += statusBarHeight;
                closeButton.setLayoutParams(layoutParams);
            }
            if (closeButton != null) {
                closeButton.setOnClickListener(new CardCloseClickListener(this));
                closeButton.setVisibility(View.VISIBLE);
                //add animation
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(closeButton, "scaleX", 0.1F, 0.75F, 1F);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(closeButton, "scaleY", 0.1F, 0.75F, 1F);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(closeButton, "alpha", 0F, 1F, 1F);
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
                animatorSet.setDuration(200);
                animatorSet.start();
            }
        }
    }

    /**
     * This method is used by handler.
     */
    public void onTimeout() {
        // Failure is reported before destroy because destroy clears closeListener.
        Log.d("FunnyAd", "Card ad request time out.");
        if (closeListener != null) {
            closeListener.onAdFailed();
        }
        destroy(activity);
    }

    /**
     * Releases the loaders, detaches the card from its parent and stops the particle animators,
     * then drops the view, listener and particle references so a later show inflates a fresh card.
     */
    public void destroy(Activity activity) {
        releaseAds(activity);
        if (cardView != null) {
            ViewGroup parent = (ViewGroup) cardView.getParent();
            if (parent != null) {
                parent.removeView(cardView);
            }
            particles.stopAnimators();
            cardView = null;
        }
        closeListener = null;
        if (particles != null) {
            particles.stopAnimators();
            particles = null;
        }
    }

    /**
     * Returns at once while the card is still attached, so repeated calls do not stack cards or
     * timeouts.
     */
    public void show(FrameLayout container, boolean statusBarPadding) {
        if (cardView != null && cardView.getParent() != null) {
            return;
        }
        this.statusBarPadding = statusBarPadding;
        // Inflated without a parent so the container adds it with the layout params from
        // EffectLayoutHelper instead.
        cardView = LayoutInflater.from(activity).inflate(R.layout.funny_ad, null, false);
        container.addView(cardView, EffectLayoutHelper.createLayoutParams(activity, FrameLayout.LayoutParams.MATCH_PARENT, -1.0F));

        ParticlesView particlesView = (ParticlesView) cardView.findViewById(R.id.effects_view);
        particles = particlesView;
        particlesView.setAnimators(createEffects());
        particles.startAnimators();

        // The timeout is posted before loading, so a request that never answers still ends in
        // onTimeout after provider.getTimeout() milliseconds.
        handler.sendEmptyMessageDelayed(1, provider.getTimeout());
        loadAd(activity);
    }

    /**
     * The listener gets onClose from the close button and onAdFailed on timeout; destroy clears
     * it.
     */
    public void setListener(CardAdListener listener) {
        this.closeListener = listener;
    }

    /**
     * Requires show to have run, since it reads the cardView field. Returns false when the layout
     * has no native ad container or when any step throws, and true once the entrance animation has
     * started.
     */
    public boolean showCardAd(View adView) {
        CardView cardView = this.cardView.findViewById(R.id.native_ad_layout);
        if (cardView == null) {
            return false;
        }
        try {
            Log.d("FunnyAd", "Show card ad.");
            // Cancels the pending timeout so onTimeout cannot destroy a card that now holds an ad.
            handler.removeMessages(1);
            // Cleared first so the container holds only this ad view.
            cardView.removeAllViews();
            cardView.addView(adView);
            if (!cardView.isShown()) {
                cardView.setVisibility(View.VISIBLE);
            }
            ImageView img = this.cardView.findViewById(R.id.ad_cover_imageview);
            if (img != null) {
                // Quick 50 ms zoom to 1.2x, held by fill-after; zoomCover later eases it back to
                // 1.0.
                Animation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(50);
                animation.setFillAfter(true);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                img.startAnimation(animation);
            }

            final AnimatorSet set = new AnimatorSet();
            View adLayout = (View) cardView.getParent();
            int[] location = new int[2];
            cardView.getLocationInWindow(location);
            // The slide starts one parent height plus the card's window y above its resting place:
            // for example, a 600 px tall parent with the card at window y 200 starts at
            // translationY -800 and rises to 0 while fading in.
            set.play(ObjectAnimator.ofFloat(adLayout, "alpha", new float[]{0.0f, 1.0f}))
                    .with(ObjectAnimator.ofFloat(adLayout, "translationY", new float[]{-(((float) ((adLayout.getMeasuredHeight() + location[1])))), 0.0f}));
            set.setDuration(300);
            set.setInterpolator(new SpringInterpolator());
            set.addListener(new CardShowListener(this));
            set.start();
            animateCloseButton();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Host callbacks: onClose when the close button is tapped, onAdFailed when the request times
     * out.
     */
    public interface CardAdListener {
        void onClose();

        void onAdFailed();
    }

    /**
     * getTimeout gives the delay in milliseconds that show waits for an ad, and loadNativeAd is
     * the request that loadCardAd starts.
     */
    public interface AdProvider {
        int getTimeout();

        void requestAd(AdLoadCallback callback);

        List<EffectAnimator> getEffects();

        void loadNativeAd(AdLoadCallback callback);
    }

    /**
     * Receives the request list of a loaded ad; the implementations in this package store a loader
     * on the CardAd.
     */
    public interface AdLoadCallback {
        void onAdLoaded(AdRequestList requestList);
    }

    /**
     * Holds the CardAd weakly so a pending delayed message does not keep it reachable; a message
     * that arrives after collection is ignored.
     */
    public static class CardAdWeakHandler extends Handler {
        public WeakReference<CardAd> weakReference;

        public CardAdWeakHandler(CardAd cardAd) {
            weakReference = new WeakReference<>(cardAd);
        }

        /**
         * Only message code 1, the timeout posted by show, triggers onTimeout; other codes are
         * passed over.
         */
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            CardAd cardAd = weakReference.get();
            if (cardAd != null && message.what == 1) {
                cardAd.onTimeout();
            }
        }
    }
}
