package app.model;

import androidx.annotation.NonNull;

import app.ads.media.AdItem;

public class IndexedItem {
    private final int index;
    private final AdItem item;

    /**
     * Index is stored unchecked; pass a non-null item, since getItem is marked NonNull.
     */
    public IndexedItem(int index, AdItem item) {
        this.index = index;
        this.item = item;
    }

    public int getIndex() {
        return index;
    }

    @NonNull
    public AdItem getItem() {
        return item;
    }

}
