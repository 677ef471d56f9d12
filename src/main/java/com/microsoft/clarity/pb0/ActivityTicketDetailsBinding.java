package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.s10.j;

/**
 * Binding of layout/activity_ticket_details: B the attachment sheet, C the empty-thread text, D the
 * subject, E the status, F the reply, G the attach button, H the sending mark, I send, J new
 * ticket, K the root (snackbars, loader), L the images attached, M the thread, N choose images,
 * W the title, X the top bar, Y the back arrow; variable the view model.
 */
public abstract class ActivityTicketDetailsBinding extends ViewDataBinding {
    public final LinearLayout B;
    public final TextView C;
    public final TextView D;
    public final TextView E;
    public final EditText F;
    public final Button G;
    public final ProgressBar H;
    public final Button I;
    public final Button J;
    public final CoordinatorLayout K;
    public final TextView L;
    public final RecyclerView M;
    public final Button N;
    public final TextView W;
    public final LinearLayout X;
    public final ImageView Y;

    @Nullable
    protected j mViewModel;

    protected ActivityTicketDetailsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout B, TextView C, TextView D,
            TextView E, EditText F, Button G, ProgressBar H, Button I, Button J, CoordinatorLayout K, TextView L,
            RecyclerView M, Button N, TextView W, LinearLayout X, ImageView Y) {
        super(bindingComponent, root, localFieldCount);
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.I = I;
        this.J = J;
        this.K = K;
        this.L = L;
        this.M = M;
        this.N = N;
        this.W = W;
        this.X = X;
        this.Y = Y;
    }

    /** Sets the view model (the generated setViewModel). */
    public abstract void a0(@Nullable j viewModel);
}
