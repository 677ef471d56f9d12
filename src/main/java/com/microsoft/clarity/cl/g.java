/*
 * Lays out the account screen's content in a column that fills the window, working against the
 * Compose runtime directly. It checks whether content changed, skips when it did not, and
 * registers itself to run again with the same content on recomposition.
 */
package com.microsoft.clarity.cl;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The account screen's container: its content fills the whole window. */
public final class g {
    private g() {
    }

    public static final void a(final Function2 content, Composer composer, final int changed) {
        Composer c = composer.startRestartGroup(1290581466);
        int dirty = changed;
        // content adds 4 to dirty when the composer sees a new instance and 2 when not, unless the
        // caller already set these bits.
        if ((changed & 14) == 0) {
            dirty |= c.changedInstance(content) ? 4 : 2;
        }
        // So the whole call is skipped only when content is unchanged and the composer allows
        // skipping.
        if ((dirty & 11) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            Function3 body = (Function3) ComposableLambdaKt.composableLambda(c, -1866452519, true,
                    (Function3<ColumnScope, Composer, Integer, Unit>) (scope, inner, innerChanged) -> {
                        if ((innerChanged & 81) == 16 && inner.getSkipping()) {
                            inner.skipToGroupEnd();
                        } else {
                            content.invoke(inner, 0);
                        }
                        return Unit.INSTANCE;
                    });
            ColumnKt.Column(SizeKt.fillMaxSize(Modifier.Companion, 1f), null, null, body, c, 3072, 6);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // When the composer returns a scope, recomposing it calls a again with the same
            // content and the caller's flags.
            scope.updateScope((Function2<Composer, Integer, Unit>) (again, ignored) -> {
                a(content, again, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
