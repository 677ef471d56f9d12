/*
 * Wires the phone-number page to its view model. a0 stores the view model and marks the binding
 * dirty, and executeBindings then sets click listeners for picking a country, sending the code and
 * going back. With a lifecycle owner present, it also subscribes the country-code text to
 * countryText once per view model. The dirty bit is read and written under the instance lock.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

/** Binding of layout/fragment_phone_number, in the form the data-binding compiler generates. */
public class FragmentPhoneNumberBindingImpl extends FragmentPhoneNumberBinding {
    /**
     * Begins dirty so the first pending-bindings pass runs even if a0 has not been called yet.
     */
    private long dirtyFlags = 1L;
    /**
     * Records which view model's countryText is already observed, so that rebinding the same
     * instance does not add a second observer.
     */
    private com.microsoft.clarity.n40.h observed;

    public FragmentPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void a0(com.microsoft.clarity.n40.h viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Schedules the pass; the view model is read later in executeBindings, not here.
        requestRebind();
    }

    /** The calling code follows the view model's country; the code opens the country dialog, the button sends the code. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the views are updated, so a concurrent a0 sets the bit
            // again and triggers another pass.
            dirtyFlags = 0L;
        }
        com.microsoft.clarity.n40.h viewModel = mViewModel;
        LifecycleOwner owner = getLifecycleOwner();
        // Nothing is bound without a view model; listeners from an earlier pass are left in place.
        if (viewModel == null) {
            return;
        }
        tvCountryCode.setOnClickListener(v -> viewModel.onPickCountry());
        // The phone text is read when the button is clicked, not when the binding pass runs, so
        // the latest input is sent.
        btSendCode.setOnClickListener(v -> viewModel.sendCode(etPhone.getText().toString()));
        tvBack.setOnClickListener(v -> viewModel.onBack());
        // Subscribes only when an owner exists and the view model has changed, which keeps one
        // observer per view model.
        if (owner != null && observed != viewModel) {
            observed = viewModel;
            viewModel.countryText().observe(owner, tvCountryCode::setText);
        }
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
            // Sets the only dirty bit and requests a rebind, so all listeners are reassigned on
            // the next frame.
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
        // Always false: this layout's variable is set through a0, not by id.
        return false;
    }
}
