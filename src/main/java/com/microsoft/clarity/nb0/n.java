package com.microsoft.clarity.nb0;

import com.mobile.simplilearn.R;

/** R.string under its minified names. */
public final class n {
    /** The notification list's title. */
    public static final int L4 = R.string.L4;

    private n() {
    }
}
