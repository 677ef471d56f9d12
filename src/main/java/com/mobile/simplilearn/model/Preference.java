package com.mobile.simplilearn.model;

/**
 * A feature row of the product page: key is the text, priority the flag sent with it.
 */
public class Preference {

    private String key;

    private int priority;

    public void setKey(String key) {
        this.key = key;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
