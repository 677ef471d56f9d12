package com.mobile.simplilearn.course.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.simplilearn.LoginState;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.view.activity.MainActivity;

/**
 * Placeholder screen for when nothing is enrolled. A true "IS_TEST" argument swaps the image and
 * both texts to the test variant.
 */
public class EmptyCourseFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zero_enrolled_course, container, false);
        TextView emptyHeadingTxt = rootView.findViewById(R.id.no_enrolled_course_empty_text);
        TextView emptyPageMessage = rootView.findViewById(R.id.empt_course_desc_txt);
        ImageView emotePng = rootView.findViewById(R.id.empty_course_img);

        Button exploreCourses = rootView.findViewById(R.id.explore_online_courses_btn);

        // With no arguments, or with IS_TEST false or absent, the course texts and image from the
        // layout stay as inflated.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isTest = bundle.getBoolean("IS_TEST");
            if(isTest){
                emotePng.setImageResource(R.drawable.no_test_img);
                emptyHeadingTxt.setText(R.string.no_test_header_txt);
                emptyPageMessage.setText(R.string.empty_test_txt);
            }
        }

        exploreCourses.setOnClickListener(
                        view -> {
                // The click can arrive after the fragment is detached, so the activity is checked
                // first. The cast assumes the host is MainActivity.
                if (getActivity() != null ){
                    ((MainActivity) getActivity()).openScreen(LoginState.getInstance(getActivity()).homeTabIndex);
                }
        });
        return rootView;
    }
}
