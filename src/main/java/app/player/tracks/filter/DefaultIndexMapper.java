/*
 * Translates track positions between a full format list and the same list with the formats
 * rejected by the injected FormatFilter removed. When isFiltered is false, both directions return
 * the index unchanged.
 */
package app.player.tracks.filter;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Format;

import java.util.List;

public final class DefaultIndexMapper implements IndexMapper {

    @NonNull
    private final FormatFilter filter;

    public DefaultIndexMapper(@NonNull FormatFilter filter) {
        this.filter = filter;
    }

    @Override
    public int toFilteredIndex(@NonNull List<Format> allTracks, int realIndex, boolean isFiltered) {
        // Counts rejected formats at or before realIndex. For example, with acceptance [yes, no,
        // yes], realIndex 2 gives offset 1 and result 1. realIndex 1, which is itself rejected,
        // gives 0, the position of the accepted entry before it.
        int filterOffset = 0;
        for (int i = 0; i <= realIndex && i < allTracks.size(); i++) {
            Format track = allTracks.get(i);
            if (isFiltered && !filter.isSupported(track)) {
                filterOffset++;
            }
        }
        return realIndex - filterOffset;
    }

    @Override
    public int toRawIndex(@NonNull List<Format> allTracks, int mappedIndex, boolean isFiltered) {
        // every skipped track moves the target further, so the scan bound grows with it
        for (int i = 0; i <= mappedIndex && i < allTracks.size(); i++) {
            // For example, with [yes, no, yes] and mappedIndex 1, the rejected format at i=1
            // raises the target to 2 and the scan stops after i=2, giving 2. Indexes past the list
            // end come back shifted only by the rejections found within the list.
            Format track = allTracks.get(i);
            if (isFiltered && !filter.isSupported(track)) {
                mappedIndex++;
            }
        }
        return mappedIndex;
    }
}
