/*
 * Puts a custom overlay of controls over a JWPlayerView and drives the JWPlayer taken from that
 * view. Construction inflates the layout, then initListeners wires the click and touch handlers
 * and one player listener per event type. Player events switch control groups, time labels and the
 * seek bar, then are forwarded to the d0 given to setPlayerListener; user actions seek or change
 * speed, quality or captions and report there too. The flags isStalled, isTouching and fadeRunning
 * decide whether the delayed alpha fade of binding.p and binding.c may start. seekPosition from
 * setSeekPotion is used on the first PLAY event after selectPlaylistItem, so it must be set before
 * that.
 */
package com.mobile.newArch.module.course_details.content_player.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.UiGroup
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.configuration.UiConfig
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.api.license.LicenseUtil
import com.jwplayer.pub.api.media.adaptive.QualityLevel
import com.jwplayer.pub.api.media.captions.Caption
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jwplayer.pub.view.JWPlayerView
import com.microsoft.clarity.dv.q
import com.microsoft.clarity.dv.s
import com.microsoft.clarity.ep.t
import com.microsoft.clarity.ev.d
import com.microsoft.clarity.jv.d0
import com.microsoft.clarity.mg0.c
import com.microsoft.clarity.nb0.f
import com.microsoft.clarity.nb0.h
import com.microsoft.clarity.nb0.i
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.pb0.LayoutCustomVideoPlayerBinding

/**
 * Implements q and s: the overrides b(QualityLevel) and a(Double, String) take the choices made in
 * the quality and speed menus, whose adapters get this view as their callback.
 */
