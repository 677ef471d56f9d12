package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mobile.simplilearn.R;

/** Binding of layout/fragment_phone_number: E the page (the loader's host); a0 sets the view model, R the owner. */
public abstract class FragmentPhoneNumberBinding extends ViewDataBinding {
    public final FrameLayout E;
    public final TextView tvCountryCode;
    public final EditText etPhone;
    public final Button btSendCode;
    public final TextView tvBack;

    protected com.microsoft.clarity.n40.h mViewModel;

    protected FragmentPhoneNumberBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        E = (FrameLayout) root;
        tvCountryCode = root.findViewById(R.id.tv_pn_country_code);
        etPhone = root.findViewById(R.id.et_pn_phone);
        btSendCode = root.findViewById(R.id.bt_pn_send_code);
        tvBack = root.findViewById(R.id.tv_pn_back);
    }

    public abstract void a0(com.microsoft.clarity.n40.h viewModel);

    /** Sets the lifecycle owner the bound LiveData are observed with. */
    public void R(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }
}
