package com.mobile.simplilearn.clpdetail;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

/**
 * Lets the learning path take the next step toggle once the expand or collapse has ended.
 */
class ToggleTransitionListener extends TransitionListenerAdapter {

	private final ClpDetailFragment owner;

	ToggleTransitionListener(ClpDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onTransitionEnd(@NonNull Transition transition) {
		owner.animating = false;
	}
}
