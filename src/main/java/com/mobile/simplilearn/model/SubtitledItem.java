package com.mobile.simplilearn.model;

/**
 * Section header row of the live-classes list.
 */
public class SubtitledItem extends NamedItem {

    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
