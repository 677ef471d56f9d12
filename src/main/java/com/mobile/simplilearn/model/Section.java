/*
 * Describes a test section: a title, a name and a slug, published, locked and hidden flags, a
 * position and weight, and question groups stored as a list of lists of Question objects. All
 * three flags start false, and hidden has only a setter.
 */
package com.mobile.simplilearn.model;

import java.util.ArrayList;

public class Section {

    private String title;

    private String name;

    private String slug;

    private boolean published;

    private boolean locked;

    private int position;

    private int weight;

    /**
     * Each inner list is one group, so get(1).get(0) is the first question of the second group.
     * The field is null until setQuestionGroups is called, and the caller's lists are kept rather
     * than copied.
     */
    private ArrayList<ArrayList<Question>> questionGroups;

    private boolean hidden;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public int getPosition() {
        return position;
    }

    public int getWeight() {
        return weight;
    }

    public ArrayList<ArrayList<Question>> getQuestionGroups() {
        return questionGroups;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setQuestionGroups(ArrayList<ArrayList<Question>> questionGroups) {
        this.questionGroups = questionGroups;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
