/*
 * Loads a URL, passed in through newInstance, into a JavaScript-enabled WebView hosted by
 * CourseDetailsActivity. The close icon asks the host to remove the fragment, and so does creating
 * it without arguments. handleBack lets the host send back presses into the WebView's history
 * first.
 */
package com.mobile.simplilearn.course.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobile.customwidgets.LoadingIndicator;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;

/************************************************************************************************
 * Fragment that displays a URL in a WebView with a close button
 ************************************************************************************************/

public class UrlFragment extends Fragment {
    private WebView webView;
    LoadingIndicator loadingView;

    /**
     * Requires the host to be a CourseDetailsActivity; removal is left to the host's
     * removeUrlFragment.
     */
    private void closeHost(){
        if (getActivity() != null) {
            ((CourseDetailsActivity) getActivity()).removeUrlFragment();
        }
    }

    /**
     * The URL is stored under EXTRA_URL, the key onCreateView reads back.
     */
    public static UrlFragment newInstance(String Url) {
        UrlFragment loginFragment = new UrlFragment();
        Bundle extras = new Bundle();
        extras.putString("EXTRA_URL", Url);
        loginFragment.setArguments(extras);
        return loginFragment;
    }

    /**
     * Returns true when the press was used to go back a page, and false so the host can handle it.
     * webView is set only in onCreateView.
     */
    public boolean handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_url, container, false);
        webView = view.findViewById(R.id.wv_url);
        ImageView closeIcon = view.findViewById(R.id.iv_close);
        RelativeLayout root = view.findViewById(R.id.rl_root);
        // Without arguments, the fragment asks the host to remove it right away, and no loader or
        // close listener is set up.
        if (getArguments() != null) {
            loadingView = new LoadingIndicator(getActivity());
            setupWebView(root, getArguments().getString("EXTRA_URL", ""));
            closeIcon.setOnClickListener(view1 -> closeHost());
        } else {
            closeHost();
        }
        return view;
    }

    private void setupWebView(RelativeLayout root, String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.WHITE);

        // Lets media start playing without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Software rendering is used for this view instead of hardware layers.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.loadUrl(url);
        // The ProgressWebViewClient gets this fragment and the root layout.
        webView.setWebViewClient(new ProgressWebViewClient(this, root));
    }
}
