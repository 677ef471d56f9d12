/*
 * Abstract binding that keeps final references to an image view, a linear layout and a text view,
 * each supplied by the subclass that looks them up in the layout.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/custom_error_screen (an empty or error message with its image). */
public abstract class CustomErrorScreenBinding extends ViewDataBinding {
    public final ImageView A;
    public final LinearLayout B;
    public final TextView C;

    /**
     * localFieldCount is passed straight to the base class, and the three views are stored as
     * given for the binding's lifetime.
     */
    protected CustomErrorScreenBinding(Object bindingComponent, View root, int localFieldCount, ImageView A, LinearLayout B,
            TextView C) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.B = B;
        this.C = C;
    }
}
