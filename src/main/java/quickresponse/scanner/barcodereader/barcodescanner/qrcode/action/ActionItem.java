/*
 * One display row: an int type, sometimes a string resource id, and its text.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

public class ActionItem {

  public int type; // label
  public String value;

  public ActionItem(int type, String value) {
    this.type = type;
    this.value = value;
  }
}
