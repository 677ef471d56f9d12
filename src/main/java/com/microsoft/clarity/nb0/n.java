/*
 * Re-exports R.string ids under the same field names, so code in this package can pass n.A
 * wherever a string resource id is expected. Each field copies its R.string value when the class
 * initialises. A field stores no text: Context.getString or Resources.getString looks the string
 * up at call time and picks the translation for the device's current locale. The private
 * constructor means the class is never instantiated.
 */
package com.microsoft.clarity.nb0;


/** R.string fields known only by their minified names. */
public final class n {
    /**
     * The id can be passed to getString with format arguments; the arguments must match the
     * placeholders in the resource, or formatting fails when the string is read.
     */
    public static final int A = com.mobile.simplilearn.R.string.A;
    public static final int C9 = com.mobile.simplilearn.R.string.C9;
    public static final int F = com.mobile.simplilearn.R.string.F;
    public static final int H6 = com.mobile.simplilearn.R.string.H6;
    public static final int I = com.mobile.simplilearn.R.string.I;
    public static final int J3 = com.mobile.simplilearn.R.string.J3;
    public static final int J6 = com.mobile.simplilearn.R.string.J6;
    public static final int N7 = com.mobile.simplilearn.R.string.N7;
    public static final int O = com.mobile.simplilearn.R.string.O;
    public static final int O7 = com.mobile.simplilearn.R.string.O7;
    public static final int P2 = com.mobile.simplilearn.R.string.P2;
    public static final int P7 = com.mobile.simplilearn.R.string.P7;
    public static final int Q2 = com.mobile.simplilearn.R.string.Q2;
    public static final int Q7 = com.mobile.simplilearn.R.string.Q7;
    public static final int R = com.mobile.simplilearn.R.string.R;
    public static final int R7 = com.mobile.simplilearn.R.string.R7;
    public static final int S1 = com.mobile.simplilearn.R.string.S1;
    public static final int S3 = com.mobile.simplilearn.R.string.S3;
    public static final int S7 = com.mobile.simplilearn.R.string.S7;
    public static final int T7 = com.mobile.simplilearn.R.string.T7;
    public static final int U7 = com.mobile.simplilearn.R.string.U7;
    public static final int X = com.mobile.simplilearn.R.string.X;
    public static final int Y8 = com.mobile.simplilearn.R.string.Y8;
    public static final int c7 = com.mobile.simplilearn.R.string.c7;
    public static final int k2 = com.mobile.simplilearn.R.string.k2;
    public static final int k8 = com.mobile.simplilearn.R.string.k8;
    public static final int l2 = com.mobile.simplilearn.R.string.l2;
    public static final int o4 = com.mobile.simplilearn.R.string.o4;
    public static final int p7 = com.mobile.simplilearn.R.string.p7;
    public static final int r6 = com.mobile.simplilearn.R.string.r6;
    public static final int s1 = com.mobile.simplilearn.R.string.s1;
    public static final int t = com.mobile.simplilearn.R.string.t;
    public static final int L4 = com.mobile.simplilearn.R.string.L4;
    public static final int L7 = com.mobile.simplilearn.R.string.L7;
    public static final int N5 = com.mobile.simplilearn.R.string.N5;
    public static final int h2 = com.mobile.simplilearn.R.string.h2;
    public static final int i2 = com.mobile.simplilearn.R.string.i2;
    public static final int d3 = com.mobile.simplilearn.R.string.d3;

    /**
     * Blank lines between groups are layout only; the compiler gives them no meaning, and the
     * order of declaration doesn't affect any value.
     */
    public static final int z5 = com.mobile.simplilearn.R.string.z5;
    public static final int z = com.mobile.simplilearn.R.string.z;
    public static final int X4 = com.mobile.simplilearn.R.string.X4;
    public static final int D4 = com.mobile.simplilearn.R.string.D4;
    public static final int n8 = com.mobile.simplilearn.R.string.n8;
    public static final int d7 = com.mobile.simplilearn.R.string.d7;
    public static final int W7 = com.mobile.simplilearn.R.string.W7;
    public static final int B8 = com.mobile.simplilearn.R.string.B8;
    public static final int g3 = com.mobile.simplilearn.R.string.g3;
    public static final int q7 = com.mobile.simplilearn.R.string.q7;
    public static final int D9 = com.mobile.simplilearn.R.string.D9;
    public static final int d1 = com.mobile.simplilearn.R.string.d1;

