/*
 * Floating hint bubble for a seek bar that shows a rating out of ten, with a message and colour
 * for its band. The caller passes seek bar geometry to updatePosition, which sets this view's left
 * margin to follow the thumb. updatePosition then refreshes the texts and background through
 * updateBubble and setBubble.
 */
package com.mobile.newArch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mobile.simplilearn.R
import kotlin.math.roundToInt

class SeekBarThumbHintView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var bubbleView: View? = null
    private var ratingView: TextView? = null
    private var ratingMessageView: TextView? = null
    private val thumbLayoutParams = LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    private var viewWidth = 0


    init {
        initViews()
    }

    private fun initViews() {
        // With this view as root, the layout is attached to it and the root is returned, so the
        // lookups below search this view's children.
        bubbleView = LayoutInflater.from(context).inflate(R.layout.layout_rating_bubble, this)
        ratingMessageView = bubbleView?.findViewById<TextView>(R.id.txt_rating_msg)
        ratingView = bubbleView?.findViewById<TextView>(R.id.txt_rating)
    }


    private fun updateBubble(progress: Int) {
        // The rating is progress / 10 rounded, so 73 gives 7 and 65 gives 7. Bands are up to 64,
        // 65..84 and 85..100; other values leave the bubble unchanged.
        if (progress <= 64) {
            setBubble(
                context.getString(R.string.unlikely),
                (progress / 10.0f).roundToInt(), R.drawable.orange_bubble
            )
        } else if (65 <= progress && 84 >= progress) {
            setBubble(
                context.getString(R.string.not_sure),
                (progress / 10.0f).roundToInt(), R.drawable.yellow_bubble
            )
        } else if (85 <= progress && 100 >= progress) {
            setBubble(
                context.getString(R.string.likely),
                (progress / 10.0f).roundToInt(), R.drawable.green_bubble
            )
        }
    }


    private fun setBubble(message: String, rating: Int, bubbleColor: Int) {
        ratingMessageView?.text = message
        ratingView?.text = rating.toString()
        ratingView?.background = ContextCompat.getDrawable(context, bubbleColor)
    }

    fun updatePosition(
        seekBarWidth: Int,
        paddingLeft: Int,
        paddingRight: Int, newPosition: Int, max: Int
    ) {
        // Measures the rating text currently shown, which is the previous rating, since
        // updateBubble runs at the end.
        val bubbleMsg = ratingView?.text.toString()
        val bubbleWidth = ratingView?.paint?.measureText(bubbleMsg) ?: 0F
        val sbWidth = seekBarWidth - paddingLeft - paddingRight
        val sbStart = paddingLeft + (ratingView?.paint?.measureText(bubbleMsg)?.toInt()!!)
        // For example, with width 1000, 40 padding on each side, text width 20 and position 50 of
        // 100: 920 * 0.5 - 1.25 = 458.75, so 458 + 60 = 518, clamped between sbStart and
        // seekBarWidth.
        val pxToMove = sbWidth.toFloat() * (1.0 * newPosition / max).toFloat() - bubbleWidth / 16.0
        val bubblePosition = pxToMove.toInt() + sbStart
        val xPos = if (bubblePosition <= sbStart) {
            sbStart
        } else if (bubblePosition < seekBarWidth) {
            bubblePosition
        } else {
            seekBarWidth
        }
        // Adds a further 20 px offset; the same params object is reused on every call.
        thumbLayoutParams.setMargins(xPos + 20, 0, 0, 0)
        layoutParams = thumbLayoutParams
        updateBubble(newPosition)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first non-zero width is kept.
        if (viewWidth == 0) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        }
    }
}
