package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.microsoft.clarity.z70.r;

/**
 * Binding of layout/activity_faq: the toolbar (K), the loader's host (I), the list of questions
 * (J), the bottom bar (G) and its buttons: enrol (D), drop a query (E), plan information (F);
 * variable the view model (a0).
 */
public abstract class ActivityFaqBinding extends ViewDataBinding {
    /** The bottom bar: its container B. */
    public static class BottomBar {
        public final View B;

        public BottomBar(View B) {
            this.B = B;
        }
    }

    public final Toolbar K;
    public final FrameLayout I;
    public final LinearLayout J;
    public final BottomBar G;
    public final Button D;
    public final Button E;
    public final Button F;

    @Nullable
    protected r mViewModel;

    protected ActivityFaqBinding(Object bindingComponent, View root, int localFieldCount, Toolbar K, FrameLayout I, LinearLayout J,
            BottomBar G, Button D, Button E, Button F) {
        super(bindingComponent, root, localFieldCount);
        this.K = K;
        this.I = I;
        this.J = J;
        this.G = G;
        this.D = D;
        this.E = E;
        this.F = F;
    }

    public abstract void a0(@Nullable r viewModel);
}
