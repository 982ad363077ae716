/*
 * Carries the same key, value and type triple as TypedEntry, with the same constructor order and
 * accessors. Neither class extends the other, so one cannot be passed where the other is expected.
 */
package ads.model;

public class TypedRecord {
    public String key;
    public String type;
    public String value;

    public TypedRecord(String key, String value, String type) {
        this.setKey(key);
        this.setValue(value);
        this.setType(type);
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
