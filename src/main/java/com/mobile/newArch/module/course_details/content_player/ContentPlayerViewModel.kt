package com.mobile.newArch.module.course_details.content_player

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jwplayer.pub.api.events.BufferEvent
import com.jwplayer.pub.api.events.CompleteEvent
import com.jwplayer.pub.api.events.ErrorEvent
import com.jwplayer.pub.api.events.FirstFrameEvent
import com.jwplayer.pub.api.events.IdleEvent
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.SetupErrorEvent
import com.jwplayer.pub.api.events.TimeEvent
import com.jwplayer.pub.api.events.VisualQualityEvent
import com.jwplayer.pub.api.media.adaptive.QualityLevel
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.microsoft.clarity.jv.d0
import com.microsoft.clarity.pa0.c
import com.mobile.newArch.module.course_details.content_player.state.ContentPlayerState
import com.mobile.newArch.module.course_details.lms_environment.LmsCourse
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseRepository
import com.mobile.newArch.module.course_details.lms_environment.LmsLesson
import com.mobile.newArch.module.course_details.lms_environment.LmsTopic
import com.mobile.simplilearn.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * The content player's logic. It holds the course and the topic being played, turns the course's
 * video topics into the player's playlist, tells the screen what to do through a stream of
 * [ContentPlayerState]s, listens to the player overlay (it is the view's [d0] listener, set by the
 * screen's binding), moves on to the next topic when one ends (interactive content and chapter
 * quizzes open their own screens), shows the monetization card between topics of a free course,
 * and records the learner's progress, which it sends to the back end
 * (`POST <looper>topic-progress`) now and whenever the screen asks.
 */
