/*
 * An event value whose private kind code picks exactly one of seven actions. The companion
 * factories are the only way to build one, and each is* check compares that code.
 */
package com.microsoft.clarity.events

/** One thing for the webinar registration screen to do or show. */
class WebinarRegistrationEvent private constructor(private val kind: Int, private val message: String = "") {
    fun isLoading() = kind == LOADING
    fun isLoadingFinished() = kind == LOADING_FINISHED
    fun isSuccess() = kind == SUCCESS
    fun isShowCountryPicker() = kind == COUNTRY_PICKER
    fun isError() = kind == ERROR
    fun isOpenLink() = kind == OPEN_LINK
    fun isHideKeyboard() = kind == HIDE_KEYBOARD
    /**
     * Empty unless the event came from success or error.
     */
    fun getMessage() = message

    companion object {
        /**
         * The codes only need to be distinct, and they are never exposed outside the class.
         */
        private const val LOADING = 1
        private const val LOADING_FINISHED = 2
        private const val SUCCESS = 3
        private const val COUNTRY_PICKER = 4
        private const val ERROR = 5
        private const val OPEN_LINK = 6
        private const val HIDE_KEYBOARD = 7
        fun loading() = WebinarRegistrationEvent(LOADING)
        fun loadingFinished() = WebinarRegistrationEvent(LOADING_FINISHED)
        fun success(message: String) = WebinarRegistrationEvent(SUCCESS, message)
        fun countryPicker() = WebinarRegistrationEvent(COUNTRY_PICKER)
        fun error(message: String) = WebinarRegistrationEvent(ERROR, message)
        fun openLink() = WebinarRegistrationEvent(OPEN_LINK)
        fun hideKeyboard() = WebinarRegistrationEvent(HIDE_KEYBOARD)
    }
}
