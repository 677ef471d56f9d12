/*
 * Holds the views of the master's and PG course list screen, found by id from the page root in the
 * constructor. The progress card is an included layout, so its views are looked up inside the
 * card's root instead of the page's. The error panel gets its own binding over the page root. All
 * fields are final and set once. setViewModel is left to the subclass, and mViewModel holds
 * nothing until something assigns it.
 */
package com.microsoft.clarity.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.mobile.newArch.module.mp_pg_courses.MpPgCourseListViewModel;
import com.mobile.simplilearn.R;

/**
 * Binding of layout/activity_mp_pg_clp_courses: the page, its toolbar, tabs, validity banner, course
 * list, progress card, the certificate container, the refresh layout and its overlay, the error and
 * limited-access views.
 */
public abstract class ActivityMpPgClpCoursesBinding extends ViewDataBinding {
    /** The progress card (an included layout). */
    public static final class ProgressCard {
        public final View root;
        public final View marker;
        public final ProgressBar progressBarLearning;
        public final TextView tvLearningCompleted;
        public final TextView tvLearningTarget;
        public final TextView tvLearningLabel;
        public final ProgressBar progressBarNonPlcLearning;
        public final TextView tvNonPlcProgress;
        public final View nonPlcSubtitle;
        public final View nonPlcTitle;
        public final View nonPlcIcon;
        public final TextView tvProjectsPassed;
        public final TextView tvProjectsTarget;
        public final View projectsIcon;
        public final TextView tvTestsCompleted;
        public final TextView tvTestsTarget;
        public final View testsIcon;

        /**
         * Every lookup starts at the card root, so an id that exists elsewhere on the page but not
         * inside the card leaves that field null.
         */
        public ProgressCard(View root) {
            this.root = root;
            marker = root.findViewById(R.id.mp_marker);
            progressBarLearning = root.findViewById(R.id.mp_learning_bar);
            tvLearningCompleted = root.findViewById(R.id.mp_learning_completed);
            tvLearningTarget = root.findViewById(R.id.mp_learning_target);
            tvLearningLabel = root.findViewById(R.id.mp_learning_label);
            progressBarNonPlcLearning = root.findViewById(R.id.mp_courses_bar);
            tvNonPlcProgress = root.findViewById(R.id.mp_courses_progress);
            nonPlcSubtitle = root.findViewById(R.id.mp_courses_subtitle);
            nonPlcTitle = root.findViewById(R.id.mp_courses_title);
            nonPlcIcon = root.findViewById(R.id.mp_courses_icon);
            tvProjectsPassed = root.findViewById(R.id.mp_projects_passed);
            tvProjectsTarget = root.findViewById(R.id.mp_projects_target);
            projectsIcon = root.findViewById(R.id.mp_projects_icon);
            tvTestsCompleted = root.findViewById(R.id.mp_tests_completed);
            tvTestsTarget = root.findViewById(R.id.mp_tests_target);
            testsIcon = root.findViewById(R.id.mp_tests_icon);
        }
    }

    public final ViewGroup cdlMcRoot;
    public final View ctlMc;
    public final TabLayout tabLayout;
    public final TextView tvValidity;
    /**
     * Typed as ViewGroup rather than RecyclerView, so code that needs list methods has to cast it.
     */
    public final ViewGroup rvCourseList;
    public final ProgressCard progressCard;
    public final ViewGroup certificateContainer;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * This overlay is a separate view from the swipe refresh layout, looked up on its own id.
     */
    public final View progressOverlay;
    public final LayoutErrorBinding errorLayout;
    public final View limitedAccess;

    /**
     * Not marked nullable, yet nothing in this class assigns it, so it is null until set
     * elsewhere.
     */
    protected MpPgCourseListViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding; unlike the views, it is not fixed here.
     */
    protected ActivityMpPgClpCoursesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        cdlMcRoot = root.findViewById(R.id.mp_root);
        ctlMc = root.findViewById(R.id.mp_toolbar);
        tabLayout = root.findViewById(R.id.mp_tabs);
        tvValidity = root.findViewById(R.id.mp_validity);
        rvCourseList = root.findViewById(R.id.mp_courses);
        // mp_progress_card must exist in the layout, since the card's constructor calls
        // findViewById on the view found here and would fail on null.
        progressCard = new ProgressCard(root.findViewById(R.id.mp_progress_card));
        certificateContainer = root.findViewById(R.id.certificate_fragment_container);
        swipeRefresh = root.findViewById(R.id.mp_refresh);
        progressOverlay = root.findViewById(R.id.mp_refresh_overlay);
        // Given the whole page root, so the error panel's views are looked up across the page
        // rather than inside one container.
        errorLayout = new LayoutErrorBinding(root);
        limitedAccess = root.findViewById(R.id.mp_limited_access);
    }

    /** Sets the viewModel variable. */
    public abstract void setViewModel(MpPgCourseListViewModel viewModel);
}
