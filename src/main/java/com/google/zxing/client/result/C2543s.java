package com.google.zxing.client.result;

/**
 * A scanned Instagram link (instagram://user?username=... or an instagram.com address).
 */
public final class C2543s extends ParsedResult {

    public final String link;

    public C2543s(String link) {
        super(ParsedResultType.INSTAGRAM);
        this.link = link;
    }

    public String mo7945c() {
        return link;
    }

    @Override
    public String getDisplayResult() {
        return link;
    }
}
