/*
 * Binds the interactive-content page's views by id and accepts a view model that is only stored.
 * a0 saves the view model, and setVariable passes any instance of its type to a0 and returns false
 * for anything else. No expression reads the view model, so executeBindings writes nothing and
 * there is never pending work.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mobile.simplilearn.R;

/** Binding of layout/activity_interactive_content, in the form the data-binding compiler generates. */
public class ActivityInteractiveContentBindingImpl extends ActivityInteractiveContentBinding {

    public ActivityInteractiveContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.ic_top_bar),
                (FrameLayout) root.findViewById(R.id.ic_loader_area),
                (SwipeRefreshLayout) root.findViewById(R.id.ic_refresh),
                (WebView) root.findViewById(R.id.ic_web_view));
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void a0(com.microsoft.clarity.qv.j viewModel) {
        // No dirty bit is set and no rebind is requested, since no view depends on the view model.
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
        // The id is ignored and only the value's type decides; null fails instanceof and returns
        // false.
        if (variable instanceof com.microsoft.clarity.qv.j) {
            a0((com.microsoft.clarity.qv.j) variable);
            return true;
        }
        return false;
    }
}
