/*
 * Couples a playlist AdBreak with an enabled flag and an integer priority, all immutable.
 */
package app.model;

import app.media.playlist.AdBreak;

public class FlaggedItem {
    private final boolean enabled;
    private final AdBreak item;
    private final int priority;

    /**
     * The parameter order differs from the field order: item comes first, then enabled, then
     * priority.
     */
    public FlaggedItem(AdBreak item, boolean enabled, int priority) {
        this.enabled = enabled;
        this.item = item;
        this.priority = priority;
    }
}
