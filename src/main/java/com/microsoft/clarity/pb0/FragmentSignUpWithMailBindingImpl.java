/*
 * Connects the mail sign-up form to its view model. setViewModel or invalidateAll sets dirtyFlags
 * and requests a rebind, and the later binding pass clears the flag and attaches two click
 * listeners that call into the current view model. Every read and write of the flag holds this
 * object's lock, so a setter and a pass never interleave on it.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mobile.newArch.module.login.sign_up.SignUpViewModel;
import com.mobile.simplilearn.databinding.FragmentSignUpWithMailBinding;

/** Binding of layout/fragment_sign_up_with_mail, in the form the data-binding compiler generates. */
public class FragmentSignUpWithMailBindingImpl extends FragmentSignUpWithMailBinding {
    /**
     * Starts at 1 so hasPendingBindings reports a pass is due before the first one has run; each
     * binding pass resets it to 0.
     */
    private long dirtyFlags = 1L;

    public FragmentSignUpWithMailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(SignUpViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** The sign-up button sends the form to the view model; the link goes back to sign-in. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before mViewModel is read, so a setViewModel call that lands
            // during this pass sets it again and its rebind is not lost.
            dirtyFlags = 0L;
        }
        SignUpViewModel viewModel = mViewModel;
        // With no view model the pass attaches nothing, and listeners set by an earlier pass stay
        // on the views.
        if (viewModel == null) {
            return;
        }
        // The four texts are read when the button is clicked, not when bound, and are passed as
        // first name, last name, email, password. The lambda keeps the viewModel seen by this pass
        // until a later pass replaces the listener.
        btSignUp.setOnClickListener(v -> viewModel.signUp(etFirstName.getText().toString(), etLastName.getText().toString(),
                etEmail.getText().toString(), etPassword.getText().toString()));
        tvSignIn.setOnClickListener(v -> viewModel.onSignIn());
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
