/*
 * Displays one image full screen inside a WebView so the user can pinch to zoom it. onCreate
 * HTML-escapes the URL given to the constructor and loads it as inline data: a small HTML page
 * whose only content is an img tag pointing at that URL. The nested ImageWebViewClient shows the
 * progress bar while the page loads and hides it when loading finishes. When a load fails, it
 * replaces the pinch-to-zoom hint in the title with an error message. The close button dismisses
 * the dialog.
 */
package com.mobile.simplilearn.dialogs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.simplilearn.R;

public class ImageViewerDialog extends Dialog {

    private WebView webView;
    private String imageUrl;
    private ProgressBar loader;
    private ImageView closeButton;
    private TextView titleView;

    public ImageViewerDialog(Context context, String imageUrl) {
        // The light no-title theme gives a plain window without a title bar, which, together with
        // the full-size layout below, lets the dialog cover the screen.
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.imageUrl = imageUrl;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set custom content view for the dialog
        this.setContentView(R.layout.dialog_open_image);
        if (this.getWindow() != null) {
            this.getWindow().setLayout(-1, -1);
            // Clearing FLAG_DIM_BEHIND keeps the window behind from being darkened.
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
        }

        //Elements
        webView = (WebView) findViewById(R.id.link_webview);
        loader = (ProgressBar) findViewById(R.id.link_loader);
        closeButton = (ImageView) findViewById(R.id.cancel_dialog);
        titleView = (TextView) findViewById(R.id.webview_title);

        //Set click listener to dismiss dialog
        closeButton.setOnClickListener(v -> dismiss());

        //Set webview options
        webView.getSettings().setJavaScriptEnabled(true);
        // Each time the dialog opens, the image is fetched from the network instead of the WebView
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A wide viewport with overview mode starts the page zoomed out to fit the screen.
        // Built-in zoom with display controls off allows pinch zoom without on-screen buttons.
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new ImageWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        titleView.setText(R.string.pinch_to_zoom);
        //Escape the url so it cannot break out of the src attribute
        String safeImageUrl = imageUrl == null ? "null" : TextUtils.htmlEncode(imageUrl);
        // safeImageUrl is the literal text "null" when no URL was given, so htmlEncode never
        // receives null and the page still loads.
        webView.loadDataWithBaseURL(null, "<html><head></head><body>" +
                "<table style=\"width:100%; height:100%;\">" +
                "<tr><td style=\"align:middle;\">" +
                "<img align=\"middle\" src=\"" + safeImageUrl + "\">" +
                "</td></tr></table></body></html>", "text/html", "utf-8", null);
        webView.setBackgroundColor(Color.BLACK);
    }

    //Webview client
    class ImageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            loader.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            loader.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The newer overload below forwards here, so on every SDK level each failed request
            // swaps the title for the error text, including failed sub-resources.
            titleView.setText(R.string.error_loading_page);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // Redirect to deprecated method, so you can use it in all SDK versions
            onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
        }
    }
}
