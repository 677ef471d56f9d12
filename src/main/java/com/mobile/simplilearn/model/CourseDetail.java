package com.mobile.simplilearn.model;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * One live-class batch. The names do not fit what they hold: type is the workshop id, code the
 * batch id, header the session id, language and certificateId the raw start and end dates,
 * description and title the same dates as "MMM dd", slug the time zone text, category the time,
 * count the weekend flag, level attended, rating the status, owned exclusive, locked registered,
 * status the workshop type, paid and url the registration message, progress and subject the attend
 * button and link, instructor, subtitle and mode the exclusive class times, tag the token id, free
 * the session-over flag, badge the weekdays, rank the first open session and lessons the sessions.
 */
public class CourseDetail extends NamedItem {

    private String type;

    private String code;

    private String header;

    private String description;

    private String language;

    private String certificateId;

    private String title;

    private String slug;

    private String category;

    private String displayName;

    private String thumbnail;

    private int count;

    private int level;

    private int rating;

    private boolean owned;

    private boolean locked;

    private String status;

    private boolean paid;

    private String url;

    private int progress;

    private String subject;

    private String instructor;

    private String subtitle;

    private String mode;

    private String tag;

    private int free;

    private String badge;

    private int rank;

    private ArrayList<ContentItem> lessons;

    /**
     * True when the batch has recordings to download.
     */
    private boolean expanded;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public boolean isOwned() {
        return owned;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getInstructor() {
        return instructor;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public ArrayList<ContentItem> getLessons() {
        return lessons;
    }

    public void setLessons(ArrayList<ContentItem> lessons) {
        this.lessons = lessons;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The batch has no own name: the display name stands for both the class and the course.
     */
    public String getName() {
        return displayName;
    }

    public String getCourseTitle() {
        return displayName;
    }

    /**
     * The session-over flag: 1 when the class is over.
     */
    public void setFree(int free) {
        this.free = free;
    }

    public boolean isFree() {
        return free == 1;
    }

    /**
     * Keeps whether the batch has recordings; null or an empty object means none.
     */
    public void parseChildren(JSONObject recordings) {
        this.expanded = recordings != null && recordings.length() > 0;
    }
}
