/*
 * Composable body that renders LearningTrackDetailScreen with a back callback that finishes the
 * owning activity. The callback is cached in composition and rebuilt only when the activity
 * reference changes.
 */
package com.mobile.compose.ui.learning_track_details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.microsoft.clarity.learningtrack.LearningTrackDetailScreenKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class TopBarContent extends Lambda implements Function2 {
    TopBarContent(LearningTrackDetailActivity $receiver) {
        super(2);
        this.activity = $receiver;
    }

    final LearningTrackDetailActivity activity;

    public final void invoke(Composer $composer, int $changed) {
        // Skips the whole body when the changed flags report nothing new and the composer allows
        // skipping.
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1532645204, $changed, -1, "com.mobile.compose.ui.learning_track_details.LearningTrackDetailActivity.onCreate.<anonymous>.<anonymous> (LearningTrackDetailActivity.kt:34)");
            }

            // Remembered back callback, rebuilt only when the activity changes.
            $composer.startReplaceableGroup(903363529);
            boolean changed = $composer.changed(this.activity);
            Object cached = $composer.rememberedValue();
            Object onBack;
            // Reuses the cached OnBackAction unless the activity changed or the slot still holds
            // the Empty sentinel on first composition.
            if (!changed && cached != Composer.Companion.getEmpty()) {
                onBack = cached;
            } else {
                onBack = new OnBackAction(this.activity);
                $composer.updateRememberedValue(onBack);
            }

            // Closes the group opened above; start and end must stay paired for the remembered
            // slot to line up.
            $composer.endReplaceableGroup();
            // The first argument is left null, and onBack is the remembered callback.
            LearningTrackDetailScreenKt.LearningTrackDetailScreen(null, (Function0) onBack, $composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
