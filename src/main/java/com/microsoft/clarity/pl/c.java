/*
 * Wraps composable content in MaterialTheme and leaves its colours, shapes and typography at their
 * defaults. a follows the restartable-composable protocol: it records whether content changed,
 * skips when nothing did and is not forced, and registers itself to run again on recomposition.
 */
package com.microsoft.clarity.pl;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The app's Compose theme (AppTheme): Material 3 with its default colours, shapes and type. */
public final class c {
    private c() {
    }

    public static final void a(final Function2 content, Composer composer, final int changed) {
        Composer c = composer.startRestartGroup(-1502347185);
        int dirty = changed;
        if ((changed & 14) == 0) {
            dirty |= c.changedInstance(content) ? 4 : 2;
        }
        if ((dirty & 11) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // The shift moves content's change bits, bits 1 to 3, into bits 10 to 12, which belong
            // to MaterialTheme's fourth parameter; the default mask 7 marks its first three
            // parameters as not given.
            MaterialThemeKt.MaterialTheme(null, null, null, content, c, (dirty << 9) & 7168, 7);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2<Composer, Integer, Unit>) (again, ignored) -> {
                a(content, again, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
