/*
 * Mutable holder for a single content id string, set through the constructor or setter.
 */
package ads.model;

public class ContentIdHolder {
    public String contentId;

    public ContentIdHolder(String str) {
        setContentId(str);
    }

    public String getContentId() {
        return this.contentId;
    }

    public void setContentId(String str) {
        this.contentId = str;
    }
}
