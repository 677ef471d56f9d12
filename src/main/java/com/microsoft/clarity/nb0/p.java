/*
 * Re-exports the CircleImageView styleable: g is the attribute array passed to
 * obtainStyledAttributes, and h to k are the indexes into the returned TypedArray for its
 * highlight and stroke attributes.
 */
package com.microsoft.clarity.nb0;

/** R.styleable fields known only by their minified names. */
public final class p {
    public static final int[] g = com.mobile.simplilearn.R.styleable.CircleImageView;

    public static final int h = com.mobile.simplilearn.R.styleable.CircleImageView_civ_highlightColor;

    public static final int i = com.mobile.simplilearn.R.styleable.CircleImageView_civ_highlightEnable;

    public static final int j = com.mobile.simplilearn.R.styleable.CircleImageView_civ_strokeColor;

    public static final int k = com.mobile.simplilearn.R.styleable.CircleImageView_civ_strokeWidth;

    private p() {
    }
}
