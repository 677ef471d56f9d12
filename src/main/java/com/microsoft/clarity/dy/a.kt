package com.microsoft.clarity.dy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

/** Pages of the enrolled-course page: one fragment per tab, titled for the TabLayout. */
class a(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /** Replaces the pages; call notifyDataSetChanged afterwards. */
    fun u(fragments: List<Fragment>, titles: List<String>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        this.titles.clear()
        this.titles.addAll(titles)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles.getOrElse(position) { "" }

    // Pages are rebuilt when the tabs change, so a stale fragment is never kept.
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
