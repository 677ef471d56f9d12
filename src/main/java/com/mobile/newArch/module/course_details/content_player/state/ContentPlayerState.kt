package com.mobile.newArch.module.course_details.content_player.state

/**
 * One instruction from the content player's view model to its screen. Each state carries exactly
 * one action ([action]) and the values it needs; the screen acts on the first flag that is set.
 * A state is marked consumed once delivered, so a screen that subscribes again (after being
 * recreated) does not repeat it.
 */
class ContentPlayerState private constructor(
    private val action: Action,
    private val seekPosition: Double = 0.0,
    private val itemIndex: Int = -1,
    private val actionBarTitle: String = "",
    private val message: String = "",
    private val playInBackground: Boolean = false
) {
    /** What the screen is asked to do. */
    enum class Action {
        SEEK, OPEN_INTERACTIVE_CONTENT, OPEN_CHAPTER_QUIZ, PLAY_IN_BACKGROUND, PLAYBACK_RATE_CHANGED,
        PLAY_ITEM, PLAY, PAUSE, REPLAY, PLAY_LIST_UPDATED, ALTERNATE_PLAY_LIST, TITLE_CHANGED,
        RELEASE_PLAYER, CANCEL_TIMER, SHOW_ACTION_BAR, HIDE_ACTION_BAR, SHOW_CONTROLS, SHOW_MESSAGE,
        HIDE_CONTROLS
    }

    @Volatile
    private var consumed = false

    fun isConsumed(): Boolean = consumed

    /** Marks the state delivered. */
    fun markConsumed() {
        consumed = true
    }

    fun getAction(): Action = action

    fun isSeek(): Boolean = action == Action.SEEK

    /** Where to seek, in seconds. */
    fun getSeekPosition(): Double = seekPosition

    fun isOpenInteractiveContent(): Boolean = action == Action.OPEN_INTERACTIVE_CONTENT

    fun isOpenChapterQuiz(): Boolean = action == Action.OPEN_CHAPTER_QUIZ

    /**
     * True for the play-in-background action when background play is to be allowed (the value the
     * screen hands to the player); a state that disallows it carries false and is not acted on.
     */
    fun isPlayInBackground(): Boolean = action == Action.PLAY_IN_BACKGROUND && playInBackground

    fun isPlaybackRateChanged(): Boolean = action == Action.PLAYBACK_RATE_CHANGED

    fun isPlayItem(): Boolean = action == Action.PLAY_ITEM

    /** The playlist index to play, -1 for none. */
    fun getItemIndex(): Int = itemIndex

    fun isPlay(): Boolean = action == Action.PLAY

    fun isPause(): Boolean = action == Action.PAUSE

    fun isReplay(): Boolean = action == Action.REPLAY

    fun isPlayListUpdated(): Boolean = action == Action.PLAY_LIST_UPDATED

    fun isAlternatePlayList(): Boolean = action == Action.ALTERNATE_PLAY_LIST

    fun isTitleChanged(): Boolean = action == Action.TITLE_CHANGED

    fun getActionBarTitle(): String = actionBarTitle

    fun isReleasePlayer(): Boolean = action == Action.RELEASE_PLAYER

    fun isCancelTimer(): Boolean = action == Action.CANCEL_TIMER

    fun isShowActionBar(): Boolean = action == Action.SHOW_ACTION_BAR

    fun isHideActionBar(): Boolean = action == Action.HIDE_ACTION_BAR

    fun isShowControls(): Boolean = action == Action.SHOW_CONTROLS

    fun isShowMessage(): Boolean = action == Action.SHOW_MESSAGE

    fun getMessage(): String = message

    fun isHideControls(): Boolean = action == Action.HIDE_CONTROLS

    override fun toString(): String = "ContentPlayerState($action)"

    companion object {
        fun seek(position: Double) = ContentPlayerState(Action.SEEK, seekPosition = position)
        fun openInteractiveContent() = ContentPlayerState(Action.OPEN_INTERACTIVE_CONTENT)
        fun openChapterQuiz() = ContentPlayerState(Action.OPEN_CHAPTER_QUIZ)
        fun playInBackground(allowed: Boolean) = ContentPlayerState(Action.PLAY_IN_BACKGROUND, playInBackground = allowed)
        fun playbackRateChanged() = ContentPlayerState(Action.PLAYBACK_RATE_CHANGED)
        fun playItem(index: Int) = ContentPlayerState(Action.PLAY_ITEM, itemIndex = index)
        fun play() = ContentPlayerState(Action.PLAY)
        fun pause() = ContentPlayerState(Action.PAUSE)
        fun replay() = ContentPlayerState(Action.REPLAY)
        fun playListUpdated() = ContentPlayerState(Action.PLAY_LIST_UPDATED)
        fun alternatePlayList() = ContentPlayerState(Action.ALTERNATE_PLAY_LIST)
        fun titleChanged(title: String) = ContentPlayerState(Action.TITLE_CHANGED, actionBarTitle = title)
        fun releasePlayer() = ContentPlayerState(Action.RELEASE_PLAYER)
        fun cancelTimer() = ContentPlayerState(Action.CANCEL_TIMER)
        fun showActionBar() = ContentPlayerState(Action.SHOW_ACTION_BAR)
        fun hideActionBar() = ContentPlayerState(Action.HIDE_ACTION_BAR)
        fun showControls() = ContentPlayerState(Action.SHOW_CONTROLS)
        fun showMessage(message: String) = ContentPlayerState(Action.SHOW_MESSAGE, message = message)
        fun hideControls() = ContentPlayerState(Action.HIDE_CONTROLS)
    }
}
