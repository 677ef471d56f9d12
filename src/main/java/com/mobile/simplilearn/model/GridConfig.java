package com.mobile.simplilearn.model;

/**
 * One note of a course, in setters named after a layout: elearning id (size), label id (columns),
 * label index (rows), topic id (padding), topic index (spacing), video time (count), status
 * (offset), note index (type), created and updated time (startTime, endTime), title and text
 * (subtitle). Numbers default to 0 and strings to null until set.
 */
public class GridConfig {

    private int size;

    private int columns;

    private int rows;

    private int padding;

    private int spacing;

    private String title;

    private String subtitle;

    private int count;

    private int offset;

    private long startTime;

    private long endTime;

    private int type;

    public void setSize(int size) {
        this.size = size;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getElearningId() {
        return size;
    }

    public int getNoteIndex() {
        return type;
    }

    public int getTopicId() {
        return padding;
    }

    public int getVideoTime() {
        return count;
    }
}
