package app.model;

import app.ads.media.AdItem;

public class FlaggedItem {
    private final boolean enabled;
    private final AdItem item;
    private final int priority;

    /**
     * Parameter order differs from field order: item first, then enabled, then priority.
     */
    public FlaggedItem(AdItem item, boolean enabled, int priority) {
        this.enabled = enabled;
        this.item = item;
        this.priority = priority;
    }
}
