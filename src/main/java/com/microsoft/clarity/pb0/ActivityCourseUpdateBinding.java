package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_course_update: app bar and toolbar, the content area, the root the
 * loader and messages show over, the new version's title, date and notes, the required-update note
 * and the update button.
 */
public abstract class ActivityCourseUpdateBinding extends ViewDataBinding {
    /** App bar. */
    public final View A;
    /** Content area. */
    public final View C;
    /** Root. */
    public final View I;
    public final Toolbar J;
    public final TextView K;
    public final TextView L;
    public final Button M;
    public final TextView N;
    /** Release notes. */
    public final TextView Q;

    protected com.microsoft.clarity.kv.i mViewModel;

    protected ActivityCourseUpdateBinding(Object bindingComponent, View root, int localFieldCount, View A, View C, View I, Toolbar J, TextView K,
            TextView L, Button M, TextView N, TextView Q) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.C = C;
        this.I = I;
        this.J = J;
        this.K = K;
        this.L = L;
        this.M = M;
        this.N = N;
        this.Q = Q;
    }

    /** Sets the viewModel variable. */
    public abstract void a0(com.microsoft.clarity.kv.i viewModel);
}
