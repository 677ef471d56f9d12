/*
 * Shows the sections of one item, whose id comes from the "MP_ID" argument, as a vertical list.
 * onCreateView builds the list and its adapter over one shared items list, shows a loading
 * indicator and calls loadData after 400 ms. loadData hands a CourseRoadmapResponse to
 * MpDataLoader. When MpDataLoader reports back through onLoaded, showItems copies that response's
 * sections into items. Clicks on step or elective rows flip a section's locked flag under an
 * animated transition. Course clicks go to MainActivity when it is the host; otherwise openCourse
 * chooses a details screen or a dialog.
 */
package com.mobile.simplilearn.clpdetail2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.customwidgets.LoadingIndicator;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.CourseGridAdapter;
import com.mobile.simplilearn.adapter.StepAdapter;
import com.mobile.simplilearn.dialogs.CourseLockedDialog;
import com.mobile.simplilearn.dialogs.NotSupportedDialog;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.model.Section;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.CourseRoadmapResponse;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;
import com.mobile.simplilearn.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the listener for its own adapter's step and course clicks and for MpDataLoader, so every
 * callback lands on this instance.
 */
public class MpClpFragment extends Fragment implements StepAdapter.StepClickListener, MpDataLoader.MpDetailListener,
        CourseGridAdapter.CourseClickListener {
    private RecyclerView recyclerView;
    private StepAdapter adapter;
    private MpDataLoader dataLoader;
    private ArrayList<Section> items;
    private LoadingIndicator progress;
    private LinearLayout parentView;
    private SharedPreferences prefs;
    private TextView noMsgView;
    /**
     * Response object handed to the request; showItems reads the sections from it, so loadData
     * must have set it before onLoaded runs.
     */
    private CourseRoadmapResponse loader;
    /**
     * toggleItem does nothing while this is true; it is set just before a transition starts.
     */
    boolean transitioning = false;
    /**
     * Defaults to true unless the "SHOW_IMAGE" argument says otherwise; it is passed to
     * StepAdapter.
     */
    private boolean showImage = true;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int mpId;

    /**
     * loading the data for courses
     */
    private void loadData() {
        // Without a network no request is made; the loading indicator is dismissed and the empty
        // message is shown instead.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loader = new CourseRoadmapResponse(getActivity());
            HashMap<String, String> param = new HashMap<>();
            // Missing preference values go into the map as null.
            param.put("userId", prefs.getString("USER_ID", null));
            param.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            param.put("mpId", Integer.toString(mpId));
            // The result is not returned here; it arrives later through onLoaded.
            dataLoader.fetchMpDetails(param, loader);
        } else {
            progress.dismiss();
            noMsgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * THis method will update the UI with courses received from API
     */
    private void showItems() {
        // Clearing first keeps a repeated load from appending duplicate sections.
        items.clear();
        ArrayList<Section> sectionList = loader.getItems();
        // An empty response shows the message instead of making the list visible.
        if (sectionList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            items.addAll(sectionList);
            adapter.notifyDataSetChanged();
        } else {
            noMsgView.setVisibility(View.VISIBLE);
        }
    }

    private void toggleItem(int position) {
        if (transitioning)
            return;
        // Only the section at position is changed: for position 2, items 0 and 1 are set back
        // unchanged, item 2's locked flag flips and the loop stops. An out-of-range position flips
        // nothing, but the transition still runs.
        for (int i = 0; i < items.size(); i++) {
            Section item = items.get(i);
            if (i == position) {
                item.setLocked(!item.isLocked());
                break;
            } else
                items.set(i, item);
        }
        // The transition must begin before notifyDataSetChanged so that the layout change that
        // follows is animated over 300 ms.
        TransitionSet transitionSet = new AutoTransition();
        transitionSet.setDuration(300);
        transitionSet.addListener(new ToggleTransitionListener(this));
        TransitionManager.beginDelayedTransition(recyclerView, transitionSet);
        transitioning = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaded(int code, Boolean result, int error) {
        // Any exception is swallowed, for example when loader is still null.
        try {
            progress.dismiss();
            showItems();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional; without them mpId stays 0 and showImage stays true.
        Bundle bundle = this.getArguments();
        if (bundle != null){
            mpId = bundle.getInt("MP_ID");
            showImage = bundle.getBoolean("SHOW_IMAGE", true);
        }
        // Inflate the layout for this fragment.
        View root = inflater.inflate(R.layout.fragment_mp_clp_detail, container, false);
        if (getActivity() != null) {
            // prefs is only set while attached; loadData reads it.
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", 0);
        }
        dataLoader = new MpDataLoader(getActivity(), this);
        recyclerView = root.findViewById(R.id.my_recycler_view);
        noMsgView = root.findViewById(R.id.no_clp_msg);
        parentView = root.findViewById(R.id.clp_parent_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter holds this same list, and showItems changes it in place so the adapter sees
        // new items.
        items = new ArrayList<>();

        adapter = new StepAdapter(items, this, this, showImage);
        recyclerView.setAdapter(adapter);

        progress = new LoadingIndicator(getActivity());
        progress.show(parentView);

        // The request starts 400 ms after the view is built, while the indicator is already
        // showing.
        new Handler().postDelayed(this::loadData, 400);

        return root;
    }

    @Override
    public void onStepClick(int position, Section section) {
        // Only slugs "step" and "elective", in any letter case, toggle; other rows ignore clicks.
        if (section.getSlug().equalsIgnoreCase("step") || section.getSlug().equalsIgnoreCase("elective")) {
            toggleItem(position);
        }
    }

    @Override
    public void onCourseClick(int position, Question question) {
        // Randomized questions are ignored entirely.
        if (!question.isRandomized()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).resumeCourse(question);
            } else {
                openCourse(question);
            }
        }
    }

    /**
     * This method will take action according to course type.
     *
     * @param question A Question object of the course user clicked on
     */
    private void openCourse(Question question) {
        try {
            // A hidden question only shows the locked dialog and opens nothing.
            if (question.isHidden()) {
                new CourseLockedDialog(getActivity()).show();
                return;
            }
            // Only a grade level above 0 opens the details screen, with the question passed as
            // "COURSE_MODEL".
            if (question.getGradeLevel() > 0) {
                Intent intent1 = new Intent(getActivity(), CourseDetailsActivity.class);
                intent1.putExtra("COURSE_MODEL", question);
                startActivity(intent1);
                if (getActivity() != null){
                    getActivity().overridePendingTransition(R.anim.slide_left_to_right_fast, R.anim.stay);
                }
            } else if (question.getFormat().equalsIgnoreCase("Doc")) {
                // The "Doc" format and any other format with a grade level of 0 or below both show
                // the same not-supported dialog.
                new NotSupportedDialog(getActivity(), false).show();
            } else {
                new NotSupportedDialog(getActivity(), false).show();
            }
        } catch (Exception e) {
        }
    }
}
