/*
 * Pairs a name and a label with two PlayerState values for start and end. All four are set once in
 * the constructor, and no method exposes them.
 */
package app.model;

import app.core.PlayerState;

public class AdCuePair {
    private final String name;
    private final PlayerState start;
    private final PlayerState end;
    private final String label;

    public AdCuePair(String name, PlayerState start, PlayerState end, String label) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.label = label;
    }
}
