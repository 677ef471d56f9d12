/*
 * A dialog fragment whose form fields are checked by the positive button, which is bound in the
 * show listener, before submit runs. submit builds a FormBody from the trimmed fields, the
 * arguments that the companion's factory stored, and the session's user id and access key. It
 * hands the FormBody to postLead, whose answer either closes the form or shows the back end's
 * message.
 */
package com.microsoft.clarity.fn

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import com.microsoft.clarity.pa0.c
import com.microsoft.clarity.zl.d
import com.mobile.simplilearn.R
import com.mobile.simplilearn.views.dialogs.postLead
import okhttp3.FormBody
import org.koin.core.context.GlobalContext

/**
 * The drop-a-query form of a course: the learner's name, e-mail, phone and query, sent with the
 * course (its id, title and type) and the UTM values to the back end as a lead (POST looper
 * create-lead, source "drop-query"). Name, e-mail and phone are checked in that order and the first
 * empty one gets the focus; the back end's refusal is shown and the form stays open.
 */
class h : d() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        fun field(id: Int, hint: Int, type: Int) = EditText(context).apply {
            this.id = id
            setHint(hint)
            inputType = type
        }
        val name = field(R.id.et_drop_query_name, R.string.request_callback_name, InputType.TYPE_CLASS_TEXT)
        val email = field(R.id.et_drop_query_email, R.string.drop_query_email, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT)
        val phone = field(R.id.et_drop_query_phone, R.string.request_callback_phone, InputType.TYPE_CLASS_PHONE)
        // The query field is multi-line and, unlike the others, is not required.
        val query = field(R.id.et_drop_query_text, R.string.type_your_query, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        // The positive button gets a null listener here, because a listener set through the
        // builder would close the dialog on every tap.
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.drop_a_query_title)
            .setMessage(arguments?.getString("TITLE"))
            .setView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(32, 0, 32, 0)
                listOf(name, email, phone, query).forEach { addView(it) }
            })
            .setPositiveButton(R.string.request_callback_submit, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The button is bound once shown, so a failed check keeps the form open.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Only name, e-mail and phone are checked, in that order. isBlank counts a
                // whitespace-only entry as empty, so "  " in name flags name even when e-mail is
                // empty too.
                val empty = listOf(name, email, phone).firstOrNull { it.text.isBlank() }
                if (empty != null) {
                    empty.error = getString(R.string.drop_query_required)
                    empty.requestFocus()
                } else {
                    // Values are trimmed before sending, so " query " is sent as "query".
                    submit(name.text.toString().trim(), email.text.toString().trim(), phone.text.toString().trim(), query.text.toString().trim())
                }
            }
        }
        return dialog
    }

    private fun submit(name: String, email: String, phone: String, query: String) {
        val args = requireArguments()
        // The application context outlives the dialog, so the toasts in the callback still have a
        // context after the dialog is gone.
        val context = requireContext().applicationContext
        val session = GlobalContext.get().get<c>()
        // Missing int arguments are sent as "0" and missing strings as empty, so every field of
        // the form is present.
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
            .add("source", "drop-query")
            .add("courseId", args.getInt("ID").toString())
            .add("entityId", args.getInt("ENTITY_ID").toString())
            .add("courseName", args.getString("TITLE").orEmpty())
            .add("programType", args.getString("TYPE").orEmpty())
            .add("name", name)
            .add("email", email)
            .add("phone", phone)
            .add("query", query)
            .add("utmSource", args.getString("UTM_SOURCE").orEmpty())
            .add("utmMedium", args.getString("UTM_MEDIUM").orEmpty())
            .add("utmCampaign", args.getString("UTM_CAMPAIGN").orEmpty())
            .build()
        // On status 200 the form closes. Any other answer, or none, shows the back end's msg or a
        // generic error, and the form stays open for another try.
        postLead(context, body) { answer ->
            if (answer?.get("status")?.asInt == 200) {
                Toast.makeText(context, R.string.drop_query_sent, Toast.LENGTH_SHORT).show()
                // The answer can arrive after the dialog is removed or its state is saved, hence
                // the isAdded check and dismissAllowingStateLoss.
                if (isAdded) dismissAllowingStateLoss()
            } else {
                Toast.makeText(context, answer?.get("msg")?.asString ?: context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /** The dialog for entity [id] ([entityId]) of [type], titled [title], with the UTM values. */
        fun b(id: Int, entityId: Int, title: String?, type: String, utmSource: String?, utmMedium: String?, utmCampaign: String?,
              isProgramDropQueryEnable: Boolean = false) =
            h().apply {
                // ID and ENTITY_ID become the lead's courseId and entityId, TITLE also heads the
                // dialog's message, and the UTM values go into the form unchanged.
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
