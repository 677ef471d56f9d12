/*
 * Shows a loading view over a WebView while a page loads. It shows the view over the given overlay
 * layout when a page starts, if it is not already showing, and hides it when the page finishes.
 */
package com.mobile.simplilearn.course.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

class ProgressWebViewClient extends WebViewClient {
    final RelativeLayout overlay;
    final UrlFragment container;

    ProgressWebViewClient(UrlFragment container, RelativeLayout overlay) {
        super();
        this.container = container;
        this.overlay = overlay;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.container.loadingView != null)
            this.container.loadingView.hide(); // close the loading view
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // If show throws IllegalStateException, the exception is ignored and the page keeps
        // loading without the overlay.
        if (!this.container.loadingView.isShowing()) {
            try {
                this.container.loadingView.show(this.overlay);
            } catch (IllegalStateException ex) {
            }
        }
    }
}
