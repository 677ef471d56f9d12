package com.mobile.newArch.module.course_details.content_player.widget

import com.jwplayer.pub.api.media.adaptive.QualityLevel
import java.util.Comparator

/**
 * Sorts quality levels by bitrate in descending order.
 */
class QualityComparatorOne : Comparator<QualityLevel> {
        override fun compare(a: QualityLevel, b: QualityLevel): Int {
            return compareValues(b.bitrate, a.bitrate)
        }
    }
