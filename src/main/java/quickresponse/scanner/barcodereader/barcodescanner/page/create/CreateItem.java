/*
 * Immutable pair of a display title and an icon resource id, one for each cell in the create grid.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

public class CreateItem {
    public final String text;
    public final int iconRes;

    public CreateItem(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

}
