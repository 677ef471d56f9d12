package app.model;

import app.ads.media.AdItem;

import java.util.List;

public class TitledList {
    private final String title;
    private final String subtitle;
    private final List<AdItem> entries;

    /**
     * Title, subtitle and entries are stored as given; the list is not copied.
     */
    public TitledList(String title, String subtitle, List<AdItem> entries) {
        this.title = title;
        this.subtitle = subtitle;
        this.entries = entries;
    }
}
