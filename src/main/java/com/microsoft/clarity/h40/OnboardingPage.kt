package com.microsoft.clarity.h40

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsViewModel

/** The pager's page index, from the tag the pager gives its fragments ("f" and the position). */
internal fun Fragment.pagePosition(): Int = tag?.removePrefix("f")?.toIntOrNull() ?: 0

/**
 * A profile-details page that asks one question with a choice of answers; complete once one is
 * chosen, which the screen's view model keeps for the page.
 */
abstract class OnboardingChoicePage : Fragment() {
    protected val viewModel: OnboardingDetailsViewModel by activityViewModels()

    abstract fun questionRes(): Int

    abstract fun optionsRes(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (16 * resources.displayMetrics.density).toInt()
        val column = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        column.addView(TextView(requireContext()).apply {
            setText(questionRes())
            textSize = 18f
        })
        val group = RadioGroup(requireContext())
        val position = pagePosition()
        for (option in resources.getStringArray(optionsRes())) {
            group.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = option
                isChecked = viewModel.getAnswer(position) == option
                setOnCheckedChangeListener { _, checked -> if (checked) viewModel.setAnswer(position, option) }
            })
        }
        column.addView(group)
        return column
    }

    /** Whether an answer is chosen on this page. */
    protected fun answered(): Boolean = viewModel.getAnswer(pagePosition()) != null
}
