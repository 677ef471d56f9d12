/*
 * Binds the webinar registration screen and connects it to its view model. The constructor finds
 * the form's views and the message view from the root. setVm then routes button clicks to the view
 * model and observes its LiveData values with the binding's lifecycle owner, writing each value
 * into its view. The lifecycle owner has to be set before setVm; otherwise only the reference is
 * stored and nothing is connected.
 */
package com.microsoft.clarity.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.microsoft.clarity.webinar.WebinarRegistrationViewModel;
import com.mobile.simplilearn.R;

/**
 * Binding of layout/activity_webinar_registration: the form (header, name, e-mail, country, phone,
 * register footer) and the thank-you message, following the view model.
 */
public abstract class ActivityWebinarRegistrationBinding extends ViewDataBinding {
    /** The form's views (the included layout_webinar_registration). */
    public static final class Form {
        public final TextView txtWebinarRegHeader;
        public final EditText etName;
        public final EditText etEmail;
        public final Button btCountry;
        public final EditText etPhone;
        public final View cardFooter;
        public final Button btRegister;

        /**
         * Every form id is looked up from the screen's root rather than from the include, so these
         * ids must not repeat elsewhere in the tree.
         */
        Form(View root) {
            txtWebinarRegHeader = root.findViewById(R.id.txt_webinar_reg_header);
            etName = root.findViewById(R.id.et_webinar_reg_name);
            etEmail = root.findViewById(R.id.et_webinar_reg_email);
            btCountry = root.findViewById(R.id.bt_webinar_reg_country);
            etPhone = root.findViewById(R.id.et_webinar_reg_phone);
            cardFooter = root.findViewById(R.id.card_footer);
            btRegister = root.findViewById(R.id.bt_webinar_reg_register);
        }
    }

    public final ViewGroup rlWebinarRegRootCont;
    public final Form layoutWebinarRegistrationForm;
    public final TextView tvWebinarRegMessage;

    @Nullable
    protected WebinarRegistrationViewModel mVm;

    protected ActivityWebinarRegistrationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        rlWebinarRegRootCont = root.findViewById(R.id.rl_webinar_reg_root_cont);
        layoutWebinarRegistrationForm = new Form(root);
        tvWebinarRegMessage = root.findViewById(R.id.tv_webinar_reg_message);
    }

    public void setVm(@Nullable WebinarRegistrationViewModel vm) {
        mVm = vm;
        LifecycleOwner owner = getLifecycleOwner();
        // With a null view model or no lifecycle owner yet, only mVm is kept. Listeners and
        // observers stay unset until setVm is called again once an owner exists. Each call that
        // gets past this line adds another set of observers.
        if (vm == null || owner == null) return;
        Form form = layoutWebinarRegistrationForm;
        form.btCountry.setOnClickListener(v -> vm.onCountryClicked());
        // The three fields are read when the button is clicked, so register gets what is typed at
        // that moment.
        form.btRegister.setOnClickListener(v -> vm.register(form.etName.getText().toString(), form.etEmail.getText().toString(),
                form.etPhone.getText().toString()));
        // The link view is not a field. It is found by id here, each time setVm wires the screen.
        getRoot().findViewById(R.id.tv_webinar_reg_link).setOnClickListener(v -> vm.onOpenLinkClicked());
        vm.getTitle().observe(owner, form.txtWebinarRegHeader::setText);
        vm.getName().observe(owner, text -> {
            // setText is skipped when the field already shows the value. This way, values echoed
            // back from the user's own typing do not replace the text or move the cursor.
            if (!form.etName.getText().toString().equals(text)) form.etName.setText(text);
        });
        vm.getEmail().observe(owner, text -> {
            if (!form.etEmail.getText().toString().equals(text)) form.etEmail.setText(text);
        });
        // A null or empty label falls back to the choose-country string. For example, a label of
        // "" shows that prompt, while "India" shows "India".
        vm.getCountryLabel().observe(owner, label -> form.btCountry.setText(label == null || label.isEmpty()
                ? getRoot().getContext().getString(R.string.frs_choose_country) : label));
        vm.getMessage().observe(owner, tvWebinarRegMessage::setText);
        // Only a value of TRUE disables the button. Both false and null leave it enabled.
        vm.getRegistered().observe(owner, done -> form.btRegister.setEnabled(!Boolean.TRUE.equals(done)));
    }

    @Nullable
    public WebinarRegistrationViewModel getVm() {
        return mVm;
    }
}
