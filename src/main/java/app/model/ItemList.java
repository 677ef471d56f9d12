/*
 * Holds a list of AdFormat items, and getItems returns the stored reference, so the list stays
 * shared with the constructor's caller.
 */
package app.model;

import androidx.annotation.NonNull;

import app.ads.format.AdFormat;

import java.util.List;

public class ItemList {
    private final List<AdFormat> items;

    public ItemList(List<AdFormat> items) {
        this.items = items;
    }

    @NonNull
    public List<AdFormat> getItems() {
        return items;
    }
}
