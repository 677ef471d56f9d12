/*
 * A plain holder for one test question. Setters fill it field by field and getters read it back,
 * with no checks or conversion. Strings and lists start null and count starts at 0 until set. The
 * lists are kept and returned as the same ArrayList objects, so edits made through a getter's
 * result show up in the entry.
 */
package com.mobile.simplilearn.model;

import java.util.ArrayList;

/**
 * One test question: id (title), text (name), type (group), image url (author), hint or explanation
 * (label), correct answer text (subtitle), the answer typed or given (image, answer), whether it has
 * several answers (count, 1), its answer options (tracks) and highlighted words (options).
 */
public class CatalogEntry {

    private String title;

    private String name;

    private String group;

    private String author;

    private String label;

    private String subtitle;

    private String image;

    private String answer;

    /**
     * The class itself never reads this value; only callers decide what 1 or any other number
     * means.
     */
    private int count;

    /**
     * Null until setTracks is called, so callers must check it before iterating.
     */
    private ArrayList<Track> tracks;

    /**
     * Null until setOptions is called, like tracks.
     */
    private ArrayList<OptionEntry> options;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<Track> getTracks() {
        return tracks;
    }

    /**
     * Keeps the caller's list, so later changes to it change this entry too; passing null clears
     * the options.
     */
    public void setTracks(ArrayList<Track> tracks) {
        this.tracks = tracks;
    }

    public ArrayList<OptionEntry> getOptions() {
        return options;
    }

    /**
     * Stores the reference as given; null is accepted.
     */
    public void setOptions(ArrayList<OptionEntry> options) {
        this.options = options;
    }
}
