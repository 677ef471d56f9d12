/*
 * Describes a material item: caption, URL, order index, MIME type and checksum, plus numeric facts
 * such as file size, width, height, duration in seconds, page count and bitrate. Every field
 * except bitrate has both a getter and a setter, and setters store values unchanged. An unset
 * numeric field reads back as zero, which cannot be told apart from a real zero.
 */
package com.mobile.simplilearn.model;

public class Material {

    private String caption;

    private String url;

    /**
     * Only stored here; sorting materials by this value is left to callers.
     */
    private int orderIndex;

    private String mimeType;

    /**
     * File size is an int, so it holds at most 2,147,483,647.
     */
    private int fileSize;

    private String checksum;

    private int width;

    private int height;

    /**
     * Whole seconds, so a 90.5-second clip must be rounded before setDurationSeconds.
     */
    private int durationSeconds;

    private int pageCount;

    private int bitrate;

    public int getPageCount() {
        return pageCount;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public String getUrl() {
        return url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public String getCaption() {
        return caption;
    }

    public int getHeight() {
        return height;
    }
}
