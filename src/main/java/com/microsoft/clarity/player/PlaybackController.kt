package com.microsoft.clarity.player

/** What the playback notification's buttons drive: the player that is playing in the background. */
interface PlaybackController {
    fun play()

    fun pause()

    fun previous()

    fun stop()

    fun next()
}
