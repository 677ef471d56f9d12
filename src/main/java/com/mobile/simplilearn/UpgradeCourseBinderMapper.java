package com.mobile.simplilearn;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.simplilearn.databinding.ActivityUpgradeCourseBindingImpl;

/**
 * The data-binding mapper of layout/activity_upgrade_course, which the app's generated mapper
 * does not list (the upgrade screen comes from another build of the app).
 */
public class UpgradeCourseBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_upgrade_course && "layout/activity_upgrade_course_0".equals(view.getTag())) {
            return new ActivityUpgradeCourseBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/activity_upgrade_course_0".equals(tag) ? R.layout.activity_upgrade_course : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
