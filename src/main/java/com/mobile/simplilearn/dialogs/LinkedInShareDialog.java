/*
 * Opens LinkedIn's add-to-profile page in a WebView, filled with certification details from the
 * JSON string passed to the constructor. onCreate sets up the window, the close icon and the
 * WebView client, then shareToProfile builds and loads the URL. ShareWebViewClient shows the
 * loader on each navigation and hides it when a page finishes. A URL containing success= shows a
 * confirmation and closes the dialog, one containing edit closes it silently, and any other URL is
 * loaded again in the same WebView.
 */
package com.mobile.simplilearn.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mobile.simplilearn.R;

import org.json.JSONObject;

public class LinkedInShareDialog extends Dialog {
    private Context context;
    private WebView webView;
    private ProgressBar loader;
    private String profileJson;

    public LinkedInShareDialog(Context context, String profileJson) {
        super(context);
        this.context = context;
        this.profileJson = profileJson;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, so it comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_linkedin_share);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
        }
        webView = findViewById(R.id.linkedin_webview);
        loader = findViewById(R.id.linkedin_loader);
        ImageView cancelDialog = findViewById(R.id.cancel_dialog);
        cancelDialog.setOnClickListener(view -> closeDialog());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ShareWebViewClient());
        shareToProfile();
    }

    /**
     * Blanking the WebView before dismissing stops the share page; used by the close icon and by
     * the client on success or edit.
     */
    private void closeDialog() {
        webView.loadUrl("about:blank");
        dismiss();
    }

    /**
     * profileJson must hold all six keys, with pfLicenseNo as an int and pfCertStartDate as a
     * long. Any missing key or parse error hides the loader, shows a message and loads nothing.
     */
    private void shareToProfile() {
        try {
            JSONObject json = new JSONObject(profileJson);
            // Spaces are removed from _ed. The certification name and URL are fully encoded, while
            // other values only get spaces turned into %20.
            String ed = ("_ed=" + json.getString("_ed")).replace(" ", "");
            String certificationName = "&pfCertificationName=" + Uri.encode(json.getString("pfCertificationName"));
            String certificationUrl = "&pfCertificationUrl=" + Uri.encode(json.getString("pfCertificationUrl"));
            String licenseNo = "&pfLicenseNo=" + json.getInt("pfLicenseNo");
            String certStartDate = "&pfCertStartDate=" + json.getLong("pfCertStartDate");
            String trk = "&trk=" + json.getString("trk");
            // The pieces are joined in a fixed order. For instance, trk "x y" appears as &trk=x y
            // here and as &trk=x%20y after the next line.
            String shareUrl = "https://www.linkedin.com/profile/add?" + ed + certificationName + certificationUrl + licenseNo + certStartDate + trk;
            shareUrl = shareUrl.replace(" ", "%20");
            webView.loadUrl(shareUrl);
        } catch (Exception ex) {
            // The loader has to be hidden here because no page load will finish to hide it.
            loader.setVisibility(View.GONE);
            Toast.makeText(context, "Unable to load profile details", Toast.LENGTH_LONG).show();
        }
    }

    class ShareWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loader.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The loader is shown for every navigation, including those that close the dialog.
            loader.setVisibility(View.VISIBLE);
            // success= is tested before edit, so a URL containing both counts as a success.
            if (url.contains("success=")) {
                Toast.makeText(context, "Added to profile", Toast.LENGTH_LONG).show();
                closeDialog();
            } else if (url.contains("edit")) {
                closeDialog();
            } else {
                webView.loadUrl(url);
            }
            return false;
        }
    }
}
