package com.microsoft.clarity.e80

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.microsoft.clarity.et.c
import com.microsoft.clarity.zl.d

/** A programme's NPS sheet: the programme, its rating and length, to talk to an advisor about it. */
object h {
    fun a(
        name: String,
        id: Int,
        courseId: String,
        courseType: c.a.a,
        trackCount: Int,
        slug: Int,
        eLearningId: Double,
        paymentMode: String,
        isAddedToRecommendation: Boolean,
        utmSource: String?,
        utmMedium: String?,
        utmCampaign: String?,
        previousScreen: String
    ): d = Sheet().apply {
        arguments = Bundle().apply {
            putString("title", name)
            putString("message", listOf(
                if (courseType == c.a.a.MASTER) "Master's programme" else "Post graduate programme",
                "Rated $eLearningId by $trackCount learners", "$slug months",
                paymentMode.takeIf { isAddedToRecommendation } ?: ""
            ).filter { it.isNotEmpty() }.joinToString("\n"))
        }
    }

    /** The sheet as the category page asks for it: the programme, its partner, rating, reviews and length. */
    fun b(
        name: String,
        id: Int,
        imageUrl: String,
        programType: c.a.a,
        reviewCount: Int,
        duration: Int,
        rating: Double,
        partnerName: String,
        isPartnerCourse: Boolean,
        parentScreenElementId: String,
        enrollUrlParentScreen: String,
        enrollUrlCampaign: String,
        previousScreen: String
    ): d = a(name, id, imageUrl, programType, reviewCount, duration, rating,
        "With $partnerName", isPartnerCourse, parentScreenElementId, enrollUrlParentScreen, enrollUrlCampaign, previousScreen)

    class Sheet : d() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }
}
