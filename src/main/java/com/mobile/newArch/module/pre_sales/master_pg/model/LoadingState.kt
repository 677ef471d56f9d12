package com.mobile.newArch.module.pre_sales.master_pg.model

/** Whether the programme page is loading (the overlay shows while it is). */
data class LoadingState(val isLoading: Boolean)
