package com.mobile.newArch.module.course_details.fragments.syllabus

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mobile.newArch.module.course_details.activity.CourseDetailsViewModel
import com.mobile.simplilearn.R
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The syllabus tab of the course page: a header per lesson and a row per topic; a topic is played
 * in the page's own player (its view model's current content).
 */
class SyllabusFragment : Fragment() {
    private val viewModel: CourseDetailsViewModel by activityViewModel()
    private var events: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val error = TextView(context).apply {
            setText(R.string.video_playback_error)
            visibility = View.GONE
        }
        list.addView(error)
        // A playback error shows under the player; the next topic chosen hides it again.
        events = viewModel.getSyllabusEvents()?.subscribe { event ->
            error.visibility = if (event.isPlaybackError) View.VISIBLE else View.GONE
        }
        for (lesson in viewModel.getCourseModel()?.course?.lessons.orEmpty()) {
            list.addView(TextView(context).apply {
                text = lesson.lessonName
                setTypeface(typeface, Typeface.BOLD)
            })
            for (topic in lesson.topics.orEmpty()) {
                list.addView(TextView(context).apply {
                    text = topic.topicName
                    tag = TOPIC_TAG + topic.topicId
                    setPadding(0, 12, 0, 12)
                    setOnClickListener {
                        error.visibility = View.GONE
                        viewModel.onTopicSelected(topic)
                    }
                })
            }
        }
        return ScrollView(context).apply { addView(list) }
    }

    override fun onDestroyView() {
        events?.dispose()
        super.onDestroyView()
    }

    companion object {
        /** A topic row's tag: this prefix and the topic id. */
        const val TOPIC_TAG = "topic_"

        fun newInstance() = SyllabusFragment()
    }
}
