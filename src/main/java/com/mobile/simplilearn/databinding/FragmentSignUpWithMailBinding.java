/*
 * Abstract binding for the sign-up-by-email screen. Unlike the bindings that receive their views,
 * this one looks up its own views in the constructor. A subclass therefore passes only the
 * component and the root, and it handles the view model.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.newArch.module.login.sign_up.SignUpViewModel;
import com.mobile.simplilearn.R;

/** Binding of layout/fragment_sign_up_with_mail, as the data-binding compiler generates it. */
public abstract class FragmentSignUpWithMailBinding extends ViewDataBinding {
    public final FrameLayout parentLayout;
    public final LinearLayout signUpLayout;
    public final EditText etFirstName;
    public final EditText etLastName;
    public final EditText etEmail;
    public final EditText etPassword;
    public final Button btSignUp;
    public final TextView tvSignIn;

    protected SignUpViewModel mViewModel;

    protected FragmentSignUpWithMailBinding(DataBindingComponent component, View root) {
        // Zero local fields, so this class tracks no observable.
        super(component, root, 0);
        // The cast requires the layout's root to be a FrameLayout; any other root throws
        // ClassCastException while the binding is built.
        parentLayout = (FrameLayout) root;
        // findViewById returns null for an id that is not in the inflated layout, so a missing
        // view leaves its field null instead of failing here.
        signUpLayout = root.findViewById(R.id.sign_up_layout);
        etFirstName = root.findViewById(R.id.et_suwm_first_name);
        etLastName = root.findViewById(R.id.et_suwm_last_name);
        etEmail = root.findViewById(R.id.et_suwm_email);
        etPassword = root.findViewById(R.id.et_suwm_password);
        btSignUp = root.findViewById(R.id.bt_suwm_sign_up);
        tvSignIn = root.findViewById(R.id.tv_suwm_sign_in);
    }

    /**
     * Implementations must assign mViewModel, because the getter reads only that field.
     */
    public abstract void setViewModel(SignUpViewModel viewModel);

    /**
     * Returns mViewModel as stored; it is null before any assignment.
     */
    public SignUpViewModel getViewModel() {
        return mViewModel;
    }
}
