/*
 * Holds the views of the social sign-in page, each looked up once by id in the constructor, and
 * the slot a0 fills. Implementing a0 is left to the subclass, which also registers the binding on
 * the root view.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.simplilearn.R;

/**
 * Binding of layout/fragment_social_sign_in: B the buttons, C the page (the loader's host), D the
 * top bar, E the bottom links; a0 sets the view model.
 */
public abstract class FragmentSocialSignInBinding extends ViewDataBinding {
    public final LinearLayout B;
    public final FrameLayout C;
    public final LinearLayout D;
    public final LinearLayout E;
    public final Button btGoogle;
    public final Button btFacebook;
    public final Button btLinkedIn;
    public final Button btEmail;
    public final TextView tvSignUp;
    public final TextView tvBack;

    /**
     * Protected so the subclass's binding pass can read what a0 stored here.
     */
    protected com.microsoft.clarity.z40.k mViewModel;

    protected FragmentSocialSignInBinding(DataBindingComponent component, View root) {
        // Passes 0 as the count of observed local fields, so the base class watches no observable
        // fields for this layout.
        super(component, root, 0);
        // Each lookup yields null when its id is missing from the inflated layout, and that field
        // then stays null.
        B = root.findViewById(R.id.ll_ssi_buttons);
        // The root itself is cast, so the layout's root must be a FrameLayout or construction
        // throws ClassCastException.
        C = (FrameLayout) root;
        D = root.findViewById(R.id.ll_ssi_top);
        E = root.findViewById(R.id.ll_ssi_bottom);
        btGoogle = root.findViewById(R.id.bt_ssi_google);
        btFacebook = root.findViewById(R.id.bt_ssi_facebook);
        btLinkedIn = root.findViewById(R.id.bt_ssi_linkedin);
        btEmail = root.findViewById(R.id.bt_ssi_email);
        tvSignUp = root.findViewById(R.id.tv_ssi_sign_up);
        tvBack = root.findViewById(R.id.tv_ssi_back);
    }

    public abstract void a0(com.microsoft.clarity.z40.k viewModel);
}
