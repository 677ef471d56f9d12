package com.mobile.simplilearn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mobile.newArch.module.pricing_tier.PricingTierViewModel;

/**
 * Binding of layout/activity_pricing_tier: the app bar and its toolbar, the course's title, its
 * plans (one radio button each), the Continue frame and button, the loader's host, the error panel
 * and the shimmer shown while the plans load; variable the view model.
 */
public abstract class ActivityPricingTierBinding extends ViewDataBinding {
    /** The error panel (layout_error): its container. */
    public static class ErrorLayout {
        public final View errorContainer;

        public ErrorLayout(View errorContainer) {
            this.errorContainer = errorContainer;
        }
    }

    public final LinearLayout ablPta;
    public final Toolbar toolbarPta;
    public final TextView tvPtaCourse;
    public final RadioGroup rgPtaTiers;
    public final FrameLayout btPtaFrameContinue;
    public final Button btPtaContinue;
    public final FrameLayout progressContainer;
    public final ErrorLayout layoutError;
    public final ShimmerFrameLayout shimmerPta;

    @Nullable
    protected PricingTierViewModel mViewModel;

    protected ActivityPricingTierBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout ablPta,
            Toolbar toolbarPta, TextView tvPtaCourse, RadioGroup rgPtaTiers, FrameLayout btPtaFrameContinue,
            Button btPtaContinue, FrameLayout progressContainer, ErrorLayout layoutError, ShimmerFrameLayout shimmerPta) {
        super(bindingComponent, root, localFieldCount);
        this.ablPta = ablPta;
        this.toolbarPta = toolbarPta;
        this.tvPtaCourse = tvPtaCourse;
        this.rgPtaTiers = rgPtaTiers;
        this.btPtaFrameContinue = btPtaFrameContinue;
        this.btPtaContinue = btPtaContinue;
        this.progressContainer = progressContainer;
        this.layoutError = layoutError;
        this.shimmerPta = shimmerPta;
    }

    public abstract void setViewModel(@Nullable PricingTierViewModel viewModel);
}
