/*
 * Binds the create-ticket form to view model o through nine dirty bits. Bits 0 to 7 follow the
 * eight LiveData slots registered in executeBindings, and bit 8 marks a new view model.
 * executeBindings redraws only the views whose bit is set; every mask includes bit 8, so a new
 * view model redraws everything. The description and phone fields write back through text
 * watchers, and both directions skip writing an unchanged value, so a change does not echo back
 * and forth between field and LiveData.
 */
package com.microsoft.clarity.pb0;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.microsoft.clarity.i10.o;
import com.mobile.simplilearn.R;

import java.util.List;

/**
 * Binding of layout/activity_create_ticket, in the form the data-binding compiler generates: the
 * choices and country code follow the view model, the description and phone are two-way bound,
 * the attach button opens the (at first hidden) sheet, and the other views call the view model.
 */
public class ActivityCreateTicketBindingImpl extends ActivityCreateTicketBinding {
    // Dirty bits: 0 queryType, 1 subQuery, 2 secondary, 3 hasSecondary, 4 countryCode,
    // 5 attachments, 6 description, 7 phone, 8 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityCreateTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 8,
                (CoordinatorLayout) root.findViewById(R.id.cl_ct_root),
                (LinearLayout) root.findViewById(R.id.ll_ct_attach_sheet),
                (EditText) root.findViewById(R.id.et_ct_description),
                (EditText) root.findViewById(R.id.et_ct_phone),
                (TextView) root.findViewById(R.id.tv_ct_country_code),
                (TextView) root.findViewById(R.id.tv_ct_query_type),
                (TextView) root.findViewById(R.id.tv_ct_secondary),
                (TextView) root.findViewById(R.id.tv_ct_sub_query),
                (Button) root.findViewById(R.id.bt_ct_attach),
                (Button) root.findViewById(R.id.bt_ct_submit),
                (Button) root.findViewById(R.id.bt_ct_gallery),
                (ImageView) root.findViewById(R.id.iv_ct_back),
                (FrameLayout) root.findViewById(R.id.fl_ct_loader),
                (RecyclerView) root.findViewById(R.id.rv_ct_attachments));
        // Lays out the attachment previews in a vertical list. The adapter comes later from the
        // view model.
        Z.setLayoutManager(new LinearLayoutManager(root.getContext()));
        BottomSheetBehavior.from(D).setState(BottomSheetBehavior.STATE_HIDDEN);
        // Attach only opens the sheet on screen; it does not call the view model.
        K.setOnClickListener(v -> BottomSheetBehavior.from(D).setState(BottomSheetBehavior.STATE_EXPANDED));
        E.addTextChangedListener(twoWay(true));
        F.addTextChangedListener(twoWay(false));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * One watcher serves both fields. The flag decides whether edits go to the description
     * LiveData or the phone LiveData.
     */
    private TextWatcher twoWay(boolean description) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before a view model is set, typed text is not written anywhere. The next bind
                // then overwrites the field with the LiveData's text, or with "" when that is
                // null.
                o viewModel = mViewModel;
                if (viewModel != null) {
                    MutableLiveData<String> target = description ? viewModel.getDescription() : viewModel.getPhone();
                    // Skips the write when the value already matches, so the setText done by
                    // setIfChanged does not post the same value back.
                    if (!s.toString().equals(target.getValue())) {
                        target.setValue(s.toString());
                    }
                }
            }
        };
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets all nine bits, 0 to 8.
            mDirtyFlags = 0x1ffL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR table stands in the build; a view model is the only variable of this layout.
        if (variable instanceof o) {
            a0((o) variable);
            return true;
        }
        return false;
    }

    @Override
    public void a0(@Nullable o viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 7 are refused, because bit 8 is kept for the view model variable.
        // Example: the phone LiveData, slot 7, sets 0x80.
        if (localFieldId < 0 || localFieldId > 7) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * A null LiveData or a null value becomes "", so fields and labels are cleared rather than
     * left showing old text.
     */
    private static String text(LiveData<String> data) {
        return data != null && data.getValue() != null ? data.getValue() : "";
    }

    /**
     * Leaves the field untouched when it already shows the text. This keeps the user's own edits
     * from being rewritten when their value comes back through the LiveData.
     */
    private static void setIfChanged(EditText field, String text) {
        if (!text.equals(field.getText().toString())) {
            field.setText(text);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final o viewModel = mViewModel;
        LiveData<String> queryType = viewModel != null ? viewModel.getQueryType() : null;
        LiveData<String> subQuery = viewModel != null ? viewModel.getSubQuery() : null;
        LiveData<String> secondary = viewModel != null ? viewModel.getSecondary() : null;
        LiveData<Boolean> hasSecondary = viewModel != null ? viewModel.getHasSecondary() : null;
        LiveData<String> countryCode = viewModel != null ? viewModel.getCountryCode() : null;
        LiveData<List<com.microsoft.clarity.gr.a>> attachments = viewModel != null ? viewModel.getAttachments() : null;
        LiveData<String> description = viewModel != null ? viewModel.getDescription() : null;
        LiveData<String> phone = viewModel != null ? viewModel.getPhone() : null;
        updateLiveDataRegistration(0, queryType);
        updateLiveDataRegistration(1, subQuery);
        updateLiveDataRegistration(2, secondary);
        updateLiveDataRegistration(3, hasSecondary);
        updateLiveDataRegistration(4, countryCode);
        updateLiveDataRegistration(5, attachments);
        updateLiveDataRegistration(6, description);
        updateLiveDataRegistration(7, phone);
        // Listeners and the adapter change only with the view model. With no view model, each is
        // cleared to null.
        if ((dirtyFlags & 0x100L) != 0) {
            Z.setAdapter(viewModel != null ? viewModel.getAdapter() : null);
            H.setOnClickListener(viewModel != null ? v -> viewModel.onQueryTypeClicked() : null);
            J.setOnClickListener(viewModel != null ? v -> viewModel.onSubQueryClicked() : null);
            I.setOnClickListener(viewModel != null ? v -> viewModel.onSecondaryClicked() : null);
            G.setOnClickListener(viewModel != null ? v -> viewModel.onCountryCodeClicked() : null);
            // The gallery button hides the sheet before handing control to the view model.
            M.setOnClickListener(viewModel != null ? v -> {
                BottomSheetBehavior.from(D).setState(BottomSheetBehavior.STATE_HIDDEN);
                viewModel.onGalleryClicked();
            } : null);
            L.setOnClickListener(viewModel != null ? v -> viewModel.onSubmitClicked() : null);
            N.setOnClickListener(viewModel != null ? v -> viewModel.onBackClicked() : null);
        }
        // Each mask is its own bit plus 0x100. A subQuery change sets 0x2 and, through the 0x102
        // mask, redraws only the sub-query text.
        if ((dirtyFlags & 0x101L) != 0) H.setText(text(queryType));
        if ((dirtyFlags & 0x102L) != 0) J.setText(text(subQuery));
        if ((dirtyFlags & 0x104L) != 0) I.setText(text(secondary));
        if ((dirtyFlags & 0x108L) != 0) {
            // A null or false hasSecondary hides the further-choice view.
            I.setVisibility(hasSecondary != null && Boolean.TRUE.equals(hasSecondary.getValue()) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x110L) != 0) G.setText(text(countryCode));
        // Attachments go to the view model's adapter rather than to a view, so this step needs a
        // view model.
        if ((dirtyFlags & 0x120L) != 0 && viewModel != null) viewModel.getAdapter().submit(attachments.getValue());
        if ((dirtyFlags & 0x140L) != 0) setIfChanged(E, text(description));
        if ((dirtyFlags & 0x180L) != 0) setIfChanged(F, text(phone));
    }
}
