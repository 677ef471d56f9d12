/*
 * Describes a slot by an index plus start and duration doubles, of which only the index can be
 * read back.
 */
package app.model;

public class Slot {
    private final int index;
    private final double start;
    private final double duration;

    /**
     * Start and duration are stored unchecked, so negative values are accepted.
     */
    public Slot(int index, double start, double duration) {
        this.index = index;
        this.start = start;
        this.duration = duration;
    }

    public int getIndex() {
        return index;
    }
}
