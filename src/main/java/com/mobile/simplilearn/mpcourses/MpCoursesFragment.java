package com.mobile.simplilearn.mpcourses;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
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
import com.mobile.simplilearn.adapter.ClpListAdapter;
import com.mobile.simplilearn.course.fragment.MyCoursesFragment;
import com.mobile.simplilearn.model.Answer;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.MpListCallback;
import com.mobile.simplilearn.view.activity.ClpMpDetailActivity;
import com.mobile.simplilearn.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists every MP of the user. A list holding a single MP without a course skips the list and opens
 * that MP's detail in the main courses fragment instead.
 */
public class MpCoursesFragment extends Fragment implements MpCoursesDataLoader.MpCoursesListener, ClpListAdapter.ClpActionListener {

    private RecyclerView recyclerView;
    private ClpListAdapter adapter;
    private MpCoursesDataLoader dataLoader;
    private ArrayList<Answer> items;
    private LoadingIndicator progress;
    private LinearLayout parentView;
    private SharedPreferences prefs;
    private TextView noMsgView;
    private MpListCallback loader;

    /**
     * This method will navigate user directly to the detail of the only MP in the list
     *
     * @param answer Answer object of the MP user wants to navigate
     */
    private void refreshCoursesFragment(Answer answer) {
        // Acts only when a fragment tagged "my_courses_main" exists and is a MyCoursesFragment;
        // otherwise nothing happens, and the screen shows neither the list nor the empty message.
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().findFragmentByTag("my_courses_main") != null) {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("my_courses_main");
                if (fragment instanceof MyCoursesFragment) {
                    ((MyCoursesFragment) fragment).showMasterProgramDetail(answer.getPosition());
                }
            }
        }
    }

    /**
     * Checks whether the first item has no course attached
     *
     * @return True if the first item has no course
     */
    private boolean hasEmptyFirstItem() {
        // Requires a non-empty items list; showItems calls it only after adding at least one
        // entry.
        return items.get(0).getQuestion() == null;
    }


    /**
     * Loading the CLP list from API
     */
    private void loadData() {
        // Without a network no request is made and the loading indicator stays up.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loader = new MpListCallback(getActivity());
            HashMap<String, String> param = new HashMap<>();
            param.put("userId", prefs.getString("USER_ID", null));
            param.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            dataLoader.fetchAllMps(param, loader);
        }
    }

    /**
     * This method will update the UI with CLP data received from API
     */
    private void showItems() {
        // Cleared first so a repeated load replaces the list instead of appending to it.
        items.clear();
        ArrayList<Answer> clpList = loader.getMpList();
        if (clpList.size() > 0) {
            items.addAll(clpList);
            // One entry with a null question hands off to the main courses fragment; one entry
            // with a question, or two or more entries, are listed here.
            if (clpList.size() == 1 && hasEmptyFirstItem()) {
                refreshCoursesFragment(items.get(0));
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                // Filled in place because the adapter holds this same list.
                adapter.notifyDataSetChanged();
            }
        } else {
            noMsgView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaded(int code, Boolean result, int error) {
        // Result values are not checked, and any exception from dismissing or showing is
        // swallowed.
        try {
            progress.dismiss();
            showItems();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment.
        View root = inflater.inflate(R.layout.fragment_mp_clp_detail, container, false);
        if (getActivity() != null) {
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", 0);
        }
        dataLoader = new MpCoursesDataLoader(getActivity(), this);
        recyclerView = root.findViewById(R.id.my_recycler_view);
        noMsgView = root.findViewById(R.id.no_clp_msg);
        parentView = root.findViewById(R.id.clp_parent_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        items = new ArrayList<>();

        // The adapter keeps items, so this list must never be reassigned after this point.
        adapter = new ClpListAdapter(items, this);
        recyclerView.setAdapter(adapter);

        progress = new LoadingIndicator(getActivity());
        progress.show(parentView);

        // The request starts 400 ms after the view is created.
        new Handler().postDelayed(this::loadData, 400);


        return root;
    }

    @Override
    public void onUpdateClicked(int position, Question question) {
        // The cast requires MainActivity as the host; any other activity makes it throw.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).requestUpgrade(question);
        }
    }

    @Override
    public void onViewCoursesClicked(int position, Answer answer) {
        Intent intent = new Intent(getActivity(), ClpMpDetailActivity.class);
        intent.putExtra("IS_MP", true);
        intent.putExtra("MP_ID", answer.getPosition());
        intent.putExtra("TITLE", answer.getText());
        startActivity(intent);
    }

    @Override
    public void onResumeClicked(int position, Question question) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).onCourseClicked(question);
        }
    }
}
