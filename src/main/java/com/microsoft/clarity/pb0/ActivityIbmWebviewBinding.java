package com.microsoft.clarity.pb0;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of layout/activity_ibm_webview: top bar, back button, launch panel and button, loader area, web view. */
public abstract class ActivityIbmWebviewBinding extends ViewDataBinding {
    /** Top bar. */
    public final View A;
    /** Back button. */
    public final View B;
    /** Launch panel, hidden once the page is launched. */
    public final View C;
    /** Launch button. */
    public final View D;
    /** Area the loader shows over. */
    public final FrameLayout E;
    public final SwipeRefreshLayout F;
    public final WebView H;

    protected ActivityIbmWebviewBinding(Object bindingComponent, View root, int localFieldCount, View A, View B, View C, View D,
            FrameLayout E, SwipeRefreshLayout F, WebView H) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.H = H;
    }
}
