/*
 * Hosts a chapter quiz: launch arguments are read from saved state or the launch intent, passed
 * into the view model, and then read back from it to build the arguments of a quiz fragment placed
 * in the container. The order in initView matters because showQuizFragment reads the values that
 * applyArguments has just stored. onSaveInstanceState writes the same keys that applyArguments
 * reads, so a recreated activity rebuilds the same quiz. Back presses go either to handleBackPress
 * or to an exit dialog, depending on viewModel.A7().
 */
package com.mobile.newArch.module.course_details.chapter_quiz.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.microsoft.clarity.nb0.h
import com.microsoft.clarity.nb0.i
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.qu.g
import com.mobile.newArch.base.BaseActivity
import org.koin.android.ext.android.getKoinScope

class ChapterQuizActivity : BaseActivity(), org.koin.core.component.KoinComponent {

    // Resolved lazily from this activity's scope, with the application context and the activity as parameters
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModel: g by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            g::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            { org.koin.core.parameter.parametersOf(applicationContext, this) }
        )
    }
    /**
     * Assigned in initView; bindViews dereferences it, so it must run after initView.
     */
    private lateinit var mBinding: com.microsoft.clarity.pb0.ActivityChapterQuizBinding


    /**
     * Tag for quiz screen fragment
     */
    private val QUIZ_FRAGMENT_TAG = "chapter_quiz_fragment"
    /**
     * Used both to show the exit dialog and to find and remove an earlier copy of it.
     */
    private val QUIZ_EXIT_DIALOG_FRAGMENT_TAG = "chapter_quiz_exit_dialog"
    override fun initView() {
        mBinding = getViewDataBinding() as com.microsoft.clarity.pb0.ActivityChapterQuizBinding
        readIntentArguments()
        showQuizFragment()
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    // When A7() is false, the exit dialog is shown instead of going back. When it
                    // is true, handleBackPress runs with no prompt.
                    if(!viewModel.A7()) showExitDialog(
                        getString(n.l2),
                        getString(n.k2)
                    ) else {
                        handleBackPress()
                    }
                }
            })
    }

    override fun observeData() {
        // Each state whose a() is true rebuilds the fragment through replace, so the current quiz
        // fragment is discarded.
        viewModel.C7().observe(this) { state: com.microsoft.clarity.tu.a ->
            if(state.a())
                showQuizFragment()
        }
    }



    override fun getLayoutId(): Int {
        return com.mobile.simplilearn.R.layout.activity_chapter_quiz
    }

    override fun setupViewModel() {

    }

    override fun getScreenTitle(): String = ""

    // Android calls this overload for every activity; the persistable one, for persistable
    // activities, calls it too.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when u7() is non-null. Without COURSE_MODEL, applyArguments skips G7 on
        // restore.
        viewModel.u7()?.let { outState.putString("COURSE_MODEL", it) }
        outState.putString("TEST_TITLE", viewModel.B7())
        outState.putInt("SCO_ID", viewModel.y7())
        outState.putInt("SECTION_ID", viewModel.z7())
        outState.putInt("NEXT_TOPIC_ID", viewModel.w7())
        outState.putInt("OSL_ID", viewModel.x7())
        outState.putBoolean("IS_FLIP", viewModel.D7())
        // Copied from the launch intent rather than the view model, and defaults to 0 when absent.
        outState.putInt("NEXT_OSL_ID", intent?.getIntExtra("NEXT_OSL_ID", 0) ?: 0)

    }

    override fun bindViews() {
        mBinding.lifecycleOwner = this
        mBinding.a0(viewModel)
    }
    private fun readIntentArguments() {
        // Runs on every initView, before any arguments are applied.
        viewModel.F7(false)
        // Saved state takes priority over the intent extras. If neither exists, nothing is
        // applied.
        getSavedState()?.let {
            applyArguments(it)
        } ?: intent?.extras?.let { args -> applyArguments(args) }
    }
    private fun applyArguments(args: Bundle) {
        val courseModel = args.getString("COURSE_MODEL")
        val moduleTitle = args.getString("TEST_TITLE")
        // getInt gives 0 for a missing key, and IS_FLIP defaults to false.
        val nextTopicId = args.getInt("NEXT_TOPIC_ID")
        val scoId = args.getInt("SCO_ID")
        val sectionId = args.getInt("SECTION_ID")
        val oslId = args.getInt("OSL_ID")
        val isFlip = args.getBoolean("IS_FLIP", false)
        val nextOslId = args.getInt("NEXT_OSL_ID")

        // The seven other values reach the view model only when COURSE_MODEL is present.
        courseModel?.let {
            viewModel.G7(
                nextTopicId,
                it,
                moduleTitle,
                scoId,
                sectionId,
                oslId,
                nextOslId,
                isFlip
            )
        }
    }

    private fun showQuizFragment() {
        // NEXT_OSL_ID is not passed to the fragment, only the view model values below.
        val args = Bundle().apply {
            putString("COURSE_MODEL", viewModel.u7())
            putString("TEST_TITLE", viewModel.B7())
            putInt("SCO_ID", viewModel.y7())
            putInt("NEXT_TOPIC_ID", viewModel.w7())
            putInt("SECTION_ID", viewModel.z7())
            putBoolean("IS_FLIP", viewModel.D7())
            putInt("OSL_ID", viewModel.x7())
        }
        // Replaces whatever fragment is in container h.P1. commit is asynchronous, so the swap
        // happens later on the main thread.
        supportFragmentManager?.beginTransaction()
            ?.replace(
                h.P1,
                com.microsoft.clarity.uu.c.k.a(args),
                QUIZ_FRAGMENT_TAG
            )
            ?.commit()
    }

    private fun showExitDialog(title: String, subTitle: String) {
        showDialogFragment(
            com.microsoft.clarity.dp.c(
                null,
                subTitle,
                getString(n.C9),
                getString(n.O),
                title
            ),
            object : com.microsoft.clarity.kn.d {
                // Does nothing, so the dialog closes and the activity stays as it is.
                override fun a() {

                }

                override fun b() {
                    // The other callback closes the quiz activity.
                    finish()
                }
            })

    }

    /**
     * An earlier dialog with the same tag is removed in the same transaction, so at most one exit
     * dialog with that tag exists. addToBackStack(null) means dismissing it pops that transaction.
     */
    private fun showDialogFragment(dialog: com.microsoft.clarity.dp.c, listener: com.microsoft.clarity.kn.d) {
        val dialogFragment = com.microsoft.clarity.kn.c.i.a(dialog, listener)

        val ft = supportFragmentManager.beginTransaction()

        val existingFragment = supportFragmentManager.findFragmentByTag(QUIZ_EXIT_DIALOG_FRAGMENT_TAG)
        existingFragment?.let { ft.remove(it) }

        ft.addToBackStack(null)

        // Show the dialog
        dialogFragment.show(ft, QUIZ_EXIT_DIALOG_FRAGMENT_TAG)
    }

    companion object {

        /**
         * putExtras(courseModel) runs after the first five extras, so matching keys in courseModel
         * overwrite them. IS_FLIP and NEXT_OSL_ID are set afterwards, so the arguments win for
         * those two. For example, a SCO_ID in courseModel replaces scoId.
         */
        fun newIntent(
            context: Context,
            nextTopicId: Int,
            title: String,
            scoId: Int,
            sectionId: Int,
            oslId: Int,
            nextOslId: Int,
            courseModel: Bundle,
            isFlip: Boolean
        ): Intent {
            return Intent(context, ChapterQuizActivity::class.java).apply {
                putExtra("NEXT_TOPIC_ID", nextTopicId)
                putExtra("TEST_TITLE", title)
                putExtra("SCO_ID", scoId)
                putExtra("SECTION_ID", sectionId)
                putExtra("OSL_ID", oslId)
                putExtras(courseModel)
                putExtra("IS_FLIP", isFlip)
                putExtra("NEXT_OSL_ID", nextOslId)
            }
        }
    }
}
