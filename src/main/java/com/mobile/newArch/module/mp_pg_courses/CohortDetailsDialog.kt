package com.mobile.newArch.module.mp_pg_courses

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonParser
import com.microsoft.clarity.pa0.c
import com.mobile.simplilearn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.android.get

/**
 * The learner's cohort: its id asked of the host (fragment result [REQUEST], answered as [COHORT]), then its
 * name, dates and instructor from `POST clp-cohort-details`.
 */
class CohortDetailsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.option_cohort)
            .setMessage(R.string.loading)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        val session = get<c>()
        val url = getString(R.string.prod_looper_url) + "clp-cohort-details"
        parentFragmentManager.setFragmentResultListener(COHORT, this) { _, answer -> lifecycleScope.launch {
            val cohortId = answer.getString(COHORT) ?: ""
            val cohort = withContext(Dispatchers.IO) {
                try {
                    val body = FormBody.Builder().add("userId", session.getUserId())
                        .add("serverAccessKey", session.getServerAccessKey()).add("cohortId", cohortId).build()
                    OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().use {
                        JsonParser.parseString(it.body?.string() ?: "").asJsonObject
                    }.takeIf { it.get("status")?.asInt == 200 }?.getAsJsonObject("cohort")
                } catch (e: Exception) {
                    null
                }
            }
            dialog.setMessage(cohort?.let {
                getString(R.string.cohort_text, it.get("name").asString, it.get("startDate").asString,
                    it.get("endDate").asString, it.get("instructor").asString)
            } ?: getString(R.string.cohort_missing))
        } }
        parentFragmentManager.setFragmentResult(REQUEST, Bundle())
        return dialog
    }

    companion object {
        const val REQUEST = "COHORT_REQUEST"
        const val COHORT = "COHORT_ID"

        fun newInstance() = CohortDetailsDialog()
    }
}
