/*
 * Runs a web login flow in a full-screen WebView and reports to a LoginListener whether it
 * succeeded. LoginWebViewClient watches each navigation. A URL that starts with the login-success
 * prefix or one of the three social completion prefixes sets loginSuccess. When such a page
 * finishes loading, finishLogin passes true to the listener and dismisses the dialog. The close
 * button calls finishLogin with whatever loginSuccess holds at that moment. pageLoading and
 * skipNextPage are shared by onPageStarted and onPageFinished and decide when the progress bar
 * hides. setLoginListener must be called before either path reaches finishLogin, because
 * finishLogin calls the listener without a check.
 */
package com.mobile.simplilearn.dialogs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

public class LoginDialog extends Dialog {
    private WebView webView;
    private String url;
    private ProgressBar loader;
    private ImageView closeButton;
    private TextView titleView;
    private LoginListener listener;
    /**
     * loginSuccess starts false and is only ever set to true; nothing resets it while the dialog
     * lives.
     */
    private boolean pageLoading = true, skipNextPage = false, loginSuccess = false;

    public LoginDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        //No activity bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        //Set custom content view for the dialog
        this.setContentView(R.layout.dialog_open_links);
        if (this.getWindow() != null) {
            this.getWindow().setLayout(-1, -1);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
        }

        //Elements
        webView = (WebView) findViewById(R.id.link_webview);
        loader = (ProgressBar) findViewById(R.id.link_loader);
        closeButton = (ImageView) findViewById(R.id.cancel_dialog);
        titleView = (TextView) findViewById(R.id.webview_title);

        //Set click listener to dismiss dialog
        closeButton.setOnClickListener(v -> finishLogin(loginSuccess));

        //Set webview options
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new LoginWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Opening directly on a forum login URL counts as already successful, so closing the
        // dialog at once reports true.
        if (url.startsWith("https://disqus.com/next/login/?forum=")) {
            loginSuccess = true;
        }
        webView.loadUrl(url);
    }

    private void finishLogin(boolean loginSuccess) {
        // The URL argument is always empty; only the flag carries the result.
        listener.onLoginResult("", loginSuccess);
        dismiss();
    }

    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    public interface LoginListener {
        void onLoginResult(String url, boolean loginSuccess);
    }

    //Webview client
    class LoginWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // A skipped page bypasses both the title update and the success check and leaves the
            // loader visible.
            if (!skipNextPage) {
                pageLoading = true;
                titleView.setText(view.getTitle());
                // The same four prefixes are repeated in shouldOverrideUrlLoading; change both
                // lists together.
                if (url.startsWith("https://disqus.com/next/login-success")||
                        url.startsWith("https://disqus.com/_ax/google/complete")||
                        url.startsWith("https://disqus.com/_ax/twitter/complete")||
                        url.startsWith("https://disqus.com/_ax/facebook/complete")) {
                    loginSuccess = true;
                    finishLogin(loginSuccess);
                }
            }
            // The block above sets pageLoading to true whenever skipNextPage is false, so this
            // test equals !skipNextPage. Either the loader hides, or the skip flag is cleared so
            // that only one page is skipped.
            if (pageLoading && !skipNextPage) {
                loader.setVisibility(View.GONE);
            } else {
                skipNextPage = false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            // pageLoading stays false from here until onPageFinished runs for a page that is not
            // skipped.
            pageLoading = false;
            loader.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            titleView.setText(R.string.error_loading_page);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A matching URL only sets loginSuccess. Returning false still lets the WebView load
            // that page, and its onPageFinished is what reports the result and closes the dialog.
            if (!url.startsWith("https://disqus.com/next/login-success")) {
              if(!url.startsWith("https://disqus.com/_ax/google/complete")){
                  if(!url.startsWith("https://disqus.com/_ax/twitter/complete")){
                      if(!url.startsWith("https://disqus.com/_ax/facebook/complete")){
                          view.loadUrl(url);
                      }
                      else{
                          loginSuccess = true;
                      }
                  }
                  else{
                      loginSuccess = true;
                  }
              }
              else{
                  loginSuccess = true;
              }
            } else {
                loginSuccess = true;
            }
            return false;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // Redirect to deprecated method, so you can use it in all SDK versions; failed
            // sub-resources are ignored here.
            if (req.isForMainFrame()) {
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        }
    }
}
