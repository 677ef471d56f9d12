/*
 * Binds the book-a-free-call screen. Unlike the bindings that look views up themselves, this
 * constructor only stores views its caller has already found. Header and ErrorLayout wrap the
 * single view used from each of those includes. The view model is kept in a protected nullable
 * field and is handed over through the abstract setViewModel.
 */
package com.microsoft.clarity.databinding;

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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.microsoft.clarity.monetization.PaidBookFreeViewModel;

/**
 * Binding of layout/paid_activity_book_free_call: the header with its banner, the two steps
 * (scroll views) with their sliders, team-size spinner, name and phone, their buttons, the
 * confirmation, the message, the loader's host and the error panel; variable the view model.
 */
public abstract class PaidActivityBookFreeCallBinding extends ViewDataBinding {
    /** The header: its banner image. */
    public static class Header {
        public final ImageView ivBanner;

        /**
         * Stores the banner image it is given; no lookup happens here.
         */
        public Header(ImageView ivBanner) {
            this.ivBanner = ivBanner;
        }
    }

    /** The error panel: its container. */
    public static class ErrorLayout {
        public final View errorContainer;

        /**
         * Only the error container is kept. The panel's title and text are not bound through this
         * wrapper.
         */
        public ErrorLayout(View errorContainer) {
            this.errorContainer = errorContainer;
        }
    }

    public final Header layoutHeader;
    /**
     * The two step pages. Each step's inputs are among the fields below.
     */
    public final ScrollView scrollView1;
    public final ScrollView scrollView2;
    public final LinearLayout llConfirmation;
    public final Slider amountSliderOne;
    public final Slider amountSliderTwo;
    public final Spinner spinner;
    public final EditText etName;
    public final EditText etPhone;
    /**
     * The buttons that move the flow on from the first and second step.
     */
    public final Button cvStepOne;
    public final Button cvStepTwo;
    public final Button btDone;
    public final TextView tvMessage;
    /**
     * The container the loader is shown in.
     */
    public final FrameLayout progressContainer;
    public final ErrorLayout layoutError;

    @Nullable
    protected PaidBookFreeViewModel mViewModel;

    /**
     * Every view arrives as an argument, in this order. Several parameters share a type (two
     * ScrollViews, two Sliders, two EditTexts, three Buttons), so a swapped argument compiles
     * without error and binds the wrong view.
     */
    protected PaidActivityBookFreeCallBinding(Object bindingComponent, View root, int localFieldCount, Header layoutHeader,
            ScrollView scrollView1, ScrollView scrollView2, LinearLayout llConfirmation, Slider amountSliderOne,
            Slider amountSliderTwo, Spinner spinner, EditText etName, EditText etPhone, Button cvStepOne, Button cvStepTwo,
            Button btDone, TextView tvMessage, FrameLayout progressContainer, ErrorLayout layoutError) {
        // localFieldCount is passed unchanged to ViewDataBinding, which sizes its observed-field
        // slots by it.
        super(bindingComponent, root, localFieldCount);
        this.layoutHeader = layoutHeader;
        this.scrollView1 = scrollView1;
        this.scrollView2 = scrollView2;
        this.llConfirmation = llConfirmation;
        this.amountSliderOne = amountSliderOne;
        this.amountSliderTwo = amountSliderTwo;
        this.spinner = spinner;
        this.etName = etName;
        this.etPhone = etPhone;
        this.cvStepOne = cvStepOne;
        this.cvStepTwo = cvStepTwo;
        this.btDone = btDone;
        this.tvMessage = tvMessage;
        this.progressContainer = progressContainer;
        this.layoutError = layoutError;
    }

    /**
     * Declared here so callers can bind the view model without knowing the concrete binding class.
     */
    public abstract void setViewModel(@Nullable PaidBookFreeViewModel viewModel);
}
