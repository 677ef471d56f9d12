package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_chapter_quiz: the container the quiz fragment goes into. */
public abstract class ActivityChapterQuizBinding extends ViewDataBinding {
    /** Quiz fragment container. */
    public final FrameLayout B;

    protected com.microsoft.clarity.qu.g mViewModel;

    protected ActivityChapterQuizBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout B) {
        super(bindingComponent, root, localFieldCount);
        this.B = B;
    }

    /** Sets the viewModel variable. */
    public abstract void a0(com.microsoft.clarity.qu.g viewModel);
}
