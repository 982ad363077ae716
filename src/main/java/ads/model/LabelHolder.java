/*
 * Holds one label string, set by the constructor or setter and read through the public field.
 */
package ads.model;

public class LabelHolder {
    public String label;

    public LabelHolder(String str) {
        setLabel(str);
    }

    public void setLabel(String str) {
        this.label = str;
    }
}
