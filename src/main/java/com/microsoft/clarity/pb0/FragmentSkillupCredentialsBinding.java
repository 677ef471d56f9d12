/*
 * Finds the title, status and progress text views of the credentials layout once, in the
 * constructor, and exposes them as public fields. No variables or expressions are bound, so
 * callers set the text on these fields themselves.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_skillup_credentials, in the form the data-binding compiler generates. */
public class FragmentSkillupCredentialsBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView status;
    public final TextView progress;

    public FragmentSkillupCredentialsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById searches the root and its descendants and returns null for an id not in the
        // inflated layout. The fields are final, so each lookup happens only once.
        title = root.findViewById(com.mobile.simplilearn.R.id.sc_title);
        status = root.findViewById(com.mobile.simplilearn.R.id.sc_status);
        progress = root.findViewById(com.mobile.simplilearn.R.id.sc_progress);
        // Clears the root's plain tag, then setRootTag links this binding to the root view so it
        // can be found from that view.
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
