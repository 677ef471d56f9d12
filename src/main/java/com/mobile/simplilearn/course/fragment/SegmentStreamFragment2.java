/*
 * Shows a collapsing header above a tabbed pager of segment streams, with a header themed for the
 * selected segment. onCreateView wires the views, reads the login flag and the stored segment
 * weights, then fetches the segment list 500 ms later. onResult hides the loader and, on 200,
 * fills the pager and tabs and themes page 0. Each page selection logs a timed event and re-themes
 * the header: scrim and status bar colors, a category image, and a backdrop image that is scaled
 * to the view height and slowly zoomed. The adapter reads the shared segments list and
 * segmentCount, and onOffsetChanged swaps the toolbar title.
 */
package com.mobile.simplilearn.course.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.customwidgets.NonSwipeableVideoPager;
import com.mobile.customwidgets.SnackbarHelper;
import com.mobile.customwidgets.LoadingIndicator;
import com.mobile.simplilearn.MyApplication;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.response.SegmentContentResponse;
import com.mobile.simplilearn.model.Filter;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.WebEngageTracker;
import com.mobile.simplilearn.network.FileStore;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.view.activity.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings({"RedundantThrows", "unused", "deprecation"})
public class SegmentStreamFragment2 extends Fragment implements ApiClient.ResultCallback , AppBarLayout.OnOffsetChangedListener {
    public AppBarLayout appBarLayout;
    // Set by onOffsetChanged: false only at offset 0 (app bar fully expanded), true at any other
    // offset.
    public boolean collapsed = false;

    private CoordinatorLayout mainContent;
    private Analytics analytics;
    private LoadingIndicator loadingIndicator;
    private SnackbarHelper snackbarHelper;
    private SegmentContentResponse segmentRepository;
    private SegmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView backdropImage;
    private ImageView categoryImage;
    private ViewPropertyAnimator backdropAnimator;
    private TabLayout tabLayout;
    // Set to this in onCreateView; showErrorMessage checks its visibility before showing the
    // snackbar.
    private SegmentStreamFragment2 currentFragment;
    private TextView toolbarTitle;
    private Animation zoomInAnimation;

    // Accumulates the backdrop scaling; backdropRect holds the drawable bounds mapped through it.
    private final Matrix backdropMatrix = new Matrix();
    private RectF backdropRect = new RectF();
    // View height over drawable intrinsic height, e.g. a 600 px view with a 400 px tall drawable
    // gives 1.5.
    private float backdropScale;
    private boolean loggedIn;
    private ArrayList<Filter> segments = new ArrayList<>();
    private long segmentStartTime;
    // Returned by the adapter's getCount, so the pager has no pages until showSegments sets it.
    private int segmentCount = 0;
    private SharedPreferences preferences;
    // postScale multiplies into the matrix, so the scale is applied only once; a second call would
    // give 1.5 × 1.5 = 2.25.
    private boolean scaleApplied = false;
    // These two flags make onOffsetChanged change the title only when the expanded/collapsed state
    // flips, not on every offset callback.
    private boolean expandedTitleSet = false;
    private boolean collapsedTitleSet = false;
    // JSON array string sent with the fetch; stays empty when no stored order is found.
    private String weights = "";
    private String storedSegmentIds = "";

    // Resets both axes to scale 1, then animates them up to backdropScale over 30 s for a slow
    // zoom; any exception is swallowed.
    private void animateBackdropScale(float startX, float endX) {
        try {
            backdropImage.setScaleY(1f);//Zoom Out
            backdropImage.setScaleX(1f);

            // Kept so startBackdropZoom can cancel a running zoom before starting the next one.
            backdropAnimator = backdropImage.animate();
            backdropAnimator.scaleY(backdropScale).scaleX(backdropScale);
            backdropAnimator.setDuration(30000);//Animation Duration 30secs
            backdropAnimator.start();
        } catch (Exception e) {
        }
    }

    // Scales the image matrix only on the first load, but restarts the zoom on every load.
    final void onBackdropLoaded() {
        if(!scaleApplied) {
            scaleBackdropImage();
            scaleApplied = true;
        }
        startBackdropZoom();
    }

    // Clears the view animation and cancels the property animator first, so a new backdrop does
    // not continue an old zoom.
    private void startBackdropZoom() {
        updateBackdropRect();
        backdropImage.clearAnimation();

        if(backdropAnimator != null)
            backdropAnimator.cancel();

        animateBackdropScale(backdropRect.left, backdropRect.left - (backdropRect.right - backdropImage.getWidth()));
    }

    // Maps the drawable's intrinsic bounds through the current matrix, e.g. 400×300 at scale 1.5
    // becomes 0,0,600,450; needs a drawable already set on backdropImage.
    private void updateBackdropRect() {
        backdropRect.set(0, 0, backdropImage.getDrawable().getIntrinsicWidth(),
                backdropImage.getDrawable().getIntrinsicHeight());
        backdropMatrix.mapRect(backdropRect);
    }

