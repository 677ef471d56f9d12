/*
 * Binds the skillup-credentials layout, passing the root itself as field A. The view model can be
 * stored through a0 or setVariable, but no field is observed and executeBindings draws nothing, so
 * storing it requests no rebind.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/activity_skillup_credentials, in the form the data-binding compiler generates. */
public class ActivitySkillupCredentialsBindingImpl extends ActivitySkillupCredentialsBinding {

    public ActivitySkillupCredentialsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, and the root doubles as A.
        super(bindingComponent, root, 0, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void a0(com.microsoft.clarity.s90.h viewModel) {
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
        // A value of type s90.h is routed to a0 whatever the id; anything else is refused.
        if (variable instanceof com.microsoft.clarity.s90.h) {
            a0((com.microsoft.clarity.s90.h) variable);
            return true;
        }
        return false;
    }
}
