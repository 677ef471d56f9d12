/*
 * Shows one article in a collapsing app bar and reports how long it is read. onCreateView reads
 * the Article and entry type from the arguments, wires the views and a WebView, and sends one GET
 * request; its reply reaches onResult, and populateViews draws it. The scroll listener and the app
 * bar offset listener share appBarCollapsed, so scrolling back to the top re-expands the bar,
 * while scroll direction hides or shows the host ResourceActivity's action bar. setUserVisibleHint
 * turns visibility changes into reading-time and engagement events from readStartTime, resumeTime
 * and pageLoaded, which populateViews and the WebView client set. Links tapped in the page open in
 * a LoginDialog instead of in the WebView.
 */
package com.mobile.simplilearn.course.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.fragment.app.Fragment;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.customwidgets.AvatarTransformation;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.dialogs.ImageViewerDialog;
import com.mobile.simplilearn.dialogs.LoginDialog;
import com.mobile.simplilearn.model.Article;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.ElearningDetailsCallback;
import com.mobile.simplilearn.view.activity.ResourceActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * The fragment is its own ApiClient result callback and app bar offset listener, so the network
 * reply and collapse changes both land in this instance's fields.
 */
public class ArticleFragment extends Fragment implements ApiClient.ResultCallback, AppBarLayout.OnOffsetChangedListener {

    /**
     * Response holder passed to requestGet; every read of the fetched article goes through its
     * getCourseDetails(). setUserVisibleHint checks that value for null, because visibility can
     * change before the reply arrives.
     */
    private ElearningDetailsCallback detailsCallback;
    private AppBarLayout appBarLayout;
    private WebView contentView;
    private NestedScrollView scrollView;
    private TextView articleName, publishedBy, publishedDate, viewsText;
    private ImageView articleImage, userImage;
    /**
     * Epoch milliseconds. readStartTime marks the start of the current reading span. A resumeTime
     * above zero means one engagement event is still owed on the next hide. readStartTime starts
     * at Java's default of 0.
     */
    private long readStartTime, resumeTime = 0;
    private Analytics tracker;
    private Article resourceModel;
    private SharedPreferences prefs;
    private String entryType;
    /**
     * appBarCollapsed mirrors the last app bar offset. pageLoaded turns true once the WebView
     * finishes a page and is never reset. fromDeepLink comes from the arguments.
     */
    private boolean appBarCollapsed = false, pageLoaded = false, fromDeepLink = false;
    private LinearLayout webviewContainer;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        CollapsingToolbarLayout collapsingToolbar;

        if (getActivity() != null) {
            tracker = new Analytics(getActivity());
            tracker.sendScreenView("FRS Article Page");
        }
        View rootView = inflater.inflate(R.layout.fragment_article, container, false);

        // arguments
        Bundle bundle = this.getArguments();
        // Without arguments, resourceModel stays null, and entryType and fromDeepLink keep their
        // defaults.
        if (bundle != null) {
            resourceModel = (Article) bundle.getSerializable("RESOURCE_MODEL");
            fromDeepLink = bundle.getBoolean("SOURCE_DEEP_LINK");
            entryType = bundle.getString("ENTRY_TYPE");
        }

        // A deep-link launch replaces any ENTRY_TYPE passed in, so analytics label the visit "deep
        // link".
        if (fromDeepLink) {
            entryType = "deep link";
        }

