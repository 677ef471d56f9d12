/*
 * Keeps a two-step booking form in step with its view model: three LiveData values decide which
 * step panel, the confirmation panel and the error message show, while slider moves, typed name
 * and phone, and button clicks are pushed back into the model. Changes become dirty bits that
 * setViewModel, onFieldChange and invalidateAll set under a lock and executeBindings consumes.
 * Listeners are wired only once a model is set; with none, views fall back to step 0 with no
 * confirmation or message.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.slider.Slider;
import com.microsoft.clarity.databinding.PaidActivityBookFreeCallBinding;
import com.microsoft.clarity.monetization.PaidBookFreeViewModel;
import com.mobile.simplilearn.R;

/**
 * Binding of layout/paid_activity_book_free_call, in the form the data-binding compiler generates:
 * the view model's step and confirmation shown, the sliders and fields written back to it, its
 * message, and the buttons calling it.
 */
public class PaidActivityBookFreeCallBindingImpl extends PaidActivityBookFreeCallBinding {
    // Dirty bits: 0 current step, 1 confirmation, 2 message, 3 the viewModel variable
    private long mDirtyFlags = -1;
    /**
     * Slider listeners are kept so that a later model change can remove them first; otherwise old
     * and new models would both receive slider moves.
     */
    private Slider.OnChangeListener mCurrentAmountListener;
    private Slider.OnChangeListener mExpectedAmountListener;

    public PaidActivityBookFreeCallBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 reserves three observed-field slots in the base class, matching the step,
        // confirmation and message LiveData registered in executeBindings.
        super(bindingComponent, root, 3,
                new Header((ImageView) root.findViewById(R.id.iv_banner)),
                (ScrollView) root.findViewById(R.id.scroll_view_1),
                (ScrollView) root.findViewById(R.id.scroll_view_2),
                (LinearLayout) root.findViewById(R.id.ll_paid_confirmation),
                (Slider) root.findViewById(R.id.amount_slider_one),
                (Slider) root.findViewById(R.id.amount_slider_two),
                (Spinner) root.findViewById(R.id.spinner),
                (EditText) root.findViewById(R.id.et_paid_book_name),
                (EditText) root.findViewById(R.id.et_paid_book_phone),
                (Button) root.findViewById(R.id.cv_step_one),
                (Button) root.findViewById(R.id.cv_step_two),
                (Button) root.findViewById(R.id.bt_paid_book_done),
                (TextView) root.findViewById(R.id.tv_paid_book_message),
                (FrameLayout) root.findViewById(R.id.progress_container),
                new ErrorLayout(root.findViewById(R.id.error_container)));
        root.setTag(null);
        setRootTag(root);
        // Every bit is marked dirty so the first pass writes all views even before a model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0xfL;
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
        // Any PaidBookFreeViewModel is accepted whatever the variableId; null fails instanceof, so
        // false is returned and the current model stays.
        if (variable instanceof PaidBookFreeViewModel) {
            setViewModel((PaidBookFreeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PaidBookFreeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 2 are registered, and returning true tells the base class a rebind is
        // needed; for example, a new message on slot 2 sets bit 0x4.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a change arriving mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PaidBookFreeViewModel viewModel = mViewModel;
        LiveData<Integer> step = viewModel != null ? viewModel.getCurrentStep() : null;
        LiveData<Boolean> confirmation = viewModel != null ? viewModel.isConfirmationVisible() : null;
        LiveData<String> message = viewModel != null ? viewModel.getMessage() : null;
        updateLiveDataRegistration(0, step);
        updateLiveDataRegistration(1, confirmation);
        updateLiveDataRegistration(2, message);
        if ((dirtyFlags & 0x8L) != 0 && viewModel != null) {
            // Old listeners come off and values are set before new listeners go on, so the initial
            // setValue does not echo back into the model.
            if (mCurrentAmountListener != null) amountSliderOne.removeOnChangeListener(mCurrentAmountListener);
            if (mExpectedAmountListener != null) amountSliderTwo.removeOnChangeListener(mExpectedAmountListener);
            amountSliderOne.setValue(viewModel.getCurrentAmount());
            amountSliderTwo.setValue(viewModel.getExpectedAmount());
            mCurrentAmountListener = (slider, value, fromUser) -> viewModel.setCurrentAmount(value);
            mExpectedAmountListener = (slider, value, fromUser) -> viewModel.setExpectedAmount(value);
            amountSliderOne.addOnChangeListener(mCurrentAmountListener);
            amountSliderTwo.addOnChangeListener(mExpectedAmountListener);
            cvStepOne.setOnClickListener(v -> viewModel.onNextClicked());
            cvStepTwo.setOnClickListener(v -> {
                // Name and phone are read at click time and stored before onBookClicked, so the
                // model sees the text as currently typed.
                viewModel.setName(etName.getText().toString());
                viewModel.setPhone(etPhone.getText().toString());
                viewModel.onBookClicked();
            });
            btDone.setOnClickListener(v -> viewModel.onDoneClicked());
        }
        // 0xb covers bits 0, 1 and 3, so step, confirmation or model changes redo visibility; a
        // message-only change (0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {
            Integer shownStep = step != null ? step.getValue() : null;
            boolean confirmed = confirmation != null && Boolean.TRUE.equals(confirmation.getValue());
            // A null step counts as 0; for example, step 1 unconfirmed shows only scrollView2,
            // confirmation hides both steps whatever the step, and step 2 unconfirmed hides all
            // three.
            int current = shownStep != null ? shownStep : 0;
            scrollView1.setVisibility(!confirmed && current == 0 ? View.VISIBLE : View.GONE);
            scrollView2.setVisibility(!confirmed && current == 1 ? View.VISIBLE : View.GONE);
            llConfirmation.setVisibility(confirmed ? View.VISIBLE : View.GONE);
        }
        // 0xc covers bits 2 and 3, a message or model change.
        if ((dirtyFlags & 0xcL) != 0) {
            String text = message != null ? message.getValue() : null;
            tvMessage.setText(text);
            // The error container shows only for a non-empty message; null or empty hides it.
            layoutError.errorContainer.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
