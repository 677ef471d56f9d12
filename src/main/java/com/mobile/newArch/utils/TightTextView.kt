/*
 * Text view that narrows wrapped multi-line text to the width of its widest line, removing empty
 * space on the right. onMeasure measures normally, gets that width from getMaxLineWidth and, if it
 * is smaller, measures again.
 */
package com.mobile.newArch.utils

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) :
    AppCompatTextView(context, attrs, defStyle) {

    /**
     * Returns the largest line width in pixels, or 0 for a null or empty layout.
     */
    private fun getMaxLineWidth(layout: Layout?): Float {
        var maxWidth = 0f
        if (layout != null) {
            val numLines = layout.lineCount
            for (line in 0 until numLines) {
                maxWidth = Math.max(maxWidth, layout.getLineWidth(line))
            }
        }
        return maxWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout
        val numLines = layout.lineCount
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        // Single lines and EXACTLY widths are kept as measured. For example, a widest line of
        // 211.4 plus 16 padding gives 228, which replaces a measured 300 as an AT_MOST limit.
        if (numLines > 1 && mode != MeasureSpec.EXACTLY) {
            val maxWidth = getMaxLineWidth(getLayout())
            val padding = compoundPaddingLeft + compoundPaddingRight
            val correctedWidth = Math.ceil(maxWidth.toDouble()).toInt() + padding
            if (correctedWidth < measuredWidth) {
                val correctedWidthSpec =
                    MeasureSpec.makeMeasureSpec(correctedWidth, MeasureSpec.AT_MOST)
                super.onMeasure(correctedWidthSpec, heightMeasureSpec)
            }
        }
    }
}
