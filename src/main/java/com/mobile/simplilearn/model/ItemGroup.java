/*
 * Titled, positioned group of Material items. The items list starts as an empty ArrayList, so
 * getItems returns a list, not null, until setItems replaces it. setItems keeps the caller's list
 * itself, and passing null makes getItems return null.
 */
package com.mobile.simplilearn.model;

import java.util.ArrayList;

public class ItemGroup {

    private String title;

    private ArrayList<Material> items = new ArrayList<Material>();

    private int position;

    public void setItems(ArrayList<Material> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Material> getItems() {
        return items;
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
}
