/*
 * Keeps the login binding's view model and a one-bit dirty flag. a0 and invalidateAll set the bit
 * and request a rebind, and executeBindings only clears it. As a result, hasPendingBindings is
 * true only between a change and the next pass.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.microsoft.clarity.s30.s;

/** Binding of layout/activity_login, in the form the data-binding compiler generates. */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    /**
     * Starts at 1, so the binding reports pending work from construction until the first pass.
     */
    private long dirtyFlags = 1L;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root is cast to FrameLayout and passed as A, so the layout's root must be a
        // FrameLayout or the cast throws.
        super(bindingComponent, root, 0, (FrameLayout) root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void a0(s viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** The layout binds no expression to the view model; the navigation host shows the pages. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
        // The view model can be set only through a0; setVariable rejects every id.
        return false;
    }
}
