/*
 * Wraps one PlayerState under the name source, set once at construction with no accessor.
 */
package app.model;

import app.core.PlayerState;

public class Wrapper {
    private final app.core.PlayerState source;

    public Wrapper(PlayerState source) {
        this.source = source;
    }
}
