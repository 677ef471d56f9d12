package com.microsoft.clarity.tu

/** Chapter-quiz screen state: a() asks the screen to show the quiz afresh (a retake). */
class a(private val reload: Boolean) {
    fun a(): Boolean = reload
}
