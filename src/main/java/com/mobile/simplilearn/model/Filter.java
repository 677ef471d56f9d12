package com.mobile.simplilearn.model;

/**
 * One free-resource segment: name, id (sortOrder), header colour (hint), header image (key) and
 * background image (value). Strings default to null until set.
 */
public class Filter {

    private String name;

    private int sortOrder;

    private String hint;

    private String key;

    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
