/*
 * Observer of a Void stream that ignores items and errors and reacts only to completion by asking
 * the stored fragment to refresh its adapter.
 */
package com.mobile.simplilearn.course.fragment;

import rx.Observer;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;

/**
 * Refreshes the course sections once the callback completes.
 */
class CourseDetailsCallback implements Observer<Void> {

    final CourseDetailFragment fragment;

    CourseDetailsCallback(CourseDetailFragment fragment) {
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
        // Refreshes only while the fragment is attached and MyApplication reports
        // CourseDetailsActivity as running; an error ends the stream with no refresh.
        if (fragment.getActivity() != null && MyApplication.isActivityRunning(fragment.getActivity(), CourseDetailsActivity.class)) {
            fragment.refreshAdapter();
        }
    }
}
