package com.mobile.newArch.module.course_details.content_player.widget

import com.microsoft.clarity.yh.a
import java.util.Comparator

/**
 * Sorts quality levels by l() in descending order.
 */
class QualityComparatorOne : Comparator<a> {
        override fun compare(a: a, b: a): Int {
            return compareValues(b.l(), a.l())
        }
    }
