/*
 * No-argument callback that finishes the activity it holds and returns Unit; TopBarContent
 * remembers one instance as the detail screen's back action.
 */
package com.mobile.compose.ui.learning_track_details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class OnBackAction extends Lambda implements Function0 {
    OnBackAction(LearningTrackDetailActivity $receiver) {
        super(0);
        this.activity = $receiver;
    }

    final LearningTrackDetailActivity activity;

    @Override
    public Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
