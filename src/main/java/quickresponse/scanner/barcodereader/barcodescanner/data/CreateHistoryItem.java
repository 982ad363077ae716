/*
 * Holds one created code's history entry as public fields with accessors. The DAO fills it from a
 * row, and the repository edits the cached copy in place when the same raw content is saved again.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

public class CreateHistoryItem {

    /**
     * Id, timestamp and extra JSON are not taken here; id starts at 0 and timestamp at the build
     * time until a caller sets them.
     */
    public CreateHistoryItem(CreateTypeResources.CreateType kind, String rawContent, String displayContent, String extraContent) {
        this.kind = kind;
        this.rawContent = rawContent;
        this.displayContent = displayContent;
        this.extraContent = extraContent;
    }


    /**
     * Stays 0 until the insert task stores the row id returned by the DAO; the repository matches
     * cached items for deletion by this value.
     */
    public long id;
    public CreateTypeResources.CreateType kind;
    /**
     * Has no setter: the repository compares the trimmed raw content to decide whether a save
     * updates an existing entry or inserts a new one.
     */
    public String rawContent;
    public String displayContent;
    public String extraContent;
    /**
     * Wall-clock milliseconds taken when the object is built; getAll replaces it with the stored
     * value, and the repository copies it onto a matching entry.
     */
    public long timestamp = System.currentTimeMillis();

    public String otherJsonString;

    public void setId(long id) {
        this.id = id;
    }

    public void setKind(CreateTypeResources.CreateType kind) {
        this.kind = kind;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public void setExtraContent(String extraContent) {
        this.extraContent = extraContent;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getId() {
        return id;
    }

    public CreateTypeResources.CreateType getKind() {
        return kind;
    }

    public String getRawContent() {
        return rawContent;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public String getExtraContent() {
        return extraContent;
    }

    public String getOtherJsonString() {
        return otherJsonString;
    }

    public void setOtherJsonString(String otherJsonString) {
        this.otherJsonString = otherJsonString;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
