package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.n10.l;

/**
 * Binding of layout/activity_list_ticket: A the list's frame, B the content (the loader's host),
 * C the empty-list screen, D the title, E the tickets, F the top bar, G the back arrow, H the
 * new-ticket button, I the web tickets link; variable the view model.
 */
public abstract class ActivityListTicketBinding extends ViewDataBinding {
    public final FrameLayout A;
    public final FrameLayout B;
    public final CustomErrorScreenBinding C;
    public final TextView D;
    public final RecyclerView E;
    public final LinearLayout F;
    public final ImageView G;
    public final Button H;
    public final TextView I;

    @Nullable
    protected l mViewModel;

    protected ActivityListTicketBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout A, FrameLayout B, CustomErrorScreenBinding C,
            TextView D, RecyclerView E, LinearLayout F, ImageView G, Button H, TextView I) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.B = B;
        this.C = C;
        setContainedBinding(this.C);
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.I = I;
    }

    /** Sets the view model (the generated setViewModel). */
    public abstract void a0(@Nullable l viewModel);
}
