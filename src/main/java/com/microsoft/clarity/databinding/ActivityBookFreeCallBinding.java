/*
 * Holds the views of the four-step book-a-free-call screen as final fields, plus the view model
 * variable. The subclass hands each view to the constructor instead of this class looking it up.
 * These views are the step containers and their buttons, the two amount sliders, the name and
 * phone fields, the message, the loader's host and the error panel. Each field is set once, and
 * binding the view model is left to the subclass.
 */
package com.microsoft.clarity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.microsoft.clarity.viewmodel.BookFreeCallViewModel;

/**
 * Binding of layout/activity_book_free_call: the four steps and their buttons (current pay, aimed
 * pay, name and phone, thanks), the two pay sliders, the message, the loader's host and the error
 * panel; variable the view model.
 */
public abstract class ActivityBookFreeCallBinding extends ViewDataBinding {
    /** The error panel: its container. */
    public static class ErrorLayout {
        /**
         * Wraps only the error panel's container view; whoever builds the binding supplies it.
         */
        public final View errorContainer;

        public ErrorLayout(View errorContainer) {
            this.errorContainer = errorContainer;
        }
    }

    public final LinearLayout stepOne;
    public final LinearLayout stepTwo;
    public final LinearLayout stepThree;
    public final LinearLayout stepFour;
    public final Button cvStepOne;
    public final Button cvStepTwo;
    public final Button cvStepThree;
    public final Button btDone;
    public final Slider firstAmountSlider;
    public final Slider secondAmountSlider;
    public final EditText etName;
    public final EditText etPhone;
    public final TextView tvMessage;
    public final FrameLayout progressContainer;
    public final ErrorLayout errorLayout;

    /**
     * Nothing in this class assigns it, so it stays null until the subclass stores a view model.
     */
    @Nullable
    protected BookFreeCallViewModel mViewModel;

    /**
     * The arguments map one to one onto the fields in the same order; localFieldCount is passed
     * straight on to ViewDataBinding.
     */
    protected ActivityBookFreeCallBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout stepOne,
            LinearLayout stepTwo, LinearLayout stepThree, LinearLayout stepFour, Button cvStepOne, Button cvStepTwo,
            Button cvStepThree, Button btDone, Slider firstAmountSlider, Slider secondAmountSlider, EditText etName,
            EditText etPhone, TextView tvMessage, FrameLayout progressContainer, ErrorLayout errorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.stepOne = stepOne;
        this.stepTwo = stepTwo;
        this.stepThree = stepThree;
        this.stepFour = stepFour;
        this.cvStepOne = cvStepOne;
        this.cvStepTwo = cvStepTwo;
        this.cvStepThree = cvStepThree;
        this.btDone = btDone;
        this.firstAmountSlider = firstAmountSlider;
        this.secondAmountSlider = secondAmountSlider;
        this.etName = etName;
        this.etPhone = etPhone;
        this.tvMessage = tvMessage;
        this.progressContainer = progressContainer;
        this.errorLayout = errorLayout;
    }

    /**
     * Implemented by the subclass; this class offers no getter for mViewModel.
     */
    public abstract void setViewModel(@Nullable BookFreeCallViewModel viewModel);
}
