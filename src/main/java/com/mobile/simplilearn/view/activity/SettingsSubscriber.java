package com.mobile.simplilearn.view.activity;

import c.b_2;

class SettingsSubscriber implements b_2<Long> {

    final SettingsActivity activity;

    SettingsSubscriber(SettingsActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void c() {

    }

    /**
     * Forwards the computed cache size to the activity; the completion and Throwable callbacks do
     * nothing.
     */
    @Override
    public void a(Long size) {
        activity.onCacheSizeComputed(size);
    }

    @Override
    public void a(Throwable e) {

    }
}
