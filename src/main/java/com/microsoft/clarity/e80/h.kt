/*
 * A dialog fragment that shows a Master's or PG programme's name as its title and a text built by
 * its factories as its message, with OK to close it and a button that opens the programme's page.
 * The companion's factories write the arguments: the sales-page factory stores the programme's
 * details and UTM values, while the NPS-sheet factories compose the message from rating, length
 * and partner lines. onCreateDialog reads NAME and OFFER back, and openProgramme reads
 * PROGRAM_URL, PROGRAM_ID, NAME and SOURCE.
 */
package com.microsoft.clarity.e80

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.microsoft.clarity.zl.d
import com.mobile.newArch.module.common.model.ProgramType
import com.mobile.newArch.module.pre_sales.master_pg.MasterAndPGProgramActivity
import com.mobile.simplilearn.R

/**
 * The Master's/PG programme dialog of a sales page: names the programme and offers to drop a
 * query about it; keeps the programme's details and the UTM values in its arguments, and its
 * button opens the programme's page.
 */
class h : d() {
    /**
     * OK has no listener, so it only closes the dialog; a null OFFER leaves the dialog without a
     * message.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("NAME"))
            .setMessage(arguments?.getString("OFFER"))
            .setPositiveButton(android.R.string.ok, null)
            .setNeutralButton(R.string.programme_view) { _, _ -> openProgramme() }
            .create()

    /** The programme's page with what the dialog holds; what it lacks stays empty. */
    private fun openProgramme() {
        // Without arguments the empty Bundle gives an empty URL and name and an id of 0.
        val args = arguments ?: Bundle()
        // SOURCE holds an enum constant's name, such as "MASTER", which is mapped back to
        // ProgramType by that name; with no SOURCE the programme opens as COURSE.
        startActivity(MasterAndPGProgramActivity.createIntent(requireContext(), args.getString("PROGRAM_URL").orEmpty(),
            args.getInt("PROGRAM_ID"), args.getString("NAME").orEmpty(),
            ProgramType.valueOf(args.getString("SOURCE") ?: ProgramType.COURSE.name), 0, "", 0f))
    }

    companion object k {
        /**
         * Sales-page factory: it stores every value under its own key, and puts the offer text in
         * OFFER only while offerActive is true; otherwise OFFER is null.
         */
        fun a(
            name: String, programId: Int, courseId: Int, type: String?,
            source: com.microsoft.clarity.et.c.a.a_2, programUrl: String?, brochureUrl: String?, imageUrl: String?,
            offerText: String, offerActive: Boolean,
            utmSource: String?, utmMedium: String?, utmCampaign: String?, prevPage: String
        ) = h().apply {
            arguments = Bundle().apply {
                putString("NAME", name)
                putInt("PROGRAM_ID", programId)
                putInt("COURSE_ID", courseId)
                putString("TYPE", type)
                putString("SOURCE", source.name)
                putString("PROGRAM_URL", programUrl)
                putString("BROCHURE_URL", brochureUrl)
                putString("IMAGE_URL", imageUrl)
                putString("OFFER", if (offerActive) offerText else null)
                putString("UTM_SOURCE", utmSource)
                putString("UTM_MEDIUM", utmMedium)
                putString("UTM_CAMPAIGN", utmCampaign)
                putString("PREV_PAGE", prevPage)
            }
        }

        /** The NPS sheet of a recommended programme: the programme, its rating and length. */
        fun a(
            name: String,
            id: Int,
            courseId: String,
            courseType: com.microsoft.clarity.et.c.a.a,
            trackCount: Int,
            slug: Int,
            eLearningId: Double,
            paymentMode: String,
            isAddedToRecommendation: Boolean,
            utmSource: String?,
            utmMedium: String?,
            utmCampaign: String?,
            previousScreen: String
        ): d = h().apply {
            // Only NAME, PROGRAM_ID, SOURCE and OFFER are stored. OFFER joins the non-empty lines
            // with newlines: for MASTER, eLearningId 4.5, trackCount 120, slug 12 and
            // isAddedToRecommendation false it is "Master's programme\nRated 4.5 by 120
            // learners\n12 months", and the empty payment line is dropped.
            arguments = Bundle().apply {
                putString("NAME", name)
                putInt("PROGRAM_ID", id)
                putString("SOURCE", courseType.name)
                putString("OFFER", listOf(
                    if (courseType == com.microsoft.clarity.et.c.a.a.MASTER) "Master's programme" else "Post graduate programme",
                    "Rated $eLearningId by $trackCount learners", "$slug months",
                    paymentMode.takeIf { isAddedToRecommendation } ?: ""
                ).filter { it.isNotEmpty() }.joinToString("\n"))
            }
        }

        /** The NPS sheet of a category page's programme, with its partner. */
        fun b(
            name: String,
            id: Int,
            imageUrl: String,
            programType: com.microsoft.clarity.et.c.a.a,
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
    }
}
