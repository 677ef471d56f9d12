/*
 * Wires the onboarding slides to their view model by hand, without generated expressions.
 * setViewModel flags a rebind. executeBindings sets the two click listeners and subscribes once
 * per view model to its current-slide LiveData. Each slide update writes the title, text and
 * position straight into the text views. The subscription needs a lifecycle owner; without one,
 * only the listeners are set.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mobile.newArch.module.login.onboarding.OnBoardingViewModel;
import com.mobile.simplilearn.R;

/** Binding of layout/fragment_onboarding (both variants), as the data-binding compiler generates it. */
public abstract class OnBoardingBinding extends ViewDataBinding {
    /**
     * Starts at 1, so hasPendingBindings reports true before the first pass.
     */
    private long dirtyFlags = 1L;
    public final Button btOnbGetStarted;
    public final LinearLayout llOnbContainer;
    public final TextView tvOnbPosition;
    public final TextView tvOnbText;
    public final TextView tvOnbTitle;

    protected OnBoardingViewModel mViewModel;
    /**
     * The view model already subscribed to; this keeps each rebind from adding another observer to
     * the same model.
     */
    private OnBoardingViewModel observed;

    protected OnBoardingBinding(DataBindingComponent component, View root) {
        // Reserves one local field slot, although onFieldChange reports no change for any field.
        super(component, root, 1);
        btOnbGetStarted = root.findViewById(R.id.bt_onb_get_started);
        llOnbContainer = root.findViewById(R.id.ll_onb_container);
        tvOnbPosition = root.findViewById(R.id.tv_onb_position);
        tvOnbText = root.findViewById(R.id.tv_onb_text);
        tvOnbTitle = root.findViewById(R.id.tv_onb_title);
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(OnBoardingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public OnBoardingViewModel getViewModel() {
        return mViewModel;
    }

    /** The slide shown follows the view model's current slide; a tap turns it, the button starts sign-in. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the null check, so a pass with no view model still leaves
            // nothing pending.
            dirtyFlags = 0L;
        }
        OnBoardingViewModel viewModel = mViewModel;
        LifecycleOwner owner = getLifecycleOwner();
        if (viewModel == null) {
            return;
        }
        // Listeners are set again on each pass and replace the old ones, so taps always reach the
        // model current at that pass.
        btOnbGetStarted.setOnClickListener(v -> viewModel.onGetStarted());
        llOnbContainer.setOnClickListener(v -> viewModel.next());
        // With a null owner, observed stays unchanged, so a later rebind that has an owner still
        // subscribes.
        if (owner != null && observed != viewModel) {
            observed = viewModel;
            // The observer is tied to owner, so LiveData delivers slides only while the owner is
            // at least started and drops the observer when the owner is destroyed.
            viewModel.getCurrentSlide().observe(owner, slide -> {
                tvOnbTitle.setText(slide.getTitle());
                tvOnbText.setText(slide.getText());
                tvOnbPosition.setText(slide.getPosition());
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
        // Always false, so no observed field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable, so the view model must be set through setViewModel directly.
        return false;
    }
}
