/*
 * Inflates the first onboarding page and reports its screen view. On tablets it replaces the
 * scroll container's layout params with FrameLayout params that keep its width, wrap its height
 * and center it.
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

public class FirstOnboardingFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            new Analytics(getActivity()).sendScreenView("Onboarding 1");
        }
        View v = inflater.inflate(R.layout.fragment_first_onboarding, container, false);
        LinearLayout scrollContainer = v.findViewById(R.id.scroll_container);
        if (getResources().getBoolean(R.bool.isTablet)) {
            // FrameLayout.LayoutParams with gravity take effect only when the container's parent
            // is a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    scrollContainer.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            scrollContainer.setLayoutParams(params);
        }
        return v;
    }

}
