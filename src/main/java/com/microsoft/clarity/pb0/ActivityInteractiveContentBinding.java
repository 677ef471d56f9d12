package com.microsoft.clarity.pb0;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of layout/activity_interactive_content: top bar, loader area, pull-to-refresh web view. */
public abstract class ActivityInteractiveContentBinding extends ViewDataBinding {
    /** Top bar. */
    public final View A;
    /** Area the loader shows over. */
    public final FrameLayout B;
    public final SwipeRefreshLayout C;
    public final WebView E;

    protected com.microsoft.clarity.qv.j mViewModel;

    protected ActivityInteractiveContentBinding(Object bindingComponent, View root, int localFieldCount, View A, FrameLayout B, SwipeRefreshLayout C,
            WebView E) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.B = B;
        this.C = C;
        this.E = E;
    }

    /** Sets the viewModel variable. */
    public abstract void a0(com.microsoft.clarity.qv.j viewModel);
}
