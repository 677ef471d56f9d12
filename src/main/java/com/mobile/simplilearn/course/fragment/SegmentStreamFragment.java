/*
 * Shows a segment's articles page by page in a grid-managed RecyclerView, fetching each page from
 * the frontend API and opening ResourceActivity when an item is tapped. The first page is
 * requested 300 ms after the view is built. Later pages are requested by CategoryScrollListener,
 * which shares this fragment's page, hasMore, loadingMore and position fields. While a later page
 * loads, a placeholder article sits at the end of the list. onResult removes that placeholder
 * before it adds the new contents or shows an error, so every request with loadingMore set must be
 * paired with one result.
 */
package com.mobile.simplilearn.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.ResourceAdapter;
import com.mobile.simplilearn.model.Article;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.SegmentContentResponse;
import com.mobile.simplilearn.view.activity.ResourceActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class SegmentStreamFragment extends Fragment
        implements ApiClient.ResultCallback, ResourceAdapter.OnResourceClickListener {
    private ResourceAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout loadingBox;
    private TextView loadingText;
    private ProgressBar loadingBar;
    /**
     * The same list instance is handed to the adapter, so it is only mutated in place and followed
     * by a notify call.
     */
    private ArrayList<Article> items = new ArrayList<>();
    private ArrayList<Article> newItems = new ArrayList<>();
    private SegmentContentResponse repository;
    private SharedPreferences prefs;
    private int segmentId;
    private String segmentName;
    SegmentStreamFragment2 streamFragment;

    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * page starts at 1 for the first request and is incremented by the scroll listener before each
     * further request.
     */
    int lastFirstVisibleItem, page = 1;
    GridLayoutManager layoutManager;
    private int spanCount = 1;
    /**
     * loadingMore decides whether a result is the first page or an appended one, and whether a
     * placeholder must be removed; scrolling is true only while the user drags.
     */
    boolean hasMore = true, loadingMore = false, scrolling = false;
    private String filterTypes = "";
    private Analytics tracker;
    private long viewStartTime;
    private long visibleSince;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        if (getActivity() != null) {
            tracker = new Analytics(getActivity());
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            segmentId = bundle.getInt("SEGMENT_ID");
            segmentName = bundle.getString("SEGMENT_NAME");
        }

        View root = inflater.inflate(R.layout.fragment_category_stream, container, false);

        recyclerView = root.findViewById(R.id.resource_list);
        loadingBox = root.findViewById(R.id.loading_box);
        loadingBar = root.findViewById(R.id.loading_bar);
        loadingText = root.findViewById(R.id.loading_txt);
        // Tapping the error text retries the request with the current page and filter.
        loadingText.setOnClickListener(view -> loadNextPage());

        repository = new SegmentContentResponse();

        if (getResources().getBoolean(R.bool.isTablet)) {
            spanCount = 1;
        }

        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // Taken before any adapter or data is attached, so this is the layout manager's no-item
        // position; the scroll listener replaces it on the first scroll.
        lastFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        findStreamFragment();
        attachScrollListener();

        adapter = new ResourceAdapter(items, this);
        LayoutAnimationController controller = AnimationUtils
                .loadLayoutAnimation(getContext(), R.anim.resource_item_animation);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.setAdapter(adapter);

        // Must run before the delayed load below, because the query is built from filterTypes.
        loadFilterPreference();

        Handler handler = new Handler();
        handler.postDelayed(this::loadNextPage, 300);

        return root;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (!visible) {
            // visibleSince holds the time the fragment became visible, or 0 while hidden.
            if (visibleSince > 0) {
                visibleSince = 0;
            }
        } else {
            // started seeing this fragment and now viewing it
            visibleSince = System.currentTimeMillis();
        }
    }

    private void appendItems() {
        // Reads the page that ApiClient parsed into repository. Only a non-empty page re-enables
        // paging, so an empty page leaves hasMore false and the scroll listener stops asking.
        newItems = repository.getContents();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();

        if (newItems.size() > 0) {
            loadingMore = true;
            hasMore = true;
        }
    }

    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new CategoryScrollListener(this));
    }

    private void findStreamFragment() {
        try {
            if (getActivity() != null) {
                // Looks the header fragment up by tag; if the activity is missing or the cast or
                // lookup throws, streamFragment keeps its previous value.
                streamFragment = (SegmentStreamFragment2)
                        getActivity().getSupportFragmentManager()
                                .findFragmentByTag("stream_frag");
            }
        } catch (Exception ignored) { }
    }

    private void showLoadError() {
        loadingBar.setVisibility(View.GONE);
        // The message is shown only when the first page fails; a failed later page just hides the
        // bar.
        if (!loadingMore) {
            loadingText.setVisibility(View.VISIBLE); // initial call
        }
    }

    private void loadInitialItems() {
        viewStartTime = System.currentTimeMillis();

        loadingBox.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        newItems = repository.getContents();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();

        // An empty first page replaces the list with the loading box carrying the unavailable
        // message.
        if (items.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            loadingText.setText(R.string.resource_unavailable);
            loadingText.setVisibility(View.VISIBLE);
            loadingBox.setVisibility(View.VISIBLE);
        }
    }

    private void loadFilterPreference() {
        // Turns the comma list into a JSON array string; the default becomes
        // ["webinar","video","article","ebook"]. A stored empty string falls back to the same
        // default.
        filterTypes = prefs.getString("FRS_FILTER",
                "webinar,video,article,ebook");

        if (filterTypes == null || filterTypes.isEmpty()) {
            filterTypes = "webinar,video,article,ebook";
        }

        String[] filterArray = filterTypes.split(",");
        filterTypes = new JSONArray(Arrays.asList(filterArray)).toString();
    }

    @Override
    public void onResourceClick(int position) {
        Article article = items.get(position);
        // tracking --- start
        try {
            String tag = article.getTag();
            String url = article.getUrl();
            String author = article.getAuthor();
            String category = article.getCategory();

            // Tracking runs only when all four fields are present, and any failure in it is
            // swallowed so the detail screen still opens.
            if (tag != null && url != null && author != null && category != null) {
                long time = System.currentTimeMillis();
                long delta;
                // Time since the first page loaded or since the previous click, reported in whole
                // seconds: 12,345 ms becomes 12. The start is then reset so the next click is
                // measured from this one.
                delta = time - viewStartTime;
                viewStartTime = System.currentTimeMillis();
                tracker.sendEvent(
                        "Reading",
                        "Clicks on posts in segment newsfeed",
                        segmentName + " | " + url + " | " + (position + 1),
                        true,
                        (delta / 1000));

                // add item impression event
                sendAnalyticsEvent("frs-detail-click", article.getAuthor(), article.getUrl());
            }
        } catch (Exception ignored) { }
        // tracking --- end

        Intent intent = new Intent(getActivity(), ResourceActivity.class);
        intent.putExtra("POSITION", position);
        intent.putExtra("SEGMENT_ID", segmentId);
        intent.putExtra("SEGMENT_NAME", segmentName);
        // The whole loaded list and the tapped index are passed, so the detail screen receives
        // every item loaded so far, not just the one tapped.
        intent.putExtra("LIST", items);
        intent.putExtra("SOURCE_DEEP_LINK", false);
        intent.putExtra("ENTRY_SOURCE", "direct");
        startActivity(intent);

    }

    public void scrollToTop() {
        if (recyclerView != null && items.size() > 0) {
            // Offers the nested-scrolling parent the largest possible upward distance; the list's
            // own scroll position is not changed by these calls. It does nothing before the view
            // exists or while the list is empty.
            recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
            recyclerView.dispatchNestedPreScroll(0, -Integer.MAX_VALUE, null, null);
            recyclerView.stopNestedScroll();
        }
    }

    private void sendAnalyticsEvent(String eventName, String itemName, String itemId) {
        try {
            JSONObject event = new JSONObject();
            event.put("eventTime", System.currentTimeMillis());
            event.put("verb", eventName);
            event.put("segmentId", Integer.toString(segmentId));
            event.put("segmentName", segmentName);
            event.put("itemName", itemName);
            // itemType receives the third argument, which the click handler fills with the article
            // URL.
            event.put("itemType", itemId);

            MyApplication.addEvent(event);
        } catch (Exception ignored) { }
    }

    @Override
    public void onResult(int statusCode, Boolean result, int methodId) {
        // Drops the placeholder row that loadNextPage appended for this request.
        if (this.loadingMore) {
            // methodId is not checked, and any exception while applying the result is swallowed.
            items.remove(items.size() - 1);
            adapter.notifyDataSetChanged();
        }
        try {
            if (statusCode == 200) {
                if (!this.loadingMore) {
                    loadInitialItems();
                } else {
                    appendItems();
                }
            } else {
                showLoadError();
            }
        } catch (Exception ignored) {

        }
    }

    final void loadNextPage() {
        if (getActivity() != null) {
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
            if (isNetworkAvailable) {
                // show loading
                if (this.loadingMore) {
                    Article article = new Article();
                    article.setRead(true);
                    items.add(article);
                    adapter.notifyItemInserted(items.size() - 1);
                }
                String frontendUrl = prefs.getString("API_URL_FRONTEND", null);

                // Example: page 2, segment 7 and filter ["video"] give
                // &page=2&segmentId=7&filteredTypes=%5B%22video%22%5D (quotes and brackets are
                // not allowed raw in a URL).
                String query = "&page=" + page +
                        "&segmentId=" + segmentId +
                        "&filteredTypes=" + android.net.Uri.encode(filterTypes);

                ApiClient client = new ApiClient(getActivity());
                // Uses method id 1 and fills repository; onResult then reads the parsed contents
                // back from it. Without network nothing is queued, page stays advanced and hasMore
                // stays false.
                client.requestGet(frontendUrl, "fetchSegmentsForFrs",
                        query, repository, this, 1);
            } else if (getActivity() != null) {
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(),
                        Objects.requireNonNull(
                                ((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
            }
        }
    }
}
