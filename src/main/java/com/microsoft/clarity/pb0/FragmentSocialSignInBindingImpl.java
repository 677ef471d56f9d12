/*
 * Attaches the social sign-in page's click listeners. a0 stores its argument, sets dirtyFlags and
 * requests a rebind. The later binding pass clears the flag and puts one listener on each of the
 * six clickable views, and each listener calls the matching method on the stored value. The flag
 * is always accessed under this object's lock.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_social_sign_in, in the form the data-binding compiler generates. */
public class FragmentSocialSignInBindingImpl extends FragmentSocialSignInBinding {
    /**
     * Set to 1 at construction so a first pass is pending. a0 and invalidateAll set it, and
     * executeBindings clears it.
     */
    private long dirtyFlags = 1L;

    public FragmentSocialSignInBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Clears the root's plain tag before setRootTag links this binding to the root view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void a0(com.microsoft.clarity.z40.k viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** Each button tells the view model what the user chose. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset before mViewModel is read, so an a0 call arriving mid-pass leaves the flag set
            // and schedules another pass.
            dirtyFlags = 0L;
        }
        com.microsoft.clarity.z40.k viewModel = mViewModel;
        // When a0 was never called or was given null, nothing is attached, and earlier listeners
        // stay in place.
        if (viewModel == null) {
            return;
        }
        // Each lambda captures this pass's viewModel, so a new value from a0 reaches the views
        // only after the next pass replaces these listeners.
        btGoogle.setOnClickListener(v -> viewModel.onGoogle());
        btFacebook.setOnClickListener(v -> viewModel.onFacebook());
        btLinkedIn.setOnClickListener(v -> viewModel.onLinkedIn());
        btEmail.setOnClickListener(v -> viewModel.onEmail());
        tvSignUp.setOnClickListener(v -> viewModel.onSignUp());
        tvBack.setOnClickListener(v -> viewModel.onBack());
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
