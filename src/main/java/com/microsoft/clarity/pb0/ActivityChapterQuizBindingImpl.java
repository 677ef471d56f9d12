/*
 * Binds the chapter-quiz layout, handing the quiz container P1 to the base class and holding a
 * view model that no binding reads.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;

import com.mobile.simplilearn.R;

/** Binding of layout/activity_chapter_quiz, in the form the data-binding compiler generates. */
public class ActivityChapterQuizBindingImpl extends ActivityChapterQuizBinding {

    public ActivityChapterQuizBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (FrameLayout) root.findViewById(R.id.P1));
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void a0(com.microsoft.clarity.qu.g viewModel) {
        // Only stores the view model: no dirty bit is set and no rebind is requested, since
        // executeBindings has nothing to update.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable of the view-model type is taken whatever its id; other values, including
        // null, return false.
        if (variable instanceof com.microsoft.clarity.qu.g) {
            a0((com.microsoft.clarity.qu.g) variable);
            return true;
        }
        return false;
    }
}