    // The hint holds a color string for Color.parseColor. A null or invalid value throws, and the
    // catch then skips the image loads that follow. The lookup sits outside the try, so an index
    // beyond segments throws to the caller.
    final void updateSegmentTheme(int position) {
        Filter segment = segments.get(position);
        try {
            collapsingToolbar.setContentScrimColor(Color.parseColor(segment.getHint()));
            collapsingToolbar.setStatusBarScrimColor(Color.parseColor(segment.getHint()));
            // The status bar gets a darker shade of the same color (see applyStatusBarColor).
            applyStatusBarColor(Color.parseColor(segment.getHint()));

            categoryImage.clearAnimation();
            categoryImage.startAnimation(zoomInAnimation);

            if(segment.getKey() != null && !segment.getKey().isEmpty()) {
                // The key is the category image URL and the value the backdrop URL; each load is
                // skipped when its string is null or empty.
                Picasso.with(getActivity()).load(segment.getKey()).tag((Object) categoryImage).fit().into(categoryImage);
            }
            if(segment.getValue() != null && !segment.getValue().isEmpty()) {
                Picasso.with(getActivity()).load(segment.getValue()).tag((Object) backdropImage).into(backdropImage, new StreamImageCallback(this));
            }

        } catch (Exception e) {
        }
    }

    // Scrolls the child at this position to the top. When no fragment is live there, getFragmentAt
    // gives null and the exception is swallowed.
    final void refreshSegmentFragment(int position) {
        try {
            SegmentStreamFragment fragment = ((SegmentStreamFragment) pagerAdapter.getFragmentAt(position));
            fragment.scrollToTop();
        }catch (Exception e) {
        }
    }

    // Records a segment event with the sort order as its id. It then sends an analytics event with
    // the whole seconds since segmentStartTime (integer division: 4,999 ms gives 4) and restarts
    // the timer. The label is one-based, so the first tab reads "Name | 1".
    final void trackSegmentClick(int position) {
        try {
            Filter segment = segments.get(position);

            JSONObject dataObject = new JSONObject();
            dataObject.put("eventTime", System.currentTimeMillis());
            dataObject.put("verb", "frs-segment-click");
            dataObject.put("segmentId", Integer.toString(segment.getSortOrder()));
            dataObject.put("segmentName", segment.getName());
            MyApplication.addEvent(dataObject);

            long segmentEndTime = (System.currentTimeMillis() - segmentStartTime)/1000;
            segmentStartTime = System.currentTimeMillis();

            analytics.sendEvent("Reading", "Segment", segment.getName() + " | " + (position + 1), true, segmentEndTime);
        } catch(Exception e) {
        }
    }

