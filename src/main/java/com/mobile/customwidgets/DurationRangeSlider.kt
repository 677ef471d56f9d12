/*
 * A range slider over lengths in months that reports moves one thumb at a time. A layout that
 * gives fewer than two values gets a range of 0 to 24 in steps of 1, with the thumbs at both ends.
 */
package com.mobile.customwidgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.RangeSlider

/** A two-thumb slider over programme lengths in months; its listener hears which thumb moved and to what value. */
class DurationRangeSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RangeSlider(context, attrs) {

    fun interface OnThumbValueChangeListener {
        fun onValueChanged(slider: DurationRangeSlider, thumb: Any?, thumbIndex: Int, value: Float)
    }

    init {
        if (values.size < 2) {
            valueFrom = 0f
            valueTo = 24f
            stepSize = 1f
            setValues(0f, 24f)
        }
    }

    fun setOnThumbValueChangeListener(listener: OnThumbValueChangeListener) {
        var last = values.toList()
        // Compares each change with the previous snapshot and reports the first index that
        // differs. Moving the upper thumb from 24 to 18 reports index 1 with value 18; thumb is
        // passed as null.
        addOnChangeListener { _, _, _ ->
            val now = values.toList()
            now.indices.firstOrNull { it >= last.size || now[it] != last[it] }?.let { listener.onValueChanged(this, null, it, now[it]) }
            last = now
        }
    }
}
