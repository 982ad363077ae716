/*
 * Drives one home-screen banner. show records the target LinearLayout, style and close listener,
 * calls loadBanner, then applyStyle. loadBanner starts a BannerAd request with a TopBannerListener
 * bound to this object, guarded by the loading flag. applyStyle recolours the title, description
 * and action button inside bannerView for the chosen style and moves the view into container.
 * pause, resume and destroy forward to bannerAd, while destroy and detachView let go of the views.
 */
package ads.display;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.request.AdRequestList;
import ads.listener.BannerAd;
import ads.settings.AdUnitProvider;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

/**
 * Manages the top banner ad shown on the home screen.
 * Loads the banner, applies the button and text colours for the requested style,
 * and forwards pause/resume/destroy to the loaded ad.
 */
public class TopBannerAd {
    /**
     * Target layout set by show; once destroy clears it, applyStyle still recolours the banner but
     * adds it nowhere.
     */
    public LinearLayout container;
    public View bannerView;
    public BannerAd bannerAd;
    /**
     * 1 selects the white look and 2 the dark look; any other value also gets dark colours but
     * ignores the weaken setting.
     */
    public int style = 1;
    public AdCloseListener closeListener;
    /**
     * Set true by loadBanner when a request starts; no method in this class sets it back to false,
     * and while it stays true loadBanner starts nothing.
     */
    public boolean loading = false;
    public int clickCount = 0;

    /**
     * Returns the count before the bump, e.g. 0 on the first call, leaving the field at 1.
     */
    public static int incrementClickCount(TopBannerAd topBannerAd) {
        return topBannerAd.clickCount++;
    }

    public final void loadBanner(Activity activity) {
        if (!this.loading) {
            // A new request starts only when the loader or the view is missing; with both present
            // the held banner is reused.
            if (this.bannerAd == null || this.bannerView == null) {
                AnalyticsEvents.logEvent(activity, "首页Banner加载");
                loading = true;
                AdRequestList adRequestList = new AdRequestList(new TopBannerListener(this));
                // The debug banner config is passed only when both debug flags are on, otherwise
                // an empty string; both banner layouts and the -1.0f value go straight to the
                // provider.
                adRequestList.addAll(AdUnitProvider.buildBannerAdsWithIconSize(activity, R.layout.layout_ad_scan_banner, R.layout.layout_ad_scan_banner_fan, (DebugConfig.debugEnabled && DebugConfig.adDebugEnabled) ? DebugConfig.bannerAdConfig : "", -1.0f));
                this.bannerAd = new BannerAd(activity, adRequestList, true);
            }
        }
    }

