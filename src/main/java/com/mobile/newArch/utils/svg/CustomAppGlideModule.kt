package com.mobile.newArch.utils.svg

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

/**
 * Registers SVG decoding and transcoding with Glide.
 */
class CustomAppGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Transcode decoded SVG resources into PictureDrawables for ImageViews.
        registry.register(SvgResource::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
        // Decode InputStreams into SVG resources.
        registry.append(InputStream::class.java, SvgResource::class.java, SvgDecoder())
    }

    /**
     * Returning false skips scanning the manifest for Glide modules, so only the components
     * registered here are added.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
