package com.mobile.newArch.module.course_details.content_player.widget

import com.microsoft.clarity.yh.a
import java.util.Comparator

/**
 * Same descending order by l() as QualityComparatorOne.
 */
class QualityComparatorTwo : Comparator<a> {
        override fun compare(a: a, b: a): Int {
            return compareValues(b.l(), a.l())
        }
    }
