package com.google.zxing.client.result;

/**
 * A scanned PayPal link (a paypal.me address).
 */
public final class C2547w extends ParsedResult {

    public final String link;

    public C2547w(String link) {
        super(ParsedResultType.PAYPAL);
        this.link = link;
    }

    public String mo7948c() {
        return link;
    }

    @Override
    public String getDisplayResult() {
        return link;
    }
}
