/*
 * Plain holder pairing a label and key with a percentage value.
 */
package com.mobile.simplilearn.model;

public class Progress {
    private String label;
    private String key;
    /**
     * Boxed Float, so getPercent returns null until it is set, and unboxing that null throws.
     */
    private Float percent;

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public Float getPercent ( ) {
        return percent;
    }

    public void setPercent(Float percent) {
        this.percent = percent;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
