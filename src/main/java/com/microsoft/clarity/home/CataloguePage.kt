package com.microsoft.clarity.home

import android.os.Bundle
import android.view.View
import com.mobile.newArch.module.all_courses.SeeAllCoursesActivity
import com.mobile.newArch.module.course_category.CourseCategoryActivity
import com.mobile.simplilearn.R

/** The Home page: the whole catalogue (see all courses) and the catalogue's categories, each opening its page. */
class CataloguePage : HomeListPage() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        homeViewModel.categories.observe(viewLifecycleOwner) { categories ->
            val seeAll = getString(R.string.cc_see_all_courses) to {
                startActivity(SeeAllCoursesActivity.createIntent(requireContext(), utmSource = null, utmMedium = null, utmCampaign = null))
            }
            showRows(listOf(seeAll) + categories.map { (id, name) ->
                name to { startActivity(CourseCategoryActivity.createIntent(requireContext(), id, SOURCE_PAGE)) }
            }, "")
        }
        homeViewModel.loadCategories()
    }

    companion object {
        /** The source page a category opened from the home list names. */
        private const val SOURCE_PAGE = "home"
    }
}
