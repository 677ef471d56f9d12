/*
 * A RecyclerView that intercepts every touch and then declines to handle it, so neither its
 * children nor the list itself respond to touch.
 */
package com.mobile.customwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = true

    override fun onTouchEvent(e: MotionEvent): Boolean = false
}
