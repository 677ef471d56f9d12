/*
 * Renders an OTP input as a row of underlined digit slots. init converts sizes to pixels and
 * builds an underline paint from the text paint. onDraw never calls the superclass drawing; it
 * splits the padded width into digitCount slots and draws each typed character above its own line.
 */
package com.mobile.customwidgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ActionMode
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.mobile.simplilearn.R

class OtpEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    private val defaultDigitCount = 4
    private var strokeWidth = 2f
    private var itemSpacing = 24f
    private var digitCount = 4f
    private var underlineOffset = 8f
    private var paint: Paint? = null

    private var clickListener: View.OnClickListener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Stroke width, item spacing and underline offset start in dp and are multiplied by
        // density here; at density 2, a spacing of 24 becomes 48 pixels.
        val density = context.resources.displayMetrics.density

        strokeWidth *= density

        // Underline paint derived from the text paint
        paint =
            Paint(getPaint()).apply {
                strokeWidth = this@OtpEditText.strokeWidth
                color = ContextCompat.getColor(context, R.color.colorPrimaryDark)
            }

        setBackgroundResource(0)
        itemSpacing *= density
        underlineOffset *= density
        digitCount = defaultDigitCount.toFloat()

        // The internal listener is registered on the superclass because the overridden
        // setOnClickListener only stores its argument. Each click moves the cursor after the last
        // character, then forwards the click to that stored listener.
        super.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    setSelection(text?.length ?: 0)
                    clickListener?.onClick(view)
                }
            }
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Example slot width: width 400, no padding, spacing 48 and four digits give (400 - 3·48)
        // / 4 = 64. A negative spacing instead gives 400 / 7 ≈ 57, with gaps as wide as one slot.
        val availableWidth = width - paddingRight - paddingLeft
        val underlineWidth: Float
        underlineWidth = if (itemSpacing < 0) {
            availableWidth / (digitCount * 2 - 1)
        } else {
            (availableWidth - itemSpacing * (digitCount - 1)) / digitCount
        }
        var left = paddingLeft
        val bottom = height - paddingBottom
        val widths = FloatArray(text?.length ?: 0)
        getPaint().getTextWidths(text, 0, text?.length ?: 0, widths)
        for (i in 0 until digitCount.toInt()) {
            paint?.let { canvas.drawLine(left.toFloat(), bottom.toFloat(), left + underlineWidth, bottom.toFloat(), it) }
            if ((text?.length ?: 0) > i) {
                canvas.drawText(
                    text.toString(),
                    i,
                    i + 1,
                    left + underlineWidth / 2 - widths[0] / 2,
                    (bottom - underlineOffset).toFloat(),
                    getPaint()
                )
            }
            // left is an Int, so each advance is truncated; with the numbers above it moves 48 +
            // 64 = 112 pixels per slot.
            left += if (itemSpacing < 0) {
                (2 * underlineWidth).toInt()
            } else {
                (itemSpacing.toInt() + underlineWidth).toInt()
            }
        }
    }

    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback) {
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }
}
