package e.d.a.f.h

/**
 * A sync_progress row as SLRoom's migration reads and rewrites it, ids renumbered from 1.
 */
data class SyncProgress(
    val id: Int,
    val scomId: Int,
    val sectionId: Int,
    val startTime: String,
    val spendTime: String,
    val currentSlideNo: String,
    val totalSlides: String,
    val type: String,
    val sessionId: String,
    val updatedTimestamp: Long,
    val retryCount: Int
)
