/*
 * Relays each cache size value emitted by an RxJava stream to
 * SettingsActivity.onCacheSizeComputed; completion and errors are ignored, so an error produces no
 * call to the activity.
 */
package com.mobile.simplilearn.view.activity;

import rx.Observer;

class SettingsSubscriber implements Observer<Long> {

    final SettingsActivity activity;

    SettingsSubscriber(SettingsActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Long size) {
        activity.onCacheSizeComputed(size);
    }

    @Override
    public void onError(Throwable e) {

    }
}
