package com.mobile.customwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// The app's text view in the bold weight: whatever typeface the layout gives, it is drawn bold.
public class CustomBoldTextView extends AppCompatTextView {
    public CustomBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
