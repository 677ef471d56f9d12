/*
 * compareValues is called with its arguments swapped, b before a, so the highest bitrate sorts to
 * index zero.
 */
package com.mobile.newArch.module.course_details.content_player.widget

import com.jwplayer.pub.api.media.adaptive.QualityLevel
import java.util.Comparator

/**
 * Same descending order by bitrate as QualityComparatorOne.
 */
class QualityComparatorTwo : Comparator<QualityLevel> {
        override fun compare(a: QualityLevel, b: QualityLevel): Int {
            return compareValues(b.bitrate, a.bitrate)
        }
    }
