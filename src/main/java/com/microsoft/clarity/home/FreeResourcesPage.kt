package com.microsoft.clarity.home

import android.os.Bundle
import android.view.View
import com.microsoft.clarity.utils.Constants
import com.mobile.newArch.module.frs.all_resources.AllResourcesActivity
import com.mobile.newArch.module.frs.popular_resource.activity.PopularResourcesActivity
import com.mobile.simplilearn.R

/** The Skill Up page: the free resources, the most read first, then all articles, e-books and webinars. */
class FreeResourcesPage : HomeListPage() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val kinds = listOf(
            R.string.articles to Constants.FrsType.ARTICLE,
            R.string.ebooks to Constants.FrsType.EBOOK,
            R.string.webinars to Constants.FrsType.WEBINAR
        )
        showRows(listOf(getString(R.string.popular_resources) to {
            startActivity(PopularResourcesActivity.newIntent(requireContext(), PopularResourcesActivity.Companion.ResourceTab.ARTICLE.ordinal))
        }) + kinds.map { (title, type) ->
            getString(title) to { startActivity(AllResourcesActivity.createIntent(requireContext(), ALL_CATEGORIES, getString(title), type.value)) }
        }, "")
    }

    companion object {
        /** The category id that lists the resources of every category. */
        private const val ALL_CATEGORIES = -1
    }
}
