/*
 * Wraps one label string, fixed at construction and not exposed by any method.
 */
package app.model;

public class Label {
    private final String label;

    public Label(String label) {
        this.label = label;
    }
}
