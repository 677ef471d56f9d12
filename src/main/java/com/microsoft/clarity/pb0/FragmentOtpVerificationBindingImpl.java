/*
 * Wires the OTP page's views to its view model. a0 stores the view model and sets the dirty bit,
 * and executeBindings then sets the number text and the three click listeners. When a lifecycle
 * owner is present, it also subscribes once per view model to the timer text and the resend flag.
 * dirtyFlags is guarded by the instance lock so that hasPendingBindings reads a consistent value.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

/** Binding of layout/fragment_otp_verification, in the form the data-binding compiler generates. */
public class FragmentOtpVerificationBindingImpl extends FragmentOtpVerificationBinding {
    /**
     * Starts at 1 so the first executePendingBindings runs a full pass even before anything has
     * been set.
     */
    private long dirtyFlags = 1L;
    /**
     * The last view model whose LiveData were subscribed to; a repeated bind with the same view
     * model skips re-observing, which would otherwise stack duplicate observers.
     */
    private com.microsoft.clarity.j40.l observed;

    public FragmentOtpVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void a0(com.microsoft.clarity.j40.l viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // ORs in the single dirty bit under the lock, then requestRebind schedules the pass
            // that reads mViewModel.
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** The number and the resend timer follow the view model; the buttons verify, resend and change the number. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the views are touched, so a change that arrives during
            // the pass marks the binding dirty again instead of being lost.
            dirtyFlags = 0L;
        }
        com.microsoft.clarity.j40.l viewModel = mViewModel;
        LifecycleOwner owner = getLifecycleOwner();
        // With no view model the pass stops early, and any listeners set by an earlier pass stay
        // on the views.
        if (viewModel == null) {
            return;
        }
        tvNumber.setText(viewModel.numberText());
        // A null editable is sent as an empty string, so verify always receives a non-null code.
        btVerify.setOnClickListener(v -> viewModel.verify(etOtp.getText() == null ? "" : etOtp.getText().toString()));
        tvResend.setOnClickListener(v -> viewModel.resend());
        tvChangeNumber.setOnClickListener(v -> viewModel.onChangeNumber());
        // Without an owner nothing is observed and observed stays unchanged, so a later pass that
        // has an owner still subscribes.
        if (owner != null && observed != viewModel) {
            observed = viewModel;
            // An empty timer text shows the otp_resend string instead, so the label reads as the
            // resend action once the countdown text is cleared.
            viewModel.timerText().observe(owner, text -> tvResend.setText(text.isEmpty() ? tvResend.getContext().getString(com.mobile.simplilearn.R.string.otp_resend) : text));
            // The resend label is clickable only while canResend holds true.
            viewModel.canResend().observe(owner, tvResend::setEnabled);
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
            // Resets the bits to 1 rather than clearing them, which forces a complete pass through
            // the requested rebind.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered with the base class, so field changes never trigger
        // a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is set only through a0, so generic setVariable calls are rejected.
        return false;
    }
}
