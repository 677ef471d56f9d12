/*
 * Shows the sections of one learning path, whose id comes from the CLP_ID argument, and routes
 * taps on their courses. onCreateView builds the list and shows a loading indicator, then posts
 * loadClp 400 ms later. loadClp hands an MpDetailCallback to ClpDetailFetcher, and onClpLoaded
 * copies that callback's sections into the list the adapter shares. Step taps expand or collapse a
 * section under an animation guard. Course taps pick between launching, an update dialog or an
 * unsupported notice, using preferences and fields of the model.
 */
package com.mobile.simplilearn.clpdetail;

import android.content.Context;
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
import com.mobile.simplilearn.adapter.CourseGridAdapter2;
import com.mobile.simplilearn.adapter.CurriculumAdapter;
import com.mobile.simplilearn.dialogs.CourseLockedDialog;
import com.mobile.simplilearn.dialogs.NotSupportedDialog;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.model.Section;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.MpDetailCallback;
import com.mobile.simplilearn.view.activity.ClpMpDetailActivity;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;
import com.mobile.simplilearn.view.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ClpDetailFragment extends Fragment implements CurriculumAdapter.OnStepClickListener,
		CourseGridAdapter2.CourseItemClickListener, ClpDetailFetcher.ClpLoadListener {

	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private CurriculumAdapter adapter;
	private ClpDetailFetcher fetcher;
	/**
	 * Kept as a field because the request fills it and refreshList reads it later; a new instance
	 * is made on each load.
	 */
	private MpDetailCallback cache;
	private LoadingIndicator loader;
	private TextView emptyView;
	private LinearLayout parentView;

	/**
	 * The same list instance is given to the adapter, so it is cleared and refilled in place
	 * rather than replaced.
	 */
	private ArrayList<Section> clps = new ArrayList<>();

	private int clpId;
	/**
	 * Defaults to true when the fragment has no arguments or the key is missing; clpId defaults to
	 * 0 in that case.
	 */
	private boolean showImage = true;

	boolean animating = false;
	private SharedPreferences sharedPrefs;

	/**
	 * A simple constructor.
	 */
	public ClpDetailFragment() {

	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// Before attachment there is no activity, and fetcher, layoutManager and adapter are then
		// left null.
		if (getActivity() != null) {
			Bundle bundle = getArguments();
			if (bundle != null) {
				clpId = bundle.getInt("CLP_ID");
				showImage = bundle.getBoolean("SHOW_IMAGE", true);
			}
			fetcher = new ClpDetailFetcher(getActivity(), this);
			layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
			adapter = new CurriculumAdapter(clps, this, this,showImage);
		}

		View rootView = inflater.inflate(R.layout.fragment_mp_clp_detail, container, false);
		sharedPrefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
		recyclerView = rootView.findViewById(R.id.my_recycler_view);
		emptyView = rootView.findViewById(R.id.no_clp_msg);
		parentView = rootView.findViewById(R.id.clp_parent_view);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		loader = new LoadingIndicator(getActivity());
		loader.show(parentView);
		recyclerView.setAdapter(adapter);
		// The delay lets the view be laid out and the loader appear before the request starts.
		new Handler().postDelayed(() -> loadClp(), 400);
		return rootView;
	}

	private void loadClp() {
		// Without a network nothing is requested, so the loader stays visible and no empty message
		// is shown.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			cache = new MpDetailCallback(getActivity());
			HashMap<String, String> params = new HashMap<>();
			params.put("userId", sharedPrefs.getString("USER_ID", null));
			params.put("serverAccessKey", sharedPrefs.getString("SERVER_ACCESS_KEY", null));
			params.put("clpId", Integer.toString(clpId));
			fetcher.fetchClp(params, cache);
		}
	}


	@Override
	public void onClpLoaded(int status, Boolean response, int type) {
		// Any exception while updating the views is swallowed, for example if the callback arrives
		// after the view is gone.
		try {
			loader.hide();
			refreshList();
		} catch (Exception e) {
		}
	}

	private void refreshList() {
		clps.clear();
		ArrayList<Section> lists = cache.getSections();

		// The recycler and the empty message are only ever made visible here, never hidden again,
		// so each load can only reveal one of them.
		if (lists.size() > 0) {
			recyclerView.setVisibility(View.VISIBLE);
			clps.addAll(lists);
			adapter.notifyDataSetChanged();
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onStepIconClick(int position, Section model) {
		// Only sections whose slug is step or elective, in any letter case, expand or collapse;
		// taps on other sections do nothing.
		if (model.getSlug().equalsIgnoreCase("step") || model.getSlug().equalsIgnoreCase("elective")) {
			toggleItem(position);
		}
	}

	@Override
	public void onItemClick(int position, Question model) {
		if (model.isRandomized()) {
			//do nothing
		}else {
			int isAffiliateUser = sharedPrefs.getInt("IS_AFFILIATE_USER", 0);
			// The estimated-seconds value is used as bonus points, and the media URL as a
			// valid-till date.
			int bonusPoints = model.getEstimatedSeconds();
			String validTillStr = model.getMediaUrl();
			Date validTillDate = null;
			// The date must match the pattern, e.g. 05 Mar 2021 in the default locale; a parse
			// failure leaves validTillDate null, so the date then plays no part.
			if (validTillStr != null && !validTillStr.equalsIgnoreCase("")) {
				try {
					SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
					validTillDate = formatter.parse(validTillStr);
				} catch (Exception ex) {
				}
			}
			// Affiliate users (preference 1) see the expired dialog when bonus points are 0 or the
			// date has passed; others launch only when bonus points are exactly 1. Example: an
			// affiliate with 2 points and no date launches, while a non-affiliate with 2 points
			// gets the update dialog.
			if (isAffiliateUser == 1) {
				if (bonusPoints == 0 || (validTillDate != null && validTillDate.before(new Date()))) {
					model.setGraded(true);
					// Hosts other than MainActivity and ClpMpDetailActivity get no dialog, though
					// the model is still marked graded.
					if (getActivity() instanceof MainActivity) {
						((MainActivity) getActivity()).dismissDialogs();
						((MainActivity) getActivity()).showCourseUpdateDialog(model.getText(), getResources().getString(R.string.course_update_str_b2b_expired), true, model);
					} else if(getActivity() instanceof ClpMpDetailActivity) {
						((ClpMpDetailActivity) getActivity()).dismissDialogs();
						((ClpMpDetailActivity) getActivity()).showCourseUpdateDialog(model.getText(), getResources().getString(R.string.course_update_str_b2b_expired), true, model);
					}
				} else {
					// Under MainActivity the host launches the course itself; any other host goes
					// through openCourse.
					if (getActivity() instanceof MainActivity) {
						((MainActivity) getActivity()).launchCourse(model);
					}else {
						openCourse(model);
					}
				}
			} else if (bonusPoints == 1) {
				if (getActivity() instanceof MainActivity) {
					((MainActivity) getActivity()).launchCourse(model);
				}else {
					openCourse(model);
				}
			} else {
				// Marked graded before the dialog is shown, since the model object is handed to
				// the dialog as well.
				model.setGraded(true);
				if (getActivity() instanceof MainActivity) {
					((MainActivity) getActivity()).dismissDialogs();
					((MainActivity) getActivity()).showCourseUpdateDialog(model.getText(), getResources().getString(R.string.course_update_str_b2c), true, model);
				} else if(getActivity() instanceof ClpMpDetailActivity) {
					((ClpMpDetailActivity) getActivity()).dismissDialogs();
					((ClpMpDetailActivity) getActivity()).showCourseUpdateDialog(model.getText(), getResources().getString(R.string.course_update_str_b2c), true, model);
				}
			}
		}
	}

	private void openCourse(Question model) {
		try {
			// Checked in order: hidden shows the locked dialog, a grade level above 0 opens the
			// detail screen, and anything else shows the unsupported dialog; the Doc and default
			// branches show the same dialog.
			if(model.isHidden()){
				new CourseLockedDialog(getActivity()).show();
			}
			else if(model.getGradeLevel()>0 ){
				Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
				intent.putExtra("COURSE_MODEL", model);
				startActivity(intent);

				if (getActivity() != null) {
					// The activity may have detached once startActivity returns, hence the null
					// check before overriding the transition.
					getActivity().overridePendingTransition(R.anim.slide_left_to_right_fast, R.anim.stay);
				}
			}
			else if(model.getFormat().equalsIgnoreCase("Doc")){
				new NotSupportedDialog(getActivity(),false).show();
			}
			else{
				new NotSupportedDialog(getActivity(),false).show();
			}
		} catch (Exception ignored) {

		}
	}

	private void toggleItem(int position) {
		// Taps during a running transition are ignored so the expand state and the animation stay
		// in step.
		if (animating) return;
		for (int i = 0; i < clps.size(); i++) {
			Section model = clps.get(i);
			if (i == position) {
				// Expansion is stored as the section's locked flag; only the tapped position is
				// flipped.
				model.setLocked(!model.isLocked());
				break;
			} else {
				clps.set(i, model);
			}
		}
		TransitionSet set = new AutoTransition();
		set.setDuration(300);
		set.addListener(new ToggleTransitionListener(this));
		// The delayed transition must begin before notifyDataSetChanged so the 300 ms animation
		// captures the layout change.
		TransitionManager.beginDelayedTransition(recyclerView, set);
		// Nothing in this class sets the flag back to false; ToggleTransitionListener is given the
		// fragment.
		animating = true;
		adapter.notifyDataSetChanged();
	}

}