class CustomVideoPlayerView(context: Context, attrs: AttributeSet?) : RelativeLayout(context,
    attrs
), q, s {

    /**
     * Assigned in initBinding, which runs from init, so every later member can read it.
     */
    private lateinit var binding: LayoutCustomVideoPlayerBinding

    /**
     * Null until the first FIRST_FRAME event, then sorted highest bitrate first; the quality menu
     * shows nothing while it is null.
     */
    private var qualityLevels: List<QualityLevel>? = null
    /**
     * Filled from FIRST_FRAME, a pending PLAY or CAPTIONS_LIST; findEnglishCaptionIndex reads it.
     */
    private var captionTracks: List<Caption>? = null
    /**
     * Replaced by every fadeOutView call, so end() elsewhere affects only the most recent fade.
     */
    private var fadeAnimator = AnimatorSet()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds a QualityLevel trackIndex, not a position in qualityLevels.
     */
    private var selectedQuality = 0
    private var selectedCaption = 0
    /**
     * Whole seconds, refreshed only by TIME events; rewind, forward and the seek bar use it to
     * convert between seconds and the 0..100 progress.
     */
    private var videoDuration = 0
    /**
     * True from the start of a fade until it ends or is cancelled; while true, fadeOutView does
     * nothing.
     */
    private var fadeRunning = false
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP over binding.p or binding.c, so no fade starts
     * while a finger is down.
     */
    private var isTouching = false
    /**
     * Every call on it is null-safe, so events and clicks before setPlayerListener are handled
     * locally but not reported.
     */
    private var playerListener: d0? = null
    var mCountDownTimer: CountDownTimer?
        get() = countDownTimer
        set(timer) {
            countDownTimer = timer
        }
    private var playbackSpeeds: ArrayList<t> = ArrayList()
    private var playerController: JWPlayer? = null
    /**
     * mediaId of the item chosen in selectPlaylistItem, or "-1" when there is none; the binding.w
     * and binding.v clicks pass it on.
     */
    private var currentItemId: String = "-1"
    /**
     * Set by selectPlaylistItem and cleared by the next PLAY event after it has seeked and re-read
     * the tracks.
     */
    private var pendingSeek = false
    /**
     * Set by COMPLETE and ERROR and cleared by BUFFER, TIME, FIRST_FRAME, PLAY and SETUP_ERROR;
     * while true, fadeOutView does nothing.
     */
    private var isStalled = false
    private var seekPosition = 0.0
    val playerView: JWPlayerView
        get() = binding.k
    /**
     * Position as a percent of duration, e.g. 30 s of 120 s gives 25; with no player both values
     * are 0, and float division gives NaN rather than an exception.
     */
    private val currentVideoProgress: Float
        get() {
            val t = playerController?.getPosition()?.toFloat() ?: 0f
            val d = playerController?.getDuration()?.toFloat() ?: 0f
            return t / d * 100
        }
    var communityEmbedURL: String? = ""
    var ivMonetizationView: ImageView? = null
    private var qualityPopup: PopupWindow? = null
    private var speedPopup: PopupWindow? = null
    private var settingsMenu: ListPopupWindow? = null
    private var userPaused = false
    var monetizationProgress = 0

    /**
     * Maximum QualityLevel height; -1 until set, and with -1 applyQualityCap matches no level of
     * height 0 or more.
     */
    private var qualityCap = -1
    private var playbackSpeed = 1.0

    init {
        initBinding()
    }

    /**
     * Puts the same string resource into both time labels; used when an item is loaded or the
     * player is reset.
     */
    private fun resetTimeLabels() {
        binding.y.text = context.getString(n.s1)
        binding.A.text = context.getString(n.s1)
    }

    /**
     * The layout is inflated and attached to this view before initListeners, because every handler
     * there reads binding.
     */
    private fun initBinding() {
        // Registers the player license key
        LicenseUtil().setLicenseKey(context, "LICENSE_KEY_PLACEHOLDER")
        binding = LayoutCustomVideoPlayerBinding.b(LayoutInflater.from(context), this, true)
        ivMonetizationView = binding.j
        initListeners()
    }

    /**
     * Vibrates for 500 ms, using VibrationEffect on API 26 and up and the older overload below
     * that, then slides binding.C from -1500 to 100 px over one second; fillAfter keeps it at the
     * end position.
     */
    private fun shakeMonetizationIcon() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(500)
        }
        val animate = TranslateAnimation(-1500f, 100f, 0f, 0f)
        animate.duration = 1000L
        animate.fillAfter = true
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.C.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.C.startAnimation(animate)
    }

    /**
     * Reverses the slide of shakeMonetizationIcon and sets binding.C to GONE only once the
     * animation has ended.
     */
    private fun hideMonetizationIcon() {
        binding.C.visibility = VISIBLE
        val animate = TranslateAnimation(100f, -1500f, 0f, 0f)
        animate.duration = 1000L
        animate.fillAfter = true
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                binding.C.visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.C.startAnimation(animate)
    }

    // Index of the last caption track when it is English, otherwise -1
    private fun findEnglishCaptionIndex(): Int {
        // Each pass overwrites the result, so only the last track counts; a null or empty list
        // returns -1.
        var englishIndex = -1
        captionTracks?.let { tracks ->
            tracks.forEachIndexed { index, track ->
                englishIndex = if (track.label == "en") index else -1
            }
        }
        return englishIndex
    }

    /**
     * Each call inflates a fresh menu; the adapter gets the options, the current speed and this
     * view, and the choice arrives in a().
     */
    private fun showSpeedMenu(anchor: View) {
        val menu = inflateMenuView()
        val view = menu.first
        val dismiss = menu.second
        val list = menu.third
        dismiss.setOnClickListener {
            if (speedPopup?.isShowing == true) {
                speedPopup?.dismiss()
            }
        }
        list.adapter = d(
            playbackSpeeds,
            context,
            playbackSpeed,
            this
        )
        // A new focusable 440 px wide popup replaces the previous reference, so dismissSpeedPopup
        // can only close the latest one.
        speedPopup = PopupWindow(view, 440, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        speedPopup?.showAtLocation(anchor, 5, 0, 0)
    }

    private fun dismissSpeedPopup() {
        if (speedPopup?.isShowing == true) {
            speedPopup?.dismiss()
        }
    }

    /**
     * monetizationProgress is not reset here, so the bar resumes from whatever value the caller
     * left in it; any running timer is cancelled first so only one counts down.
     */
    private fun startMonetizationTimer() {
        binding.m.progress = monetizationProgress
        countDownTimer?.cancel()
        countDownTimer =
            object : CountDownTimer(10000L, 100L) {
                override fun onTick(till: Long) {
                    monetizationProgress++
                    val percentage = monetizationProgress * 100 / 100
                    binding.m.progress = percentage
                }

                // On expiry the bar is forced to 100 and the default controls return;
                // binding.i_2's click does the same when it cancels the timer early.
                override fun onFinish() {
                    monetizationProgress++
                    binding.m?.progress = 100
                    showDefaultControls()
                    playerListener?.apply {
                        b6(true, true)
                        J0()
                    }
                }
            }
        countDownTimer?.start()
    }

    /**
     * Splits whole seconds and pads each part to two digits, e.g. 125 gives "02:05".
     */
    private fun formatTime(totalSeconds: Int): String {
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 60 / 60
        val formattedSecs = if (seconds < 10) "0$seconds" else seconds.toString()
        val formattedMins = if (minutes < 10) "0$minutes" else minutes.toString()
        val formattedHours = if (hours < 10) "0$hours" else hours.toString()
        // The hours part appears only when hours are above zero, e.g. 3725 gives "01:02:05".
        return if (hours > 0) {
            "$formattedHours:$formattedMins:$formattedSecs"
        } else {
            "$formattedMins:$formattedSecs"
        }
    }

    /**
     * Does nothing until FIRST_FRAME or a pending PLAY has filled qualityLevels.
     */
    private fun showQualityMenu(anchor: View) {
        qualityLevels?.let { levels ->
            val menu = inflateMenuView()
            val view = menu.first
            val dismiss = menu.second
            val list = menu.third
            dismiss.setOnClickListener {
                if (qualityPopup?.isShowing == true) {
                    qualityPopup?.dismiss()
                }
            }
            list.adapter = com.microsoft.clarity.ev.b(
                levels,
                context,
                selectedQuality,
                this@CustomVideoPlayerView
            )
            qualityPopup = PopupWindow(
                view,
                440,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            qualityPopup?.showAtLocation(anchor, 5, 0, 0)
        }
    }

    fun resumePlayback() {
        playerController?.play()
    }

    fun showControls() {
        binding.w.visibility = VISIBLE
        binding.v.visibility = VISIBLE
    }

    /**
     * Called with the level picked in the quality menu; its height becomes qualityCap, so later
     * applyQualityCap calls pick that height or lower.
     */
    override fun b(qualityLevel: QualityLevel) {
        playerController?.setCurrentQuality(qualityLevel.trackIndex)
        selectedQuality = qualityLevel.trackIndex
        qualityCap = qualityLevel.height
        playerListener?.H4(qualityLevel)
        if (qualityPopup?.isShowing == true) {
            qualityPopup?.dismiss()
        }
    }

    /**
     * Shows binding.l in place of the other bars, loads the card image into binding.j with a
     * placeholder, then starts the ten-second countdown.
     */
    fun showMonetizationCard(monetizationCard: com.microsoft.clarity.aq.b) {
        binding.n.visibility = GONE
        binding.p.visibility = GONE
        binding.c.visibility = GONE
        binding.l.visibility = VISIBLE
        // Fades run only outside picture-in-picture; a null player skips them too, since null ==
        // false is false.
        if (playerController?.isInPictureInPictureMode() == false) {
            fadeOutView(binding.p)
            fadeOutView(binding.c)
        }
        Glide.with(this)
            .load(monetizationCard.c())
            .placeholder(f.m4)
            .centerCrop()
            .into(binding.j)
        startMonetizationTimer()
    }

    /**
     * The converted text is set on binding.C before it slides in, so it is visible throughout the
     * animation.
     */
    fun showMessage(message: String) {
        val spannedText = c.a(message)
        binding.C.text = spannedText
        shakeMonetizationIcon()
    }

    /**
     * Loads the item at index when it exists, e.g. with 3 items index 2 loads and index 3 shows
     * the ended controls; a null playlist counts as empty.
     */
    fun selectPlaylistItem(index: Int) {
        val items = playerController?.playlist
        if ((items?.size ?: 0) > index) {
            resetTimeLabels()
            // Makes the next PLAY event seek to seekPosition and re-read quality levels and
            // captions for the new item.
            pendingSeek = true
            showBufferingControls()
            val item = playerController?.getPlaylistItem(index)
            currentItemId = item?.mediaId ?: "-1"
            playerController?.playlistItem(index)
        } else {
            showEndedControls()
        }
    }

    fun hideCenterControls() {
        binding.w.visibility = INVISIBLE
        binding.v.visibility = INVISIBLE
    }

    fun showCenterPlay() {
        binding.w.visibility = VISIBLE
        binding.v.visibility = INVISIBLE
    }

    fun hideControls() {
        binding.p.visibility = GONE
        binding.c.visibility = GONE
        binding.l.visibility = GONE
    }

    fun hideCenterPlay() {
        binding.w.visibility = INVISIBLE
        binding.v.visibility = VISIBLE
    }

    fun showDefaultControls() {
        binding.p.visibility = VISIBLE
        binding.c.visibility = GONE
        binding.l.visibility = GONE
    }

    fun showControlBar() {
        binding.p.visibility = VISIBLE
        binding.c.visibility = GONE
        binding.l.visibility = GONE
    }

    fun dismissMonetizationIcon() {
        hideMonetizationIcon()
    }

    /**
     * Stores the cap without applying it; it takes effect when quality levels are next read on
     * FIRST_FRAME or a pending PLAY.
     */
    fun setPlaybackSpeedAndQuality(speed: Double, quality: Int) {
        playbackSpeed = speed
        playerController?.playbackRate = playbackSpeed
        qualityCap = quality
        updateSpeedLabel(playbackSpeed)
    }

    private fun updateSpeedLabel(speed: Double) {
        // Whole speeds 1.0 and 2.0 are shown as "1" and "2", others such as 1.5 as "1.5", inserted
        // into the text from resources.getString.
        binding.z.text = resources.getString(n.U7).format(if (speed == 1.0 || speed == 2.0) speed.toInt().toString() else speed.toString())
    }

    /**
     * Shared by the speed and quality menus; the view is inflated with no parent because a
     * PopupWindow hosts it.
     */
    private fun inflateMenuView(): Triple<View, TextView, RecyclerView> {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(i.Z6, null)
        // Both views must exist in the inflated layout, otherwise !! throws.
        val dismiss = view.findViewById<TextView>(h.wm)!!
        val recycler = view.findViewById<RecyclerView>(h.me)!!
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        return Triple(view, dismiss, recycler)
    }

    /**
     * The buffering, playing and ended arrangements each set binding.n, h_3, t, u and e: buffering
     * shows only n, playing shows h_3, t and u, and ended shows only e.
     */
    private fun showBufferingControls() {
        binding.n.visibility = VISIBLE
        binding.h_3.visibility = GONE
        binding.t.visibility = GONE
        binding.u.visibility = GONE
        binding.e.visibility = GONE
    }

    private fun showPlayingControls() {
        binding.h_3.visibility = VISIBLE
        binding.t.visibility = VISIBLE
        binding.u.visibility = VISIBLE
        binding.n.visibility = GONE
        binding.e.visibility = GONE
    }

    private fun showEndedControls() {
        binding.n.visibility = GONE
        binding.h_3.visibility = GONE
        binding.t.visibility = GONE
        binding.u.visibility = GONE
        binding.e.visibility = VISIBLE
    }

    /**
     * Because qualityLevels is sorted highest bitrate first, the first level whose height is at or
     * under qualityCap is the best one allowed; if none qualifies, quality is left as it is.
     */
    private fun applyQualityCap() {
        qualityLevels?.let { levels ->
            for (level in levels) {
                if (level.height <= qualityCap) {
                    val index = level.trackIndex
                    selectedQuality = index
                    playerController?.setCurrentQuality(index)
                    break
                }
            }
        }
    }

    /**
     * Hides binding.f and binding.s, resets captions to 0, makes the bars opaque outside
     * picture-in-picture, stops playback and clears the progress, icon and time labels.
     */
    fun resetPlayer() {
        binding.f.visibility = GONE
        binding.s.visibility = GONE
        selectedCaption = 0
        if (playerController?.isInPictureInPictureMode() == false) {
            binding.p.alpha = 1f
            binding.c.alpha = 1f
            playerListener?.K6(true)
        }
        playerController?.stop()
        binding.o.progress = 0
        binding.h_3.setImageResource(f.H0)
        resetTimeLabels()
    }

    /**
     * Fades the view from alpha 1 to 0 over two seconds after a two-second delay.
     */
    private fun fadeOutView(view: View) {
        // No fade while one is running, while a finger is down, or after COMPLETE or ERROR has set
        // isStalled.
        if (fadeRunning || isTouching || isStalled) return
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        animator.duration = 2000L
        animator.startDelay = 2000L
        // A new set each time, so a finished or cancelled set is never restarted.
        fadeAnimator = AnimatorSet()
        fadeAnimator.play(animator)
        fadeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                fadeRunning = true
            }

            // The end and cancel callbacks both clear fadeRunning and call K6(false), so end()
            // from a touch, PAUSE, COMPLETE or ERROR frees the guard as well.
            override fun onAnimationEnd(animation: Animator) {
                fadeRunning = false
                playerListener?.K6(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                fadeRunning = false
                playerListener?.K6(false)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        fadeAnimator.start()
    }

    private fun initListeners() {
        settingsMenu = ListPopupWindow(context)
        // The context must be a LifecycleOwner, otherwise this cast throws during construction.
        playerController = binding.k.getPlayer(context as LifecycleOwner)
        // Passes the current fullscreen value back to setFullscreen, so the state itself does not
        // change.
        playerController?.let { controller ->
            val controls = controller.fullscreen
            controller.setFullscreen(controls, false)
        }

        // Populate playback speeds
        playbackSpeeds.add(t(context.getString(n.T7), 2.0))
        playbackSpeeds.add(t(context.getString(n.R7), 1.75))
        playbackSpeeds.add(t(context.getString(n.Q7), 1.5))
        playbackSpeeds.add(t(context.getString(n.P7), 1.25))
        playbackSpeeds.add(t(context.getString(n.S7), 1.0))
        playbackSpeeds.add(t(context.getString(n.O7), 0.75))
        playbackSpeeds.add(t(context.getString(n.N7), 0.5))

        // Each t pairs a label with its rate, listed from 2.0 down to 0.5 in the order the speed
        // menu shows them.
        binding.b.setOnClickListener { playerListener?.K0() }

        binding.f.setOnClickListener {
            if (playerController?.isInPictureInPictureMode() == false) {
                binding.p.alpha = 1f
                playerListener?.K6(true)
            }
            // Toggles between caption track 0 and the English track: when the English track is
            // current it switches to 0, otherwise it switches to the English index.
            if (playerController?.currentCaptions == findEnglishCaptionIndex()) {
                playerController?.setCurrentCaptions(0)
                selectedCaption = 0
                playerListener?.p(selectedCaption)
                binding.f.setCompoundDrawablesWithIntrinsicBounds(f.i1, 0, 0, 0)
                binding.f.contentDescription = "Closed caption disabled"
            } else {
                com.microsoft.clarity.tb0.a.e("JW_PLAYER_CAPTIONS", "Closed caption enabled.....")
                binding.f.setCompoundDrawablesWithIntrinsicBounds(f.j1, 0, 0, 0)
                playerController?.setCurrentCaptions(findEnglishCaptionIndex())
                selectedCaption = findEnglishCaptionIndex()
                playerListener?.p(selectedCaption)
                binding.f.contentDescription = "Closed caption enabled"
            }
        }

        binding.h_3.setOnClickListener {
            if (playerController?.isInPictureInPictureMode() == false) {
                binding.p.alpha = 1f
                playerListener?.K6(true)
            }
            // When p4() is true the listener's J0() handles the tap and the player state is
            // ignored.
            if (playerListener?.p4() == true) {
                playerListener?.J0()
            } else when (playerController?.getState()) {
                PlayerState.PLAYING -> {
                    binding.h_3.setImageResource(f.H0)
                    playerController?.pause()
                }
                PlayerState.PAUSED, PlayerState.COMPLETE -> {
                    binding.h_3.setImageResource(f.G0)
                    playerController?.play()
                }
                // In IDLE the tap resumes only after pauseForUser has set userPaused; any other
                // IDLE state, and any other player state, leaves the tap doing nothing.
                PlayerState.IDLE -> if (userPaused) {
                    binding.h_3.setImageResource(f.G0)
                    playerController?.play()
                    userPaused = false
                }
                else -> {}
            }
        }

        binding.s.setOnClickListener { playerListener?.v2() }

        // Cancelling the timer first keeps its onFinish from running as well, which would
        // otherwise show the default controls and notify the listener a second time.
        binding.i_2.setOnClickListener {
            countDownTimer?.cancel()
            showDefaultControls()
            playerListener?.apply {
                j3()
                b6(false, true)
                J0()
            }
        }

        // Switches from binding.p to binding.c, closes the speed popup and reports the current
        // percent, e.g. 25.0 for 30 s of 120 s.
        binding.g.setOnClickListener {
            if (playerController?.isInPictureInPictureMode() == false) {
                fadeOutView(binding.c)
            }
            dismissSpeedPopup()
            binding.p.visibility = GONE
            binding.c.visibility = VISIBLE
            binding.l.visibility = GONE
            playerListener?.R5(currentVideoProgress)
        }

        binding.q.setOnClickListener {
            binding.c.visibility = GONE
            binding.p.visibility = VISIBLE
            binding.l.visibility = GONE
            playerListener?.O4(currentVideoProgress)
        }

        binding.t.setOnClickListener {
            if (playerController?.isInPictureInPictureMode() == false) {
                binding.p.alpha = 1f
                playerListener?.K6(true)
            }
            // Rewinds ten seconds, clamped at zero: 8 s seeks to 0, while 25 s seeks to 15 and,
            // with videoDuration 600, sets the progress to 2 (2.5 truncated).
            val pos = playerController?.getPosition()?.toInt() ?: 0
            if (pos <= 10) {
                playerController?.seek(0.0)
                binding.o.progress = 0
                binding.y.text = formatTime(0)
            } else {
                val newPos = pos - 10
                playerController?.seek(newPos.toDouble())
                // Uses videoDuration from the last TIME event, not the player's current duration.
                val percent = newPos.toFloat() / videoDuration * 100f
                binding.o.progress = percent.toInt()
                binding.y.text = formatTime(newPos)
            }
        }

        binding.u.setOnClickListener {
            if (playerController?.isInPictureInPictureMode() == false) {
                binding.p.alpha = 1f
                playerListener?.K6(true)
            }
            // Skips ten seconds forward, clamped at the duration: at 590 of 600 s it seeks to 600
            // and sets the bar to 100; at 100 s it seeks to 110, which shows as progress 18.
            val pos = playerController?.getPosition()?.toInt() ?: 0
            val duration = playerController?.getDuration()?.toInt() ?: 0
            val newPos = pos + 10
            if (newPos >= duration) {
                playerController?.seek(duration.toDouble())
                binding.o.progress = 100
                binding.y.text = formatTime(duration)
            } else {
                playerController?.seek(newPos.toDouble())
                val percent = newPos.toFloat() / videoDuration * 100f
                binding.o.progress = percent.toInt()
                binding.y.text = formatTime(newPos)
            }
        }

        // Each button's accessibility text joins two string resources with a space.
        binding.u.contentDescription = context.getString(n.P2) + " " + context.getString(
            n.Q2
        )
        binding.t.contentDescription = context.getString(n.F) + " " + context.getString(
            n.A
        )

        // The bar runs from 0 to 100, so its progress is a percent of videoDuration.
        binding.o.max = 100
        binding.o.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar?.progress ?: 0
                // The seek happens only on release, converting the percent back to seconds:
                // progress 50 with videoDuration 600 seeks to 300.
                val seekTime = progress / 100f * videoDuration
                com.microsoft.clarity.tb0.a.e("JW_PLAYER", "onStopTrackingTouch...... progress : " + progress + ", position: " + seekTime)
                playerController?.seek(seekTime.toDouble())
                playerListener?.l4(seekTime)
            }
        })

        // Both of these buttons reset the player, report the current item id and show buffering
        // until the listener loads something.
        binding.w.setOnClickListener {
            resetPlayer()
            playerListener?.t5(currentItemId)
            showBufferingControls()
        }

        binding.v.setOnClickListener {
            resetPlayer()
            playerListener?.O5(currentItemId)
            showBufferingControls()
        }

        // The speed and quality menus are both anchored to binding.A.
        binding.z.setOnClickListener {
            if (playerController?.isInPictureInPictureMode() == false) {
                binding.p.alpha = 1f
                playerListener?.K6(true)
            }
            showSpeedMenu(binding.A)
        }

        binding.x.setOnClickListener {
            if (playerController?.isInPictureInPictureMode() == false) {
                binding.p.alpha = 1f
                playerListener?.K6(true)
            }
            showQualityMenu(binding.A)
        }

        // The order matters: a user stop makes IDLE reset the player, picture-in-picture restarts
        // playback, and any other IDLE shows the buffering controls.
        playerController?.addListener(
            EventType.IDLE, VideoPlayerEvents.OnIdleListener { event ->
                playerListener?.N4(event)
                when {
                    userPaused -> resetPlayer()
                    playerController?.isInPictureInPictureMode() == true -> playerController?.play()
                    else -> {
                        if (playerController?.isInPictureInPictureMode() == false) {
                            binding.p.alpha = 1f
                        }
                        showBufferingControls()
                    }
                }
            })

        playerController?.addListener(
            EventType.BUFFER, VideoPlayerEvents.OnBufferListener { event ->
                com.microsoft.clarity.tb0.a.e("JW_PLAYER", "BUFFER...... ")
                // The fade guard is cleared and the bar made opaque while buffering.
                isStalled = false
                playerListener?.p6(event)
                if (playerController?.isInPictureInPictureMode() == false) {
                    binding.p.alpha = 1f
                }
                showBufferingControls()
            })

        playerController?.addListener(
            EventType.TIME, VideoPlayerEvents.OnTimeListener { event ->
                isStalled = false
                // Refreshes videoDuration on every tick, e.g. at 90 s of 360 s the bar is set to
                // 25; before the duration is known the division by 0 gives a non-finite float.
                videoDuration = playerController?.getDuration()?.toInt() ?: 0
                playerListener?.C1(videoDuration)
                val percent =
                    (playerController?.getPosition()?.toInt() ?: 0).toFloat() / videoDuration * 100f
                binding.o.progress = percent.toInt()
                com.microsoft.clarity.tb0.a.e(
                    "JW_PLAYER",
                    "Current Time " + formatTime(playerController?.getPosition()?.toInt() ?: 0)
                )
                binding.y.text = formatTime(playerController?.getPosition()?.toInt() ?: 0)
                binding.A.text = formatTime(playerController?.getDuration()?.toInt() ?: 0)
                playerListener?.a6(event)
            })

        playerController?.addListener(
            EventType.FIRST_FRAME, VideoPlayerEvents.OnFirstFrameListener { event ->
                isStalled = false
                // Quality levels are sorted highest bitrate first here and the cap applied before
                // the view is shown; captions and the total-time label are read at the same time.
                qualityLevels = playerController?.getQualityLevels()
                    ?.sortedWith(QualityComparatorOne())
                applyQualityCap()
                captionTracks = playerController?.captionsList
                binding.A.text = formatTime(playerController?.getDuration()?.toInt() ?: 0)
                playerListener?.m6(event)
                binding.k.visibility = VISIBLE
            })

        playerController?.addListener(
            EventType.PAUSE, VideoPlayerEvents.OnPauseListener { event ->
                isStalled = true
                // Ends any pending fade and makes binding.p opaque so the controls stay visible
                // while paused.
                fadeAnimator.end()
                if (playerController?.isInPictureInPictureMode() == false) {
                    binding.p.alpha = 1f
                }
                isStalled = false
                binding.h_3.setImageResource(f.H0)
                playerListener?.e4(event)
                showPlayingControls()
            })

        playerController?.addListener(
            EventType.PLAY, VideoPlayerEvents.OnPlayListener { event ->
                showPlayingControls()
                isStalled = false
                userPaused = false
                // The caption button is shown only when the current track list has entries; while
                // captionTracks is null, its visibility is left unchanged.
                captionTracks?.let { tracks ->
                    binding.f.visibility = if (tracks.isNotEmpty()) VISIBLE else GONE
                }
                binding.h_3.setImageResource(f.G0)
                if (playerController?.isInPictureInPictureMode() == false) {
                    fadeOutView(binding.p)
                    fadeOutView(binding.c)
                }
                playerListener?.o6(event)
                binding.k.visibility = VISIBLE
                // Only the first PLAY after selectPlaylistItem seeks to seekPosition and re-reads
                // the tracks; the flag is then cleared so later PLAY events do not seek again.
                if (pendingSeek) {
                    playerController?.seek(seekPosition)
                    qualityLevels = playerController?.getQualityLevels()
                        ?.sortedWith(QualityComparatorTwo())
                    applyQualityCap()
                    captionTracks = playerController?.captionsList
                    binding.A.text = formatTime(playerController?.getDuration()?.toInt() ?: 0)
                    binding.k.visibility = VISIBLE
                    pendingSeek = false
                }
            })

        playerController?.addListener(
            EventType.COMPLETE, VideoPlayerEvents.OnCompleteListener { event ->
                isStalled = true
                binding.h_3.setImageResource(f.H0)
                showPlayingControls()
                playerListener?.X2(event)
                if (playerController?.isInPictureInPictureMode() == false) {
                    binding.p.alpha = 1f
                    binding.c?.alpha = 1f
                }
                fadeAnimator.end()
            })

        playerController?.addListener(
            EventType.ERROR, VideoPlayerEvents.OnErrorListener { event ->
                isStalled = true
                playerListener?.p3(event)
                playerController?.stop()
                binding.k.visibility = GONE
                showEndedControls()
                fadeAnimator.end()
                if (playerController?.isInPictureInPictureMode() == false) {
                    binding.p.alpha = 1f
                    binding.c?.alpha = 1f
                }
            })

        playerController?.addListener(
            EventType.SETUP_ERROR, VideoPlayerEvents.OnSetupErrorListener { event ->
                isStalled = false
                playerListener?.Z0(event)
            })

        playerController?.addListener(
            EventType.VISUAL_QUALITY, VideoPlayerEvents.OnVisualQualityListener { event ->
                playerListener?.V4(event)
            })

        playerController?.addListener(EventType.CAPTIONS_CHANGED, VideoPlayerEvents.OnCaptionsChangedListener { })

        playerController?.addListener(
            EventType.CAPTIONS_LIST, VideoPlayerEvents.OnCaptionsListListener { event ->
                captionTracks = event.captions
                // With more than one track, the English index is reported to the listener and
                // whatever the listener returns from o() chooses the track and icon, e.g. 2 gives
                // the enabled icon; a null result selects track 1 but shows the disabled icon.
                if (event.captions.size > 1) {
                    playerListener?.p(findEnglishCaptionIndex())
                    val captionIndex: Int? = playerListener?.o()
                    binding.f.setCompoundDrawablesWithIntrinsicBounds(
                        if ((captionIndex ?: 0) > 0) f.j1 else f.i1,
                        0,
                        0,
                        0
                    )
                    playerController?.setCurrentCaptions(captionIndex ?: 1)
                } else {
                    // With one track or none, the locally kept selectedCaption is reused and the
                    // disabled icon shown.
                    playerController?.setCurrentCaptions(selectedCaption)
                    binding.f.setCompoundDrawablesWithIntrinsicBounds(f.i1, 0, 0, 0)
                }
            })

        // A press ends the fade and makes the bar opaque, and isTouching blocks new fades until
        // release, when a fresh delayed fade starts.
        binding.c.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    fadeAnimator.end()
                    if (playerController?.isInPictureInPictureMode() == false) {
                        binding.c?.alpha = 1f
                        playerListener?.K6(true)
                    }
                    isTouching = true
                    dismissSpeedPopup()
                }
                MotionEvent.ACTION_UP -> {
                    isTouching = false
                    if (playerController?.isInPictureInPictureMode() == false) {
                        fadeOutView(view)
                    }
                }
            }
            // Consuming ACTION_DOWN keeps this view receiving the gesture until ACTION_UP.
            true
        }

        // Works like the binding.c handler, but on binding.p.
        binding.p.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    isTouching = false
                    if (playerController?.isInPictureInPictureMode() == false) {
                        fadeOutView(view)
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    fadeAnimator.end()
                    if (playerController?.isInPictureInPictureMode() == false) {
                        binding.p.alpha = 1f
                        playerListener?.K6(true)
                    }
                    isTouching = true
                    dismissSpeedPopup()
                }
            }
            true
        }
    }

    /** The playback rate; setting it applies it to the player and the speed label. */
    var playBackRate: Double
        get() = playbackSpeed
        set(rate) {
            playbackSpeed = rate
            playerController?.playbackRate = rate
            updateSpeedLabel(rate)
        }

    /** Plays the current item again from its start. */
    fun replay() {
        playerController?.seek(0.0)
        playerController?.play()
    }

    /**
     * Enables or disables background audio and, in step with it, shows or dismisses a notification
     * carrying the current item's title (empty when there is none) and whether the player is
     * playing.
     */
    fun setPlayInBackGround(isPlayInBackground: Boolean) {
        playerController?.allowBackgroundAudio(isPlayInBackground)
        // As the SDK does for background audio: a media notification whose buttons drive this player.
        if (isPlayInBackground) com.microsoft.clarity.playback.PlaybackNotificationManager.showNotification(context,
            playerController?.getPlaylistItem(playerController?.playlistIndex ?: -1)?.title ?: "", playerController?.state == PlayerState.PLAYING, notificationController)
        else com.microsoft.clarity.playback.PlaybackNotificationManager.dismissNotification(context, com.microsoft.clarity.playback.PlaybackNotificationManager.NOTIFICATION_ID)
    }

    /** The notification's buttons: transport on the player; next as the overlay's next, previous to the item before. */
    private val notificationController = object : com.microsoft.clarity.player.PlaybackController {
        // play and pause go straight to the player.
        override fun play() { playerController?.play() }
        override fun pause() { playerController?.pause() }
        // Steps back one item, but never below index 0: from index 3 it loads 2, from 0 it stays
        // at 0.
        override fun previous() { playerController?.let { it.playlistItem(maxOf(0, it.playlistIndex - 1)) } }
        // Stops through pauseForUser, so the next IDLE event resets the player and the play button
        // can resume.
        override fun stop() { pauseForUser() }
        // Triggers binding.v's click handler, so it resets the player and reports the current item
        // id, as a tap on that view does.
        override fun next() { binding.v.performClick() }
    }

    /**
     * The built-in center controls are hidden in favour of this overlay, and autostart is off, so
     * nothing plays until play() or a playlistItem call.
     */
    fun setPlayList(playlist: ArrayList<PlaylistItem>) {
        val pluginConfig = UiConfig.Builder()
            .hide(UiGroup.CENTER_CONTROLS)
            .show(UiGroup.SETTINGS_CAPTIONS_SUBMENU)
            .build()
        val playlistConfig = PlayerConfig.Builder()
            .playlist(playlist)
            .autostart(false)
            .uiConfig(pluginConfig)
            .build()
        // A NullPointerException during setup is reported to the listener through f5() and not
        // rethrown.
        try {
            playerController?.setup(playlistConfig)
        } catch (_: NullPointerException) {
            playerListener?.f5()
        }
    }

    fun stopPlayback() {
        playerController?.stop()
    }

    fun setPlayerListener(overLayListener: d0) {
        playerListener = overLayListener
    }

    /**
     * Stores a position in seconds that is used only by the PLAY event after selectPlaylistItem
     * has set pendingSeek.
     */
    fun setSeekPotion(seekPotion: Double) {
        this.seekPosition = seekPotion
    }

    fun pausePlayback() {
        playerController?.pause()
    }

    /**
     * userPaused is set after the stop; it makes IDLE reset the player and lets the play button
     * restart from IDLE.
     */
    fun pauseForUser() {
        stopPlayback()
        userPaused = true
    }

    /**
     * Called with the rate picked in the speed menu; applies it to the player and the label,
     * reports it and closes the popup.
     */
    override fun a(speed: Double, title: String) {
        playerController?.playbackRate = speed
        playbackSpeed = speed
        updateSpeedLabel(playbackSpeed)
        playerListener?.W1(playbackSpeed)
        dismissSpeedPopup()
    }
}
