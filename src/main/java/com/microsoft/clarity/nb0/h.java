/*
 * Mirrors R.id view ids under identical field names, so callers in this package can write h.B0
 * instead of the full R path. Each field holds the same int as its R.id counterpart, and the
 * private constructor keeps the class from being instantiated.
 */
package com.microsoft.clarity.nb0;

/** R.id fields known only by their minified names. */
public final class h {
    /**
     * A value here only identifies a view; findViewById with it returns null unless the inflated
     * layout declares a view with that id.
     */
    public static final int B0 = com.mobile.simplilearn.R.id.B0;
    public static final int H0 = com.mobile.simplilearn.R.id.H0;
    public static final int P1 = com.mobile.simplilearn.R.id.P1;
    public static final int b6 = com.mobile.simplilearn.R.id.b6;
    public static final int me = com.mobile.simplilearn.R.id.me;
    public static final int wm = com.mobile.simplilearn.R.id.wm;
    public static final int y0 = com.mobile.simplilearn.R.id.y0;
    public static final int S5 = com.mobile.simplilearn.R.id.S5;
    public static final int T5 = com.mobile.simplilearn.R.id.T5;
    public static final int U5 = com.mobile.simplilearn.R.id.U5;
    public static final int V5 = com.mobile.simplilearn.R.id.V5;
    public static final int wc = com.mobile.simplilearn.R.id.wc;
    public static final int Hb = com.mobile.simplilearn.R.id.Hb;
    public static final int di = com.mobile.simplilearn.R.id.di;

    public static final int A = com.mobile.simplilearn.R.id.A;
    public static final int B = com.mobile.simplilearn.R.id.B;
    public static final int E = com.mobile.simplilearn.R.id.E;
    public static final int F = com.mobile.simplilearn.R.id.F;
    public static final int T0 = com.mobile.simplilearn.R.id.T0;

    public static final int G = com.mobile.simplilearn.R.id.G;
    public static final int H = com.mobile.simplilearn.R.id.H;
    public static final int I = com.mobile.simplilearn.R.id.I;
    public static final int x = com.mobile.simplilearn.R.id.x;
    public static final int y = com.mobile.simplilearn.R.id.y;
    public static final int z = com.mobile.simplilearn.R.id.z;

    public static final int u = com.mobile.simplilearn.R.id.u;
    public static final int W5 = com.mobile.simplilearn.R.id.W5;

    /**
     * Blank lines and the constructor's position don't group or order anything: fields declared
     * after it are static constants exactly like those above.
     */
    private h() {
    }
    /**
     * Field names recur in other resource classes of this package, such as H0, W5 and X5 in the
     * string class. h.H0 is a view id and n.H0 is a string id, both plain ints, so swapping one
     * for the other still compiles and only fails when the app runs.
     */
    public static final int eg = com.mobile.simplilearn.R.id.eg;
    public static final int Ab = com.mobile.simplilearn.R.id.Ab;
    public static final int ef = com.mobile.simplilearn.R.id.ef;
    public static final int X5 = com.mobile.simplilearn.R.id.X5;
    public static final int t1 = com.mobile.simplilearn.R.id.t1;
}
