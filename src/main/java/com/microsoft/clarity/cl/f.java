/*
 * Lays out the account screen's content in a full-size column whose opacity drops to FADED_ALPHA
 * while sheetOpen is true. It works against the Compose runtime directly. It compares its two
 * inputs through the composer, skips when neither changed, and registers itself to run again with
 * the same inputs on recomposition.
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
import androidx.compose.ui.draw.AlphaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The account screen under its sheet: while a sheet or dialog is open (sheetOpen) the content
 * behind it is faded.
 */
public final class f {
    /** The content's opacity while a sheet is open. */
    public static final float FADED_ALPHA = 0.4f;

    private f() {
    }

    public static final void a(final boolean sheetOpen, final Function2 content, Composer composer, final int changed) {
        Composer c = composer.startRestartGroup(-672170134);
        int dirty = changed;
        // Each input adds its own bits to dirty, unless the caller already set them. sheetOpen
        // adds 4 when the composer sees a new value and 2 when not; content adds 32 or 16 the same
        // way.
        if ((changed & 14) == 0) {
            dirty |= c.changed(sheetOpen) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            dirty |= c.changedInstance(content) ? 32 : 16;
        }
        // 18 is the both-unchanged pattern (2 plus 16), so the body is skipped only then, and only
        // when the composer allows skipping.
        if ((dirty & 91) == 18 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            Function3 body = (Function3) ComposableLambdaKt.composableLambda(c, 1730052617, true,
                    (Function3<ColumnScope, Composer, Integer, Unit>) (scope, inner, innerChanged) -> {
                        if ((innerChanged & 81) == 16 && inner.getSkipping()) {
                            inner.skipToGroupEnd();
                        } else {
                            content.invoke(inner, 0);
                        }
                        return Unit.INSTANCE;
                    });
            // For example, sheetOpen true gives alpha 0.4 and false gives 1, fully opaque.
            Modifier modifier = AlphaKt.alpha(SizeKt.fillMaxSize(Modifier.Companion, 1f), sheetOpen ? FADED_ALPHA : 1f);
            ColumnKt.Column(modifier, null, null, body, c, 3072, 6);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2<Composer, Integer, Unit>) (again, ignored) -> {
                a(sheetOpen, content, again, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
