/*
 * Shows one resource's details in a collapsing-toolbar screen. onCreateView reads the Article
 * argument, wires the views and two WebViews, then asks ApiClient (request id 1) to fill the
 * shared details object; onResult with status 200 then calls bindDetails to render it. bindDetails
 * and setUserVisibleHint share pageLoadTime, readStartTime and contentLoaded, which decide when a
 * reading-duration analytics event and a click event are sent as the page is hidden. The scroll
 * and app-bar offset listeners show or hide the host activity's action bar, and onDestroy tears
 * down both WebViews.
 */
package com.mobile.simplilearn.course.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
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
import android.widget.TextView;

import com.mobile.customwidgets.AvatarTransformation;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.dialogs.LoginDialog;
import com.mobile.simplilearn.model.Article;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.ElearningDetailsCallback;
import com.mobile.simplilearn.view.activity.CourseIntroVideoActivity;
import com.mobile.simplilearn.view.activity.CourseIntroYoutubeActivity;
import com.mobile.simplilearn.view.activity.ResourceActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/************************************************************************************************
 * Fragment that shows the details of a resource
 ************************************************************************************************/

public class ResourceDetailsFragment extends Fragment implements ApiClient.ResultCallback, AppBarLayout.OnOffsetChangedListener {

    private NestedScrollView scrollView;
    private AppBarLayout appBar;
    private ElearningDetailsCallback details;
    private WebView videoView;
    private WebView contentView;
    private TextView nameView;
    private TextView publisherView;
    private TextView dateView;
    private TextView viewsView;
    private ImageView userImageView;
    private Article resource;
    private long pageLoadTime = 0;
    private boolean appBarScrolled = false;
    private boolean contentLoaded = false;
    private boolean fromDeepLink = false;
    private Analytics tracker;
    private long readStartTime;
    private SharedPreferences prefs;
    private String entryType;

