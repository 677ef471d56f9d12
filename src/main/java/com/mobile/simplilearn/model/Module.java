/*
 * Serializable description of a course module. It holds a title, a summary, a ContentType for its
 * format, a ProgressStatus for its state, lesson counts, progress, scoring and timing values, and
 * a list of Notification2 activities. Setters store values unchanged, and no field is derived from
 * another, so completedCount, totalLessons and progress agree only if callers keep them in step.
 * Java serialization of a module also writes its activities list, which fails if any element is
 * not Serializable. Time limit, mandatory, external URL and sort order can be set but not read
 * through this class.
 */
package com.mobile.simplilearn.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Module implements Serializable {

    /**
     * Content formats a module may have; OTHERS is the value for anything outside the four named
     * ones.
     */
    public enum ContentType {
        WEB_CONTENT,
        MP4,
        TEST,
        CSV,
        OTHERS
    }

    /**
     * Progress states are stored as given; no method here moves a module from one state to
     * another.
     */
    public enum ProgressStatus {
        RUNNING,
        NOT_STARTED,
        QUEUED,
        COMPLETE,
        PENDING
    }

    private ProgressStatus status;

    private String title;

    private String summary;

    private int duration;

    private int totalLessons;

    private int completedCount;

    private ContentType contentType;

    private int weight;

    private int maxScore;

    /**
     * Set independently of the lesson counts. With 3 of 12 lessons done, a caller might store 25,
     * but nothing computes that from completedCount and totalLessons.
     */
    private int progress;

    /**
     * Held by reference: the list passed to setActivities is the one getActivities returns, and it
     * is null until set.
     */
    private ArrayList<Notification2> activities;

    private int maxAttempts;

    /**
     * Mandatory and required are two separate flags, each set on its own; only required can be
     * read, through getRequired.
     */
    private boolean mandatory;

    private int timeLimit;

    private boolean required;

    private String externalUrl;

    private int estimatedMinutes;

    private int sortOrder;

    private int position;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getProgress() {
        return progress;
    }

    public int getWeight() {
        return weight;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTotalLessons(int totalLessons) {
        this.totalLessons = totalLessons;
    }

    public int getTotalLessons() {
        return totalLessons;
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public int getEstimatedMinutes() {
        return estimatedMinutes;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public ArrayList<Notification2> getActivities() {
        return activities;
    }

    public boolean getRequired() {
        return required;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public ProgressStatus getStatus() {
        return status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public String getSummary() {
        return summary;
    }

    public int getPosition() {
        return position;
    }

    public void setEstimatedMinutes(int estimatedMinutes) {
        this.estimatedMinutes = estimatedMinutes;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setStatus(ProgressStatus status) {
        this.status = status;
    }

    public void setActivities(ArrayList<Notification2> activities) {
        this.activities = activities;
    }
}
