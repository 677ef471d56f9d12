/*
 * Serves the fragments last given to setFragments by position, with the count taken from that
 * list's size. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the selected tab resumed.
 */
package com.mobile.newArch.module.course_details.activity.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The course page's tabs, one fragment each, in the bottom menu's order. */
class CourseDetailsPagerAdapter(manager: FragmentManager) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var fragments: List<Fragment> = emptyList()

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
