/*
 * Listens to an animation on a ForumFragment and, when it ends, calls removeThread on that
 * fragment if constructed with collapsing true, otherwise removeComment; the start and repeat
 * callbacks do nothing.
 */
package com.mobile.simplilearn.course.fragment;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

    final ForumFragment target;
    final boolean collapsing;

    AnimationEndListener(ForumFragment target, boolean collapsing) {
        this.target = target;
        this.collapsing = collapsing;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!collapsing) {
            target.removeComment();
        } else {
            target.removeThread();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
