package com.mobile.simplilearn.course.fragment;

import rx.Observer;

/**
 * A callback that does nothing.
 */
class NoOpCallback implements Observer<Void> {

    /**
     * The fragment is stored, but none of the three callbacks uses it.
     */
    final CourseDetailFragment fragment;

    NoOpCallback(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Void result) {
        // do nothing
    }

    @Override
    public void onError(Throwable throwable) {
        // do nothing
    }

    @Override
    public void onCompleted() {
        // do nothing
    }
}
