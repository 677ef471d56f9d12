package com.mobile.simplilearn.model;

/**
 * An answer option of a test question: its text (label), its id (position), whether it is correct
 * (progress, 1 or 0) and whether it is chosen (duration, 1 or 0).
 */
public class Track {

    private String label;

    private int position;

    private int progress;

    private int duration;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
