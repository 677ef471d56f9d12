/*
 * Seek bar that paints its own track as a row of coloured segments whose widths are percentages of
 * the view width. updateSegments picks a builder by progress band, and each builder replaces the
 * segment list and calls invalidate. onDraw then walks the list left to right, drawing rounded
 * ends for the first and last segments and rectangles in between, with the stock seek bar drawn on
 * top.
 */
package com.mobile.newArch.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.mobile.simplilearn.R
import ui.widget.seekbar.model.SeekBarSegment
import java.util.ArrayList

class MultiColorSeekBarView(context: Context, attrs: AttributeSet?) :
    AppCompatSeekBar(context, attrs) {
    /**
     * Width is a percentage of the view width; the expression leaves it equal to the given value.
     */
    private fun createSegment(
        width: Float,
        colorRes: Int,
        isFirst: Boolean = false,
        isLast: Boolean = false
    ): SeekBarSegment {
        val segment = SeekBarSegment()
        segment.width = 100 * (width / 100)
        segment.color = colorRes
        segment.isFirst = isFirst
        segment.isLast = isLast
        return segment
    }

    /**
     * Null until a builder runs; onDraw draws nothing at all while it is null or empty.
     */
    private var segments: ArrayList<SeekBarSegment>? = null

    private fun setSegments(segments: ArrayList<SeekBarSegment>) {
        this.segments = segments
    }

    private fun setDefaultSegments() {
        val newSegments: ArrayList<SeekBarSegment> = ArrayList<SeekBarSegment>()
        newSegments.add(createSegment(2f, R.color.grey, true))
        newSegments.add(createSegment(58f, R.color.grey))
        newSegments.add(createSegment(20f, R.color.grey))
        newSegments.add(createSegment(19f, R.color.grey))
        newSegments.add(createSegment(2f, R.color.grey, false, true))
        setSegments(newSegments)
        invalidate()
    }

    private fun setHighSegments(progress: Int) {
        val newSegments = ArrayList<SeekBarSegment>()
        val width = progress.toFloat()
        newSegments.add(createSegment(2f, R.color.orange, true))
        newSegments.add(createSegment(58f, R.color.orange))
        newSegments.add(createSegment(20f, R.color.yellow))
        // Green fills from 80 up to the progress. For example, progress 90 gives green 10 and grey
        // 100 - 92 + 1 = 9.
        newSegments.add(createSegment(width - 80, R.color.green))
        newSegments.add(createSegment(100 - (width + 2) + 1, R.color.grey))
        newSegments.add(createSegment(2f, R.color.grey, false, true))
        setSegments(newSegments)
        invalidate()
    }

    private fun setLowSegments(progress: Int) {
        val newSegments = ArrayList<SeekBarSegment>()
        val width = progress.toFloat()
        newSegments.add(createSegment(2f, R.color.orange, true))
        newSegments.add(createSegment(width, R.color.orange))
        // Orange covers the progress and grey the rest up to 60. For example, progress 30 gives
        // orange 30, then grey 30.
        newSegments.add(createSegment((60 - width), R.color.grey))
        newSegments.add(createSegment(20f, R.color.grey))
        newSegments.add(createSegment(18f, R.color.grey))
        newSegments.add(createSegment(2f, R.color.grey, false, true))
        setSegments(newSegments)
        invalidate()
    }

    private fun setMidSegments(progress: Int) {
        val newSegments = ArrayList<SeekBarSegment>()
        val width = progress.toFloat()
        newSegments.add(createSegment(2f, R.color.orange, true))
        newSegments.add(createSegment(58f, R.color.orange))
        // Yellow runs from 60 up to the progress. For example, progress 70 gives yellow 10 and
        // grey 10.
        newSegments.add(createSegment(width - 60, R.color.yellow))
        newSegments.add(createSegment(80 - width, R.color.grey))
        newSegments.add(createSegment(19f, R.color.grey))
        newSegments.add(createSegment(2f, R.color.grey, false, true))
        setSegments(newSegments)
        invalidate()
    }

    fun reset() {
        setDefaultSegments()
    }

    // Colours the bar by band: up to 60, 61..80 and 81..100.
    fun updateSegments(progress: Int) {
        // Negative values also take the low band. Values above 100 match no band and leave the
        // previous segments in place.
        if (progress <= 60) {
            setLowSegments(progress)
        } else if (61 <= progress && 80 >= progress) {
            setMidSegments(progress)
        } else if (81 <= progress && 100 >= progress) {
            setHighSegments(progress)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        if (segments != null && segments!!.size > 0) {
            val width = width.toFloat()
            // Eight pixels come off the height, and every segment is inset thumbOffset / 2 at the
            // top and bottom.
            val height = height.toFloat() - 8
            var x1 = 0f
            var x2: Float
            segments?.let { segmentList ->
                for (i in segmentList.indices) {
                    val segment = segmentList[i]
                    val paint = Paint()
                    paint.strokeCap = Paint.Cap.ROUND
                    paint.strokeJoin = Paint.Join.BEVEL
                    paint.style = Paint.Style.FILL_AND_STROKE
                    paint.color = ContextCompat.getColor(
                        context,
                        segment.color
                    )
                    // Each segment starts where the previous one ended. For example, on a 500 px
                    // view a 58 percent segment spans 290 px.
                    x2 = (x1 + width * segment.width / 100)
                    if (i == segmentList.size - 1 && x2 != width) {
                        // This is to incorporate floating point round offs and maintain the
                        // mathematical precision.
                        x2 = width
                    }
                    if (segment.isFirst) {
                        // The left half of the oval (start 90, sweep 180) forms the rounded left
                        // end.
                        canvas.drawArc(
                            RectF(
                                x1,
                                thumbOffset / 2f,
                                x2,
                                height - thumbOffset / 2f
                            ), 90f, 180f, false, paint
                        )
                        // The next segment starts at half of this arc's right edge, so it overlaps
                        // the arc. For example, 2 percent of 500 px ends at 10, and the next
                        // segment starts at 5.
                        x2 /= 2f
                    } else if (segment.isLast) {
                        // A 360 degree sweep draws the whole oval. It starts 2 px left of x1,
                        // overlapping the previous segment, and ends at the view width forced
                        // above.
                        canvas.drawArc(
                            RectF(
                                x1 - 2,
                                thumbOffset / 2f,
                                x2,
                                height - thumbOffset / 2f
                            ), 270f, 360f, false, paint
                        )
                    } else {
                        val rectangle = RectF(
                            x1,
                            thumbOffset / 2f,
                            x2,
                            height - thumbOffset / 2f
                        )
                        canvas.drawRoundRect(
                            rectangle,
                            0f,
                            0f, paint
                        )
                    }
                    x1 = x2
                }
            }
            // The stock track and thumb are drawn last, over the segments, and only when segments
            // exist.
            super.onDraw(canvas)
        }
    }
}
