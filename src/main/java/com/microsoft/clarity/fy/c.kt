package com.microsoft.clarity.fy

/** Reward-page event: [refresh] asks the rewards page to reload what the learner has earned. */
data class c(val refresh: Boolean)
