package com.mobile.simplilearn.model;

import java.io.Serializable;

/**
 * One free resource (article, ebook, webinar, video) of the resource stream, passed between screens
 * as a Serializable. The names do not fit what they hold: title is the content id, url the type,
 * date the page url, author the title, description the author, duration the view count, tag the
 * segment, category the analytics id and language the join url.
 */
public class Article implements Serializable {

    private String title;

    private String url;

    private String date;

    private String author;

    private String description;

    private int duration;

    private String image;

    private String tag;

    private String category;

    private String language;

    private boolean read;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
