/*
 * Inflates the fragment_prepare_test layout and returns it as is, with no listeners, data loading
 * or state, so everything shown comes from the layout itself.
 */
package com.mobile.simplilearn.course.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.simplilearn.R;

public class PrepareTestFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_prepare_test, container, false);
        return root;
    }
}
