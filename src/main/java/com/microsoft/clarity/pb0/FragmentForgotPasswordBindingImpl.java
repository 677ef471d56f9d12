/*
 * Binds a forgot-password view model to a submit button and an email field: setViewModel stores
 * the model, marks the binding dirty and requests a rebind, and the later executeBindings pass
 * clears the flag and installs a listener that passes the field's text to the model.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mobile.newArch.module.login.forgot_password.ForgotPasswordViewModel;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.databinding.ForgotPasswordBinding;

/** Binding of layout/fragment_forgot_password, in the form the data-binding compiler generates. */
public class FragmentForgotPasswordBindingImpl extends ForgotPasswordBinding {
    /**
     * Starts at 1 so the first pass counts as pending; 0 means the views match the current model.
     */
    private long dirtyFlags = 1L;

    public FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root view itself must be a FrameLayout, or this cast throws ClassCastException.
        super(bindingComponent, root, 0, (Button) root.findViewById(R.id.bt_forgot_submit), (EditText) root.findViewById(R.id.et_forgot_email),
                (LinearLayout) root.findViewById(R.id.ll_forgot_pass_container), (FrameLayout) root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ForgotPasswordViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** The submit button sends the address entered to the view model. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before reading mViewModel means a model set while this runs leaves the flag
            // at 1 and gets another pass.
            dirtyFlags = 0L;
        }
        ForgotPasswordViewModel viewModel = mViewModel;
        // Text is read when clicked, not when bound; a null model removes the listener.
        btForgotSubmit.setOnClickListener(viewModel == null ? null : v -> viewModel.submit(etForgotEmail.getText().toString()));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
