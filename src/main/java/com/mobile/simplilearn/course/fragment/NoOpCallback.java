package com.mobile.simplilearn.course.fragment;

import promise.PromiseCallback;

/**
 * A callback that does nothing.
 */
class NoOpCallback implements PromiseCallback<Void> {

    /**
     * The fragment is stored, but none of the three callbacks uses it.
     */
    final CourseDetailFragment fragment;

    NoOpCallback(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void result) {
        // do nothing
    }

    @Override
    public void onError(Throwable throwable) {
        // do nothing
    }

    @Override
    public void onComplete() {
        // do nothing
    }
}
