package com.microsoft.clarity.home

import android.os.Bundle
import android.view.View
import com.mobile.newArch.module.all_courses.SeeAllCoursesActivity
import com.mobile.simplilearn.R

/** The Search page: opens the whole catalogue with its search bar open. */
class SearchPage : HomeListPage() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showRows(listOf(getString(R.string.sac_search_hint) to {
            startActivity(SeeAllCoursesActivity.createIntent(requireContext(), openSearch = true, utmSource = null, utmMedium = null, utmCampaign = null))
        }), "")
    }
}
