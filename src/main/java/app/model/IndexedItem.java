/*
 * Pairs an integer index with a playlist AdBreak, both read-only through getters.
 */
package app.model;

import androidx.annotation.NonNull;

import app.media.playlist.AdBreak;

public class IndexedItem {
    private final int index;
    private final AdBreak item;

    /**
     * The index is not range-checked, so a value such as -1 is stored unchanged.
     */
    public IndexedItem(int index, AdBreak item) {
        this.index = index;
        this.item = item;
    }

    public int getIndex() {
        return index;
    }

    @NonNull
    public AdBreak getItem() {
        return item;
    }

}
