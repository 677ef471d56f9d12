package com.mobile.simplilearn.course.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.customwidgets.LoadingIndicator;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.EnrolledCoursesAdapter2;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.FileCacheReader;
import com.mobile.simplilearn.network.FileCacheReader.FileCacheListener;
import com.mobile.simplilearn.network.KeyboardHider;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.response.CoursesResponse;
import com.mobile.simplilearn.view.activity.MainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Lists the user's courses. Data comes from three cached reads run one after another, and
 * requestType records which read is in flight so onLoaded knows how to parse the result.
 */
public class EnrolledCoursesFragment2 extends Fragment implements
        FileCacheListener,
        EnrolledCoursesAdapter2.CourseClickListener {

    private RelativeLayout rootLayout;
    private LoadingIndicator loader;
    private KeyboardHider styler;

    private EnrolledCoursesFragment2 self;
    private CoursesResponse courseRepo;
    private int requestType;
    private ArrayList<Question> allCourses, visibleCourses;

    private RecyclerView courseList;
    private EnrolledCoursesAdapter2 adapter;

    private TextView emptyText;

    private void requestAllCourses() {
        requestType = 3;
        new FileCacheReader(getActivity(), "get-all-clp-list", this);
    }

    /**
     * Starts the chain. This is the only place a CoursesResponse is created, so every later step
     * parses into this same object.
     */
    private void requestMyCourses() {
        courseRepo = new CoursesResponse(getActivity());
        requestType = 1;
        new FileCacheReader(getActivity(), "get-my-course-list", this);
    }

    private void requestAllMpList() {
        requestType = 2;
        new FileCacheReader(getActivity(), "get-all-mp-list", this);
    }

    /**
     * Runs on the UI thread. Shows the list when the copied list is non-empty, otherwise hides it
     * and shows the empty-state text.
     */
    private void onCoursesLoaded() {
        try {
            loader.hide();
            allCourses.clear();
            allCourses = courseRepo.getCourses();
            refreshAdapter();
            if(visibleCourses.size()>0)
                courseList.setVisibility(View.VISIBLE);
            else {
                courseList.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

        }
    }

    private void postLoadCourses() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(self::onCoursesLoaded);
        }
    }

    /**
     * The adapter holds visibleCourses by reference, so the list is refilled in place rather than
     * reassigned.
     */
    private void refreshAdapter() {
        visibleCourses.clear();
        visibleCourses.addAll(allCourses);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaded(JSONObject data) {
        try {
            // A result that arrives while the fragment is not visible is dropped. This also ends
            // the chain, so no further reads are started.
            if (self == null || !self.isVisible()) {
                return;
            }
            switch (requestType) {
                case 1:
                    // A null read skips parsing, but the chain still moves on to the next read.
                    if (data != null) {
                        courseRepo.parseCourses(data);
                    }
                    requestAllMpList();
                    break;
                case 2:
                    if (data != null) {
                        courseRepo.parseLastElearning(data);
                    }
                    requestAllCourses();
                    break;
                case 3:
                    if (data != null) {
                        courseRepo.parseLastElearning(data);
                    }
                    // This is the last step. It posts to the UI thread because onCoursesLoaded
                    // touches views.
                    postLoadCourses();
                    break;
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onCourseClicked(int position, Question info) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).onCourseClicked(info);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(getActivity()!=null){
            new Analytics(getActivity()).sendScreenView("My Courses");
            styler = new KeyboardHider(getActivity());
        }


        View root = inflater.inflate(R.layout.fragment_offline_courses, container, false);
        // self stays null until the view is built, and onLoaded ignores results while it is null.
        self = this;

        allCourses = new ArrayList<>();
        visibleCourses = new ArrayList<>();

        rootLayout = root.findViewById(R.id.idEnrolledCourseFragmentLayout);
        styler.attachHideOnTouch(rootLayout);

        loader = new LoadingIndicator(getActivity());
        loader.show(rootLayout);

        courseList = root.findViewById(R.id.enrolled_courses_grid);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        courseList.setLayoutManager(mLayoutManager);
        adapter = new EnrolledCoursesAdapter2(visibleCourses, this);
        courseList.setAdapter(adapter);

        emptyText = root.findViewById(R.id.offline_txt);

        // Loading starts 250 ms after the view and loader are set up.
        new Handler().postDelayed(this::requestMyCourses, 250);

        return root;
    }
}
