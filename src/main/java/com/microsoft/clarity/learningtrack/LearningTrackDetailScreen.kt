/*
 * Shows the learning track details using a view model taken from the hosting activity, and starts
 * its load once with the course and lesson ids from the activity's intent. The view model's state
 * picks one of three branches: a loading text, a missing text when no lesson matched, or the
 * course name, lesson name, a completed-of-total count and one line per topic. The back button
 * only calls onBack.
 */
package com.microsoft.clarity.learningtrack

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.mobile.simplilearn.R

/**
 * The learning track's details: the course and lesson named by the activity's "elearningId" and
 * "lessonId" extras, each topic with whether it is completed, and a back action.
 */
@Composable
fun LearningTrackDetailScreen(modifier: Modifier = Modifier, onBack: () -> Unit) {
    // The `as` cast throws ClassCastException when the composition's context is not itself a
    // ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    // ViewModelProvider returns the instance scoped to the activity, so recomposition and
    // configuration changes keep the same state.
    val viewModel = remember(activity) { ViewModelProvider(activity)[LearningTrackDetailViewModel::class.java] }
    LaunchedEffect(viewModel) {
        // load returns early once state.loading is false, so a relaunch of this effect does not
        // fetch again.
        viewModel.load(activity.intent.getStringExtra("elearningId"), activity.intent.getStringExtra("lessonId"))
    }
    val state = viewModel.state
    Column(modifier.padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.back)) }
        val lesson = state.lesson
        when {
            state.loading -> Text(stringResource(R.string.track_loading))
            lesson == null -> Text(stringResource(R.string.track_missing))
            else -> {
                Text(state.course?.courseName.orEmpty())
                Text(lesson.lessonName.orEmpty())
                val topics = lesson.topics.orEmpty()
                // With three topics of which two are completed, the string gets 2 and 3.
                Text(stringResource(R.string.track_progress, topics.count { it.completed }, topics.size))
                topics.forEach { topic ->
                    Text(stringResource(if (topic.completed) R.string.track_done else R.string.track_todo, topic.topicName.orEmpty()))
                }
            }
        }
    }
}
