package com.microsoft.clarity.anim

import com.mobile.simplilearn.R

/** The animations a screen closes with: the screen below slides back in, this one slides out. */
object TransitionAnim {
    val closeEnter = R.anim.slide_in_left
    val closeExit = R.anim.slide_out_right
}
