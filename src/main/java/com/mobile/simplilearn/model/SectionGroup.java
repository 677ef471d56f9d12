package com.mobile.simplilearn.model;

import java.util.ArrayList;

/**
 * A support ticket: display id (title), created date (header), subject (note), status (footer)
 * and its messages.
 */
public class SectionGroup {

    private String title;

    private String header;

    private String note;

    private String footer;

    private ArrayList<SectionItem> items;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setItems(ArrayList<SectionItem> items) {
        this.items = items;
    }

    public ArrayList<SectionItem> getMessages() {
        return items;
    }
}
