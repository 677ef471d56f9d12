package com.mobile.simplilearn.clpdetail2;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

/**
 * Lets the master program take the next step toggle once the expand or collapse has ended.
 */
class ToggleTransitionListener extends TransitionListenerAdapter {

    private final MpClpFragment owner;

    ToggleTransitionListener(MpClpFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTransitionEnd(@NonNull Transition transition) {
        owner.transitioning = false;
    }
}
