package com.microsoft.clarity.nb0;

/** R.layout fields known only by their minified names. */
public final class i {
    public static final int g0 = com.mobile.simplilearn.R.layout.g0;
    public static final int h0 = com.mobile.simplilearn.R.layout.h0;

    private i() {
    }
}
