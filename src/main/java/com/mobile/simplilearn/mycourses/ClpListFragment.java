package com.mobile.simplilearn.mycourses;

import android.content.Context;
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
import com.mobile.simplilearn.response.ClpListCallback;
import com.mobile.simplilearn.view.activity.ClpMpDetailActivity;
import com.mobile.simplilearn.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ClpListFragment extends Fragment implements CourseListFetcher.CourseListListener, ClpListAdapter.ClpActionListener {

	private RecyclerView recyclerView;
	private ClpListAdapter adapter;
	private CourseListFetcher fetcher;
	private ClpListCallback listCache;
	private TextView emptyView;
	private LoadingIndicator loader;
	private LinearLayout parentView;
	private ArrayList<Answer> courses = new ArrayList<>();
	private SharedPreferences sharedPrefs;

	/**
	 * A simple constructor.
	 */
	public ClpListFragment() {

	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getActivity() != null) {
			sharedPrefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
			fetcher = new CourseListFetcher(getActivity(), this);
			adapter = new ClpListAdapter(courses, this);
		}

		View rootView = inflater.inflate(R.layout.fragment_mp_clp_detail, container, false);

		recyclerView = rootView.findViewById(R.id.my_recycler_view);
		emptyView = rootView.findViewById(R.id.no_clp_msg);
		parentView = rootView.findViewById(R.id.clp_parent_view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setAdapter(adapter);
		loader = new LoadingIndicator(getActivity());
		loader.show(parentView);
		// Deferred 400 ms so the view is returned and the loader is visible before the request.
		new Handler().postDelayed(() -> loadCourses(), 400);
		return rootView;
	}


	/**
	 * Without a network no request is made, and the loader stays visible.
	 */
	private void loadCourses() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			listCache = new ClpListCallback(getActivity());
			HashMap<String, String> params = new HashMap<>();
			params.put("userId", sharedPrefs.getString("USER_ID", null));
			params.put("serverAccessKey", sharedPrefs.getString("SERVER_ACCESS_KEY", null));
			fetcher.fetchAllClps(params, listCache);
		}
	}


	/**
	 * Arguments are ignored, and the list is rebuilt whatever the result; exceptions are
	 * swallowed.
	 */
	@Override
	public void onCoursesLoaded(int status, Boolean response, int type) {
		try {
			loader.hide();
			refreshList();
		} catch (Exception e) {
		}
	}


	private void refreshList() {
		courses.clear();
		ArrayList<Answer> lists = listCache.getClpList();

		if (lists.size() > 0) {

			courses.addAll(lists);
			// A single entry without a question is handed to MyCoursesFragment as a learning-path
			// detail, so the recycler stays hidden here.
			if (lists.size() == 1) {
				if (isFirstEntryUnset()) {
					notifyClpFragment(courses.get(0));
				} else {
					recyclerView.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				}
			} else {
				recyclerView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Assumes courses is non-empty; refreshList calls it only after adding at least one entry.
	 */
	private boolean isFirstEntryUnset() {
		if (courses.get(0).getQuestion() == null) {
			return true;
		}
		return false;
	}

	/**
	 * Nothing happens unless the fragment tagged "my_courses_main" exists and is a
	 * MyCoursesFragment.
	 */
	private void notifyClpFragment(Answer clpModel) {
		if (getActivity() != null &&
				getActivity().getSupportFragmentManager().findFragmentByTag("my_courses_main") != null) {
			Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("my_courses_main");
			if (fragment instanceof MyCoursesFragment) {
				((MyCoursesFragment) (fragment)).showLearningPathDetail(clpModel.getPosition());
			}
		}
	}

	/**
	 * The entry's position is sent as MP_ID, with IS_MP set to false.
	 */
	@Override
	public void onViewCoursesClicked(int position, Answer model) {
		Intent clpDetailIntent = new Intent(getActivity(), ClpMpDetailActivity.class);
		clpDetailIntent.putExtra("IS_MP", false);
		clpDetailIntent.putExtra("MP_ID", model.getPosition());
		clpDetailIntent.putExtra("TITLE", model.getText());
		startActivity(clpDetailIntent);
	}

	/**
	 * Casts to MainActivity, so this fragment must be hosted there. A course with bonus points 1
	 * and estimated seconds 0 is updated; every other course is launched.
	 */
	@Override
	public void onResumeClicked(int position, Question model) {
		int bonusPoints = model.getBonusPoints();
		int estimatedSeconds = model.getEstimatedSeconds();


		if (getActivity() != null) {

			if (bonusPoints == 1 && estimatedSeconds == 0) {
				((MainActivity) getActivity()).requestUpgrade(model);
			} else {
				((MainActivity) getActivity()).openCourseDetails(model);
			}
		}
	}

	/**
	 * Casts to MainActivity, so this fragment must be hosted there.
	 */
	@Override
	public void onUpdateClicked(int position, Question model) {
		if (getActivity() != null) {
			((MainActivity) getActivity()).requestUpgrade(model);
		}
	}
}
