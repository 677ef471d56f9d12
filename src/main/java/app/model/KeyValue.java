/*
 * Immutable pair of a string key and a string value, with no accessors or null checks.
 */
package app.model;

public class KeyValue {
    private final String key;
    private final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
