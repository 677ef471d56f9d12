/*
 * Connects the four-step book-a-call layout to its view model: the step LiveData picks the visible
 * step panel, the message LiveData fills the message text and the error container, and the sliders
 * and buttons write into or call the view model. Changes become dirty bits set by setViewModel,
 * invalidateAll or onFieldChange, each followed by a rebind request; executeBindings takes and
 * clears the bits and redraws only what they mark.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.slider.Slider;
import com.microsoft.clarity.databinding.ActivityBookFreeCallBinding;
import com.microsoft.clarity.viewmodel.BookFreeCallViewModel;
import com.mobile.simplilearn.R;

/**
 * Binding of layout/activity_book_free_call, in the form the data-binding compiler generates: the
 * step of the view model shown, the sliders and fields written back to it, its message, and the
 * buttons calling it.
 */
public class ActivityBookFreeCallBindingImpl extends ActivityBookFreeCallBinding {
    // Dirty bits: 0 step, 1 message, 2 the viewModel variable
    private long mDirtyFlags = -1;
    /**
     * Kept so the next view-model bind can remove the listener it added before adding a new one;
     * Slider holds a list of listeners, so without removal they would stack up.
     */
    private Slider.OnChangeListener mFirstAmountListener;
    private Slider.OnChangeListener mSecondAmountListener;

    public ActivityBookFreeCallBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2,
                (LinearLayout) root.findViewById(R.id.step_one),
                (LinearLayout) root.findViewById(R.id.step_two),
                (LinearLayout) root.findViewById(R.id.step_three),
                (LinearLayout) root.findViewById(R.id.step_four),
                (Button) root.findViewById(R.id.cv_step_one),
                (Button) root.findViewById(R.id.cv_step_two),
                (Button) root.findViewById(R.id.cv_step_three),
                (Button) root.findViewById(R.id.bt_book_call_done),
                (Slider) root.findViewById(R.id.first_amount_slider),
                (Slider) root.findViewById(R.id.second_amount_slider),
                (EditText) root.findViewById(R.id.et_book_call_name),
                (EditText) root.findViewById(R.id.et_book_call_phone),
                (TextView) root.findViewById(R.id.tv_book_call_message),
                (FrameLayout) root.findViewById(R.id.progress_container),
                new ErrorLayout(root.findViewById(R.id.error_container)));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 sets all three bits, so the next pass redraws the step panels and the message
            // and rewires the view model.
            mDirtyFlags = 0x7L;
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
        if (variable instanceof BookFreeCallViewModel) {
            setViewModel((BookFreeCallViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BookFreeCallViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two LiveData registrations, ids 0 and 1, are tracked; for example id 1 sets bit
        // 1 (0x2), which makes the next pass redraw the message.
        if (localFieldId < 0 || localFieldId > 1) {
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
            // Flags are read and cleared under the lock, so a change arriving while the views are
            // being updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BookFreeCallViewModel viewModel = mViewModel;
        LiveData<Integer> step = viewModel != null ? viewModel.getStep() : null;
        LiveData<String> message = viewModel != null ? viewModel.getMessage() : null;
        // Registering under ids 0 and 1 makes later LiveData changes come back through
        // onFieldChange with that id; with no view model null is passed, which drops any earlier
        // registration.
        updateLiveDataRegistration(0, step);
        updateLiveDataRegistration(1, message);
        if ((dirtyFlags & 0x4L) != 0 && viewModel != null) {
            if (mFirstAmountListener != null) {
                firstAmountSlider.removeOnChangeListener(mFirstAmountListener);
            }
            if (mSecondAmountListener != null) {
                secondAmountSlider.removeOnChangeListener(mSecondAmountListener);
            }
            // Slider values are set before the new listeners are attached, so this initial fill
            // does not echo back into the view model's setters.
            firstAmountSlider.setValue(viewModel.getCurrentAmount());
            secondAmountSlider.setValue(viewModel.getExpectedAmount());
            mFirstAmountListener = (slider, value, fromUser) -> viewModel.setCurrentAmount(value);
            mSecondAmountListener = (slider, value, fromUser) -> viewModel.setExpectedAmount(value);
            firstAmountSlider.addOnChangeListener(mFirstAmountListener);
            secondAmountSlider.addOnChangeListener(mSecondAmountListener);
            cvStepOne.setOnClickListener(v -> viewModel.onNextClicked());
            cvStepTwo.setOnClickListener(v -> viewModel.onNextClicked());
            cvStepThree.setOnClickListener(v -> {
                // Name and phone are read from the fields at tap time and passed to the view model
                // just before booking, not kept in sync while typing.
                viewModel.setName(etName.getText().toString());
                viewModel.setPhone(etPhone.getText().toString());
                viewModel.onBookClicked();
            });
            btDone.setOnClickListener(v -> viewModel.onDoneClicked());
        }
        if ((dirtyFlags & 0x5L) != 0) {
            Integer shown = step != null ? step.getValue() : null;
            // A missing step counts as step 1; a value of 3 shows only step three, and a value
            // outside 1 to 4 hides all four panels.
            int current = shown != null ? shown : 1;
            stepOne.setVisibility(current == 1 ? View.VISIBLE : View.GONE);
            stepTwo.setVisibility(current == 2 ? View.VISIBLE : View.GONE);
            stepThree.setVisibility(current == 3 ? View.VISIBLE : View.GONE);
            stepFour.setVisibility(current == 4 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            String text = message != null ? message.getValue() : null;
            tvMessage.setText(text);
            // The error container follows the same message: null or empty text hides it, any other
            // text shows it.
            errorLayout.errorContainer.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
