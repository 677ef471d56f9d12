package com.microsoft.clarity.learningtrack

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mobile.newArch.module.course_details.lms_environment.LmsCourse
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseRepository
import com.mobile.newArch.module.course_details.lms_environment.LmsLesson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A lesson of an enrolled course (its learning track): the course and lesson, loaded from the back end. */
class LearningTrackDetailViewModel(private val repository: LmsCourseRepository) : ViewModel() {
    /** What the screen shows: loading (nothing yet), the lesson, or failed. */
    class TrackState(val loading: Boolean, val course: LmsCourse?, val lesson: LmsLesson?)

    var state by mutableStateOf(TrackState(true, null, null))
        private set

    /** Loads the course [elearningId] and picks its lesson [lessonId] (once). */
    fun load(elearningId: String?, lessonId: String?) {
        if (!state.loading) return
        viewModelScope.launch {
            val course = withContext(Dispatchers.IO) { elearningId?.toIntOrNull()?.let { repository.fetchCourse(it) } }
            state = TrackState(false, course, course?.lessons?.firstOrNull { it.lessonId.toString() == lessonId })
        }
    }
}
