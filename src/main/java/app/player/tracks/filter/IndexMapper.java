/*
 * Maps track indexes between a full format list and its filtered view, in both directions.
 */
package app.player.tracks.filter;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Format;

import java.util.List;

public interface IndexMapper {

    int toFilteredIndex(@NonNull List<Format> allTracks, int realIndex, boolean isFiltered);

    int toRawIndex(@NonNull List<Format> allTracks, int mappedIndex, boolean isFiltered);
}
