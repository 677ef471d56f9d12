/*
 * Shows a course's features in an expandable list. onCreateView inflates the layout, starts with
 * empty group and detail collections and finds the list view. showFeatures later replaces those
 * collections with the caller's and builds an ExpandableFeatureAdapter over them. Both
 * showFeatures and expandLastGroup use the list view found in onCreateView, so the view must be
 * created before either is called.
 */
package com.mobile.simplilearn.course.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.ExpandableFeatureAdapter;
import com.mobile.simplilearn.model.Preference;
import com.mobile.simplilearn.model.Progress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseFeatureFragment extends Fragment {

    private ExpandableListView featureListView;
    private List<String> featureGroups;
    private HashMap<String, List<String>> featureDetails;

    public void showFeatures(List<String> groups, HashMap<String, List<String>> details,
                             ArrayList<Progress> progress, ArrayList<Preference> preferences,
                             boolean hasMiniCourse, boolean hasNotes) {

        // The caller's collections are stored by reference, so this fragment and the adapter work
        // on the same group and detail lists that were passed in.
        this.featureGroups = groups;
        this.featureDetails = details;

        // Setup Expandable ListView
        ExpandableFeatureAdapter listAdapter = new ExpandableFeatureAdapter(this.featureGroups, this.featureDetails,
                progress, preferences, featureListView, hasMiniCourse, hasNotes);
        featureListView.setAdapter(listAdapter);
    }

    public void expandLastGroup() {
        // Opens the last group stored by showFeatures. For three groups this expands index 2; with
        // no groups the index passed is -1.
        featureListView.expandGroup(featureGroups.size() - 1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdp_feature, container, false);

        featureGroups = new ArrayList<>();
        featureDetails = new HashMap<>();

        // Setup Expandable ListView
        featureListView = view.findViewById(R.id.pdp_feature_list);

        return view;
    }
}
