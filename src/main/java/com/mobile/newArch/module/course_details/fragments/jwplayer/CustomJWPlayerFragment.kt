/*
 * Shows the current content's video in a player view and passes the player's play, pause,
 * completion and setup-error events to the course page's view model. Listeners are attached before
 * setup, and setup starts playback at once. The page's playback commands reach the player through
 * a subscription that lives only as long as the view.
 */
package com.mobile.newArch.module.course_details.fragments.jwplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jwplayer.pub.view.JWPlayerView
import com.mobile.newArch.module.course_details.activity.CourseDetailsViewModel
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The course page's video head: a player view set up with the current topic's video, driven by
 * the page's playback commands and reporting its state back to the page.
 */
class CustomJWPlayerFragment : Fragment() {
    private val viewModel: CourseDetailsViewModel by activityViewModel()
    /**
     * Kept so getPlayer can reach the player; it is null before the view is created and after it
     * is destroyed.
     */
    private var playerView: JWPlayerView? = null
    private var commands: Disposable? = null

    fun getPlayer(): JWPlayer? = playerView?.player

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = JWPlayerView(requireContext())
        playerView = view
        // The player is obtained with the view's lifecycle owner, not the fragment's.
        val player = view.getPlayer(viewLifecycleOwner)
        player.addListener(EventType.PLAY, VideoPlayerEvents.OnPlayListener { viewModel.onPlayerState(PlayerState.PLAYING) })
        player.addListener(EventType.PAUSE, VideoPlayerEvents.OnPauseListener { viewModel.onPlayerState(PlayerState.PAUSED) })
        player.addListener(EventType.COMPLETE, VideoPlayerEvents.OnCompleteListener { viewModel.onPlayerState(PlayerState.COMPLETE) })
        player.addListener(EventType.SETUP_ERROR, VideoPlayerEvents.OnSetupErrorListener { viewModel.onPlayerState(PlayerState.ERROR) })
        val item = PlaylistItem.Builder().file(viewModel.getCurrentContent().url).build()
        // A one-item playlist holding the current content's url, with autostart on.
        player.setup(PlayerConfig.Builder().playlist(listOf(item)).autostart(true).build())
        // If both flags are set, the pause branch comes first, so the player pauses. A command
        // with neither flag, or with only showControlls, does nothing. A null command stream
        // leaves nothing to dispose.
        commands = viewModel.getPlaybackCommands()?.subscribe { command ->
            when {
                command.pausePlayer -> player.pause()
                command.playVideo -> player.play()
            }
        }
        viewModel.getShowProgress().value = false
        return view
    }

    override fun onDestroyView() {
        // Stops commands from reaching the player of a view that is being destroyed.
        commands?.dispose()
        playerView = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = CustomJWPlayerFragment()
    }
}
