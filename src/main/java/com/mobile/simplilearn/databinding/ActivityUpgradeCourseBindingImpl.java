/*
 * Turns the view model's LiveData list of offers into buttons inside llUpgradeOffers. Setting the
 * view model sets one dirty bit, and a change in the observed LiveData sets the other; each then
 * asks for a rebind. executeBindings takes and clears the bits under the lock, registers on the
 * current offers LiveData and, if either bit was set, rebuilds every button.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.mobile.newArch.module.upgrade_course.UpgradeCourseViewModel;
import com.mobile.simplilearn.R;

import java.util.List;

import data.remote.model.course.upgrade.nps.NpsData;

/**
 * Binding of layout/activity_upgrade_course, in the form the data-binding compiler generates: a
 * button per offer of the view model, calling it with that offer.
 */
public class ActivityUpgradeCourseBindingImpl extends ActivityUpgradeCourseBinding {
    // Dirty bits: 0 offers, 1 the viewModel variable
    private long mDirtyFlags = -1;

    /**
     * A localFieldCount of 1 reserves the single observed slot, id 0, which holds the offers
     * LiveData.
     */
    public ActivityUpgradeCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1,
                (RelativeLayout) root.findViewById(R.id.rl_lt_root_layout),
                (LinearLayout) root.findViewById(R.id.ll_upgrade_offers));
        root.setTag(null);
        setRootTag(root);
        // Sets both bits, so the first executeBindings builds the list even before any view model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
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
        // variableId is not checked, so any UpgradeCourseViewModel is taken whatever id it comes
        // with; any other object, and null, returns false.
        if (variable instanceof UpgradeCourseViewModel) {
            setViewModel((UpgradeCourseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UpgradeCourseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (offers) is ever registered, so any other id is ignored.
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
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a bit set during this pass waits for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final UpgradeCourseViewModel viewModel = mViewModel;
        LiveData<List<NpsData>> offers = viewModel != null ? viewModel.getOffers() : null;
        // Registering again on every pass moves the observer when the view model or its LiveData
        // changes; with a null offers the slot is left with nothing to observe.
        updateLiveDataRegistration(0, offers);
        if ((dirtyFlags & 0x3L) != 0) {
            // Clearing first keeps a rebind from duplicating buttons; a null view model, a null
            // LiveData or a null value leaves the container empty.
            llUpgradeOffers.removeAllViews();
            List<NpsData> list = offers != null ? offers.getValue() : null;
            if (list != null) {
                for (NpsData offer : list) {
                    Button button = new Button(getRoot().getContext());
                    // For example, an offer with course info shows that course's name; an offer
                    // without it shows its type.
                    button.setText(offer.getCourseInfo() != null ? offer.getCourseInfo().getCourseName() : offer.getType());
                    // Captures the view model read at this pass, so a button keeps calling the
                    // model it was built with even after a new one is set.
                    button.setOnClickListener(v -> viewModel.onOfferClicked(offer));
                    llUpgradeOffers.addView(button);
                }
            }
        }
    }
}
