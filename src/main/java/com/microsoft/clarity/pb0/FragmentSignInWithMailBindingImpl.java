/*
 * Wires the email sign-in page to its view model. a0 stores the view model and marks the binding
 * dirty, and executeBindings then sets listeners for signing in, the forgotten-password link,
 * going back and the password toggle. With a lifecycle owner present, it subscribes once per view
 * model to the two field errors and the show-password flag, which switches the password field's
 * input type. The dirty bit is guarded by the instance lock.
 */
package com.microsoft.clarity.pb0;

import android.text.InputType;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

/** Binding of layout/fragment_sign_in_with_mail, in the form the data-binding compiler generates. */
public class FragmentSignInWithMailBindingImpl extends FragmentSignInWithMailBinding {
    /**
     * Starts dirty so the first pending-bindings pass runs without an explicit invalidate.
     */
    private long dirtyFlags = 1L;
    /**
     * The view model whose LiveData are already observed; it keeps a rebind with the same instance
     * from adding a second set of observers.
     */
    private com.microsoft.clarity.r40.g observed;

    public FragmentSignInWithMailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void a0(com.microsoft.clarity.r40.g viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Only schedules the pass; the listeners and observers are set in executeBindings.
        requestRebind();
    }

    /** The form's fields and links call the view model; its errors and password toggle show on the fields. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the views are bound, so a change during the pass marks the binding
            // dirty again.
            dirtyFlags = 0L;
        }
        com.microsoft.clarity.r40.g viewModel = mViewModel;
        LifecycleOwner owner = getLifecycleOwner();
        // Without a view model the pass stops, and listeners from an earlier pass remain on the
        // views.
        if (viewModel == null) {
            return;
        }
        // Both fields are read when the button is clicked, so signIn receives the text as typed at
        // that moment.
        btSignIn.setOnClickListener(v -> viewModel.signIn(etEmail.getText().toString(), etPassword.getText().toString()));
        tvForgotPassword.setOnClickListener(v -> viewModel.onForgotPassword());
        tvBack.setOnClickListener(v -> viewModel.onBack());
        C.setOnClickListener(v -> viewModel.togglePassword());
        // Subscribes only with an owner and a new view model; without an owner, observed is left
        // unchanged so a later pass can still subscribe.
        if (owner != null && observed != viewModel) {
            observed = viewModel;
            // A null error value clears the error that setError shows on the field.
            viewModel.emailError().observe(owner, etEmail::setError);
            viewModel.passwordError().observe(owner, etPassword::setError);
            // Only Boolean.TRUE shows the password: TYPE_CLASS_TEXT with the visible-password
            // variation. False or null keeps the password variation, so the field stays masked.
            viewModel.E7().observe(owner, shown -> etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | (Boolean.TRUE.equals(shown) ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD)));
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
            // Sets the dirty bit and requests a rebind, so every listener and subscription check
            // runs again.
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
        // The view model is set only through a0, so by-id variable setting is refused.
        return false;
    }
}