    /**
     * W5 and X5 also name view ids in the id class of this package. n.W5 is a string id and the
     * other is a view id. Both are ints, so passing the wrong one compiles and is only caught when
     * the lookup fails.
     */
    public static final int W5 = com.mobile.simplilearn.R.string.W5;
    public static final int h5 = com.mobile.simplilearn.R.string.h5;
    public static final int f5 = com.mobile.simplilearn.R.string.f5;
    public static final int g5 = com.mobile.simplilearn.R.string.g5;

    public static final int z6 = com.mobile.simplilearn.R.string.z6;
    public static final int C1 = com.mobile.simplilearn.R.string.C1;
    public static final int F9 = com.mobile.simplilearn.R.string.F9;

    /**
     * Declaring the constructor private leaves no public constructor, so callers can only read the
     * static fields.
     */
    private n() {
    }
    /**
     * Fields below the constructor are static constants just like those above it.
     */
    public static final int I3 = com.mobile.simplilearn.R.string.I3;
    public static final int E8 = com.mobile.simplilearn.R.string.E8;
    public static final int V6 = com.mobile.simplilearn.R.string.V6;
    public static final int x7 = com.mobile.simplilearn.R.string.x7;
    public static final int K2 = com.mobile.simplilearn.R.string.K2;
    public static final int e1 = com.mobile.simplilearn.R.string.e1;
    public static final int d8 = com.mobile.simplilearn.R.string.d8;
    public static final int n4 = com.mobile.simplilearn.R.string.n4;
    public static final int K7 = com.mobile.simplilearn.R.string.K7;
    public static final int g = com.mobile.simplilearn.R.string.g;
    public static final int X3 = com.mobile.simplilearn.R.string.X3;
    public static final int x1 = com.mobile.simplilearn.R.string.x1;
    public static final int f0 = com.mobile.simplilearn.R.string.f0;
    public static final int E9 = com.mobile.simplilearn.R.string.E9;
    public static final int B4 = com.mobile.simplilearn.R.string.B4;
    public static final int P = com.mobile.simplilearn.R.string.P;
    public static final int U0 = com.mobile.simplilearn.R.string.U0;
    public static final int W8 = com.mobile.simplilearn.R.string.W8;
    public static final int X8 = com.mobile.simplilearn.R.string.X8;
    public static final int l5 = com.mobile.simplilearn.R.string.l5;
    public static final int n1 = com.mobile.simplilearn.R.string.n1;
    public static final int w6 = com.mobile.simplilearn.R.string.w6;
    public static final int M7 = com.mobile.simplilearn.R.string.M7;
    /**
     * E0, D0, I0, H0, G0 and F0 are independent ids; their similar names say nothing about how
     * their strings relate.
     */
    public static final int E0 = com.mobile.simplilearn.R.string.E0;
    public static final int D0 = com.mobile.simplilearn.R.string.D0;
    public static final int I0 = com.mobile.simplilearn.R.string.I0;
    public static final int H0 = com.mobile.simplilearn.R.string.H0;
    public static final int G0 = com.mobile.simplilearn.R.string.G0;
    public static final int F0 = com.mobile.simplilearn.R.string.F0;
    public static final int X5 = com.mobile.simplilearn.R.string.X5;
    public static final int w7 = com.mobile.simplilearn.R.string.w7;
    public static final int O6 = com.mobile.simplilearn.R.string.O6;
    public static final int R1 = com.mobile.simplilearn.R.string.R1;
    public static final int w1 = com.mobile.simplilearn.R.string.w1;
    public static final int d9 = com.mobile.simplilearn.R.string.d9;
    public static final int s = com.mobile.simplilearn.R.string.s;
    /**
     * a, c and b are declared out of alphabetical order; each copies its own R.string field, so
     * the order changes nothing.
     */
    public static final int a = com.mobile.simplilearn.R.string.a;
    public static final int c = com.mobile.simplilearn.R.string.c;
    public static final int b = com.mobile.simplilearn.R.string.b;
    public static final int k1 = com.mobile.simplilearn.R.string.k1;
    public static final int R4 = com.mobile.simplilearn.R.string.R4;
    public static final int a8 = com.mobile.simplilearn.R.string.a8;
    public static final int Q1 = com.mobile.simplilearn.R.string.Q1;
    public static final int P1 = com.mobile.simplilearn.R.string.P1;
    public static final int v7 = com.mobile.simplilearn.R.string.v7;
}
