package com.microsoft.clarity.qu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import com.microsoft.clarity.pa0.c
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder

/**
 * Chapter quiz: the quiz's arguments (course JSON, title, SCO, section, OSL and next-topic ids),
 * its questions loaded from the back end, the learner's answers and the score.
 *
 * Back end (looper base): `GET chapter-quiz/scoId/<sco>/userId/<user>/serverAccessKey/<key>`
 * answers `{"status":200,"quiz":{"title":..,"questions":[{"question":..,"options":[..],"answer":<index>}]}}`;
 * `GET chapter-quiz-submit/scoId/<sco>/score/<n>/total/<n>/userId/<user>/serverAccessKey/<key>`
 * records a result.
 */
class g(private val context: Context, private val session: c) : ViewModel() {

    /** One question with its options and the index of the right one. */
    class Question(val text: String, val options: List<String>, val answer: Int)

    private var courseModel: String? = null
    private var title: String? = null
    private var scoId = 0
    private var sectionId = 0
    private var oslId = 0
    private var nextOslId = 0
    private var nextTopicId = 0
    private var flip = false
    private var submitted = false

    private val state = MutableLiveData<com.microsoft.clarity.tu.a>()
    private val questions = MutableLiveData<List<Question>>()
    private val answers = HashMap<Int, Int>()
    private val client = OkHttpClient()

    /** True once the quiz is submitted: leaving no longer needs a confirmation. */
    fun A7(): Boolean = submitted

    fun B7(): String? = title

    fun C7(): LiveData<com.microsoft.clarity.tu.a> = state

    fun D7(): Boolean = flip

    /** Sets whether the quiz counts as submitted. */
    fun F7(isSubmitted: Boolean) {
        submitted = isSubmitted
    }

    /** Takes the quiz's arguments. */
    fun G7(nextTopicId: Int, courseModel: String, title: String?, scoId: Int, sectionId: Int, oslId: Int, nextOslId: Int, isFlip: Boolean) {
        this.nextTopicId = nextTopicId
        this.courseModel = courseModel
        this.title = title
        this.scoId = scoId
        this.sectionId = sectionId
        this.oslId = oslId
        this.nextOslId = nextOslId
        this.flip = isFlip
    }

    fun u7(): String? = courseModel

    fun w7(): Int = nextTopicId

    fun x7(): Int = oslId

    fun y7(): Int = scoId

    fun z7(): Int = sectionId

    /** The questions, once loaded. */
    fun getQuestions(): LiveData<List<Question>> = questions

    /** Loads the questions of quiz [sco] (once). */
    fun loadQuestions(sco: Int) {
        if (!questions.value.isNullOrEmpty()) return
        viewModelScope.launch {
            questions.value = withContext(Dispatchers.IO) { fetch(sco) }
        }
    }

    private fun base() = context.getString(R.string.prod_looper_url)

    private fun auth() = "/userId/" + enc(session.getUserId()) + "/serverAccessKey/" + enc(session.getServerAccessKey())

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")

    private fun fetch(sco: Int): List<Question> = try {
        client.newCall(Request.Builder().url(base() + "chapter-quiz/scoId/" + sco + auth()).build()).execute().use { response ->
            val json = JsonParser.parseString(response.body?.string() ?: "{}").asJsonObject
            if (json.get("status")?.asInt != 200) return emptyList()
            val quiz = json.getAsJsonObject("quiz")
            if (title.isNullOrEmpty()) title = quiz.get("title")?.asString
            quiz.getAsJsonArray("questions").map { element ->
                val q = element.asJsonObject
                Question(q.get("question").asString, q.getAsJsonArray("options").map { it.asString }, q.get("answer").asInt)
            }
        }
    } catch (e: Exception) {
        com.microsoft.clarity.tb0.a.c("CHAPTER_QUIZ", "quiz $sco could not be loaded", e)
        emptyList()
    }

    /** Records the learner's choice for question [index]. */
    fun answer(index: Int, option: Int) {
        answers[index] = option
    }

    /** Scores the answers, marks the quiz submitted and reports the result; returns the score. */
    fun submit(): Int {
        val list = questions.value.orEmpty()
        val score = list.indices.count { answers[it] == list[it].answer }
        submitted = true
        val url = base() + "chapter-quiz-submit/scoId/" + scoId + "/score/" + score + "/total/" + list.size + auth()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().close()
            } catch (e: Exception) {
                com.microsoft.clarity.tb0.a.c("CHAPTER_QUIZ", "result not sent", e)
            }
        }
        return score
    }

    /** Starts the quiz again. */
    fun retake() {
        answers.clear()
        submitted = false
        state.value = com.microsoft.clarity.tu.a(true)
    }
}
