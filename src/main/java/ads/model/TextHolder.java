/*
 * Holds one text string, readable and writable through the public field or the accessors.
 */
package ads.model;

public class TextHolder {
    public String text;

    public TextHolder(String str) {
        setText(str);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String str) {
        this.text = str;
    }
}
