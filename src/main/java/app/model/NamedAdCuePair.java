/*
 * Holds a name, a label and two PlayerState values for start and end, of which only the name is
 * readable.
 */
package app.model;

import androidx.annotation.Nullable;

import app.core.PlayerState;

public class NamedAdCuePair {
    private final String name;
    private final PlayerState start;
    private final PlayerState end;
    private final String label;

    public NamedAdCuePair(String name, PlayerState start, PlayerState end, String label) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.label = label;
    }

    /**
     * Nullable because the constructor accepts any name, including null, without checking.
     */
    @Nullable
    public String getName() {
        return name;
    }
}
