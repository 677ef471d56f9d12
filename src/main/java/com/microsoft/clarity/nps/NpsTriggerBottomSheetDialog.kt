/*
 * Shows a programme summary in a bottom sheet built from one plain TextView. newInstance packs
 * every value into the fragment's arguments, so they survive re-creation. onCreateView reads back
 * the name, programme type, category, rating and label, drops the null or empty ones and joins the
 * rest with line breaks.
 */
package com.microsoft.clarity.nps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.microsoft.clarity.dialog.BaseBottomSheetDialog
import com.microsoft.clarity.program.ProgramType

/** A master's or PG programme's sheet: its name, kind, category, rating and label. */
class NpsTriggerBottomSheetDialog : BaseBottomSheetDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return TextView(requireContext()).apply {
            id = View.generateViewId()
            // setPadding takes raw pixels, so 48 looks smaller on denser screens.
            setPadding(48, 48, 48, 48)
            // Example: name "Data Science", type MASTER, an empty category, rating 4.5 and the
            // label off give three lines: "Data Science", "Master's programme", "Rated 4.5". The
            // rating line is never empty, so it always appears.
            text = listOf(
                args.getString("name"),
                if (args.getString("programType") == ProgramType.MASTER.name) "Master's programme" else "Post graduate programme",
                args.getString("categoryName"),
                "Rated " + args.getDouble("rating"),
                args.getString("labelText").takeIf { args.getBoolean("isLabelEnabled") }
            ).filter { !it.isNullOrEmpty() }.joinToString("\n")
        }
    }

    companion object {
        fun newInstance(
            name: String,
            id: Int,
            imageUrl: String,
            programType: ProgramType,
            categoryId: Int,
            categoryName: String,
            rating: Double,
            labelText: String,
            isLabelEnabled: Boolean,
            utmSource: String?,
            utmMedium: String?,
            utmCampaign: String?,
            utmTerm: String
        ) = NpsTriggerBottomSheetDialog().apply {
            // programType is stored as its enum name. Any value other than MASTER's name is shown
            // as "Post graduate programme".
            arguments = bundleOf(
                "name" to name, "id" to id, "imageUrl" to imageUrl, "programType" to programType.name,
                "categoryId" to categoryId, "categoryName" to categoryName, "rating" to rating,
                "labelText" to labelText, "isLabelEnabled" to isLabelEnabled, "utmSource" to utmSource,
                "utmMedium" to utmMedium, "utmCampaign" to utmCampaign, "utmTerm" to utmTerm
            )
        }
    }
}
