/*
 * Holds one title string, set by the constructor or setter and read through the public field.
 */
package ads.model;

public class TitleHolder {
    public String title;

    public TitleHolder(String str) {
        setTitle(str);
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
