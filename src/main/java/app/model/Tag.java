/*
 * Wraps one tag string, set once at construction and not exposed by any method.
 */
package app.model;

public class Tag {
    private final String tag;

    public Tag(String tag) {
        this.tag = tag;
    }
}
