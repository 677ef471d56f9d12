/*
 * Builds the binding for activity_course_details only. getDataBinder checks the layout id, then
 * requires the root tag that data binding writes for that layout, and only then creates
 * ActivityCourseDetailsBindingImpl. getLayoutId does the same match in reverse, from tag to layout
 * id.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.simplilearn.R;

/**
 * Mapper for the course page's layout (activity_course_details), which the app's first mapper
 * does not list, in the form the data-binding compiler generates.
 */
public class CourseDetailsDataBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Null tells the caller that this mapper does not handle the layout.
        if (layoutId != R.layout.activity_course_details) {
            return null;
        }
        // A root with another tag, or with no tag, throws here instead of being bound to the wrong
        // views.
        if (!"layout/activity_course_details_0".equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for activity_course_details is invalid. Received: " + view.getTag());
        }
        return new ActivityCourseDetailsBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several roots are never bound by this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any other tag, including null, maps to 0, meaning no layout.
        return "layout/activity_course_details_0".equals(tag) ? R.layout.activity_course_details : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
