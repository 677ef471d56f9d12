/*
 * Gives code direct references to the project page's title, brief, status, attempts, link field
 * and submit button, each found once by id in the constructor. The binding declares no variables
 * or expressions, so its hooks do nothing: the code that holds the binding has to fill the views
 * and attach listeners itself.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.simplilearn.R;

/**
 * Binding of layout/fragment_project, in the form the data-binding compiler generates: the
 * project's title, brief, status and attempts, the submission link and its button.
 */
public class FragmentProjectBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;
    public final TextView status;
    public final TextView attempts;
    public final EditText link;
    public final Button submit;

    /**
     * Zero observed fields are passed to the base class; each view is looked up by id and is null
     * if the layout lacks that id.
     */
    public FragmentProjectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        title = root.findViewById(R.id.pj_title);
        subtitle = root.findViewById(R.id.pj_subtitle);
        status = root.findViewById(R.id.pj_status);
        attempts = root.findViewById(R.id.pj_attempts);
        link = root.findViewById(R.id.pj_link);
        submit = root.findViewById(R.id.pj_submit);
        // The lookups happen before the tags are changed, and then setRootTag records this binding
        // on the root so it can be found from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever marked dirty, so executePendingBindings never calls executeBindings.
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
