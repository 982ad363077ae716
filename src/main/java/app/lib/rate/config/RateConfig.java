/*
 * Holds settings for the rating dialog: layout direction, theme, string resource IDs for the tip
 * and buttons, and whether and where to open the store. RateHelper fills most fields when it is
 * constructed.
 */
package app.lib.rate.config;

import app.rate.dialog.RateHelper;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class RateConfig {
    public boolean rtlLanguage = false;
    public boolean manifestRtl = false;
    public boolean darkTheme;

    public String tipText = "";
    public int rateButtonText = R.string.lib_rate_btn_rate;
    public int confirmTipText = R.string.lib_rate_five_stars_confirm_tip;
    public int goMarketButtonText = R.string.lib_rate_btn_go_market;

    public boolean useMarket = false;
    public String storeUrl = "";
    public String packageName = RateHelper.MARKET_PACKAGE;
}