        // init views
        articleImage = (ImageView) rootView.findViewById(R.id.articleImage);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
        webviewContainer = rootView.findViewById(R.id.webview_container);
        // Registering here keeps appBarCollapsed current for the scroll listener installed on the
        // next lines.
        appBarLayout.addOnOffsetChangedListener(this);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll);
        setupScrollListener();
        contentView = (WebView) rootView.findViewById(R.id.content_view);
        // The article HTML runs with JavaScript and DOM storage on and is not served from cache.
        // It cannot read local files, and its scripts may open windows without a user gesture.
        contentView.getSettings().setJavaScriptEnabled(true);
        contentView.getSettings().setDomStorageEnabled(true);
        contentView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        contentView.getSettings().setAllowFileAccess( false );
        contentView.getSettings().setAppCacheEnabled(true);
        contentView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        contentView.requestFocusFromTouch();

        userImage = (ImageView) rootView.findViewById(R.id.userImage);
        articleName = (TextView) rootView.findViewById(R.id.articleName);
        publishedBy = (TextView) rootView.findViewById(R.id.articlePublishedBy);
        publishedDate = (TextView) rootView.findViewById(R.id.articlePublishedDate);
        viewsText = (TextView) rootView.findViewById(R.id.articleViews);

        // preferences
        if (getActivity() != null) {
            // loadDetails reads the API base URL from these preferences, so they must be loaded
            // before it runs at the end of this method.
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }

        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
        // set toolbar collapse colors
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.sl_transparent));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white_color));
        // Requires resourceModel from the arguments, because its author becomes the toolbar title
        // here.
        collapsingToolbar.setTitle(resourceModel.getAuthor());

        articleImage.setOnClickListener(v -> showImageDialog());

        // init data
        detailsCallback = new ElearningDetailsCallback();
        // Both clients are set before loading starts, so the page-finished flag and link
        // interception apply to the first page populateViews loads.
        contentView.setWebViewClient(new ArticleWebViewClient());
        contentView.setWebChromeClient(new WebChromeClient());
        loadDetails();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView assigned the WebView.
        // Blanking the page, dropping child views and destroying the WebView stop its work once
        // the fragment goes away.
        if (contentView != null) {
            contentView.loadUrl("about:blank");
            contentView.removeAllViews();
            contentView.destroy();
        }
    }

    /**
     * On every scroll step this keeps the container's focus rule set and re-expands the app bar if
     * the content is back at offset zero while the bar is collapsed. It then hides the action bar
     * when moving down and shows it when moving up, at the top or at the bottom. Example: going
     * from 120 to 150 hides the bar; going from 150 to 140 shows it again.
     */
    private void setupScrollListener() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            disableDescendantFocus();

            if (scrollView.computeVerticalScrollOffset() == 0 && appBarCollapsed) {
                appBarLayout.setExpanded (true, true);
            }

            //down
            if (scrollY > oldScrollY) {
                hideActionBar();
            }
            //up
            if (scrollY < oldScrollY) {
                showActionBar();
            }
            //top
            if (scrollY == 0) {
                showActionBar();
            }
            //bottom
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                showActionBar();
            }
        });
    }

    /**
     * FOCUS_AFTER_DESCENDANTS lets the container take focus only when none of its children, such
     * as the WebView, wants it.
     */
    private void disableDescendantFocus() {
        webviewContainer.setDescendantFocusability(
                ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public void onOffsetChanged(@Nullable AppBarLayout appBarLayout, int verticalOffset) {
        // Any offset other than zero counts as collapsed, including a bar only partly collapsed,
        // such as an offset of -1.
        appBarCollapsed = verticalOffset != 0;
    }

    private void hideActionBar() {
        if (getActivity() != null) {
            // The cast assumes the host is a ResourceActivity; requireNonNull throws if that
            // activity has no support action bar.
            Objects.requireNonNull(((ResourceActivity) getActivity()).getSupportActionBar()).hide();
        }
    }

    private void showImageDialog() {
        // Shows the fetched image URL in a dialog. Any exception is swallowed, so a tap before the
        // details arrive, when getCourseDetails() is still null, does nothing.
        try {
            ImageViewerDialog imageDialog = new ImageViewerDialog(getActivity(), detailsCallback.getCourseDetails().getImageUrl());
            imageDialog.setCancelable(true);
            imageDialog.show();
        }catch (Exception ignore) { }
    }

    private void showActionBar() {
        if (getActivity() != null) {
            Objects.requireNonNull(((ResourceActivity) getActivity()).getSupportActionBar()).show();
        }
    }

    // data loading
    private void loadDetails() {

        // Sends request number 1, which onResult matches on, with getTitle() as contentId and
        // getDate() as url, both URI-encoded. When offline it only shows a toast placed using the
        // action bar height, and nothing loads.
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                new ApiClient(getActivity()).requestGet(prefs.getString("API_URL_FRONTEND", null),
                        "frsFetchDetailsPageData", "&contentId=" + Uri.encode(resourceModel.getTitle()) + "&url=" + Uri.encode(resourceModel.getDate()),
                        detailsCallback, this, 1);
            } else {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }

    /**
     * Measures reading time per visible span. When it becomes visible, it stamps both timers and,
     * once details exist, gives the activity the item URL and the code whose views are counted.
     * When it becomes hidden, it reports the elapsed seconds if a page has finished loading, and
     * sends one engagement event if resumeTime is set. Any exception, such as a null tracker when
     * no activity existed at creation, is swallowed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (!isVisibleToUser) {
                if (pageLoaded) {
                    // Integer division drops the remainder: shown at 10000 ms and hidden at 47500
                    // ms gives 37 seconds.
                    long timeSecs = (System.currentTimeMillis() - readStartTime) / 1000;
                    // Restarting the clock stops a second hide without a show from counting the
                    // same span again.
                    readStartTime = System.currentTimeMillis();
                    tracker.sendEvent("Reading", "Details page ", resourceModel.getTag() + " | " + resourceModel.getUrl() + " | " + resourceModel.getAuthor() + " | " + entryType, true, timeSecs);
                }
                // send engagement
                if (resumeTime > 0) {
                    if (getActivity() != null && detailsCallback != null && detailsCallback.getCourseDetails() != null) {
                        ((ResourceActivity)getActivity()).logEvent("frs-detail-click", resourceModel.getAuthor(), resourceModel.getUrl());
                    }
                    // Zeroing resumeTime limits the engagement event to once per visible span.
                    resumeTime = 0;
                }
            } else {
                resumeTime = System.currentTimeMillis();
                readStartTime = System.currentTimeMillis();
                if (getActivity() != null && detailsCallback != null && detailsCallback.getCourseDetails() != null) {
                    ((ResourceActivity)getActivity()).setItemUrl(detailsCallback.getCourseDetails().getInstructorBio());
                    ((ResourceActivity)getActivity()).incrementViews(detailsCallback.getCourseDetails().getCode());
                }
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onResult(int resultCode, @NonNull Boolean result, int requestNumber) {
        // Only request 1 is handled, and only a 200 code fills the views; the Boolean result is
        // not used. A failure while filling is logged instead of thrown.
        if (requestNumber == 1){ // fetch details
            try {
                if (resultCode == 200) {
                    populateViews();
                }
            } catch (Exception e) {
                Log.e("ArticleFragment", "Failed to populate article views", e);
            }
        }
    }

    /**
     * Draws the fetched details. getLevel() is loaded as HTML, getShortName() becomes the title,
     * getDescription() the byline, getCreatedAt() the date and getDurationWeeks() the view count.
     * Images load next, and the timers are stamped last so reading time starts when content
     * appears.
     */
    private void populateViews() {
        long time;
        contentView.loadDataWithBaseURL("http://disqus.com/", detailsCallback.getCourseDetails().getLevel(), "text/html", "utf-8", "");
        articleName.setText(detailsCallback.getCourseDetails().getShortName());
        publishedBy.setText(detailsCallback.getCourseDetails().getDescription());

        // getCreatedAt() is in seconds. The long literal keeps the product in long arithmetic, so
        // 1600000000 seconds becomes 1600000000000 ms without overflow.
        time = detailsCallback.getCourseDetails().getCreatedAt() * 1000L;
        Date d = new Date(time);
        // Abbreviated month, two-digit day and four-digit year, in the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        String publishedTime = sdf.format(d);

        publishedDate.setText(getString(R.string.published_on_date, publishedTime));
        viewsText.setText(getString(R.string.number_views, detailsCallback.getCourseDetails().getDurationWeeks()));

        // load images
        if (detailsCallback.getCourseDetails().getImageUrl() != null
                && !detailsCallback.getCourseDetails().getImageUrl().isEmpty()) {
            RequestCreator squareCreator = Picasso.with(getActivity()).load(detailsCallback.getCourseDetails().getImageUrl() + "");
            squareCreator.resize(400, 300);
            squareCreator.centerCrop();
            squareCreator.placeholder(R.drawable.default_frs_bg);
            squareCreator.into(articleImage);
        } else if (detailsCallback.getCourseDetails().getStartDate() != null
                && !detailsCallback.getCourseDetails().getStartDate().isEmpty()) {
            RequestCreator squareCreator = Picasso.with(getActivity()).load(detailsCallback.getCourseDetails().getStartDate() + "");
            squareCreator.resize(400, 300);
            squareCreator.centerCrop();
            squareCreator.placeholder(R.drawable.default_frs_bg);
            squareCreator.into(articleImage);
        }

        // getEndDate() supplies the author avatar URL, drawn through AvatarTransformation;
        // user_icon shows while it loads and when it fails.
        if (detailsCallback.getCourseDetails().getEndDate() != null
                && !detailsCallback.getCourseDetails().getEndDate().isEmpty()) {
            RequestCreator creator = Picasso.with(getActivity()).load(detailsCallback.getCourseDetails().getEndDate() + "");
            creator.placeholder(R.drawable.user_icon);
            creator.transform(new AvatarTransformation());
            creator.error(R.drawable.user_icon);
            creator.into(userImage);
        }

        // Reading time counts from here, when the content is first shown.
        resumeTime = System.currentTimeMillis();
        readStartTime = System.currentTimeMillis();
    }

    /**
     * When the dialog's listener reports success, the article reloads so the page reflects the
     * result.
     */
    private void showUrlDialog(@Nullable String url) {
        LoginDialog loginDialog = new LoginDialog(getActivity(), url);
        loginDialog.setCancelable(true);
        loginDialog.setLoginListener((url1, result) -> {
            if (result) {
                contentView.reload();
            }
        });
        loginDialog.show();
    }

    /**
     * pageLoaded is set only here, so reading time is reported only after a page has finished.
     */
    class ArticleWebViewClient extends WebViewClient {

        public void onPageFinished(@NonNull WebView view, @NonNull String url) {
            super.onPageFinished(view, url);
            pageLoaded = true;
        }

        /**
         * Returning true keeps the WebView on the article; every tapped link goes to the dialog
         * instead.
         */
        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
            showUrlDialog(url);
            return true;
        }
    }

}
