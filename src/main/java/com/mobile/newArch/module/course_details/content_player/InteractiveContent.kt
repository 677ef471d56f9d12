package com.mobile.newArch.module.course_details.content_player

import com.microsoft.clarity.zr.b
import com.microsoft.clarity.zr.g
import com.mobile.newArch.module.course_details.lms_environment.LmsLesson
import com.mobile.newArch.module.course_details.lms_environment.LmsTopic

/**
 * A topic the player can't play itself and hands to another screen: interactive content (a web
 * page, opened in InteractiveContentActivity) or the chapter quiz of its lesson (ChapterQuizActivity).
 */
class InteractiveContent(private val topic: LmsTopic, private val lesson: LmsLesson) {

    /** True for a chapter quiz, false for interactive content. */
    fun isChapterQuiz(): Boolean = topic.contentType.equals("quiz", ignoreCase = true)

    /** The quiz id for a chapter quiz (its lesson's, else the topic's), the topic id otherwise. */
    fun getContentId(): Int = if (isChapterQuiz() && lesson.quizId > 0) lesson.quizId else topic.topicId

    fun getContentName(): String = topic.topicName ?: lesson.quizTitle ?: lesson.lessonName ?: ""

    /** The topic as the interactive-content screen takes it: id, name, address and its cookies. */
    fun getTopic(): g = g(
        topic.topicId,
        topic.topicName,
        topic.contentUrl ?: topic.launchUrl,
        topic.cookies?.let { b(it.keyPairId, it.policy, it.signature) }
    )

    fun getLaunchUrl(): String? = topic.launchUrl

    fun getLearningObjectId(): String? = topic.learningObjectId
}
