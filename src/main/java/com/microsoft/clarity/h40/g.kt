/*
 * Builds the first profile-details page in code: a question over a first-name field and a
 * last-name field. Each field starts from the activity-scoped view model and writes back to it on
 * every text change. a0 checks the view model's value rather than the field's text, so the page
 * counts as complete once any non-empty first name is typed.
 */
package com.microsoft.clarity.h40

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.core.widget.doAfterTextChanged
import com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsViewModel
import com.mobile.simplilearn.R

/** The first profile-details page: the learner's first and last name (from sign-up when it gave them). */
class g : Fragment() {
    private val viewModel: OnboardingDetailsViewModel by activityViewModels()
    /**
     * Kept so that a0 can put its error on the field. It is null before onCreateView runs, and
     * then a0 returns false without showing an error.
     */
    private var firstName: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (16 * resources.displayMetrics.density).toInt()
        val column = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        column.addView(TextView(requireContext()).apply {
            setText(R.string.onboarding_names_question)
            textSize = 18f
        })
        // The name lives in the view model, so text typed here is still there when this view is
        // built again.
        firstName = field(R.id.et_onboarding_first_name, R.string.first_name_hint, viewModel.getFirstName()) { viewModel.setFirstName(it) }
        column.addView(firstName)
        column.addView(field(R.id.et_onboarding_last_name, R.string.last_name_hint, viewModel.getLastName()) { viewModel.setLastName(it) })
        return column
    }

    private fun field(viewId: Int, hintRes: Int, value: String, onChange: (String) -> Unit) = EditText(requireContext()).apply {
        id = viewId
        setHint(hintRes)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        setText(value)
        // A null Editable is passed on as "", so the view model never receives a null name.
        doAfterTextChanged { onChange(it?.toString().orEmpty()) }
    }

    /** Complete with a first name; else the field says what is missing. */
    fun a0(): Boolean {
        // Only emptiness is checked, so a first name made only of spaces counts as given.
        if (viewModel.getFirstName().isNotEmpty()) return true
        firstName?.error = getString(R.string.first_name_required)
        return false
    }
}