    public void applyStyle() {
        // On a first show bannerView is still null, so findViewById throws a NullPointerException
        // that the catch absorbs, leaving hasFanView false.
        boolean hasFanView = false;
        try {
            if (this.bannerView.findViewById(R.id.view_fan) != null) {
                hasFanView = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Weakened button styling needs both the remote setting and a view_fan view in the layout,
        // e.g. setting on but no view_fan gives the normal button.
        boolean weaken = RemoteConfig.isFanWeakenEnabled() && hasFanView;
        View view = this.bannerView;
        if (view != null) {
            TextView titleView = (TextView) view.findViewById(R.id.ad_title_textview);
            TextView describeView = (TextView) this.bannerView.findViewById(R.id.ad_describe_textview);
            TextView actionButton = (TextView) this.bannerView.findViewById(R.id.ad_action_button);
            int currentStyle = this.style;
            if (currentStyle == 1) {
                // Style 1: the weaken variant uses a partly transparent white button text on the
                // weaken background, the normal variant fully opaque white; title and description
                // are the same in both.
                if (weaken) {
                    if (actionButton != null) {
                        actionButton.setBackgroundResource(R.drawable.shape_top_banner_ad_bt_white_weaken);
                        actionButton.setTextColor(Color.parseColor("#CCFFFFFF"));
                    }
                } else if (actionButton != null) {
                    actionButton.setBackgroundResource(R.drawable.shape_top_banner_ad_bt_white);
                    actionButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
                if (titleView != null) {
                    titleView.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (describeView != null) {
                    describeView.setTextColor(Color.parseColor("#50FFFFFF"));
                }
            } else if (currentStyle == 2) {
                if (weaken) {
                    if (actionButton != null) {
                        actionButton.setBackgroundResource(R.drawable.shape_top_banner_ad_bt_dark_weaken);
                        actionButton.setTextColor(Color.parseColor("#646E77"));
                    }
                } else if (actionButton != null) {
                    actionButton.setBackgroundResource(R.drawable.shape_top_banner_ad_bt_dark);
                    actionButton.setTextColor(Color.parseColor("#464646"));
                }
                if (titleView != null) {
                    titleView.setTextColor(Color.parseColor("#242424"));
                }
                if (describeView != null) {
                    describeView.setTextColor(Color.parseColor("#464646"));
                }
            } else {
                if (actionButton != null) {
                    actionButton.setBackgroundResource(R.drawable.shape_top_banner_ad_bt_dark);
                    actionButton.setTextColor(Color.parseColor("#464646"));
                }
                if (titleView != null) {
                    titleView.setTextColor(Color.parseColor("#242424"));
                }
                if (describeView != null) {
                    describeView.setTextColor(Color.parseColor("#464646"));
                }
            }
            // Removing the view from its old parent first is required because a View with a parent
            // cannot be added elsewhere; it also lets a repeated show move the banner into a new
            // container.
            ViewGroup viewGroup = (ViewGroup) this.bannerView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.bannerView);
            }
            // With no container set, the banner ends up detached after this step.
            LinearLayout linearLayout = this.container;
            if (linearLayout != null) {
                linearLayout.addView(this.bannerView);
            }
        }
    }

    public void applyStyleLegacy() {
        throw new UnsupportedOperationException("Method not decompiled: p240i.p241a.p242a.p243a.p244a.C7719i.m30593d():void");
    }

    public void applyStyleAlt() {
        try {
            if (this.bannerView.findViewById(R.id.view_fan) != null) {
                boolean weaken = RemoteConfig.isFanWeakenEnabled();
                View view = this.bannerView;
                // Returns here whenever a banner view is set
                if (view != null) {
                    return;
                }
                TextView titleView = (TextView) view.findViewById(R.id.ad_title_textview);
                TextView describeView = (TextView) this.bannerView.findViewById(R.id.ad_describe_textview);
                TextView actionButton = (TextView) this.bannerView.findViewById(R.id.ad_action_button);
                int currentStyle = this.style;
                int color = 0;
                if (currentStyle == 1) {
                    if (weaken) {
                        if (actionButton != null) {
                            actionButton.setBackgroundResource(R.drawable.shape_top_banner_ad_bt_white_weaken);
                            Color.parseColor("#CCFFFFFF");
                        }
                        if (titleView != null) {
                            titleView.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        if (describeView != null) {
                            Color.parseColor("#50FFFFFF");
                        }
                        ViewGroup viewGroup = (ViewGroup) this.bannerView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(this.bannerView);
                        }
                        LinearLayout linearLayout = this.container;
                        if (linearLayout == null) {
                            linearLayout.addView(this.bannerView);
                        }
                        return;
                    }
                    int buttonColor;
                    if (actionButton != null) {
                        actionButton.setBackgroundResource(R.drawable.shape_top_banner_ad_bt_white);
                        buttonColor = -1;
                    } else {
                        buttonColor = 0;
                    }
                    ViewGroup viewGroup = (ViewGroup) this.bannerView.getParent();
                    actionButton.setTextColor(buttonColor);
                    ViewGroup parentGroup = (ViewGroup) this.bannerView.getParent();
                } else {
                    if (currentStyle == 2) {
                        if (weaken) {
                            if (actionButton != null) {
                                actionButton.setBackgroundResource(R.drawable.shape_top_banner_ad_bt_dark_weaken);
                                color = Color.parseColor("#646E77");
                            }
                            if (titleView != null) {
                                titleView.setTextColor(Color.parseColor("#242424"));
                            }
                        } else if (actionButton != null) {
                            actionButton.setBackgroundResource(R.drawable.shape_top_banner_ad_bt_dark);
                            color = Color.parseColor("#464646");
                        }
                        actionButton.setTextColor(color);
                    } else {
                        if (actionButton != null) {
                            actionButton.setBackgroundResource(R.drawable.shape_top_banner_ad_bt_dark);
                            actionButton.setTextColor(Color.parseColor("#464646"));
                        }
                        if (titleView != null) {
                            titleView.setTextColor(Color.parseColor("#242424"));
                        }
                    }
                    color = Color.parseColor("#464646");
                }
                describeView.setTextColor(color);
                ViewGroup viewGroup = (ViewGroup) this.bannerView.getParent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the first loadBanner or after destroy, since bannerAd is null then.
     */
    public void resume() {
        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }
    }

    /**
     * Destroys the loader and drops the view, container and listener references, but leaves
     * loading and clickCount unchanged and does not remove bannerView from its parent; call
     * detachView before this, as it does nothing once bannerView is null.
     */
    public void destroy(Activity activity) {
        if (this.bannerAd != null) {
            this.bannerAd.destroy(activity);
            this.bannerAd = null;
        }
        this.bannerView = null;
        this.container = null;
        this.closeListener = null;
    }

    /**
     * The fields must be set before applyStyle, which reads container and style. On a first call
     * the banner has not arrived yet, so this call shows nothing until applyStyle runs again with
     * bannerView set.
     */
    public void show(Activity activity, LinearLayout linearLayout, int style, AdCloseListener adCloseListener) {
        this.container = linearLayout;
        this.style = style;
        this.closeListener = adCloseListener;
        loadBanner(activity);
        applyStyle();
    }

    /**
     * Like resume, forwarded only when a loader exists.
     */
    public void pause() {
        if (this.bannerAd != null) {
            this.bannerAd.pause();
        }
    }

    /**
     * Removes only the banner from its parent and keeps every reference, so a later applyStyle can
     * reattach the same view.
     */
    public void detachView() {
        View view = this.bannerView;
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.bannerView);
            }
        }
    }
}
