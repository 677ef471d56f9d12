package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.y50.i;

/**
 * Binding of layout/activity_notification_list: A the content frame (the loader's host), B the
 * empty-list screen, C the title, D the list, E the top bar, F the back arrow; variable the view model.
 */
public abstract class ActivityNotificationListBinding extends ViewDataBinding {
    public final FrameLayout A;
    public final CustomErrorScreenBinding B;
    public final TextView C;
    public final RecyclerView D;
    public final LinearLayout E;
    public final ImageView F;

    @Nullable
    protected i mViewModel;

    protected ActivityNotificationListBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout A, CustomErrorScreenBinding B, TextView C,
            RecyclerView D, LinearLayout E, ImageView F) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.B = B;
        setContainedBinding(this.B);
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
    }

    /** Sets the view model (the generated setViewModel). */
    public abstract void a0(@Nullable i viewModel);

    @Nullable
    public i getViewModel() {
        return mViewModel;
    }
}
