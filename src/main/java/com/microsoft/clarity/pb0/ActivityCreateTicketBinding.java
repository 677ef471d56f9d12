package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.i10.o;

/**
 * Binding of layout/activity_create_ticket: B the root (snackbars), D the attachment sheet, E the
 * description, F the phone number, G the country code, H the query type, I the further choice, J
 * the sub-query, K attach, L submit, M choose from the gallery, N the back arrow, X the loader's
 * frame, Z the images attached; variable the view model.
 */
public abstract class ActivityCreateTicketBinding extends ViewDataBinding {
    public final CoordinatorLayout B;
    public final LinearLayout D;
    public final EditText E;
    public final EditText F;
    public final TextView G;
    public final TextView H;
    public final TextView I;
    public final TextView J;
    public final Button K;
    public final Button L;
    public final Button M;
    public final ImageView N;
    public final FrameLayout X;
    public final RecyclerView Z;

    @Nullable
    protected o mViewModel;

    protected ActivityCreateTicketBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout B, LinearLayout D,
            EditText E, EditText F, TextView G, TextView H, TextView I, TextView J, Button K, Button L, Button M,
            ImageView N, FrameLayout X, RecyclerView Z) {
        super(bindingComponent, root, localFieldCount);
        this.B = B;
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
        this.X = X;
        this.Z = Z;
    }

    /** Sets the view model (the generated setViewModel). */
    public abstract void a0(@Nullable o viewModel);
}
