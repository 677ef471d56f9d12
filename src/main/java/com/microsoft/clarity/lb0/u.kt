package com.microsoft.clarity.lb0

import android.app.Activity
import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Soft-keyboard helpers. */
class u {
    companion object a {
        /** Hides the soft keyboard from the activity's focused view. */
        fun a(activity: Activity) {
            val view = activity.currentFocus ?: return
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** The keyboard closes when the field's done action is pressed. */
        fun b(editText: EditText, activity: Activity) {
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) a(activity)
                false
            }
        }
    }
}
