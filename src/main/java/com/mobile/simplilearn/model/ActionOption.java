package com.mobile.simplilearn.model;

/**
 * An action row of the settings list: its label, an optional secondary text, whether its divider
 * shows (enabled), its icon (count, a drawable id) and the action it starts.
 */
public class ActionOption implements Trackable {

    public String label;

    private String subtitle;

    private boolean enabled;

    private int count;

    private MenuAction action;

    public ActionOption(String label, String subtitle, boolean enabled, int count, MenuAction action) {
        this.label = label;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.count = count;
        this.action = action;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MenuAction getAction() {
        return action;
    }

    /**
     * Action rows are never completed; only header rows are.
     */
    @Override
    public boolean isCompleted() {
        return false;
    }

    public enum MenuAction {SHARE, RATE, NOTIFICATION, LOCATION, DOWNLOAD_OPTION, DOWNLOAD_DELETE, DOWNLOAD_CANCEL, BACKGROUND_PLAYBACK}
}
