/*
 * Groups a chapter's title, summary and description with two lists: its lessons and its Material
 * resources. The list setters keep the caller's ArrayList itself, so later changes to that list
 * show through the getters. Both lists stay null until set, and summary has a setter only.
 */
package com.mobile.simplilearn.model;

import java.util.ArrayList;

public class Chapter {

    private String title;

    private String summary;

    private String description;

    private ArrayList<Material> resources;

    private ArrayList<Lesson> lessons;

    public void setLessons(ArrayList<Lesson> lessons) {
        this.lessons = lessons;
    }

    public ArrayList<Lesson> getLessons() {
        return lessons;
    }

    public ArrayList<Material> getResources() {
        return resources;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setResources(ArrayList<Material> resources) {
        this.resources = resources;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
