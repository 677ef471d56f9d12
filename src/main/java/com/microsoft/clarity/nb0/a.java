package com.microsoft.clarity.nb0;

/** R.anim fields known only by their minified names. */
public final class a {
    public static final int k = com.mobile.simplilearn.R.anim.k;
    public static final int o = com.mobile.simplilearn.R.anim.o;

    private a() {
    }
    public static final int j = com.mobile.simplilearn.R.anim.j;
    public static final int d = com.mobile.simplilearn.R.anim.d;
}
