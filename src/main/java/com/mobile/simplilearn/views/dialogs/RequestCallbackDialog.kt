package com.mobile.simplilearn.views.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.microsoft.clarity.pa0.c
import com.mobile.simplilearn.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext

/**
 * The request-callback form of a programme: the learner's name and phone number, sent to the back
 * end as a lead (POST looper create-lead, source "request-callback"); the listener hears whether
 * the request went through, and the back end's reason when it refused it.
 */
class RequestCallbackDialog(
    context: Context,
    private val courseId: Int,
    private val courseName: String,
    private val programType: String,
    private val fromPreSales: Boolean,
    private val listener: Listener
) : Dialog(context) {

    interface Listener {
        fun onRequestSubmitted()

        /** [reason]: the back end's refusal, or null when it could not be reached. */
        fun onRequestFailed(reason: String?)
    }

    private val name = EditText(context).apply { id = R.id.et_request_callback_name; setHint(R.string.request_callback_name) }
    private val phone = EditText(context).apply {
        id = R.id.et_request_callback_phone
        setHint(R.string.request_callback_phone)
        inputType = InputType.TYPE_CLASS_PHONE
    }

    init {
        setTitle(courseName)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { text = courseName })
            addView(name)
            addView(phone)
            addView(Button(context).apply {
                id = R.id.bt_request_callback_submit
                setText(R.string.request_callback_submit)
                setOnClickListener { submit() }
            })
        })
    }

    private fun submit() {
        if (name.text.isBlank() || phone.text.count { it.isDigit() } < 7) {
            (if (name.text.isBlank()) name else phone).error = context.getString(R.string.request_callback_invalid)
            return
        }
        val session = GlobalContext.get().get<c>()
        val body = FormBody.Builder()
            .add("userId", session.getUserId())
            .add("serverAccessKey", session.getServerAccessKey())
            .add("source", "request-callback")
            .add("courseId", courseId.toString())
            .add("courseName", courseName)
            .add("programType", programType)
            .add("fromPreSales", fromPreSales.toString())
            .add("name", name.text.toString().trim())
            .add("phone", phone.text.toString().trim())
            .build()
        postLead(context, body) { answer ->
            dismiss()
            if (answer?.get("status")?.asInt == 200) listener.onRequestSubmitted()
            else listener.onRequestFailed(answer?.get("msg")?.asString)
        }
    }
}

/** Posts a lead form to the back end (looper create-lead) and hands its answer, or null when unreached, to [onAnswer] on the main thread. */
fun postLead(context: Context, body: FormBody, onAnswer: (JsonObject?) -> Unit) {
    val url = context.getString(R.string.prod_looper_url) + "create-lead"
    val main = Handler(Looper.getMainLooper())
    Thread {
        val answer = runCatching {
            OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().use {
                JsonParser.parseString(it.body?.string()).asJsonObject
            }
        }.getOrNull()
        main.post { onAnswer(answer) }
    }.start()
}
