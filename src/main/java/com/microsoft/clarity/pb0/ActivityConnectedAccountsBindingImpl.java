/*
 * Binds the connected-accounts screen with a single dirty bit: setting the view model or
 * invalidating sets it and requests a rebind. executeBindings wires the close and delete buttons
 * and, once per view model and only when a lifecycle owner is set, observes the view model's rows
 * so each emission rebuilds one row per provider.
 */
package com.microsoft.clarity.pb0;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.mobile.simplilearn.R;

/** Binding of layout/activity_connected_accounts, in the form the data-binding compiler generates. */
public class ActivityConnectedAccountsBindingImpl extends ActivityConnectedAccountsBinding {
    private long dirtyFlags = 1L;
    /**
     * The view model whose rows are already observed, so repeated passes do not add another
     * observer for the same one.
     */
    private com.microsoft.clarity.vt.h observed;

    public ActivityConnectedAccountsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void a0(com.microsoft.clarity.vt.h viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** One row per provider (layout item_connected_accounts) follows the view model's rows; the buttons call it. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        com.microsoft.clarity.vt.h viewModel = mViewModel;
        LifecycleOwner owner = getLifecycleOwner();
        // Without a view model the pass does nothing more, leaving any listeners set earlier in
        // place.
        if (viewModel == null) {
            return;
        }
        tvClose.setOnClickListener(v -> viewModel.onClose());
        btDeleteAccount.setOnClickListener(v -> viewModel.onDeleteAccount());
        // If no lifecycle owner is set yet, nothing is observed and observed stays unchanged, so a
        // later pass with an owner can still subscribe.
        if (owner != null && observed != viewModel) {
            observed = viewModel;
            viewModel.rows().observe(owner, rows -> {
                C.removeAllViews();
                for (com.microsoft.clarity.vt.h.Row row : rows) {
                    View item = LayoutInflater.from(C.getContext()).inflate(R.layout.item_connected_accounts, C, false);
                    ((TextView) item.findViewById(R.id.tv_ca_name)).setText(viewModel.label(row.getType()));
                    ((TextView) item.findViewById(R.id.tv_ca_email)).setText(row.getEmail() != null ? row.getEmail()
                            : item.getContext().getString(R.string.ca_not_connected));
                    Button action = item.findViewById(R.id.bt_ca_action);
                    // A row with an email counts as connected and offers removal; one with a null
                    // email shows the not-connected text and a connect action.
                    action.setText(row.getEmail() != null ? R.string.ca_remove : R.string.ca_connect);
                    action.setTag(row.getType());
                    action.setOnClickListener(v -> viewModel.onRow(row));
                    C.addView(item);
                }
            });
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
        // Rows are observed directly rather than through binding fields, so field changes never
        // mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
