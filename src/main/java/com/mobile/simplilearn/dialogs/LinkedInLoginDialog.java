/*
 * Runs a LinkedIn OAuth sign-in inside a full-screen WebView and reports the outcome by setting
 * fields on the LaunchFragment passed to the constructor. onCreate builds the authorization URL
 * with a fresh random state value and loads it. LoginWebViewClient checks each navigation. A URL
 * containing error= marks the fragment cancelled, and a redirect to the registered host carrying a
 * code and the same state marks it authorized and stores that URL. A page load error only closes
 * the dialog, with neither flag set.
 */
package com.mobile.simplilearn.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.course.fragment.LaunchFragment;

import java.math.BigInteger;
import java.security.SecureRandom;

public class LinkedInLoginDialog extends Dialog {
    private Context context;
    private LaunchFragment callback;
    private WebView webView;
    private ProgressBar loader;
    private String state;

    public LinkedInLoginDialog(Context context, LaunchFragment callback) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.context = context;
        this.callback = callback;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_linkedin_login);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
        }
        // 130 random bits written in base 32 give a state of up to 26 characters. It is kept so
        // that only a redirect echoing the same value is accepted.
        state = new BigInteger(130, new SecureRandom()).toString(32);
        // The redirect URI is sent percent-encoded; its host is the one isAuthorizationRedirect
        // compares against.
        String loginUrl = context.getResources().getString(R.string.linkedin_url) + "oauth/v2/authorization?response_type=code&client_id="
                + context.getResources().getString(R.string.linkedin_api_key)
                + "&redirect_uri=http%3A%2F%2Fwww.courses.example%2F&state=" + state + "&scope=r_liteprofile%20r_emailaddress";
        webView = findViewById(R.id.linkedin_webview);
        loader = findViewById(R.id.linkedin_loader);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient());
        webView.loadUrl(loginUrl);
    }

    /**
     * Loading a blank page first stops the current page before the dialog is dismissed.
     */
    private void closeDialog() {
        webView.loadUrl("about:blank");
        dismiss();
    }

    private void onRedirectSuccess(String redirectUrl) {
        // The redirect back to the callback page carries the authorization code
        boolean authSuccess = isAuthorizationRedirect(redirectUrl);
        if (authSuccess) {
            callback.authorized = true;
            callback.redirectUrl = redirectUrl;
            webView.loadUrl("about:blank");
            dismiss();
        }
    }

    /**
     * All four checks must hold: the host matches ignoring case, a code parameter is present, a
     * state was generated in onCreate, and the returned state matches it exactly.
     */
    private boolean isAuthorizationRedirect(String url) {
        Uri uri = Uri.parse(url);
        return "www.courses.example".equalsIgnoreCase(uri.getHost())
                && uri.getQueryParameter("code") != null
                && state != null
                && state.equals(uri.getQueryParameter("state"));
    }

    private void onRedirectError(String url) {
        callback.cancelled = true;
        callback.redirectUrl = url;
        closeDialog();
    }

    class LoginWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loader.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            closeDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing error= anywhere counts as a failure, and this test runs before
            // the success test.
            if (url.contains("error=")) {
                onRedirectError(url);
            } else {
                onRedirectSuccess(url);
                // Returning true keeps the WebView from loading the redirect page once the code
                // has been taken; every other URL returns false and loads normally.
                if (isAuthorizationRedirect(url)) {
                    return true;
                }
            }
            return false;
        }
    }
}
