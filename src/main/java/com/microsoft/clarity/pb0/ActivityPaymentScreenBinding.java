package com.microsoft.clarity.pb0;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.microsoft.clarity.d60.i;

/**
 * Binding of layout/activity_payment_screen: A the content frame (the loader's host), B the error
 * screen's retry button, C the error screen, D the checkout WebView, E the screen's root; variable
 * the view model.
 */
public abstract class ActivityPaymentScreenBinding extends ViewDataBinding {
    public final FrameLayout A;
    public final Button B;
    public final CustomErrorScreenBinding C;
    public final WebView D;
    public final FrameLayout E;

    @Nullable
    protected i mViewModel;

    protected ActivityPaymentScreenBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout A, Button B, CustomErrorScreenBinding C,
            WebView D, FrameLayout E) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.B = B;
        this.C = C;
        setContainedBinding(this.C);
        this.D = D;
        this.E = E;
    }

    /** Sets the view model (the generated setViewModel). */
    public abstract void a0(@Nullable i viewModel);
}
