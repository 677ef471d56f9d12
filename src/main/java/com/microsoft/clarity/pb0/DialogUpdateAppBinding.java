/*
 * Gives callers typed access to the layout's two buttons and its message text view, plus a view
 * model slot, while the binding logic and the a0 setter are left to a concrete subclass such as
 * DialogUpdateAppBindingImpl.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.microsoft.clarity.xo.h;

/** Binding of layout/dialog_update_app, as the data-binding compiler generates it. */
public abstract class DialogUpdateAppBinding extends ViewDataBinding {
    public final Button btUpdateLater;
    public final Button btUpdateNow;
    public final TextView tvUpdateMessage;

    /**
     * Read by the subclass during binding; while it is null that subclass leaves the views as
     * inflated.
     */
    protected h mViewModel;

    protected DialogUpdateAppBinding(DataBindingComponent component, View root, int localFieldCount, Button btUpdateLater, Button btUpdateNow, TextView tvUpdateMessage) {
        super(component, root, localFieldCount);
        this.btUpdateLater = btUpdateLater;
        this.btUpdateNow = btUpdateNow;
        this.tvUpdateMessage = tvUpdateMessage;
    }

    /** Sets the view model (the generated setViewModel). */
    public abstract void a0(h viewModel);
}
