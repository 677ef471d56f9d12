/*
 * Holds a list of AdTrigger items, and getItems returns that very list, so changes made through
 * either handle are shared.
 */
package app.model;

import androidx.annotation.NonNull;

import app.ads.trigger.AdTrigger;

import java.util.List;

public class ItemCollection {
    private final List<AdTrigger> items;

    public ItemCollection(List<AdTrigger> items) {
        this.items = items;
    }

    @NonNull
    public List<AdTrigger> getItems() {
        return items;
    }
}
