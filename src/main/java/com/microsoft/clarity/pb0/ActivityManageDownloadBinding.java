package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.microsoft.clarity.ds.q;

/**
 * Binding of layout/activity_manage_download: B the top bar, C its back arrow, D the settings,
 * E the Wi-Fi-only switch, F the quality choices, G delete all; variable the view model.
 */
public abstract class ActivityManageDownloadBinding extends ViewDataBinding {
    public final LinearLayout B;
    public final ImageView C;
    public final LinearLayout D;
    public final Switch E;
    public final RadioGroup F;
    public final Button G;

    @Nullable
    protected q mViewModel;

    protected ActivityManageDownloadBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout B, ImageView C, LinearLayout D,
            Switch E, RadioGroup F, Button G) {
        super(bindingComponent, root, localFieldCount);
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
    }

    /** Sets the view model (the generated setViewModel). */
    public abstract void a0(@Nullable q viewModel);
}
