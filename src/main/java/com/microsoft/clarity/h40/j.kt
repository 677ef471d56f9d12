package com.microsoft.clarity.h40

import com.mobile.simplilearn.R

/** The second profile-details page: the learner's work experience. */
class j : OnboardingChoicePage() {
    override fun questionRes() = R.string.onboarding_experience_question

    override fun optionsRes() = R.array.onboarding_experience_options

    fun S(): Boolean = answered()
}
