package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mobile.simplilearn.R;

/**
 * Binding of layout/fragment_sign_in_with_mail: C the show-password toggle, D the form, E the top
 * bar, F the page (the loader's host), G the bottom links; a0 sets the view model, R the owner.
 */
public abstract class FragmentSignInWithMailBinding extends ViewDataBinding {
    public final ImageView C;
    public final LinearLayout D;
    public final LinearLayout E;
    public final FrameLayout F;
    public final LinearLayout G;
    public final EditText etEmail;
    public final EditText etPassword;
    public final Button btSignIn;
    public final TextView tvForgotPassword;
    public final TextView tvBack;

    protected com.microsoft.clarity.r40.g mViewModel;

    protected FragmentSignInWithMailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        C = root.findViewById(R.id.iv_siwm_show_password);
        D = root.findViewById(R.id.ll_siwm_form);
        E = root.findViewById(R.id.ll_siwm_top);
        F = (FrameLayout) root;
        G = root.findViewById(R.id.ll_siwm_bottom);
        etEmail = root.findViewById(R.id.et_siwm_email);
        etPassword = root.findViewById(R.id.et_siwm_password);
        btSignIn = root.findViewById(R.id.bt_siwm_sign_in);
        tvForgotPassword = root.findViewById(R.id.tv_siwm_forgot_password);
        tvBack = root.findViewById(R.id.tv_siwm_back);
    }

    public abstract void a0(com.microsoft.clarity.r40.g viewModel);

    /** Sets the lifecycle owner the bound LiveData are observed with. */
    public void R(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }
}
