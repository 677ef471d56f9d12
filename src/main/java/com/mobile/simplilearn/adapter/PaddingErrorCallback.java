/*
 * Picasso load callback that pads the holder's thumbnail by 20 pixels on every side when loading
 * fails, and does nothing on success.
 */
package com.mobile.simplilearn.adapter;

import com.squareup.picasso.Callback;

class PaddingErrorCallback implements Callback {
    final ResourceAdapter.ResourceViewHolder holder;

    PaddingErrorCallback(ResourceAdapter.ResourceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {
        holder.thumbnailView.setPadding(20, 20, 20, 20);
    }
}
