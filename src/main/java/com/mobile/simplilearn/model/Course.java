/*
 * Mutable description of a course. It covers an identifying code and names, descriptive text such
 * as syllabus, outline, objectives and headline, author and instructor, scheduling values, image
 * and trailer links, and counts for capacity, rating and reviews. Each setter stores its argument
 * unchanged. Unset strings read back as null and numeric fields as zero. Dates are strings and the
 * creation time is a long, so nothing is parsed or validated here. The trailer URL, objectives,
 * outline, timezone, instructor and maximum students have only setters.
 */
package com.mobile.simplilearn.model;

public class Course {

    private String code;

    private String name;

    private String shortName;

    private String description;

    private String level;

    private String syllabus;

    private String outline;

    private String author;

    private String instructor;

    /**
     * Start and end dates are plain strings in whatever format callers supply, and nothing here
     * checks that the end date follows the start date.
     */
    private String startDate;

    private String endDate;

    /**
     * Whole number of weeks, so a six-and-a-half-week course cannot be stored exactly.
     */
    private int durationWeeks;

    private String timezone;

    /**
     * Status is free text rather than an enum, so any string is accepted.
     */
    private String statusLabel;
    private String headline;
    private String tagline;
    private String imageUrl;
    private String trailerUrl;
    private String coverImage;
    private String objectives;
    private String certificate;
    /**
     * The capacity limit is stored as given and is not compared with any enrolment count here.
     */
    private int maxStudents;
    /**
     * Rating is an int, so a 4.5 average must be rounded or scaled by the caller before setRating.
     */
    private int rating;
    private int reviewCount;
    private String instructorBio;

    /**
     * Creation time as a raw long; the unit and epoch are whatever the caller of setCreatedAt
     * uses.
     */
    private long createdAt;

    public void setMaxStudents(int maxStudents) {
        this.maxStudents = maxStudents;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRating() {
        return rating;
    }

    public String getLevel() {
        return level;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCertificate() {
        return certificate;
    }

    public int getDurationWeeks() {
        return durationWeeks;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCode() {
        return code;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getSyllabus() {
        return syllabus;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getInstructorBio() {
        return instructorBio;
    }

    public void setInstructorBio(String instructorBio) {
        this.instructorBio = instructorBio;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getAuthor() {
        return author;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectives(String objectives) {
        this.objectives = objectives;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDurationWeeks(int durationWeeks) {
        this.durationWeeks = durationWeeks;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
