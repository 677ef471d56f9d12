/*
 * Shows the second onboarding screen and reports a screen view to analytics when attached to an
 * activity. On tablets, the scroll container gets FrameLayout params that keep its width, wrap its
 * height and center it, so the content sits in the middle of the screen.
 */
package com.mobile.simplilearn.course.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.network.Analytics;

public class SecondOnboardingFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(getActivity()!=null){
            new Analytics(getActivity()).sendScreenView("Onboarding 2");
        }
        View root = inflater.inflate(R.layout.fragment_second_onboarding, container, false);
        LinearLayout rootLayout = root.findViewById(R.id.scroll_container);
        // Center the content on tablets
        if (getResources().getBoolean(R.bool.isTablet)) {
            // The width is copied from the current params so only the height and gravity change;
            // wrapping the height leaves room for the gravity to center the block vertically as
            // well.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    rootLayout.getLayoutParams().width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            rootLayout.setLayoutParams(params);
        }
        return root;
    }
}
