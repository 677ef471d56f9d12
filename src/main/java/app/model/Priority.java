/*
 * Wraps one int level, set in the constructor and read through getLevel.
 */
package app.model;

public class Priority {

    private final int level;

    public Priority(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
