/*
 * Turns layout animation off after the activity's root container finishes its first transition.
 */
package com.mobile.simplilearn.view.activity;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

class CourseTransitionListener implements LayoutTransition.TransitionListener {

    final CourseDetailsActivity activity;
    final LayoutTransition transition;

    CourseTransitionListener(CourseDetailsActivity activity, LayoutTransition transition) {
        this.activity = activity;
        this.transition = transition;
    }

    
    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        // Uses the stored transition, not the callback argument. Disabling CHANGING and then
        // detaching the transition from rootContainer means later layout changes happen without
        // animation until code installs a transition again.
        this.transition.disableTransitionType(LayoutTransition.CHANGING);
        activity.rootContainer.setLayoutTransition(null);
    }
}
