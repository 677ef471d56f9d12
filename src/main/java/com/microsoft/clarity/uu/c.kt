/*
 * Builds a quiz screen in code, one question at a time. onCreateView takes the activity's view
 * model, shows a loading label inside a scrolling vertical layout, observes the question list and
 * asks for the questions of the "SCO_ID" argument. Each time the list is emitted, and on each Next
 * or Submit click, show() clears the layout and rebuilds it for the current index. It shows a
 * question with its radio options, or, once index passes the last question, the score with a
 * retake button. Option clicks report the question and option positions to the view model.
 */
package com.microsoft.clarity.uu

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.microsoft.clarity.qu.g

/**
 * The chapter quiz itself: one question at a time with its options, then the score with a retake
 * button. Answers and the score live in the screen's view model.
 */
class c : Fragment() {
    private lateinit var viewModel: g
    private lateinit var body: LinearLayout
    /**
     * Zero-based position of the question on screen. When it equals questions.size, show() renders
     * the score page instead. It lives only in the fragment, so a recreated fragment starts again
     * at 0.
     */
    private var index = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The activity created the view model first; this returns the same instance.
        viewModel = ViewModelProvider(requireActivity())[g::class.java]
        body = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Converts 16 dp to pixels. For example, at density 2.0 the padding is 32 px on each
            // side.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        body.addView(TextView(requireContext()).apply { text = "Loading quiz..." })
        // Every emission rebuilds the page for the current index. The observer is bound to the
        // view's lifecycle, so it stops once the view is destroyed.
        viewModel.getQuestions().observe(viewLifecycleOwner) { show() }
        // requireArguments throws when the fragment was made without arguments, so create it
        // through k.a. getInt gives 0 when "SCO_ID" is absent.
        viewModel.loadQuestions(requireArguments().getInt("SCO_ID"))
        return ScrollView(requireContext()).apply { addView(body) }
    }

    private fun show() {
        // While no list has arrived, the loading label stays.
        val questions = viewModel.getQuestions().value ?: return
        val context = requireContext()
        body.removeAllViews()
        body.addView(TextView(context).apply {
            text = requireArguments().getString("TEST_TITLE") ?: viewModel.B7()
            setTypeface(typeface, Typeface.BOLD)
        })
        if (questions.isEmpty()) {
            body.addView(TextView(context).apply { text = "This quiz has no questions." })
            return
        }
        // submit() is called each time show() runs in this state, including when the list is
        // emitted again.
        if (index >= questions.size) {
            val score = viewModel.submit()
            body.addView(TextView(context).apply { text = "You scored $score of ${questions.size}" })
            body.addView(Button(context).apply {
                text = "Retake quiz"
                setOnClickListener { viewModel.retake() }
            })
            return
        }
        val question = questions[index]
        body.addView(TextView(context).apply { text = "${index + 1}. ${question.text}" })
        val group = RadioGroup(context)
        question.options.forEachIndexed { i, option ->
            group.addView(RadioButton(context).apply {
                // Each button gets its own id, which RadioGroup uses to track the checked one.
                id = View.generateViewId()
                text = option
                // The lambda reads the index field at click time. The page is rebuilt whenever
                // index changes, so this matches the question shown. The option position i is
                // zero-based.
                setOnClickListener { viewModel.answer(index, i) }
            })
        }
        body.addView(group)
        body.addView(Button(context).apply {
            // With 5 questions, index 4 shows "Submit" and indexes 0 to 3 show "Next".
            text = if (index == questions.size - 1) "Submit" else "Next"
            setOnClickListener {
                // Moving on needs no answer. Reaching questions.size makes the next show() render
                // the score.
                index++
                show()
            }
        })
    }

    companion object k {
        fun a(args: Bundle): c = c().apply { arguments = args }
    }
}