    // Darkens the color by scaling its HSV value by 0.8, e.g. value 1.0 becomes 0.8. From API 21
    // it sets the window status bar and passes the color to the host, which must be a
    // MainActivity.
    @SuppressWarnings("ConstantConditions")
    private void applyStatusBarColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(color);
            ((MainActivity) getActivity()).setStatusBarColor(color);
        }
    }

    // Creates a fresh, empty response object for each call; ApiClient fills it and showSegments
    // reads it. When offline, a toast is placed using the action bar height, and requireNonNull
    // throws if there is no action bar.
    private void fetchSegments() {
        segmentRepository = new SegmentContentResponse();
        if (getActivity() != null) {

            if(NetworkUtils.isNetworkAvailable(getActivity())) {
                String apiUrl = preferences.getString("API_URL_FRONTEND", null);
                ApiClient apiClientSegments = new ApiClient(getActivity());
                // weights is URL-encoded but storedSegmentIds is sent as stored; isLoggedIn is
                // sent as 1 or 0.
                String params = "&page=1&weights="+android.net.Uri.encode(weights) +"&storedSegmentIdsForLoggedin=" + storedSegmentIds + "&isLoggedIn=" + (loggedIn ? 1 : 0);
                apiClientSegments.requestGet(apiUrl, "fetchSegmentsForFrs", params, segmentRepository, this, 1);
            } else {
                if (getActivity() != null) {
                    NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(), Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
                }
            }
        }
    }

    @Override
    public void onResult(int resultCode, Boolean internetIsAvailable, int apiCode) {
        try {
            loadingIndicator.hide();
            if (resultCode == 200) {
                showSegments();

            } else {
                showErrorMessage();
            }
        } catch (Exception e){
        }
    }

    // Order matters: segments and segmentCount must be set before setAdapter, because the adapter
    // reads them. Tabs are linked after the adapter so their titles come from getPageTitle.
    private void showSegments() {
        segments = segmentRepository.getSegments();
        segmentCount = segments.size();

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        updateSegmentTheme(0);
        segmentStartTime = System.currentTimeMillis();

        saveSegmentSelection();
    }

    // The snackbar is shown only while this fragment is visible.
    private void showErrorMessage() {
        if(currentFragment != null && currentFragment.isVisible()) {
            snackbarHelper.show(mainContent);
        }
    }

    // Passes the previously stored LOGGED_IN_SEGMENT value and the new segment list to the
    // tracker.
    private void saveSegmentSelection() {
        if(getActivity() != null) {
            String oldSelection = preferences.getString("LOGGED_IN_SEGMENT", "");
            new WebEngageTracker(getActivity()).setSegmentAttribute(oldSelection, segments);
        }
    }

    private void scaleBackdropImage() {
        // The float cast avoids integer division, e.g. 600 / 400 gives 1.5 rather than 1.
        backdropScale = (float) backdropImage.getHeight() / backdropImage.getDrawable().getIntrinsicHeight();
        backdropMatrix.postScale(backdropScale, backdropScale);
        backdropImage.setImageMatrix(backdropMatrix);
    }

    // Reads storedSegmentIds first, so it is set even if reading the file fails. The stored map
    // becomes [{"segmentId":k,"weight":v},...]. A null map throws inside the try and leaves
    // weights empty.
    private void loadSegmentWeights() {
        try {
            storedSegmentIds = preferences.getString("LOGGED_IN_SEGMENT", "");

            FileStore fileStore = new FileStore(getActivity());
            HashMap<Integer, Integer> segmentOrder = (HashMap<Integer, Integer>) fileStore
                    .readObjectSafe("segment-order-file.ser");
            ArrayList<Object> keys = new ArrayList<>(segmentOrder.keySet());

            JSONArray weightsArray = new JSONArray();
            for (int i = 0; i < keys.size(); i++) {
                JSONObject jSegment = new JSONObject();
                jSegment.put("segmentId", keys.get(i));
                jSegment.put("weight", segmentOrder.get(keys.get(i)));
                weightsArray.put(jSegment);
            }
            if(weightsArray.length() > 0) {
                weights = weightsArray.toString();
            }
        } catch(Exception e) {
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getActivity() != null) {
            preferences = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        }

        // Kept so showErrorMessage can check this fragment's visibility.
        currentFragment = this;
        View view = inflater.inflate(R.layout.fragment_stream, container, false);

        analytics = new Analytics(getActivity());
        analytics.sendScreenView("FRS Segments Screen");

        // The host must be a MainActivity for this cast and for the action bar setup below.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.stream_toolbar);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        // Makes onOffsetChanged receive app bar scrolls.
        appBarLayout.addOnOffsetChangedListener(this);

        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_navigation_menu);
            actionBar.setTitle("");
        }

        loggedIn = preferences.getBoolean("LOGGED_IN", false);

        viewPager = (NonSwipeableVideoPager) view.findViewById(R.id.viewpager);
        backdropImage = (ImageView) view.findViewById(R.id.backdrop_img);
        categoryImage = (ImageView) view.findViewById(R.id.category_img);
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        // The built-in title is turned off; onOffsetChanged drives toolbarTitle instead.
        collapsingToolbar.setTitleEnabled(false);
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.sl_transparent));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white_color));
        // Keeps two pages alive on each side of the current one, so the adapter's map holds up to
        // five fragments.
        viewPager.setOffscreenPageLimit(2);

        mainContent = (CoordinatorLayout) view.findViewById(R.id.main_content);

        loadingIndicator = new LoadingIndicator(getActivity());
        snackbarHelper = new SnackbarHelper(getActivity());
        loadingIndicator.show(mainContent);

        // The adapter is created here but attached only in showSegments, after data arrives.
        pagerAdapter = new SegmentPagerAdapter(getChildFragmentManager());
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        zoomInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Fires repeatedly during a drag, with i as the leftmost visible page.
                refreshSegmentFragment(i);
            }

            @Override
            public void onPageSelected(int i) {

                // The event is sent before re-theming and labels the time since the last selection
                // with the newly selected segment.
                trackSegmentClick(i);
                updateSegmentTheme(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Runs synchronously before the delayed fetch, so the request can include the weights. The
        // no-argument Handler posts to this thread's looper.
        loadSegmentWeights();
        new Handler().postDelayed(() -> fetchSegments(), 500);

        return view;
    }

    // Tracks live page fragments by position: instantiateItem adds them and destroyItem removes
    // them, so getFragmentAt returns null for pages that are not alive.
    class SegmentPagerAdapter extends FragmentStatePagerAdapter {

        SparseArray<Fragment> fragments = new SparseArray<>();

        SegmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        Fragment getFragmentAt(int position)
        {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
        {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount () {
            return segmentCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new SegmentStreamFragment; SEGMENT_ID carries the segment's sort
            // order.
            Filter segment = segments.get(position);
            Fragment fragment = new SegmentStreamFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("SEGMENT_ID", segment.getSortOrder());
            bundle.putString("SEGMENT_NAME", segment.getName());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Placeholder title while the list is empty.
            return segments.size() > 0 ? segments.get(position).getName() : "Category Name";
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position)
        {
            // super may return a restored fragment without calling getItem, so recording here
            // covers both the new and the restored case.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if(verticalOffset == 0) {
            collapsed = false;
            if(!expandedTitleSet) {
                expandedTitleSet = true;
                collapsedTitleSet = false;
                toolbarTitle.setText("");
            }
        }
        else {
            collapsed = true;
            if(!collapsedTitleSet) {
                collapsedTitleSet = true;
                expandedTitleSet = false;
                toolbarTitle.setText(R.string.resources);
            }
        }
    }
}
