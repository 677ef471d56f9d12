/*
 * Hosts the learning-track detail screen as Compose content and provides a helper that builds its
 * launch intent. onCreate lets the base class inject fields, then sets a root composable that
 * wraps the content from TopBarContent in MaterialTheme. Companion.createIntent puts the two
 * required string ids into the intent extras.
 */
package com.mobile.compose.ui.learning_track_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class LearningTrackDetailActivity extends Hilt_LearningTrackDetailActivity {
    public static final LearningTrackDetailActivity.Companion companion = new LearningTrackDetailActivity.Companion(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because the base onCreate triggers injection and passes view-model
        // extras before any content is built.
        super.onCreate(savedInstanceState);
        // Root content: the themed detail screen.
        final class ScreenContent extends Lambda implements Function2 {
            public final void invoke(Composer $composer, int $changed) {
                // The body is skipped through skipToGroupEnd only when the changed flags report
                // nothing new and the composer allows skipping.
                if (($changed & 11) != 2 || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // This trace key matches the one passed to composableLambdaInstance when
                        // the content is set.
                        ComposerKt.traceEventStart(-264953640, $changed, -1, "com.mobile.compose.ui.learning_track_details.LearningTrackDetailActivity.onCreate.<anonymous> (LearningTrackDetailActivity.kt:33)");
                    }

                    // The nested content lambda is remembered in composition under its own key and
                    // receives this activity, so its back action can finish it.
                    MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.composableLambda($composer, -1532645204, true, new TopBarContent(LearningTrackDetailActivity.this)), $composer, 3072, 7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    $composer.skipToGroupEnd();
                }
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                // Untyped Function2 entry point that unboxes the changed flags and returns Unit.
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            ScreenContent() {
                super(2);
            }
        }
        // setContent with a null parent composition installs ScreenContent as the activity's root
        // composable.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-264953640, true, new ScreenContent()));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final Intent createIntent(Context context, String elearningId, String lessonId) {
            // Each argument is null-checked up front, so a missing id fails here rather than in
            // the started activity.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(elearningId, "elearningId");
            Intrinsics.checkNotNullParameter(lessonId, "lessonId");
            Intent intent = new Intent(context, LearningTrackDetailActivity.class);
            // Extras are stored under the keys elearningId and lessonId, and whatever reads them
            // must use the same names.
            intent.putExtra("elearningId", elearningId);
            intent.putExtra("lessonId", lessonId);
            return intent;
        }
    }
}
