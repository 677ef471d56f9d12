/*
 * Groups a title and a subtitle with a list of playlist AdBreak entries, keeping the list
 * reference as passed rather than copying it.
 */
package app.model;

import app.media.playlist.AdBreak;

import java.util.List;

public class TitledList {
    private final String title;
    private final String subtitle;
    private final List<AdBreak> entries;

    public TitledList(String title, String subtitle, List<AdBreak> entries) {
        this.title = title;
        this.subtitle = subtitle;
        this.entries = entries;
    }
}
