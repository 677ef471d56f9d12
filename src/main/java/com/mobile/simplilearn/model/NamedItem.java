package com.mobile.simplilearn.model;

/**
 * A row of the live-classes list: a section header (SubtitledItem), a batch (CourseDetail) or a
 * view-more footer (DownloadState).
 */
public class NamedItem {
}
