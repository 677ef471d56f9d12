package com.microsoft.clarity.fn

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.microsoft.clarity.zl.d
import com.mobile.simplilearn.R

/** The drop-a-query dialog of a course: names the course the query is about. */
class h : d() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.drop_a_query_title)
            .setMessage(arguments?.getString("TITLE"))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        /** The dialog for entity [id] ([entityId]) of [type], titled [title], with the UTM values. */
        fun b(id: Int, entityId: Int, title: String?, type: String, utmSource: String?, utmMedium: String?, utmCampaign: String?,
              isProgramDropQueryEnable: Boolean = false) =
            h().apply {
                arguments = Bundle().apply {
                    putInt("ID", id)
                    putInt("ENTITY_ID", entityId)
                    putString("TITLE", title)
                    putString("TYPE", type)
                    putString("UTM_SOURCE", utmSource)
                    putString("UTM_MEDIUM", utmMedium)
                    putString("UTM_CAMPAIGN", utmCampaign)
                    putBoolean("PROGRAM_DROP_QUERY", isProgramDropQueryEnable)
                }
            }
    }
}
