package app.player.tracks.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.util.List;

/**
 * Defines an interface for filtering given list of formats based on certain criteria.
 */
public interface FormatFilter {

    /**
     * Determines whether the given {@link Format} passes the filter.
     */
    boolean isSupported(@Nullable Format f);

    /**
     * Determines whether at least one {@link Format} inside the given {@code List} is supported.
     * Could be used to skip entirely filtering of given list, in case all its {@code Format}s are
     * unsupported.
     * @param formats a list which {@code Format}s will be checked for support.
     * @return {@code true} if at least one {@code Format} in the list is supported, {@code false} otherwise.
     */
    boolean anySupported(@NonNull List<Format> formats);
}
