/*
 * Wires the master/PG program screen's request-callback button to the view model. setViewModel and
 * setListener each set their own dirty bit and request a rebind. executeBindings clears the bits
 * and re-sets the click listener only when the view model bit is set. The layout has no observed
 * values, so onFieldChange turns down every change.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mobile.newArch.module.pre_sales.master_pg.MasterAndPGViewModel;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.databinding.ActivityMasterPgProgramBinding;
import com.mobile.simplilearn.views.dialogs.RequestCallbackDialog;

/**
 * Binding of layout/activity_master_pg_program, in the form the data-binding compiler generates:
 * the request-callback button calls the view model.
 */
public class ActivityMasterPgProgramBindingImpl extends ActivityMasterPgProgramBinding {
    // Dirty bits: 0 the viewModel variable, 1 the listener variable
    private long mDirtyFlags = -1;

    public ActivityMasterPgProgramBindingImpl(DataBindingComponent bindingComponent, View root) {
        // localFieldCount 0: no observable fields are registered for this layout.
        super(bindingComponent, root, 0,
                (RelativeLayout) root.findViewById(R.id.rl_master_pg_root),
                (Toolbar) root.findViewById(R.id.toolbar_master_pg),
                (WebView) root.findViewById(R.id.web_view_master_pg),
                (Button) root.findViewById(R.id.bt_master_pg_callback));
        root.setTag(null);
        setRootTag(root);
        // Sets both variable bits so the first pass binds the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 covers bit 0 (view model) and bit 1 (listener).
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR table stands in the build: the variable is told by its type.
        if (variable instanceof MasterAndPGViewModel) {
            // The variable is chosen by runtime type and variableId is not read.
            setViewModel((MasterAndPGViewModel) variable);
            return true;
        }
        // Tested after the view model, so an object of both types is stored only as the view
        // model.
        if (variable instanceof RequestCallbackDialog.Listener) {
            setListener((RequestCallbackDialog.Listener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MasterAndPGViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0 is the only bit executeBindings acts on.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setListener(@Nullable RequestCallbackDialog.Listener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the next pass clears it.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so a setter call made during the pass marks work for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MasterAndPGViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null view model removes the listener, so taps do nothing.
            btRequestCallback.setOnClickListener(viewModel != null ? v -> viewModel.onRequestCallbackClicked() : null);
        }
    }
}
