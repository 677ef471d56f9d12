/*
 * Holds a list of AdPolicy segments, and getSegments returns the same list reference, so edits
 * made through it are shared.
 */
package app.model;

import androidx.annotation.NonNull;

import app.ads.policy.AdPolicy;

import java.util.List;

public class Segments {
    private final List<AdPolicy> segments;

    public Segments(List<AdPolicy> segments) {
        this.segments = segments;
    }

    @NonNull
    public List<AdPolicy> getSegments() {
        return segments;
    }
}
