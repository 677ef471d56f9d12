/*
 * Holds one PlayerState resource returned by getResource, whose NonNull mark is not checked at
 * construction.
 */
package app.model;

import androidx.annotation.NonNull;

import app.core.PlayerState;

public class ResourceHolder {
    private final app.core.PlayerState resource;

    public ResourceHolder(PlayerState resource) {
        this.resource = resource;
    }

    @NonNull
    public PlayerState getResource() {
        return resource;
    }
}
