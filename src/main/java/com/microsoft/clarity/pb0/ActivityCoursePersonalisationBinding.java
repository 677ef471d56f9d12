package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.newArch.module.course_personalisation.CoursePersonalisationViewModel;

/** Binding of layout/activity_course_personalisation: the step's header, its choices, Skip and Next; variable the view model. */
public abstract class ActivityCoursePersonalisationBinding extends ViewDataBinding {
    /** The error panel: its container. */
    public static class a {
        public final View B;

        public a(View b) {
            B = b;
        }
    }

    /** Next. */
    public final Button B;
    public final a E;
    /** The header: step number, title and question. */
    public final LinearLayout F;
    /** The frame the loader covers. */
    public final FrameLayout G;
    /** The choices. */
    public final ScrollView H;
    /** The bar holding Skip and Next. */
    public final LinearLayout I;

    protected CoursePersonalisationViewModel mViewModel;

    protected ActivityCoursePersonalisationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button b, a e, LinearLayout f,
                FrameLayout g, ScrollView h, LinearLayout i) {
        super(bindingComponent, root, localFieldCount);
        B = b;
        E = e;
        F = f;
        G = g;
        H = h;
        I = i;
    }

    public abstract void a0(CoursePersonalisationViewModel viewModel);
}
