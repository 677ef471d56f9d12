package com.microsoft.clarity.h40

import com.mobile.simplilearn.R

/**
 * The last profile-details pages: the learning goal (third page) and the weekly time to learn
 * (fourth). Answering the fourth sends the details.
 */
class d : OnboardingChoicePage() {
    override fun questionRes() = if (pagePosition() == 2) R.string.onboarding_goal_question else R.string.onboarding_hours_question

    override fun optionsRes() = if (pagePosition() == 2) R.array.onboarding_goal_options else R.array.onboarding_hours_options

    fun U(): Boolean {
        if (!answered()) return false
        if (pagePosition() == 3) viewModel.submit()
        return true
    }
}
