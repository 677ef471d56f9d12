/*
 * Shows one project from ProjectViewModel. initViews hooks up the submit button and loads the
 * project once. observeData fills the title, subtitle, status and attempts from the project JSON
 * and shows each message as a snackbar.
 */
package com.mobile.newArch.module.project

import android.os.Bundle
import androidx.core.os.bundleOf
import com.microsoft.clarity.pb0.FragmentProjectBinding
import com.mobile.newArch.base.BaseFragment
import com.mobile.simplilearn.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** A course project: its title, brief, status and attempts, and the form that submits the learner's work. */
class ProjectFragment : BaseFragment() {
    private val viewModel: ProjectViewModel by viewModel { parametersOf(requireContext().applicationContext) }

    override fun getLayoutId(): Int = R.layout.fragment_project

    override fun initViews() {
        val binding = viewDataBinding as FragmentProjectBinding
        binding.submit.setOnClickListener { viewModel.submit(binding.link.text.toString()) }
        // Skipping the load when a project is already held keeps a recreated view from calling the
        // back end again.
        if (viewModel.getProject().value == null) {
            viewModel.load(arguments?.getString("project_id"), arguments?.getInt("elearning_id", -1) ?: -1)
        }
    }

    override fun observeData() {
        val binding = viewDataBinding as FragmentProjectBinding
        viewModel.getProject().observe(viewLifecycleOwner) { project ->
            project ?: return@observe
            binding.title.text = project.get("title").asString
            binding.subtitle.text = project.get("subtitle").asString
            binding.status.text = project.get("status").asString
            val used = project.get("attemptsCount").asInt
            val allowed = project.get("maxAllowedAttempts").asInt
            binding.attempts.text = getString(R.string.project_attempts, used, allowed)
            // Submitting stays possible only while attempts remain: for example, 2 of 3 used
            // enables the button and 3 of 3 disables it.
            binding.submit.isEnabled = used < allowed
        }
        viewModel.getMessage().observe(viewLifecycleOwner) { showSnackbarText(binding.root, it) }
    }

    companion object {
        fun createInstance(projectId: String?, elearningId: Int): ProjectFragment = ProjectFragment().apply {
            // These keys must match the ones initViews reads; a missing elearning_id there falls
            // back to -1.
            arguments = bundleOf("project_id" to projectId, "elearning_id" to elearningId)
        }
    }
}
