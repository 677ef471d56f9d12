/*
 * Binds the web-view page's views by id and nothing more. A local field count of 0 means no fields
 * are observed. The overrides report no pending bindings, ignore field changes, reject every
 * variable and write nothing, so all view behaviour is left to whatever code holds this binding.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mobile.simplilearn.R;

/** Binding of layout/activity_ibm_webview, in the form the data-binding compiler generates. */
public class ActivityIbmWebviewBindingImpl extends ActivityIbmWebviewBinding {

    public ActivityIbmWebviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each view is looked up once here and kept in a final field of the base class; an id
        // missing from the layout leaves that field null.
        super(bindingComponent, root, 0, root.findViewById(R.id.pw_top_bar), root.findViewById(R.id.pw_back),
                root.findViewById(R.id.pw_launch_panel), root.findViewById(R.id.pw_launch),
                (FrameLayout) root.findViewById(R.id.pw_loader_area), (SwipeRefreshLayout) root.findViewById(R.id.pw_refresh),
                (WebView) root.findViewById(R.id.pw_web_view));
        root.setTag(null);
        setRootTag(root);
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
        return false;
    }
}
