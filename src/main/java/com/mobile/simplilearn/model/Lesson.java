/*
 * Describes one lesson: title, integer index, URL and slug, description, a duration string,
 * transcript, caption, poster and thumbnail URLs, keywords, language, release date and summary.
 * Duration and release date are strings, so no time arithmetic or date parsing happens here. Every
 * field has a getter. Keywords, language, release date and summary have no setters, so on an
 * instance filled only through these methods they read back as null.
 */
package com.mobile.simplilearn.model;

public class Lesson {

    private String title;

    /**
     * The index is an int held as given; nothing here ties it to the lesson's place in a Chapter's
     * lesson list.
     */
    private int index;

    private String url;

    private String slug;
    private String description;

    /**
     * Duration is free text, so "12:30" and "750" are both accepted and left uninterpreted.
     */
    private String duration;

    private String transcript;

    private String captionUrl;

    private String posterUrl;

    private String keywords;

    private String language;

    /**
     * Kept as a string, so comparing release dates means parsing them elsewhere.
     */
    private String releaseDate;

    private String summary;

    private String thumbnailUrl;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }

    public String getTranscript() {
        return transcript;
    }

    public String getCaptionUrl() {
        return captionUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getSlug() {
        return slug;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getLanguage() {
        return language;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public void setCaptionUrl(String captionUrl) {
        this.captionUrl = captionUrl;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
