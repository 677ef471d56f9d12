package com.microsoft.clarity.status

/** One status of the booking screen: loading, error (loading over), hide the keyboard, finish or failure (close). */
class TaskStatus private constructor(private val flag: Char) {
    fun isLoading() = flag == 'l'
    fun isError() = flag == 'e'
    fun isHideKeyboard() = flag == 'k'
    fun isFinish() = flag == 'f'
    fun isFailure() = flag == 'x'

    companion object {
        val LOADING = TaskStatus('l')
        val ERROR = TaskStatus('e')
        val HIDE_KEYBOARD = TaskStatus('k')
        val FINISH = TaskStatus('f')
        val FAILURE = TaskStatus('x')
    }
}
