package com.microsoft.clarity.adapter

import androidx.fragment.app.FragmentManager
import com.microsoft.clarity.pager.BasePagerAdapter

/** The popular-resources pages: articles, e-books, webinars. */
class PopularResourcesPagerAdapter(fragmentManager: FragmentManager) : BasePagerAdapter(fragmentManager)
