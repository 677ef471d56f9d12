/*
 * Shows a ProjectFragment full screen for one project, with the project id and e-learning id taken
 * from the extras that createIntent packs.
 */
package com.mobile.newArch.module.project

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.mobile.newArch.base.BaseActivity
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.ActivityContainerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProjectActivity : BaseActivity(){

    private lateinit var binding: ActivityContainerBinding

    override fun getLayoutId(): Int = R.layout.activity_container
    override fun bindViewModel() {}
    override fun setupObservers() {}
    override fun setupViewModel() {}
    override fun getScreenName(): String = getString(R.string.project)

    override fun initialize() {
        window.statusBarColor = getColor(R.color.transparent)
        binding = viewDataBinding as ActivityContainerBinding
        // replace swaps out any fragment already in containerView for the new one, and nothing is
        // added to the back stack.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.containerView,
                ProjectFragment.createInstance(
                    intent.getStringExtra("project_id"),
                    intent.getIntExtra("elearning_id", -1)
                )
            )
            .commit()
    }

    companion object {
        fun createIntent(
            context: Context,
            projectId: String?,
            elearningId: Int?,
            bundle: Bundle
        ): Intent {
            // bundleOf takes the nullable elearningId as is; a null value is stored as null, which
            // getIntExtra reads back as -1.
            val intent = Intent(context, ProjectActivity::class.java)
                .putExtras(
                    bundleOf(
                        "project_id" to projectId,
                        "elearning_id" to elearningId,
                        "bundle" to bundle
                    )
                )
            return intent
        }
    }
}
