/*
 * Holds a displayable media entry. It has a title, description, thumbnail, preview and content
 * URLs, a MIME type, a page number, a checksum and an enabled flag. Every field has a matching
 * getter and setter, and each starts at its Java default: strings null, page number zero, enabled
 * false.
 */
package com.mobile.simplilearn.model;

public class MediaItem {

    private String title;

    private String description;

    private String thumbnailUrl;

    private String previewUrl;

    private String contentUrl;

    private String mimeType;

    /**
     * The page number is stored as given, with no check against any page count.
     */
    private int pageNumber;

    private String checksum;

    /**
     * Starts false, so an item built without setEnabled(true) reports isEnabled() as false.
     */
    private boolean enabled;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
