package com.mobile.simplilearn.model;

/**
 * One stored notification (the Notification table): name is the title, url the date it was added
 * and email the message. Strings default to null until set.
 */
public class Option {

    private int index;

    private String name;

    private String email;

    private String url;

    private boolean visible;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
