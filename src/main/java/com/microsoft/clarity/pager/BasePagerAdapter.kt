package com.microsoft.clarity.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** A pager of a fixed list of fragments, set with setItems; only the shown page is resumed. */
open class BasePagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val items = mutableListOf<Fragment>()

    fun setItems(list: List<Fragment>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = items[position]

    override fun getCount(): Int = items.size
}
