/*
 * Runs a multi-step question flow. On creation it posts two back-end requests, builds one Step per
 * question that has choices, and preloads each step's earlier answers by question type. The shown
 * step's picks live in picks and are copied into answers on every toggle, so moving back or
 * forward restores them. Next posts the step's picks and, on status 200, moves on or signals the
 * end through uiState, which also carries errors. Every call to the blocking post runs on the IO
 * dispatcher.
 */
package com.mobile.newArch.module.course_personalisation

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.logging.AppLog
import com.microsoft.clarity.ly.a
import com.mobile.simplilearn.content.storage.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The personalisation steps: one per onboarding question of the back end (the interest
 * categories, the learner's goal), each answered within its min and max picks and saved to the back
 * end on Next; after the last step the screen goes on to the recommended courses.
 */
internal class CoursePersonalisationViewModel(private val context: Context) : ViewModel() {

    /** One step: its question and the choices it offers. */
    class Step(val type: String, val title: String, val question: String, val choices: List<String>, val min: Int, val max: Int)

    private val uiState = MutableLiveData<a?>()
    val steps = MutableLiveData<List<Step>>(emptyList())
    /** The step shown, from 1; 0 until the questions are in. */
    val step = MutableLiveData(0)
    /** The picks of the step shown. */
    val picks = MutableLiveData<Set<String>>(emptySet())
    /**
     * Picks per question type; show reads a step's picks from here, and onChoiceToggled writes
     * them back.
     */
    private val answers = HashMap<String, Set<String>>()
    private var launchMode: CoursePersonalisationActivity.Companion.LaunchMode? = null
    private val http = OkHttpClient()

    init {
        load()
    }

    fun getUiState(): LiveData<a?> = uiState

    fun getCurrentStep(): Int = step.value ?: 0

    fun setLaunchMode(mode: CoursePersonalisationActivity.Companion.LaunchMode) {
        launchMode = mode
    }

    private fun load() {
        uiState.value = a(loading = true)
        viewModelScope.launch {
            try {
                val questions = withContext(Dispatchers.IO) { post("get-onboarding-recommendations") }.getJSONArray("data")
                val given = withContext(Dispatchers.IO) { post("get-course-personalisation") }.getJSONObject("data")
                // Questions without categories are dropped, so step numbers count only the kept
                // steps. For example, three questions where the second has no categories give two
                // steps.
                steps.value = (0 until questions.length()).map { i ->
                    val q = questions.getJSONObject(i)
                    val choices = q.optJSONArray("categories")
                    Step(q.getString("questionType"), q.optString("title"), q.optString("question"),
                        (0 until (choices?.length() ?: 0)).map { choices!!.getString(it) }, q.optInt("min"), q.optInt("max"))
                }.filter { it.choices.isNotEmpty() }
                // A type missing from the earlier answers gets an empty set.
                steps.value!!.forEach { s ->
                    val earlier = given.optJSONArray(s.type)
                    answers[s.type] = (0 until (earlier?.length() ?: 0)).map { earlier!!.getString(it) }.toSet()
                }
                // If every question was dropped, indexing the first step throws, and the catch
                // below reports that as an error state.
                show(1)
                uiState.value = a(loaded = true)
            } catch (e: Exception) {
                uiState.value = a(error = true, message = e.message ?: "")
            }
        }
    }

    /**
     * number is 1-based and must lie within 1..steps size.
     */
    private fun show(number: Int) {
        step.value = number
        picks.value = answers[steps.value!![number - 1].type] ?: emptySet()
    }

    /** Ticks or unticks [choice]; a single-answer step swaps its pick, a full one takes no more. */
    fun onChoiceToggled(choice: String) {
        val current = steps.value?.getOrNull(getCurrentStep() - 1) ?: return
        val chosen = picks.value.orEmpty()
        // With max 3 and picks {A,B,C}, toggling B gives {A,C} and toggling D leaves the set
        // unchanged. With max 1 and {A}, toggling D gives {D}. A max of 0, which optInt returns
        // for a missing field, lets nothing be added.
        picks.value = when {
            choice in chosen -> chosen - choice
            current.max == 1 -> setOf(choice)
            chosen.size >= current.max -> chosen
            else -> chosen + choice
        }
        answers[current.type] = picks.value!!
    }

    /** Saves the step's answers; then the next step, or after the last the recommended courses. */
    fun onNextClick(view: View?) {
        val current = steps.value?.getOrNull(getCurrentStep() - 1) ?: return
        // The picks are read before the coroutine starts, so the request saves the picks present
        // at click time.
        val chosen = picks.value.orEmpty()
        uiState.value = a(loading = true)
        viewModelScope.launch {
            val answer = try {
                withContext(Dispatchers.IO) {
                    post("save-course-personalisation", "questionType" to current.type, "answers" to chosen.joinToString(","))
                }
            } catch (e: Exception) {
                // A failed request becomes an object with no status, so optInt returns 0 and the
                // branch below shows the exception message.
                JSONObject().put("msg", e.message)
            }
            if (answer.optInt("status") != 200) {
                uiState.value = a(error = true, message = answer.optString("msg"))
                return@launch
            }
            // Only the categories step also passes its picks to setRecommendedCategories.
            if (current.type == "categories") {
                com.microsoft.clarity.pa0.c(context).setRecommendedCategories(chosen)
            }
            // Moves on while the 1-based step is below the step count; after the last step uiState
            // signals recommendations.
            if (getCurrentStep() < steps.value!!.size) {
                show(getCurrentStep() + 1)
                uiState.value = a(loaded = true)
            } else {
                uiState.value = a(recommendations = true)
            }
        }
    }

    /** Back to the step before. */
    fun onBackClick(view: View?) {
        // On step 1 this does nothing. The earlier step's picks come back from answers.
        if (getCurrentStep() > 1) show(getCurrentStep() - 1)
    }

    /** Skip: straight to home. */
    fun onSkipClick(view: View?) {
        uiState.value = a(home = true)
    }

    fun onHomeNavigation() {
        AppLog.d("CoursePersonalisation", "personalisation left at step ${getCurrentStep()} (${launchMode ?: "no launch mode"})")
    }

    private fun post(path: String, vararg params: Pair<String, String>): JSONObject {
        val prefs = AppPreferences.getPreferences(context)
        val body = FormBody.Builder()
            .add("userId", prefs.getString("USER_ID", "") ?: "")
            .add("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", "") ?: "")
        params.forEach { body.add(it.first, it.second) }
        // The path is appended to the stored looper base URL; userId and serverAccessKey go with
        // every request.
        val request = Request.Builder().url(prefs.getString("API_URL_LOOPER", "") + path).post(body.build()).build()
        val json = http.newCall(request).execute().use { JSONObject(it.body?.string() ?: "{}") }
        // Only get- paths throw on a non-200 status; onNextClick checks the save call's status
        // itself. An empty body is parsed as an empty object.
        if (path.startsWith("get-") && json.optInt("status") != 200) throw java.io.IOException(json.optString("msg"))
        return json
    }
}
