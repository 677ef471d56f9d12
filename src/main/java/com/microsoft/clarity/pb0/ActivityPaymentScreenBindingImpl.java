/*
 * Switches the payment screen between the checkout WebView and the included error screen,
 * following the view model's errorScreen LiveData. It fills the error screen's image, text and
 * retry button from the current value. executeBindings does not read which bits are set and
 * refreshes every view on each pass. The bits only keep hasPendingBindings accurate. The included
 * binding C is invalidated, checked and executed together with this one.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import com.microsoft.clarity.d60.i;
import com.mobile.simplilearn.R;

/**
 * Binding of layout/activity_payment_screen, in the form the data-binding compiler generates: the
 * view model's error screen replaces the checkout page while it is set, with its image, texts and
 * retry button.
 */
public class ActivityPaymentScreenBindingImpl extends ActivityPaymentScreenBinding {
    // Dirty bits: 0 errorScreen, 1 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityPaymentScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One observer slot, for errorScreen. The root itself is passed as E.
        super(bindingComponent, root, 1,
                (FrameLayout) root.findViewById(R.id.fl_payment_content),
                (Button) root.findViewById(R.id.bt_payment_retry),
                (CustomErrorScreenBinding) DataBindingUtil.bind(root.findViewById(R.id.layout_payment_error), bindingComponent),
                (WebView) root.findViewById(R.id.wv_payment),
                (FrameLayout) root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
        }
        // Cascades to the included error screen.
        C.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if only the included error screen has work.
        return C.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR table stands in the build; a view model is the only variable of this layout.
        if (variable instanceof i) {
            a0((i) variable);
            return true;
        }
        return false;
    }

    @Override
    public void a0(@Nullable i viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks a pending pass.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, errorScreen, is registered.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read, because the pass below redraws everything
        // anyway.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final i viewModel = mViewModel;
        LiveData<com.microsoft.clarity.dp.b> errorScreen = viewModel != null ? viewModel.getErrorScreen() : null;
        updateLiveDataRegistration(0, errorScreen);
        com.microsoft.clarity.dp.b error = errorScreen != null ? errorScreen.getValue() : null;
        // A non-null value shows the error screen and retry button and hides the WebView. A null
        // value does the reverse.
        C.getRoot().setVisibility(error != null ? View.VISIBLE : View.GONE);
        B.setVisibility(error != null ? View.VISIBLE : View.GONE);
        D.setVisibility(error != null ? View.GONE : View.VISIBLE);
        if (error != null) {
            C.A.setImageResource(error.getDrawable());
            // Title and description are joined on two lines in one text view, for example "Payment
            // failed\nPlease retry".
            C.C.setText(error.getTitle() + "\n" + error.getDescription());
            B.setText(error.getPrimaryButton());
        }
        // Set on every pass. A null view model removes the retry action.
        B.setOnClickListener(viewModel != null ? v -> viewModel.onRetryClicked() : null);
        executeBindingsOn(C);
    }
}
