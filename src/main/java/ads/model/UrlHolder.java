/*
 * Holds one URL string, set through the constructor or setter and read with getUrl.
 */
package ads.model;

public class UrlHolder {
    public String url;

    public UrlHolder(String str) {
        setUrl(str);
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String str) {
        this.url = str;
    }
}
