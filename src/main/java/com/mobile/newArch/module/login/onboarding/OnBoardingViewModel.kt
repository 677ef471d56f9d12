package com.mobile.newArch.module.login.onboarding

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mobile.simplilearn.R

/**
 * The landing carousel: its slides turn every few seconds while the page is shown, and a tap
 * turns to the next one. "Get started" goes on to sign-in; a user already signed in goes Home.
 */
class OnBoardingViewModel(private val context: Context) : ViewModel() {
    data class State(val isNavigateHome: Boolean = false, val isNavigateSocial: Boolean = false)

    /** One slide: its title, text and the "n of m" position. */
    data class Slide(val title: String, val text: String, val position: String)

    private val state = MutableLiveData<State?>()
    private val slide = MutableLiveData<Slide>()
    private val handler = Handler(Looper.getMainLooper())
    private val turn = Runnable { next(); schedule() }
    private var index = 0
    private var signedIn = false
    private var running = false

    val uiState: LiveData<State?> get() = state
    val currentSlide: LiveData<Slide> get() = slide

    /** [userSession] tells whether a user is signed in already. */
    fun init(userSession: Boolean) {
        signedIn = userSession
    }

    /** Shows the first slide. */
    fun load() {
        index = 0
        show()
    }

    /** The page is shown: a signed-in user goes Home, otherwise the slides start turning. */
    fun start() {
        if (signedIn) {
            state.value = State(isNavigateHome = true)
            return
        }
        if (!running) {
            running = true
            schedule()
        }
    }

    fun pause() {
        running = false
        handler.removeCallbacks(turn)
    }

    /** Coming back shows the slide where the carousel stopped. */
    fun resume() {
        show()
    }

    /** Turns to the next slide, after the last one back to the first. */
    fun next() {
        index = (index + 1) % TITLES.size
        show()
    }

    fun onGetStarted() {
        pause()
        state.value = State(isNavigateSocial = true)
    }

    /** On a tablet the content is centred. */
    fun shouldCenterContainer(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    private fun schedule() {
        handler.removeCallbacks(turn)
        if (running) handler.postDelayed(turn, SLIDE_MILLIS)
    }

    private fun show() {
        slide.value = Slide(
            context.getString(TITLES[index]),
            context.getString(TEXTS[index]),
            context.getString(R.string.onb_slide_position, index + 1, TITLES.size)
        )
    }

    override fun onCleared() {
        pause()
    }

    companion object {
        const val SLIDE_MILLIS = 4000L
        private val TITLES = intArrayOf(R.string.onb_slide_1_title, R.string.onb_slide_2_title, R.string.onb_slide_3_title)
        private val TEXTS = intArrayOf(R.string.onb_slide_1_text, R.string.onb_slide_2_text, R.string.onb_slide_3_text)
    }
}
