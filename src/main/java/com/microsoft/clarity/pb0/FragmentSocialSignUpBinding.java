package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mobile.simplilearn.R;

/**
 * Binding of layout/fragment_social_sign_up: B the buttons, C the page (the loader's host), D the
 * bottom links; a0 sets the view model, R the owner.
 */
public abstract class FragmentSocialSignUpBinding extends ViewDataBinding {
    public final LinearLayout B;
    public final FrameLayout C;
    public final LinearLayout D;
    public final Button btGoogle;
    public final Button btFacebook;
    public final Button btLinkedIn;
    public final Button btEmail;
    public final TextView tvSignIn;
    public final TextView tvTerms;

    protected com.microsoft.clarity.d50.k mViewModel;

    protected FragmentSocialSignUpBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        B = root.findViewById(R.id.ll_ssu_buttons);
        C = (FrameLayout) root;
        D = root.findViewById(R.id.ll_ssu_bottom);
        btGoogle = root.findViewById(R.id.bt_ssu_google);
        btFacebook = root.findViewById(R.id.bt_ssu_facebook);
        btLinkedIn = root.findViewById(R.id.bt_ssu_linkedin);
        btEmail = root.findViewById(R.id.bt_ssu_email);
        tvSignIn = root.findViewById(R.id.tv_ssu_sign_in);
        tvTerms = root.findViewById(R.id.tv_ssu_terms);
    }

    public abstract void a0(com.microsoft.clarity.d50.k viewModel);

    /** Sets the lifecycle owner the bound LiveData are observed with. */
    public void R(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }
}
