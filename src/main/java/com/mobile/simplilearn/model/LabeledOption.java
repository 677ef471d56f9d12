package com.mobile.simplilearn.model;

/**
 * A section header row of the settings list, with its title and a secondary text.
 */
public class LabeledOption implements Trackable {

    private String title;

    private String subtitle;

    public LabeledOption(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Header rows count as completed, which is how the settings adapter tells them apart.
     */
    @Override
    public boolean isCompleted() {
        return true;
    }
}
