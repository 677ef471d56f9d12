package com.microsoft.clarity.nb0;

/** R.bool fields known only by their minified names. */
public final class c {
    public static final int a = com.mobile.simplilearn.R.bool.a;

    private c() {
    }
}
