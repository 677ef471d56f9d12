package com.mobile.simplilearn.model;

/**
 * View-more footer row of the live-classes list: whether it shows "view more" (downloaded) and
 * whether its section is expanded.
 */
public class DownloadState extends NamedItem {

    private boolean downloaded;

    private boolean expanded;

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
