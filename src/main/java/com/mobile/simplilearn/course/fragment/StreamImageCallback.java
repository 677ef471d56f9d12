/*
 * Picasso callback that tells the owning SegmentStreamFragment2 that its backdrop image has
 * loaded.
 */
package com.mobile.simplilearn.course.fragment;

import com.squareup.picasso.Callback;

class StreamImageCallback implements Callback {
    final SegmentStreamFragment2 streamFragment;

    StreamImageCallback(SegmentStreamFragment2 f) {
        streamFragment = f;
    }

    @Override
    public void onSuccess() {
        // Called by Picasso only after the image loads successfully.
        streamFragment.onBackdropLoaded();
    }

    @Override
    public void onError() {

    }
}
