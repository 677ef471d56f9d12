/*
 * Re-exports five R.color resource ids under their same names, so code in this package can write
 * d.g instead of the full R path; the class holds no state.
 */
package com.microsoft.clarity.nb0;

/** R.color fields known only by their minified names. */
public final class d {
    public static final int a0 = com.mobile.simplilearn.R.color.a0;
    public static final int g = com.mobile.simplilearn.R.color.g;

    public static final int i = com.mobile.simplilearn.R.color.i;
    public static final int S = com.mobile.simplilearn.R.color.S;

    private d() {
    }
    public static final int c = com.mobile.simplilearn.R.color.c;
}