class ContentPlayerViewModel(
    private val context: Context,
    private val repository: LmsCourseRepository,
    private val session: c
) : ViewModel(), d0 {

    private val states = ReplaySubject.createWithSize<ContentPlayerState>(STATE_HISTORY)
    private val disposables = CompositeDisposable()
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val monetizationCard = MutableLiveData<com.microsoft.clarity.aq.b>()
    private val client = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()

    private var topicId = -1
    private var elearningId = -1
    private var cohortId: String? = null
    private var fromLmsPage = false
    private var courseModel: CourseModel? = null
    private var courseModelJson: String? = null

    /** Every topic of the course in syllabus order, with its lesson. */
    private var entries: List<Pair<LmsTopic, LmsLesson>> = emptyList()
    private var playList = ArrayList<PlaylistItem>()
    private var alternatePlayList = ArrayList<PlaylistItem>()
    private var usingAlternate = false
    private var current: Pair<LmsTopic, LmsLesson>? = null
    private var playerReady = false
    private var appInForeground = true
    private var progressSynced = false
    private var position = 0.0
    private var duration = 0
    private var lastSavedPosition = 0.0
    private var captionIndex = 0
    private var cardPending = false
    private var cardShownForCourse = false
    private var pendingNext: Pair<LmsTopic, LmsLesson>? = null

    // --- the stream the screen observes ---

    /** The screen's instructions not yet consumed; the screen marks each one consumed as it handles it. */
    fun getContentPlayerState(): Observable<ContentPlayerState> = states.filter { !it.isConsumed() }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun emit(state: ContentPlayerState) {
        states.onNext(state)
    }

    /** The card the overlay shows between topics of a free course. */
    fun getMonetizationCard(): LiveData<com.microsoft.clarity.aq.b> = monetizationCard

    // --- ids and course ---

    fun getTopicId(): Int = topicId

    fun setTopicId(id: Int) {
        topicId = id
    }

    fun getElearningId(): Int = elearningId

    fun setElearningId(id: Int) {
        elearningId = id
    }

    fun getCohortId(): String? = cohortId

    fun setCohortId(id: String?) {
        cohortId = id
    }

    fun isFromLmsPage(): Boolean = fromLmsPage

    fun setFromLmsPage(value: Boolean) {
        fromLmsPage = value
    }

    fun getCourseModel(): CourseModel? = courseModel

    fun getCourseModelJson(): String? = courseModelJson

    /** Takes the course from its JSON (COURSE_MODEL); unreadable JSON loads it by e-learning id. */
    fun setCourseModelJson(json: String) {
        val course = LmsCourse.fromJson(json)
        if (course == null) {
            loadCourseModel(elearningId)
            return
        }
        applyCourse(course, json)
    }

    /** Loads the course: the copy the course page loaded, else from the back end. */
    fun loadCourseModel(id: Int) {
        LmsCourseRepository.find(id)?.let {
            applyCourse(it, it.n())
            return
        }
        addDisposable(
            Single.fromCallable { repository.fetchCourse(id) ?: throw IllegalStateException("course $id not found") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ applyCourse(it, it.n()) }, {
                    com.microsoft.clarity.tb0.a.c(TAG, "course $id could not be loaded", it)
                    emit(ContentPlayerState.showMessage(context.getString(R.string.content_player_load_failed)))
                })
        )
    }

    private fun applyCourse(course: LmsCourse, json: String) {
        if (elearningId <= 0) elearningId = course.elearningId
        courseModel = CourseModel(course)
        courseModelJson = json
        cardShownForCourse = false
        entries = course.lessons.orEmpty().flatMap { lesson -> lesson.topics.orEmpty().map { it to lesson } }
        val videos = entries.filter { isVideo(it.first) }.map { it.first }
        playList = ArrayList(videos.map { item(it, it.videoUrl) })
        alternatePlayList = ArrayList(videos.map { item(it, it.contentUrl ?: it.videoUrl) })
        usingAlternate = false
        emit(ContentPlayerState.playListUpdated())
        current = entries.firstOrNull { it.first.topicId == topicId } ?: entries.firstOrNull()
        if (playerReady) openCurrent()
    }

    private fun item(topic: LmsTopic, file: String?): PlaylistItem = PlaylistItem.Builder()
        .mediaId(topic.topicId.toString())
        .file(file)
        .title(topic.topicName)
        .duration(topic.duration)
        .build()

    private fun isVideo(topic: LmsTopic): Boolean =
        topic.contentType.isNullOrEmpty() || topic.contentType.equals("video", ignoreCase = true)

    // --- what is playing ---

    fun getPlayList(): ArrayList<PlaylistItem> {
        usingAlternate = false
        return playList
    }

    /** The same topics from their plain file addresses, used when the stream can't be played. */
    fun getAlternatePlayList(): ArrayList<PlaylistItem> {
        usingAlternate = true
        return alternatePlayList
    }

    /** The lesson (chapter) of the topic being played, -1 before one is opened. */
    fun getChapterId(): Int = current?.second?.lessonId ?: -1

    /** The topic being played when it is interactive content or a chapter quiz; else null. */
    fun getInteractiveContent(): InteractiveContent? =
        current?.takeIf { !isVideo(it.first) }?.let { InteractiveContent(it.first, it.second) }

    fun getPlaybackRate(): Double = prefs.getFloat(KEY_RATE, 1f).toDouble()

    /** The screen has observed the stream and the player view is set up. */
    fun onPlayerReady() {
        playerReady = true
        if (courseModel != null) openCurrent()
    }

    private fun openCurrent() {
        val entry = current ?: return
        val topic = entry.first
        topicId = topic.topicId
        courseModel?.currentTopicId = topic.topicId
        position = 0.0
        lastSavedPosition = 0.0
        emit(ContentPlayerState.titleChanged(topic.topicName ?: ""))
        if (isVideo(topic)) {
            val index = (if (usingAlternate) alternatePlayList else playList).indexOfFirst { it.mediaId == topic.topicId.toString() }
            val resumeAt = savedPosition(topic.topicId)
            emit(ContentPlayerState.seek(resumeAt))
            emit(ContentPlayerState.playItem(index))
        } else if (getInteractiveContent()?.isChapterQuiz() == true) {
            emit(ContentPlayerState.openChapterQuiz())
        } else {
            emit(ContentPlayerState.openInteractiveContent())
        }
    }

    private fun next(): Pair<LmsTopic, LmsLesson>? {
        val index = entries.indexOfFirst { it.first.topicId == current?.first?.topicId }
        return if (index >= 0 && index + 1 < entries.size) entries[index + 1] else null
    }

    /** Moves on to the topic after the current one; a free course shows its card first (once). */
    private fun openNext() {
        val nextEntry = next()
        if (nextEntry == null) {
            emit(ContentPlayerState.showControls())
            return
        }
        val freemium = courseModel?.getCourse()?.V().equals("freemium", ignoreCase = true)
        if (freemium && !cardShownForCourse) {
            cardShownForCourse = true
            cardPending = true
            pendingNext = nextEntry
            monetizationCard.value = com.microsoft.clarity.aq.b(
                context.getString(R.string.content_player_card_title),
                context.getString(R.string.content_player_card_message),
                null
            )
            return
        }
        current = nextEntry
        openCurrent()
    }

    // --- leaving, background play, app state ---

    /** Another screen is about to open over the player: playback pauses and progress is kept. */
    fun onLeavingPlayer() {
        saveProgress(false)
        // Coming back to the player resumes with the topic after the one handed over.
        next()?.let { topicId = it.first.topicId }
        emit(ContentPlayerState.pause())
    }

    /** Background play is allowed for videos unless the learner turned it off. */
    fun canPlayInBackground(): Boolean =
        current?.let { isVideo(it.first) } == true && prefs.getBoolean(KEY_BACKGROUND, true)

    /** The screen stayed in the background 10 s while playing: playback carries on without it. */
    fun onBackgroundTimerFinished() {
        if (!appInForeground) emit(ContentPlayerState.playInBackground(true))
    }

    /** The app came to the foreground (true) or went to the background (false). */
    fun setAppState(foreground: Boolean) {
        appInForeground = foreground
        if (foreground) emit(ContentPlayerState.cancelTimer())
    }

    /** The player screen is closing: the position reached is kept for the next sync. */
    fun onPlayerClosed() {
        saveProgress(false)
        com.microsoft.clarity.tb0.a.a(TAG, "player closed on topic $topicId at $position s")
    }

    // --- progress ---

    fun didProgressSync(): Boolean = progressSynced

    private fun savedPosition(topic: Int): Double {
        val entry = pending().firstOrNull { it.asJsonObject.get("topicId").asInt == topic }?.asJsonObject ?: return 0.0
        return if (entry.get("completed").asBoolean) 0.0 else entry.get("position").asDouble
    }

    private fun pending(): JsonArray = try {
        JsonParser.parseString(prefs.getString(KEY_PENDING, "[]")).asJsonArray
    } catch (e: Exception) {
        JsonArray()
    }

    /** Records the current topic's position (or completion) among the progress still to send. */
    private fun saveProgress(completed: Boolean) {
        val topic = current?.first ?: return
        if (!isVideo(topic) && !completed) return
        synchronized(this) {
            val list = pending()
            val old = list.firstOrNull { it.asJsonObject.get("topicId").asInt == topic.topicId }?.asJsonObject
            old?.let { list.remove(it) }
            val entry = JsonObject().apply {
                addProperty("elearningId", elearningId)
                addProperty("cohortId", cohortId ?: "")
                addProperty("topicId", topic.topicId)
                addProperty("position", position.toInt())
                addProperty("duration", duration)
                addProperty("completed", completed || old?.get("completed")?.asBoolean == true)
            }
            list.add(entry)
            prefs.edit().putString(KEY_PENDING, list.toString()).apply()
        }
        lastSavedPosition = position
    }

    /** Sends the recorded progress to the back end; what was accepted leaves the list. */
    fun syncPendingProgress() {
        val list = pending()
        if (list.size() == 0) return
        addDisposable(
            Completable.fromAction { send(list) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ progressSynced = true }, {
                    com.microsoft.clarity.tb0.a.c(TAG, "progress not synced", it)
                })
        )
    }

    private fun send(list: JsonArray) {
        val url = context.getString(R.string.prod_looper_url) + "topic-progress"
        for (element in list) {
            val entry = element.asJsonObject
            val body = FormBody.Builder()
                .add("userId", session.getUserId())
                .add("serverAccessKey", session.getServerAccessKey())
                .add("elearningId", entry.get("elearningId").asString)
                .add("cohortId", entry.get("cohortId").asString)
                .add("topicId", entry.get("topicId").asString)
                .add("position", entry.get("position").asString)
                .add("duration", entry.get("duration").asString)
                .add("completed", entry.get("completed").asString)
                .build()
            client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
                val text = response.body?.string() ?: throw IllegalStateException("empty answer")
                val status = JsonParser.parseString(text).asJsonObject.get("status")?.asInt
                if (status != 200) throw IllegalStateException("topic-progress answered status $status")
            }
            synchronized(this) {
                val left = pending()
                left.firstOrNull { it.asJsonObject == entry }?.let { left.remove(it) }
                prefs.edit().putString(KEY_PENDING, left.toString()).apply()
            }
        }
    }

    // --- the overlay's listener (d0) ---

    override fun b6(byTimer: Boolean, dismissed: Boolean) {
        if (dismissed) {
            cardPending = false
            monetizationCard.value = null
        }
        com.microsoft.clarity.tb0.a.a(TAG, "monetization card ended (by timer: $byTimer)")
    }

    /** Playback goes on: to the topic waiting behind the card, else the current one. */
    override fun J0() {
        cardPending = false
        val waiting = pendingNext
        if (waiting != null) {
            pendingNext = null
            current = waiting
            openCurrent()
        } else {
            emit(ContentPlayerState.play())
        }
    }

    override fun H4(qualityLevel: QualityLevel) {
        prefs.edit().putInt(KEY_QUALITY, qualityLevel.height).apply()
    }

    /** The card's call to action: the learner is told how to upgrade. */
    override fun K0() {
        emit(ContentPlayerState.showMessage(context.getString(R.string.content_player_card_message)))
    }

    override fun v2() {
        com.microsoft.clarity.tb0.a.a(TAG, "community opened on topic $topicId")
    }

    override fun j3() {
        com.microsoft.clarity.tb0.a.a(TAG, "monetization card skipped")
    }

    override fun R5(progress: Float) {
        com.microsoft.clarity.tb0.a.a(TAG, "more options opened at $progress%")
    }

    override fun O4(progress: Float) {
        com.microsoft.clarity.tb0.a.a(TAG, "more options closed at $progress%")
    }

    /** The overlay's controls show with the action bar and fade out with it. */
    override fun K6(visible: Boolean) {
        emit(if (visible) ContentPlayerState.showActionBar() else ContentPlayerState.hideActionBar())
    }

    override fun l4(seconds: Float) {
        position = seconds.toDouble()
        saveProgress(false)
    }

    /** Center play: the item plays again from its start. */
    override fun t5(mediaId: String) {
        emit(ContentPlayerState.replay())
    }

    /** Center next: the current topic counts as done and the next one opens. */
    override fun O5(mediaId: String) {
        saveProgress(true)
        openNext()
    }

    override fun N4(event: IdleEvent) {}

    override fun p6(event: BufferEvent) {}

    override fun C1(duration: Int) {
        this.duration = duration
    }

    /** Every 15 s of playback the position is recorded. */
    override fun a6(event: TimeEvent) {
        position = event.position
        if (position - lastSavedPosition >= SAVE_INTERVAL) saveProgress(false)
    }

    /** The first frame of an item: the learner's playback rate is applied to it. */
    override fun m6(event: FirstFrameEvent) {
        emit(ContentPlayerState.playbackRateChanged())
    }

    override fun e4(event: PauseEvent) {
        saveProgress(false)
    }

    override fun o6(event: PlayEvent) {
        progressSynced = false
    }

    /** The topic ended: it is recorded as completed, synced, and the next one opens. */
    override fun X2(event: CompleteEvent) {
        position = duration.toDouble()
        saveProgress(true)
        syncPendingProgress()
        openNext()
    }

    /** A stream that fails is tried once more from the plain file addresses. */
    override fun p3(event: ErrorEvent) {
        if (!usingAlternate) {
            emit(ContentPlayerState.alternatePlayList())
            current?.let { entry ->
                emit(ContentPlayerState.playItem(alternatePlayList.indexOfFirst { it.mediaId == entry.first.topicId.toString() }))
            }
        } else {
            emit(ContentPlayerState.showMessage(event.message ?: context.getString(R.string.content_player_unavailable)))
        }
    }

    /** The player could not be set up (a refused licence): the learner is told. */
    override fun Z0(event: SetupErrorEvent) {
        com.microsoft.clarity.tb0.a.e(TAG, "player setup failed: ${event.message}")
        emit(ContentPlayerState.showMessage(context.getString(R.string.content_player_unavailable)))
    }

    override fun V4(event: VisualQualityEvent) {}

    override fun p(captionIndex: Int) {
        this.captionIndex = captionIndex
        prefs.edit().putInt(KEY_CAPTIONS, captionIndex).apply()
    }

    override fun o(): Int = prefs.getInt(KEY_CAPTIONS, captionIndex)

    override fun p4(): Boolean = cardPending

    /** The playlist could not be loaded: the plain file addresses are used. */
    override fun f5() {
        emit(ContentPlayerState.alternatePlayList())
    }

    override fun W1(speed: Double) {
        prefs.edit().putFloat(KEY_RATE, speed.toFloat()).apply()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG = "JW_PLAYER_VM"
        private const val PREFS = "content_player"
        private const val KEY_PENDING = "PENDING_PROGRESS"
        private const val KEY_RATE = "PLAYBACK_RATE"
        private const val KEY_QUALITY = "PLAYBACK_QUALITY"
        private const val KEY_CAPTIONS = "CAPTION_INDEX"
        private const val KEY_BACKGROUND = "PLAY_IN_BACKGROUND"
        private const val STATE_HISTORY = 64
        private const val SAVE_INTERVAL = 15.0
    }
}
