package com.mobile.simplilearn.model;

import java.io.Serializable;

/**
 * One test of a syllabus label: test id (code, label), title (imageUrl), duration in seconds
 * (thumbUrl), seconds left (date), allowed attempts (total), start question (completed), skipped
 * (position), passed (rank), attempts (level), answered (count), number of questions (note), image
 * (extra) and whether it is submitted (status, "1"). Numbers default to 0 and strings to null.
 */
public class CourseSummary implements Serializable {

    private String code;

    private String label;

    private String imageUrl;

    private String thumbUrl;

    private String date;

    private int total;

    private int completed;

    private int position;

    private int rank;

    private int level;

    private int count;

    private String note;

    private String extra;

    private String status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
