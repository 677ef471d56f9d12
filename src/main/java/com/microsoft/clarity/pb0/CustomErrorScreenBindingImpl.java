/*
 * Looks up three views by id in the inflated root, passes them to the abstract base, and then tags
 * the root; there are no variables or observed fields, so every other override does nothing.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mobile.simplilearn.R;

/** Binding of layout/custom_error_screen, in the form the data-binding compiler generates. */
public class CustomErrorScreenBindingImpl extends CustomErrorScreenBinding {

    public CustomErrorScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById returns null when an id is absent, so a layout missing one of these ids
        // leaves the matching base field null instead of failing here.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.iv_error_image),
                (LinearLayout) root.findViewById(R.id.ll_error_content),
                (TextView) root.findViewById(R.id.tv_error_message));
        // The plain tag is cleared before setRootTag stores this binding on the root, so the
        // binding can be fetched back from that view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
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
        return false;
    }
}
