/*
 * Keeps every value the dialog needs in its arguments Bundle: companion a() writes them under
 * fixed keys, and onCreateDialog reads only NAME back, so a dialog rebuilt by the system keeps its
 * title.
 */
package com.microsoft.clarity.i80

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.microsoft.clarity.zl.d

/** The course rating dialog of a sales page: names the course; keeps its ids and the UTM values. */
class g : d() {
    /**
     * OK has no listener, so it only closes the dialog; a missing NAME leaves it untitled.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("NAME"))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun a(
            courseId: Int, name: String, isFree: Boolean, entityId: Int, type: String, skillupCourseId: Int,
            utmSource: String?, utmMedium: String?, utmCampaign: String?
        ) = g().apply {
            arguments = Bundle().apply {
                putInt("COURSE_ID", courseId)
                putString("NAME", name)
                putBoolean("IS_FREE", isFree)
                putInt("ENTITY_ID", entityId)
                putString("TYPE", type)
                putInt("SKILLUP_COURSE_ID", skillupCourseId)
                // The three UTM values may be null and are stored as such.
                putString("UTM_SOURCE", utmSource)
                putString("UTM_MEDIUM", utmMedium)
                putString("UTM_CAMPAIGN", utmCampaign)
            }
        }
    }
}
