package com.microsoft.clarity.pb0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of layout/activity_clp_detail: the top bar, the page the loader shows over, the progress
 * text and bar, the course list, the certificate overlay, the refresh layout and its overlay, the
 * continue and certificate bars.
 */
public abstract class ActivityClpDetailBinding extends ViewDataBinding {
    /** A bar of the page (an included layout): B its root. */
    public static final class Bar {
        public final View B;

        public Bar(View B) {
            this.B = B;
        }
    }

    /** Top bar. */
    public final View A;
    /** The page. */
    public final ViewGroup B;
    public final TextView E;
    /** Certificate bar. */
    public final Bar G;
    /** Continue bar. */
    public final Bar H;
    /** Certificate overlay (holds the certificate fragment). */
    public final ViewGroup I;
    /** Course list. */
    public final LinearLayout M;
    public final ProgressBar X;
    public final SwipeRefreshLayout Y;
    /** Overlay shown while refreshing. */
    public final View f0;

    protected com.microsoft.clarity.ts.i mViewModel;

    protected ActivityClpDetailBinding(Object bindingComponent, View root, int localFieldCount, View A, ViewGroup B, TextView E, Bar G, Bar H,
            ViewGroup I, LinearLayout M, ProgressBar X, SwipeRefreshLayout Y, View f0) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.B = B;
        this.E = E;
        this.G = G;
        this.H = H;
        this.I = I;
        this.M = M;
        this.X = X;
        this.Y = Y;
        this.f0 = f0;
    }

    /** Sets the viewModel variable. */
    public abstract void a0(com.microsoft.clarity.ts.i viewModel);
}
