/*
 * Builds a bottom sheet in code: a bold title, an optional message and one tappable row per [Type]
 * in list order. Tapping a row passes its Type to the caller's action, then closes the sheet.
 * Every field is set only by create, so a sheet built any other way has a null action and onCreate
 * closes it.
 */
package com.mobile.newArch.module.course_details.lms_environment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The course page's "more" sheet: a title, a message and one row per option; picking a row hands
 * its [Type] to the page's action and closes the sheet.
 */
class LearnCourseBottomSheets : BottomSheetDialogFragment() {

    /** The options the sheet can offer. */
    enum class Type(val label: String) {
        /**
         * Each label is the text of that option's row.
         */
        SHARE_COURSE("Share course"),
        REF_MATERIALS("Reference materials"),
        BADGES("Badges"),
        REWARDS("Rewards"),
        LABS("Labs")
    }

    private var title: String? = null
    private var message: String? = null
    private var items: List<Type> = emptyList()
    private var action: ((Type) -> Unit)? = null
    private var source: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action is not kept across recreation, so a recreated sheet closes itself.
        if (action == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp in pixels, e.g. 32 at density 2.0. Rows use half of it, here 16, above and below.
        val pad = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            // The title row is always added, even when the title is null.
            addView(TextView(context).apply {
                text = title
                setTypeface(typeface, Typeface.BOLD)
            })
            // A null or empty message adds no row.
            if (!message.isNullOrEmpty()) addView(TextView(context).apply { text = message })
            for (item in items) {
                addView(TextView(context).apply {
                    text = item.label
                    setPadding(0, pad / 2, 0, pad / 2)
                    setOnClickListener {
                        com.microsoft.clarity.tb0.a.a("LMS_SHEET", "$source: ${item.name}")
                        // The action runs before the sheet is dismissed.
                        action?.invoke(item)
                        dismiss()
                    }
                })
            }
        }
    }

    companion object {
        /**
         * The values are held in fields, not in the fragment's arguments.
         */
        fun create(title: String?, message: String?, items: List<Type>, action: (Type) -> Unit, source: String?): LearnCourseBottomSheets =
            LearnCourseBottomSheets().apply {
                this.title = title
                this.message = message
                this.items = items
                this.action = action
                this.source = source
            }
    }
}
