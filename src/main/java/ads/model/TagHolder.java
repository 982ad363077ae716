/*
 * Holds one tag string, readable and writable through the public field or the accessors.
 */
package ads.model;

public class TagHolder {
    public String tag;

    public TagHolder(String str) {
        setTag(str);
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String str) {
        this.tag = str;
    }
}
