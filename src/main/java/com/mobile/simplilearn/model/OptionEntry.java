package com.mobile.simplilearn.model;

/**
 * A highlighted word of a test question: key is the text, value its colour code.
 */
public class OptionEntry {

    private String key;

    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
