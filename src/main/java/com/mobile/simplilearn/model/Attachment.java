/*
 * Serializable record for an attachment's title, integer position and free-text notes; notes can
 * be set but not read back through this class.
 */
package com.mobile.simplilearn.model;

import java.io.Serializable;

public class Attachment implements Serializable {

    private String title;

    private int position;

    private String notes;

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
