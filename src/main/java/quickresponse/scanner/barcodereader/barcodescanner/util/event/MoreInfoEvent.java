/*
 * Plain data object pairing a content string with extra info. Both fields are public and set in
 * the constructor.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.event;

public class MoreInfoEvent {

    public String content;
    public String moreInfo;

    public MoreInfoEvent(String content, String moreInfo) {
        this.content = content;
        this.moreInfo = moreInfo;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, and a null field prints as null.
        return "MoreInfoEvent{" +
                "content='" + content + '\'' +
                ", moreInfo='" + moreInfo + '\'' +
                '}';
    }
}
