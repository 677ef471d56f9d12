package com.microsoft.clarity.banner

/** A course's monetization banner: its card, message and header image. */
data class MonetizationBanner(val monetizationCard: String?, val bannerMessage: String?, val headerImageUrl: String?)
