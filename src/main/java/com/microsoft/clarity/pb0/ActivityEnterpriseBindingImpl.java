/*
 * Empty binding for the enterprise layout. The constructor tags the root so the binding can be
 * found from the view, and a0 only stores the view model. The other overrides report no pending
 * work, ignore field changes and accept no variable, so no view is ever written.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_enterprise, in the form the data-binding compiler generates. */
public class ActivityEnterpriseBindingImpl extends ActivityEnterpriseBinding {

    public ActivityEnterpriseBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void a0(com.microsoft.clarity.xy.i viewModel) {
        mViewModel = viewModel;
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
