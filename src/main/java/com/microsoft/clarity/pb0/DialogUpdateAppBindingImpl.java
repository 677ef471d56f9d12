/*
 * Binds the update dialog to a view model of type h. Calling a0 or invalidateAll marks the binding
 * dirty and asks for a rebind; the later executeBindings fills in the message, picks the label of
 * the later button and wires both clicks to the model.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.microsoft.clarity.xo.h;
import com.mobile.simplilearn.R;

/** Binding of layout/dialog_update_app, in the form the data-binding compiler generates. */
public class DialogUpdateAppBindingImpl extends DialogUpdateAppBinding {
    /**
     * Starts at 1 so a fresh binding already counts as pending; bit 1 is the only flag this class
     * sets.
     */
    private long dirtyFlags = 1L;

    public DialogUpdateAppBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (Button) root.findViewById(R.id.bt_update_later), (Button) root.findViewById(R.id.bt_update_now),
                (TextView) root.findViewById(R.id.tv_update_message));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void a0(h viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** The message names the version offered; the buttons go to the view model. */
    @Override
    protected void executeBindings() {
        // Cleared before the model is read, so an a0 call arriving mid-bind sets the flag again
        // and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        h viewModel = mViewModel;
        // A null model skips the whole bind, leaving text and listeners as inflated.
        if (viewModel == null) {
            return;
        }
        tvUpdateMessage.setText(getRoot().getContext().getString(R.string.update_available, viewModel.getVersion().getValue()));
        btUpdateLater.setText(viewModel.isForced() ? R.string.exit_app : R.string.later);
        btUpdateNow.setOnClickListener(v -> viewModel.onUpdate());
        btUpdateLater.setOnClickListener(v -> viewModel.onLater());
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

    /**
     * The model reaches this binding only through a0, so no variable id is accepted here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
