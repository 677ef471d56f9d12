package data.remote.model.course.upgrade.nps

/** The upgrade offer the learner picked: its kind (master_program, pg_program, bundle) and its programme. */
data class NpsData(val type: String, val courseInfo: NpsCourseInfo?)
