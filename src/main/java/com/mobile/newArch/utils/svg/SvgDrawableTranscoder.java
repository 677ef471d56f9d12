/*
 * Glide transcoder that takes the decoded SVG held by an SvgResource and hands Glide a drawable
 * resource built from it.
 */
package com.mobile.newArch.utils.svg;

import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Renders a decoded SVG document into a PictureDrawable an ImageView can show.
 */
public final class SvgDrawableTranscoder implements ResourceTranscoder<SvgResource, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SvgResource> toTranscode, @NonNull Options options) {
        // renderToPicture records the document once, and the PictureDrawable replays that
        // recording on each draw; options are not read.
        return new SimpleResource<>(new PictureDrawable(toTranscode.get().svg.renderToPicture()));
    }
}
