package com.microsoft.clarity.nb0;

/** R.style fields known only by their minified names. */
public final class o {
    public static final int h = com.mobile.simplilearn.R.style.h;

    public static final int c = com.mobile.simplilearn.R.style.c;

    public static final int i = com.mobile.simplilearn.R.style.i;

    private o() {
    }
    public static final int b = com.mobile.simplilearn.R.style.b;
}
