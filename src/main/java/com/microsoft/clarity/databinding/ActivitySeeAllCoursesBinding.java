/*
 * Binds the see-all-courses screen's views. The constructor finds every view once, by id, from the
 * inflated root. It wraps each of the four included duration containers in a DurationLayout, which
 * finds that container's own slider. It also builds a LayoutErrorBinding over the same root. The
 * view model and the radio-group listener live in protected nullable fields, and callers hand them
 * over through the abstract setters.
 */
package com.microsoft.clarity.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.mobile.customwidgets.DurationRangeSlider;
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel;
import com.mobile.simplilearn.R;

/**
 * Binding of layout/activity_see_all_courses: the app bar with its search bar, the list, the filter
 * panel (sort, programme type with a duration slider per type, rating) over an overlay, and the
 * error panel; variables the view model and the radio groups' listener.
 */
public abstract class ActivitySeeAllCoursesBinding extends ViewDataBinding {
    /** An included duration filter: its container and its slider. */
    public static class DurationLayout {
        /**
         * The included container this duration filter belongs to. Its slider is looked up inside
         * it, not in the whole screen.
         */
        public final View durationContainer;
        public final DurationRangeSlider durationSlider;

        /**
         * The container must not be null, because findViewById is called on it. A layout without
         * this include would throw here.
         */
        public DurationLayout(View durationContainer) {
            this.durationContainer = durationContainer;
            // The lookup is scoped to this container, so all four includes can reuse the id
            // durationSlider and each wrapper still gets its own slider.
            this.durationSlider = durationContainer.findViewById(R.id.durationSlider);
        }
    }

    public final AppBarLayout appBarLayout;
    public final View ctlSac;
    public final View searchToolbar;
    public final EditText etSacSearch;
    public final View scrollContainer;
    public final RecyclerView rvSac;
    public final View viewOverlay;
    public final View filterAndSort;
    public final RadioGroup rgSortBy;
    public final RadioButton rbBestSelling;
    public final RadioButton rbFreeCourses;
    public final RadioButton rbPgProgram;
    public final RadioButton rbMastersProgram;
    public final RadioButton rbCertificationCourse;
    public final RadioButton rbAllCourses;
    public final RadioButton rbAnyRating;
    public final RadioButton rbThreeStar;
    public final RadioButton rbFourStar;
    public final RadioButton rbFiveStar;
    public final DurationLayout pgDuration;
    public final DurationLayout mastersDuration;
    public final DurationLayout certificationDuration;
    public final DurationLayout allCoursesDuration;
    public final LayoutErrorBinding errorLayout;

    /**
     * Stays null until setViewModel is called with a value.
     */
    @Nullable
    protected SeeAllCoursesViewModel mViewModel;
    /**
     * Meant for the sort and rating radio groups. It is null until setListener is called.
     */
    @Nullable
    protected RadioGroup.OnCheckedChangeListener mListener;

    /**
     * localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
     * observed fields.
     */
    protected ActivitySeeAllCoursesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // findViewById returns null for an id this layout does not contain, so any of these final
        // view fields can be null in a layout variant that lacks the view.
        appBarLayout = root.findViewById(R.id.appBarLayout);
        ctlSac = root.findViewById(R.id.ctlSac);
        searchToolbar = root.findViewById(R.id.searchToolbar);
        etSacSearch = root.findViewById(R.id.etSacSearch);
        scrollContainer = root.findViewById(R.id.scrollContainer);
        rvSac = root.findViewById(R.id.rvSac);
        viewOverlay = root.findViewById(R.id.viewOverlay);
        filterAndSort = root.findViewById(R.id.filterAndSort);
        rgSortBy = root.findViewById(R.id.rgSortBy);
        rbBestSelling = root.findViewById(R.id.rbBestSelling);
        rbFreeCourses = root.findViewById(R.id.rbFreeCourses);
        rbPgProgram = root.findViewById(R.id.rbPgProgram);
        rbMastersProgram = root.findViewById(R.id.rbMastersProgram);
        rbCertificationCourse = root.findViewById(R.id.rbCertificationCourse);
        rbAllCourses = root.findViewById(R.id.rbAllCourses);
        rbAnyRating = root.findViewById(R.id.rbAnyRating);
        rbThreeStar = root.findViewById(R.id.rbThreeStar);
        rbFourStar = root.findViewById(R.id.rbFourStar);
        rbFiveStar = root.findViewById(R.id.rbFiveStar);
        // Each duration filter comes from its own include id. Its slider is resolved by the
        // DurationLayout constructor.
        pgDuration = new DurationLayout(root.findViewById(R.id.pgDuration));
        mastersDuration = new DurationLayout(root.findViewById(R.id.mastersDuration));
        certificationDuration = new DurationLayout(root.findViewById(R.id.certificationDuration));
        allCoursesDuration = new DurationLayout(root.findViewById(R.id.allCoursesDuration));
        // The error views are searched from the whole root rather than from a container. The first
        // view in the tree with each error id is the one that gets bound.
        errorLayout = new LayoutErrorBinding(root);
    }

    /**
     * Declared here so callers can bind a view model without knowing the concrete binding class.
     */
    public abstract void setViewModel(@Nullable SeeAllCoursesViewModel viewModel);

    /**
     * Takes the radio groups' checked-change callback. A null is accepted, per the annotation.
     */
    public abstract void setListener(@Nullable RadioGroup.OnCheckedChangeListener listener);
}
