/*
 * Abstract binding for the forgot-password screen. It keeps the four views it is given and the
 * view model. Setting the view model and all binding work are left to a subclass.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.newArch.module.login.forgot_password.ForgotPasswordViewModel;

/** Binding of layout/fragment_forgot_password, as the data-binding compiler generates it. */
public abstract class ForgotPasswordBinding extends ViewDataBinding {
    public final Button btForgotSubmit;
    public final EditText etForgotEmail;
    public final LinearLayout llForgotPassContainer;
    public final FrameLayout rlOnbForgotContainer;

    protected ForgotPasswordViewModel mViewModel;

    /**
     * The views arrive already looked up, so the constructor only stores them and passes
     * localFieldCount on to ViewDataBinding. It does not check them for null.
     */
    protected ForgotPasswordBinding(DataBindingComponent component, View root, int localFieldCount, Button btForgotSubmit,
                                    EditText etForgotEmail, LinearLayout llForgotPassContainer, FrameLayout rlOnbForgotContainer) {
        super(component, root, localFieldCount);
        this.btForgotSubmit = btForgotSubmit;
        this.etForgotEmail = etForgotEmail;
        this.llForgotPassContainer = llForgotPassContainer;
        this.rlOnbForgotContainer = rlOnbForgotContainer;
    }

    /**
     * Subclasses must store the model in mViewModel, because getViewModel reads only that field.
     */
    public abstract void setViewModel(ForgotPasswordViewModel viewModel);

    /**
     * Returns mViewModel as stored; it is null until something assigns it.
     */
    public ForgotPasswordViewModel getViewModel() {
        return mViewModel;
    }
}
