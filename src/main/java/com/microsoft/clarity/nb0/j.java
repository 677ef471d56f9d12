package com.microsoft.clarity.nb0;

/** R.menu fields known only by their minified names. */
public final class j {
    public static final int e = com.mobile.simplilearn.R.menu.e;
}
