package com.microsoft.clarity.nb0;

/**
 * R.drawable fields known only by their minified names. Drawable files take lower-case names
 * (aapt), so an upper-case field's drawable is its name in lower case with a trailing "_u".
 */
public final class f {
    public static final int G0 = com.mobile.simplilearn.R.drawable.g0_u;
    public static final int H0 = com.mobile.simplilearn.R.drawable.h0_u;
    public static final int i1 = com.mobile.simplilearn.R.drawable.i1;
    public static final int j1 = com.mobile.simplilearn.R.drawable.j1;
    public static final int m4 = com.mobile.simplilearn.R.drawable.m4;

    public static final int g2 = com.mobile.simplilearn.R.drawable.g2;
    public static final int f3 = com.mobile.simplilearn.R.drawable.f3;
    public static final int p2 = com.mobile.simplilearn.R.drawable.p2;
    public static final int Q0 = com.mobile.simplilearn.R.drawable.q0_u;

    private f() {
    }
    public static final int A3 = com.mobile.simplilearn.R.drawable.a3_u;
    public static final int A1 = com.mobile.simplilearn.R.drawable.a1_u;
}
