package data.remote.model.course.upgrade.nps

/** An upgrade offer's programme as its dialog shows it: the course, its category, the question, text and button. */
data class NpsCourseInfo(
    val courseName: String,
    val courseId: Int,
    val categoryName: String,
    val question: String,
    val description: String,
    val ctaText: String
)
