package com.microsoft.clarity.state

/** One state of the booking flow: show or hide the loader, hide the keyboard, finish (booked) or close. */
class BookFreeCallState private constructor(private val flag: Char) {
    fun isShowLoader() = flag == 's'
    fun isHideLoader() = flag == 'h'
    fun isHideKeyboard() = flag == 'k'
    fun isFinish() = flag == 'f'
    fun isClose() = flag == 'c'

    companion object {
        val SHOW_LOADER = BookFreeCallState('s')
        val HIDE_LOADER = BookFreeCallState('h')
        val HIDE_KEYBOARD = BookFreeCallState('k')
        val FINISH = BookFreeCallState('f')
        val CLOSE = BookFreeCallState('c')
    }
}
