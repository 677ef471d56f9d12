/*
 * Keeps a single AdSourceKind reference, fixed at construction, with no accessor.
 */
package app.model;

import app.ads.source.AdSourceKind;

public class ItemHolder {
    private final AdSourceKind item;

    public ItemHolder(AdSourceKind item) {
        this.item = item;
    }

}
