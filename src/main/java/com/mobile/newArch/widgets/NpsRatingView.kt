/*
 * Builds a rating control from an inflated layout that pairs a MultiColorSeekBarView with a
 * SeekBarThumbHintView. Each seek bar change is converted to a whole rating for the registered
 * listener, then the hint is moved and the bar redrawn using the raw progress. The listener is
 * optional and is read on every change, so it can be set at any time.
 */
package com.mobile.newArch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.microsoft.clarity.nb0.h
import com.microsoft.clarity.nb0.i
import kotlin.math.roundToInt

class NpsRatingView(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * Stays null until setProgressListener runs; changes made before that are not reported later.
     */
    private var progressListener: ProgressListener? = null

    interface ProgressListener {
        fun onProgress(progress: Int)
    }

    init {
        initViews()
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(i.y6, this)
        val seekBarView = view.findViewById<View>(h.Hb) as MultiColorSeekBarView
        val thumbHintView = view.findViewById<View>(h.di) as SeekBarThumbHintView
        seekBarView.resetSegments()
        // Places the hint for the bar's starting progress and max before any change arrives.
        thumbHintView.updatePosition(seekBarView.width, seekBarView.paddingLeft, seekBarView.paddingRight, seekBarView.progress, seekBarView.max)
        seekBarView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var convertedProgress: Int = 0

            // For example, progress 45 gives 4.5, which roundToInt turns into 5, while 44 gives 4.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, isUser: Boolean) {
                // Seek bar runs in tenths; the listener gets the rounded whole rating
                convertedProgress = (progress.toFloat() / 10).roundToInt()
                com.microsoft.clarity.tb0.a.e("Nps progress", "progress: $progress")
                progressListener?.onProgress(convertedProgress)
                // The hint and segments get the raw tenths progress, so they move finer than the
                // reported rating.
                thumbHintView.updatePosition(seekBarView.width, seekBarView.paddingLeft, seekBarView.paddingRight, progress, seekBarView.max)
                seekBarView.updateForProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setProgressListener(progressListener: ProgressListener) {
        this.progressListener = progressListener
    }
}
