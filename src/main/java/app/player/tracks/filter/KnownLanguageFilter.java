/*
 * Accepts a format only when it is non-null, has a language, and that language, lowercased, does
 * not contain "unknown". anySupported stops at the first accepted format and returns false for an
 * empty list.
 */
package app.player.tracks.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.util.List;

/**
 * Filter out all tracks/formats with unknown language specification.
 */
public final class KnownLanguageFilter implements FormatFilter {

    @Override
    public boolean isSupported(@Nullable Format f) {
        return f != null && f.language != null && !f.language.toLowerCase().contains("unknown");
    }

    @Override
    public boolean anySupported(@NonNull List<Format> formats) {
        for (Format f : formats) {
            if (isSupported(f)) {
                return true;
            }
        }
        return false;
    }
}
