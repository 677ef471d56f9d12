package com.microsoft.clarity.w90

import android.app.Activity
import io.branch.referral.Branch

/** Sharing through deep links. */
class u {
    /** Makes a deep link for a certificate (its title, image and address) and hands it to d(). */
    abstract class d(
        activity: Activity, title: String, description: String, imageUrl: String,
        campaign: String, channel: String, url: String, certificateId: String
    ) {
        init {
            Branch.getAutoInstance(activity).generateShortUrl(
                url, mapOf("title" to title, "description" to description, "image" to imageUrl,
                    "campaign" to campaign, "channel" to channel, "certificateId" to certificateId)
            ) { link, _ -> d(link) }
        }

        abstract fun d(branchLink: String)
    }
}
