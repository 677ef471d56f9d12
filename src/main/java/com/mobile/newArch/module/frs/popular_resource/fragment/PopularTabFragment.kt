package com.mobile.newArch.module.frs.popular_resource.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.allresources.FrsAdapter
import com.microsoft.clarity.viewmodel.PopularResourcesViewModel
import com.mobile.newArch.module.frs.frs_details.FrsDetailsActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/** One popular-resources tab: the most read resources of its kind; a tap opens the resource. */
class PopularTabFragment : Fragment() {
    private val viewModel: PopularResourcesViewModel by activityViewModel { parametersOf(requireContext().applicationContext, requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val type = requireArguments().getString("type").orEmpty()
        val adapter = FrsAdapter { item ->
            startActivity(FrsDetailsActivity.createIntent(requireContext(), item.slug, item.id, item.type, item.title, item.categoryId, null, "popular resources"))
        }
        viewModel.items(type).observe(viewLifecycleOwner) { adapter.submit(it) }
        return RecyclerView(requireContext()).apply {
            tag = type
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    companion object {
        fun newInstance(type: String) = PopularTabFragment().apply { arguments = Bundle().apply { putString("type", type) } }
    }
}
