/*
 * Holds a key, a value and a type string, all public and mutable. The constructor takes them as
 * key, value, type, which is not the field order, so the value must be passed second.
 */
package ads.model;

public class TypedEntry {
    public String key;
    public String type;
    public String value;

    public TypedEntry(String key, String value, String type) {
        setKey(key);
        setValue(value);
        setType(type);
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String str) {
        this.type = str;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String str) {
        this.key = str;
    }
}
