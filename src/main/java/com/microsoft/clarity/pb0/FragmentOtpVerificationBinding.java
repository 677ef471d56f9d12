/*
 * Holds the views of the OTP verification page and the view model they are bound to. The
 * constructor looks each view up once from the root. A subclass implements a0 to store the view
 * model and schedule a rebind, and R hands the lifecycle owner to the base class, which the
 * subclass needs before it observes LiveData.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mobile.customwidgets.OtpEditText;
import com.mobile.simplilearn.R;

/** Binding of layout/fragment_otp_verification: E the page (the loader's host); a0 sets the view model, R the owner. */
public abstract class FragmentOtpVerificationBinding extends ViewDataBinding {
    /**
     * The cast requires the layout's root to be a FrameLayout; any other root type throws
     * ClassCastException during construction.
     */
    public final FrameLayout E;
    public final TextView tvNumber;
    public final OtpEditText etOtp;
    public final Button btVerify;
    public final TextView tvResend;
    public final TextView tvChangeNumber;

    /**
     * Written by the subclass's a0 and read on each binding pass; null until a0 is called.
     */
    protected com.microsoft.clarity.j40.l mViewModel;

    protected FragmentOtpVerificationBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        E = (FrameLayout) root;
        // findViewById returns null if the layout lacks the id, so the view fields can be null.
        tvNumber = root.findViewById(R.id.tv_otp_number);
        etOtp = root.findViewById(R.id.et_otp_code);
        btVerify = root.findViewById(R.id.bt_otp_verify);
        tvResend = root.findViewById(R.id.tv_otp_resend);
        tvChangeNumber = root.findViewById(R.id.tv_otp_change_number);
    }

    /**
     * Implementations store the view model and mark the binding dirty so the next pass uses it.
     */
    public abstract void a0(com.microsoft.clarity.j40.l viewModel);

    /** Sets the lifecycle owner the bound LiveData are observed with. */
    public void R(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }
}
