/*
 * Looks up the onboarding-details views and hands them to the base class. The layout has no
 * variables or observed values, so every binding hook does nothing.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mobile.simplilearn.R;

/** Binding of layout/activity_onboarding_details, in the form the data-binding compiler generates. */
public class ActivityOnboardingDetailsBindingImpl extends ActivityOnboardingDetailsBinding {

    public ActivityOnboardingDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // localFieldCount 0. The views go in the order root, Next, button bar, Back, content
        // frame, step tabs, pager.
        super(bindingComponent, root, 0, root.findViewById(R.id.ll_od_root), root.findViewById(R.id.bt_od_next),
                root.findViewById(R.id.ll_od_buttons), root.findViewById(R.id.bt_od_back), root.findViewById(R.id.fl_od_content),
                root.findViewById(R.id.tl_od_steps), root.findViewById(R.id.vp_od_pages));
        root.setTag(null);
        // invalidateAll is not called, since there is nothing to bind.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because no bindings exist.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable because the layout declares none.
        return false;
    }
}
