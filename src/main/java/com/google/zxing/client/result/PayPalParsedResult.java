package com.google.zxing.client.result;

/**
 * A scanned PayPal link (a paypal.me address).
 */
public final class PayPalParsedResult extends ParsedResult {

    public final String link;

    public PayPalParsedResult(String link) {
        super(ParsedResultType.PAYPAL);
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String getDisplayResult() {
        return link;
    }
}
