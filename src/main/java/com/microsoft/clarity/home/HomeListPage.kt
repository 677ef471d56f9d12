package com.microsoft.clarity.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/**
 * A page of the home pager in its plainest form: a line of text (while there is nothing to list) over a
 * list of rows, each opening the screen it names. Pages share the home screen's view model.
 */
abstract class HomeListPage : Fragment() {

    protected val homeViewModel: HomeViewModel by activityViewModel {
        parametersOf(requireContext().applicationContext, requireActivity())
    }
    private var rows: LinearLayout? = null
    private var message: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * resources.displayMetrics.density).toInt()
        message = TextView(context).apply { setPadding(padding, padding, padding, padding) }
        rows = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(message)
        }
        return ScrollView(context).apply { addView(rows) }
    }

    /** Shows [items] (a row's text and what a tap on it opens), or [empty] when there are none. */
    protected fun showRows(items: List<Pair<String, () -> Unit>>, empty: String) {
        val list = rows ?: return
        list.removeViews(1, list.childCount - 1)
        message?.text = if (items.isEmpty()) empty else ""
        message?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        val padding = (16 * resources.displayMetrics.density).toInt()
        items.forEach { (text, open) ->
            list.addView(TextView(list.context).apply {
                this.text = text
                textSize = 16f
                setPadding(padding, padding, padding, padding)
                setOnClickListener { open() }
            })
        }
    }

    override fun onDestroyView() {
        rows = null
        message = null
        super.onDestroyView()
    }
}
