package com.microsoft.clarity.ls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.microsoft.clarity.cs.q
import com.microsoft.clarity.cs.s
import com.microsoft.clarity.ql.e

/** The account host's phone-number verification page: the code is sent to the number and checked by the back end. */
open class g0 : Fragment() {
    /** The page's id in the account view model: phone (N7) here, e-mail (M7) in [x]. */
    protected open fun pageOf(viewModel: s): Int = viewModel.N7()

    /** Back to the account page. */
    protected open fun leave(root: q) = root.V()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(requireActivity())[s::class.java]
        val page = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        e.showPage(requireActivity(), page, pageOf(viewModel), null, { leave(requireParentFragment() as q) }, null, viewModel)
        return ScrollView(inflater.context).apply { addView(page) }
    }
}
