package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.simplilearn.R;

/**
 * Binding of layout/activity_connected_accounts: A the top bar, C the account rows, D the bottom
 * (delete account), F the screen (the loader's host); a0 sets the view model.
 */
public abstract class ActivityConnectedAccountsBinding extends ViewDataBinding {
    public final LinearLayout A;
    public final LinearLayout C;
    public final LinearLayout D;
    public final FrameLayout F;
    public final TextView tvClose;
    public final Button btDeleteAccount;

    protected com.microsoft.clarity.vt.h mViewModel;

    protected ActivityConnectedAccountsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        A = root.findViewById(R.id.ll_ca_top);
        C = root.findViewById(R.id.ll_ca_accounts);
        D = root.findViewById(R.id.ll_ca_bottom);
        F = (FrameLayout) root;
        tvClose = root.findViewById(R.id.tv_ca_close);
        btDeleteAccount = root.findViewById(R.id.bt_ca_delete_account);
    }

    public abstract void a0(com.microsoft.clarity.vt.h viewModel);
}
