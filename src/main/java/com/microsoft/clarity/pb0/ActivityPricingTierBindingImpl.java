/*
 * Keeps the pricing-tier screen in step with a PricingTierViewModel through a bitmask of dirty
 * flags. Setting the view model, invalidating, or a change in one of its three observed LiveData
 * values sets a bit and asks for a rebind. executeBindings then clears the mask and redraws only
 * what the set bits call for. The radio group is rebuilt with one button per tier only when the
 * tier list object changes, while checked state and the change listener are reapplied on every
 * pass so the buttons show the id the view model holds. A tap reports its tier id back through
 * selectTier.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mobile.newArch.module.pricing_tier.PricingTierViewModel;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.databinding.ActivityPricingTierBinding;

import java.util.List;

/**
 * Binding of layout/activity_pricing_tier, in the form the data-binding compiler generates: the
 * course title, a radio button per plan (checked for the chosen one, a tap choosing it) and the
 * Continue button calling the view model.
 */
public class ActivityPricingTierBindingImpl extends ActivityPricingTierBinding {
    // Dirty bits: 0 tiers, 1 selectedTierId, 2 courseTitle, 3 the viewModel variable
    private long mDirtyFlags = -1;
    /**
     * The list the radio buttons were last built from, compared by identity, so a rebind with the
     * same list object keeps the existing buttons instead of recreating them.
     */
    private List<PricingTierViewModel.Tier> shownTiers;

    public ActivityPricingTierBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passes 3 as the local field count, matching LiveData slots 0 to 2 registered in
        // executeBindings; the error container is wrapped in an ErrorLayout rather than cast.
        super(bindingComponent, root, 3,
                (LinearLayout) root.findViewById(R.id.abl_pta),
                (Toolbar) root.findViewById(R.id.toolbar_pta),
                (TextView) root.findViewById(R.id.tv_pta_course),
                (RadioGroup) root.findViewById(R.id.rg_pta_tiers),
                (FrameLayout) root.findViewById(R.id.bt_pta_frame_continue),
                (Button) root.findViewById(R.id.bt_pta_continue),
                (FrameLayout) root.findViewById(R.id.progress_container),
                new ErrorLayout(root.findViewById(R.id.error_container)),
                (ShimmerFrameLayout) root.findViewById(R.id.shimmer_pta));
        root.setTag(null);
        setRootTag(root);
        // Marks every bit dirty so the first executeBindings sets the title, tiers, checks and
        // click listener even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xf sets bits 0 to 3: the three LiveData slots plus the view model variable.
            mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR table stands in the build; a view model is the only variable of this layout.
        if (variable instanceof PricingTierViewModel) {
            setViewModel((PricingTierViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PricingTierViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 (0x8) drives the Continue click listener and, through the 0x9 and 0xc masks,
            // forces a tier rebuild check and a title update.
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 to 2 are registered slots; any other id is reported as unhandled and requests
        // no rebind.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Maps the slot to its bit, e.g. id 1 (selectedTierId) sets 0x2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving during the redraw sets a fresh
        // bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PricingTierViewModel viewModel = mViewModel;
        LiveData<List<PricingTierViewModel.Tier>> tiers = viewModel != null ? viewModel.getTiers() : null;
        LiveData<String> selected = viewModel != null ? viewModel.getSelectedTierId() : null;
        LiveData<String> title = viewModel != null ? viewModel.getCourseHeading() : null;
        // Re-registering on every pass moves the observers to the current view model's LiveData
        // and detaches them when the view model is null.
        updateLiveDataRegistration(0, tiers);
        updateLiveDataRegistration(1, selected);
        updateLiveDataRegistration(2, title);
        if ((dirtyFlags & 0x8L) != 0) {
            btPtaContinue.setOnClickListener(viewModel != null ? v -> viewModel.onContinueClicked() : null);
        }
        List<PricingTierViewModel.Tier> list = tiers != null ? tiers.getValue() : null;
        // 0x9 is tiers or view model; a selection change alone (bit 1) skips the rebuild, and the
        // identity check skips it too when the list object is unchanged.
        if ((dirtyFlags & 0x9L) != 0 && list != shownTiers) {
            shownTiers = list;
            // The old listener is detached before the buttons change; a new one is set after the
            // check loop below.
            rgPtaTiers.setOnCheckedChangeListener(null);
            rgPtaTiers.removeAllViews();
            if (list != null) {
                for (PricingTierViewModel.Tier tier : list) {
                    RadioButton button = new RadioButton(getRoot().getContext());
                    // RadioGroup reports checks by view id, and the listener below finds the
                    // button with that id, so each button needs a distinct one.
                    button.setId(View.generateViewId());
                    // The tier id rides in the tag; checked-state matching and selectTier both use
                    // it, not the view id.
                    button.setTag(tier.getId());
                    button.setText(tier.getName() + " - " + tier.getPrice());
                    rgPtaTiers.addView(button);
                }
            }
        }
        String chosen = selected != null ? selected.getValue() : null;
        // Runs on every pass: each button is checked only when its tag equals the selected id, so
        // a null selection leaves all of them unchecked.
        for (int k = 0; k < rgPtaTiers.getChildCount(); k++) {
            View button = rgPtaTiers.getChildAt(k);
            ((RadioButton) button).setChecked(button.getTag() != null && button.getTag().equals(chosen));
        }
        // The comparison with the current selection keeps a check that already matches the view
        // model from calling selectTier again.
        rgPtaTiers.setOnCheckedChangeListener(viewModel == null ? null : (group, checkedId) -> {
            View button = group.findViewById(checkedId);
            if (button != null && button.getTag() != null && !button.getTag().equals(selectedValue(viewModel))) {
                viewModel.selectTier((String) button.getTag());
            }
        });
        // 0xc is title (bit 2) or view model (bit 3).
        if ((dirtyFlags & 0xcL) != 0) {
            tvPtaCourse.setText(title != null ? title.getValue() : null);
        }
    }

    /**
     * Reads the selection at tap time rather than a value captured when the listener was set.
     */
    private static String selectedValue(PricingTierViewModel viewModel) {
        return viewModel.getSelectedTierId().getValue();
    }
}
