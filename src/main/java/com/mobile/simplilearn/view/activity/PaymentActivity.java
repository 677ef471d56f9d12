/*
 * Shows a checkout page in a WebView, loading the URL passed in the launching intent one second
 * after creation. The nested WebViewClient shares the loaded and redirected flags with the
 * activity to tell a real page finish from a load that was redirected partway. Together with
 * onPageStarted, it shows the progress bar while pages load and hides it when they finish. When a
 * finished URL contains "/completed", the page is dimmed, its history is cleared and a button
 * appears that stores menu index 2 in shared preferences and returns to MainActivity. A load error
 * swaps the WebView for an error message.
 */
package com.mobile.simplilearn.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.network.Analytics;

public class PaymentActivity extends BaseActivity {

    private WebView webView;
    private TextView errorMessage;
    private Button coursesButton;
    private SharedPreferences.Editor editor;
    private String cartUrl;
    /**
     * The two flags work as a pair: shouldOverrideUrlLoading sets redirected when a new URL
     * arrives before the previous load has finished, and the next onPageFinished consumes that
     * flag once instead of treating the page as done.
     */
    private boolean loaded = true, redirected = false;
    private ProgressBar progressBar;
    /**
     * Runs the delayed cart load; onDestroy removes its pending callbacks so the load cannot fire
     * after the activity is gone.
     */
    private final Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // Back walks the WebView's own history first and only closes the screen once there is
        // nothing to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics tracker = new Analytics(this);
        tracker.sendScreenView("Payment Page");

        setTheme(R.style.AppTheme);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Payment");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_payment);

        SharedPreferences pref = getSharedPreferences("SimplilearnPrefs", MODE_PRIVATE);
        editor = pref.edit();
        editor.apply();

        if (getIntent().getExtras() != null) {
            // Without extras, cartUrl stays null and that null is what loadCartUrl hands to the
            // WebView.
            cartUrl = getIntent().getExtras().getString("CART_URL");
        }

        webView = findViewById(R.id.cart_webview);
        errorMessage = findViewById(R.id.payment_error_msg);
        coursesButton = findViewById(R.id.go_to_courses_btn);
        progressBar = findViewById(R.id.cart_progress);

        coursesButton.setOnClickListener(view -> goToCourses());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new PaymentWebViewClient());

        // After 1 second load the url
        handler.postDelayed(this::loadCartUrl, 1000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void goBack() {
        finish();
    }

    class PaymentWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Example: page A starts (loaded=false), a redirect to B arrives before A finishes
            // (redirected=true), A's finish takes the else branch and resets redirected, then B's
            // finish sets loaded and hides the progress bar.
            if (!redirected)
                loaded = true;

            if (loaded && !redirected) {
                // Completion is detected by URL substring; clearing history means a later back
                // press closes the activity rather than returning into the checkout pages.
                if (url.contains("/completed")) {
                    coursesButton.setVisibility(View.VISIBLE);
                    webView.setAlpha(0.5f);
                    webView.clearHistory();
                }

                progressBar.setVisibility(View.GONE);
            } else {
                redirected = false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loaded = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showErrorState();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A new URL while the previous one is still loading counts as a redirect.
            if (!loaded)
                redirected = true;
            progressBar.setVisibility(View.VISIBLE);
            loaded = false;

            // Loading the URL in this same WebView and returning true keeps every navigation
            // inside the screen and its client callbacks.
            view.loadUrl(url);
            return true;
        }
    }

    private void goToCourses() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes the
        // activities above it, including this one.
        editor.putInt("MENU_INDEX", 2);
        editor.apply();

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("SHOW_TOAST", true);
        startActivity(intent);
    }

    private void loadCartUrl() {
        webView.loadUrl(cartUrl);
    }

    private void showErrorState() {
        // The WebView is hidden entirely, so the error message replaces whatever page was shown.
        webView.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
    }
}
