package com.mobile.newArch.module.pre_sales.master_pg.model

/** One event of the programme page: ask for a callback, thank the learner, or load the page again. */
data class ViewEvent(
    val showRequestDialog: Boolean = false,
    val showThankYouDialog: Boolean = false,
    val reloadPage: Boolean = false
)
