/*
 * Abstract binding of the login layout. It holds the FrameLayout A and the view model field, which
 * subclasses set through a0 and which getViewModel reads back.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.microsoft.clarity.s30.s;

/** Binding of layout/activity_login, as the data-binding compiler generates it. */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * The implementation passes the layout's root view itself as A.
     */
    public final FrameLayout A;

    /**
     * Stays null until a0 is called.
     */
    protected s mViewModel;

    protected ActivityLoginBinding(DataBindingComponent component, View root, int localFieldCount, FrameLayout A) {
        super(component, root, localFieldCount);
        this.A = A;
    }

    public abstract void a0(s viewModel);

    public s getViewModel() {
        return mViewModel;
    }
}