    /**
     * The checks run in order and the last matching call wins. Scrolling down hides the bar and
     * scrolling up shows it, but reaching the top always hides it and reaching the bottom always
     * shows it.
     */
    private void setupScrollListener() {
        //setup listener for the NestedScrollView
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //if the top of the scroll view is reached while the appBar is collapsed, expand it
            if (scrollView.computeVerticalScrollOffset() == 0 && appBarScrolled) {
                // appBarScrolled comes from onOffsetChanged, so this re-expands an app bar that
                // stayed collapsed after the content was scrolled back to its top.
                appBar.setExpanded(true, true);
            }
            //based on the scroll position, hide or show the actionBar
            if (scrollY > oldScrollY) {
                hideActionBar();
            }
            if (scrollY < oldScrollY) {
                showActionBar();
            }
            if (scrollY == 0) {
                hideActionBar();
            }
            // The bottom is reached when scrollY equals the child's height minus the viewport's
            // height, for example 3000 - 1200 = 1800.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                showActionBar();
            }
        });
    }

    /**
     * Requires the host to be a ResourceActivity with a support action bar; requireNonNull throws
     * if the bar is missing.
     */
    private void hideActionBar() {
        if (getActivity() != null) {
            Objects.requireNonNull(((ResourceActivity) getActivity()).getSupportActionBar()).hide();
        }
    }

    /**
     * ApiClient fills the passed-in details instance and reports back through onResult with id 1.
     * The title and date are URL-encoded into the query, and the base URL comes from prefs, which
     * onCreateView sets only when an activity was attached.
     */
    private void fetchDetails() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ApiClient apiClient = new ApiClient(getActivity());
                apiClient.requestGet(prefs.getString("API_URL_FRONTEND", null), "frsFetchDetailsPageData", "&contentId=" + Uri.encode(resource.getTitle()) + "&url=" + Uri.encode(resource.getDate()), details, this, 1);
            } else {
                if (getActivity() != null) {
                    // The toast is positioned using the action bar's height.
                    NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(), Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
                }
            }
        }
    }

    /**
     * The course details' certificate value picks the player: "mp4" opens
     * CourseIntroVideoActivity, "youtube" opens CourseIntroYoutubeActivity, and any other value
     * opens the cover-image value as a URL with ACTION_VIEW. Any exception, such as a null value
     * or no app to handle the intent, is caught, so the tap does nothing.
     */
    private void openVideo() {
        try {
            if (details != null && details.getCourseDetails() != null) {
                if (details.getCourseDetails().getCertificate().equalsIgnoreCase("mp4")) {
                    Intent videointent = new Intent(getActivity(), CourseIntroVideoActivity.class);
                    videointent.putExtra("VIDEO_URL", details.getCourseDetails().getCoverImage());
                    startActivity(videointent);
                } else if (details.getCourseDetails().getCertificate().equalsIgnoreCase("youtube")) {
                    Intent videoIntent = new Intent(getActivity(), CourseIntroYoutubeActivity.class);
                    videoIntent.putExtra("VIDEO_URL", details.getCourseDetails().getCoverImage());
                    startActivity(videoIntent);
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(details.getCourseDetails().getCoverImage()));
                    startActivity(browserIntent);
                }
            }
        } catch (Exception e) {
        }
    }

    private void showActionBar() {
        if (getActivity() != null) {
            Objects.requireNonNull(((ResourceActivity) getActivity()).getSupportActionBar()).show();
        }
    }

    /**
     * Prepends a style rule that scales images to the view's width, then appends the level HTML as
     * the body.
     */
    private void bindDetails() {
        StringBuilder dataText = new StringBuilder();
        dataText.append("<style>");
        dataText.append("img{display: inline;height: auto;max-width: 100%;}");
        dataText.append("</style>");
        dataText.append(details.getCourseDetails().getLevel());

        contentView.loadDataWithBaseURL("", dataText.toString(), "text/html", "utf-8", "");
        nameView.setText(details.getCourseDetails().getShortName());
        publisherView.setText(details.getCourseDetails().getDescription());

        // createdAt is treated as seconds and turned into milliseconds for Date, e.g.
        // 1,600,000,000 becomes 1,600,000,000,000.
        long timestamp = details.getCourseDetails().getCreatedAt() * 1000;
        Date publishDate = new Date(timestamp);
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        String formattedDate = formatter.format(publishDate);

        dateView.setText(getString(R.string.published_on_date,formattedDate));
        viewsView.setText(getString(R.string.number_views,details.getCourseDetails().getDurationWeeks()));
        videoView.loadUrl(details.getCourseDetails().getCoverImage() + "");

        // The avatar is loaded only when the end-date value is non-empty; the user icon is shown
        // while loading and on error.
        if (details.getCourseDetails().getEndDate() != null && !details.getCourseDetails().getEndDate().isEmpty()) {
            RequestCreator requestCreator = Picasso.with(getActivity()).load("" + details.getCourseDetails().getEndDate());
            requestCreator.placeholder(R.drawable.user_icon);
            requestCreator.transform(new AvatarTransformation());
            requestCreator.error(R.drawable.user_icon);
            requestCreator.into(userImageView);
        }

        // Both timers start when content is bound; setUserVisibleHint reads them to log a click
        // and measure reading time.
        pageLoadTime = System.currentTimeMillis();
        readStartTime = System.currentTimeMillis();
    }

    /**
     * Arguments must be read before the toolbar title is set, because the title uses
     * resource.getAuthor().
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            tracker = new Analytics(getActivity());
            tracker.sendScreenView("FRS Video Page");
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        Bundle extras = getArguments();
        if (extras != null) {
            resource = (Article) extras.getSerializable("RESOURCE_MODEL");
            fromDeepLink = extras.getBoolean("SOURCE_DEEP_LINK");
            entryType = extras.getString("ENTRY_TYPE");
        }
        // A deep-link launch overrides whatever entry type was passed.
        if (fromDeepLink) {
            entryType = "deep link";
        }
        CollapsingToolbarLayout collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
        appBar = view.findViewById(R.id.app_bar_layout);
        appBar.addOnOffsetChangedListener(this);

        scrollView = view.findViewById(R.id.scroll);
        videoView = view.findViewById(R.id.videoView);
        contentView = view.findViewById(R.id.content_view);
        nameView = view.findViewById(R.id.videoName);
        publisherView = view.findViewById(R.id.videoPublishedBy);
        dateView = view.findViewById(R.id.videoPublishedDate);
        viewsView = view.findViewById(R.id.videoViews);
        userImageView = view.findViewById(R.id.userImage);

        View videoOverlay = view.findViewById(R.id.videoOverlay);

        //setup the scroll listener and callbacks
        setupScrollListener();
        // Taps on the overlay launch openVideo instead of reaching the video WebView underneath.
        videoOverlay.setOnClickListener(v -> openVideo());
        // VideoWebClient sets contentLoaded when a page finishes, which gates the reading event,
        // and diverts clicked links to a dialog.
        videoView.setWebViewClient(new VideoWebClient());

        //setup javascript capabilities for the view
        videoView.getSettings().setJavaScriptEnabled(true);
        videoView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        videoView.setWebChromeClient(new WebChromeClient());

        //setup javascript capabilities for the content view
        contentView.getSettings().setJavaScriptEnabled(true);
        contentView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);       // Don't cache web content

        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.sl_transparent));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white_color));
        collapsingToolbar.setTitle(resource.getAuthor());

        // Must be created before fetchDetails, which hands this same instance to ApiClient to
        // fill; bindDetails and openVideo read it later.
        details = new ElearningDetailsCallback();
        contentView.setWebViewClient(new WebViewClient());        // Keep navigation inside the WebView

        fetchDetails();
        return view;
    }

    @Override
    public void onDestroy() {
        // Each WebView is blanked and destroyed after the fragment is destroyed; the null checks
        // cover a view that was never created.
        super.onDestroy();
        if (contentView != null) {
            contentView.loadUrl("about:blank");
            contentView.removeAllViews();
            contentView.destroy();
        }
        if (videoView != null) {
            videoView.loadUrl("about:blank");
            videoView.removeAllViews();
            videoView.destroy();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded, so any other value marks the app bar as scrolled.
        appBarScrolled = verticalOffset != 0;
    }

    /**
     * Runs as the fragment is hidden or shown inside its pager-style host.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (!isVisibleToUser) {
                if (contentLoaded) {
                    // Reading time is sent in whole seconds, e.g. 95,400 ms becomes 95.
                    long readDuration = (System.currentTimeMillis() - readStartTime) / 1000;
                    // Resetting here keeps the next report from counting this interval again.
                    readStartTime = System.currentTimeMillis();
                    tracker.sendEvent("Reading", "Details page ", resource.getTag() + " | " + resource.getUrl() + " | " + resource.getAuthor() + " | " + entryType, true, readDuration);
                }
                // The page was shown
                if (pageLoadTime > 0) {
                    // The click is logged only once details have arrived; without them
                    // getCourseDetails() is null.
                    if (getActivity() != null && details != null && details.getCourseDetails()
                            != null) {
                        ((ResourceActivity) getActivity()).logEvent("frs-detail-click", resource.getAuthor(), resource.getUrl());
                    }
                    // Zeroing pageLoadTime stops another click from being logged until the page is
                    // shown or bound again.
                    pageLoadTime = 0;
                }
            } else {
                // The page is being shown
                hideActionBar();
                pageLoadTime = System.currentTimeMillis();
                readStartTime = System.currentTimeMillis();
                
                // If details have not arrived yet, the exception thrown here is caught, so the
                // host receives no item URL or view count.
                if (getActivity() != null) {
                    ((ResourceActivity) getActivity()).setItemUrl(details.getCourseDetails().getInstructorBio());
                    ((ResourceActivity) getActivity()).incrementViews(details.getCourseDetails().getCode());
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResult(int resultCode, Boolean status, int id) {
        // Only the details request (id 1) with status 200 triggers binding; a failure while
        // binding is caught and the views stay empty.
        if (id == 1 && resultCode == 200) {
            try {
                bindDetails();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returning true from shouldOverrideUrlLoading stops the video WebView from navigating, so
     * every link opens in a LoginDialog instead.
     */
    class VideoWebClient extends WebViewClient {
        void openLink(String url) {
            Dialog dialog = new LoginDialog(getActivity(), url);
            dialog.setCancelable(true);
            dialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            contentLoaded = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            openLink(url);
            return true;
        }
    }
}
