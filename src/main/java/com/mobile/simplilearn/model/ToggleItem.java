package com.mobile.simplilearn.model;

/**
 * A checkable option of the NPS rating dialog: its text, whether a review is required with it
 * (enabled) and whether the user ticked it (selected).
 */
public class ToggleItem {

    private String text;

    private boolean enabled;

    private boolean selected;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
