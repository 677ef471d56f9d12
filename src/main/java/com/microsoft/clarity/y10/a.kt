/*
 * A ViewPager adapter that makes one LmsListFragment per entry of pages, handing it that page's
 * bundles. u swaps in all pages at once.
 */
package com.microsoft.clarity.y10

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.mobile.newArch.module.course_details.lms_environment.LmsListFragment

/** The pages of the course sales page's tabs: one list of rows each, set with u(pages). */
class a(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var pages: List<List<Bundle>> = emptyList()

    fun u(pages: List<List<Bundle>>) {
        this.pages = pages
        notifyDataSetChanged()
    }

    override fun getCount() = pages.size

    /**
     * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so the
     * lists passed to u replace what the old fragments showed.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * Every page gets an empty string as the second argument.
     */
    override fun getItem(position: Int): Fragment = LmsListFragment.newInstance(pages[position], "")
}
