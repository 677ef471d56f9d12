package com.mobile.newArch.utils.svg;

import com.caverock.androidsvg.SVG;

/**
 * A decoded SVG document, the resource type between SvgDecoder and SvgDrawableTranscoder.
 */
public final class SvgResource {
    final SVG svg;

    SvgResource(SVG svg) {
        this.svg = svg;
    }
}
