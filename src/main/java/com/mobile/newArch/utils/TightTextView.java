/*
 * Narrows a multi-line text view to the width of its widest laid-out line. onMeasure lets TextView
 * measure first, then maxLineWidth scans the resulting Layout, and a second pass is measured with
 * that tighter width as an upper bound.
 */
package com.mobile.newArch.utils;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.microsoft.clarity.df0.k;

public final class TightTextView extends AppCompatTextView {
    public TightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public TightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Bit 2 of mask drops attrs and bit 4 swaps defStyleAttr for textViewStyle; the two-argument
     * constructor passes 4, so it keeps attrs and uses the platform text view style.
     */
    public TightTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, k marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? android.R.attr.textViewStyle : defStyleAttr);
    }

    private final float maxLineWidth(Layout layout) {
        float lineWidth;
        float result = 0.0f;

        if (layout == null) {
            return 0.0f;
        }
        final int lineCount = layout.getLineCount();

        for (int line = 0; line < lineCount; line++) {
            lineWidth = (float) Math.max(result, layout.getLineWidth(line));
            result = lineWidth;
        }
        return result;
    }

    @Override // android.widget.TextView, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout.getLineCount() <= 1) {
            return;
        }
        // 1073741824 is MeasureSpec.EXACTLY, so a width fixed by the parent is kept.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
            return;
        }
        float textRealMaxWidth = maxLineWidth(getLayout());
        // Example: a widest line of 180.3px with 16px compound padding on each side gives 181 + 32
        // = 213.
        int tightWidth = (int) ((float) Math.ceil(textRealMaxWidth)) + (getCompoundPaddingLeft() + getCompoundPaddingRight());
        if (tightWidth >= getMeasuredWidth()) {
            return;
        }
        // Integer.MIN_VALUE is the AT_MOST mode, so the second pass may still come out narrower
        // than tightWidth.
        int tightWidthSpec = View.MeasureSpec.makeMeasureSpec(tightWidth, Integer.MIN_VALUE);
        super.onMeasure(tightWidthSpec, heightMeasureSpec);
    }
}
