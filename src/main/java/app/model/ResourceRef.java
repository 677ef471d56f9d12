/*
 * Keeps one PlayerState reference named ref, fixed at construction with no accessor.
 */
package app.model;

public class ResourceRef {
    private final app.core.PlayerState ref;

    public ResourceRef(app.core.PlayerState ref) {
        this.ref = ref;
    }
}
