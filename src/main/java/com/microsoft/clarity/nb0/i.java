package com.microsoft.clarity.nb0;

/**
 * R.layout fields known only by their minified names. Layout files take lower-case names (aapt), so
 * an upper-case field's layout is its name in lower case with a trailing "_u".
 */
public final class i {
    public static final int Z6 = com.mobile.simplilearn.R.layout.z6_u;
    public static final int g0 = com.mobile.simplilearn.R.layout.g0;
    public static final int h0 = com.mobile.simplilearn.R.layout.h0;
    public static final int y6 = com.mobile.simplilearn.R.layout.y6;

    public static final int C = com.mobile.simplilearn.R.layout.activity_payment_screen;
    public static final int F = com.mobile.simplilearn.R.layout.activity_pricing_tier;

    public static final int a = com.mobile.simplilearn.R.layout.activity_account;

    private i() {
    }
    public static final int C6 = com.mobile.simplilearn.R.layout.c6_u;
}
