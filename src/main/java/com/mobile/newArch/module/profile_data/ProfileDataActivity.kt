/*
 * Hosts the profile-details form. It copies its launch extras into fields, hands all six to a
 * ProfileDataFragment placed in R.id.container2, and later, when onProfileSaved is called, uses
 * three of them to decide where to go next. createIntent writes the extras and readIntentExtras
 * reads them back under the same six keys, so a key renamed on one side must be renamed on the
 * other.
 */
package com.mobile.newArch.module.profile_data

import android.content.Context
import android.content.Intent
import com.mobile.newArch.base.BaseActivity
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsActivity
import com.mobile.simplilearn.R
import com.mobile.simplilearn.databinding.ActivityProfileDetailsBinding

class ProfileDataActivity : BaseActivity() {

    private lateinit var mBinding: ActivityProfileDetailsBinding

    private var course: com.microsoft.clarity.qr.a? = null
    private var courseList: ArrayList<com.microsoft.clarity.qr.a>? = null
    private var previousScreen: String = ""
    /**
     * -1 means no e-learning id: it is both the default when the extra is missing and the value
     * that blocks the certificate jump in onProfileSaved.
     */
    private var elearningId: Int = -1
    private var isCourseExpired: Boolean = false
    private var goToCertificate: Boolean = false

    /**
     * Missing extras fall back to null, an empty string, -1 or false, so an intent with no extras
     * still builds a fragment.
     */
    private fun readIntentExtras() {
        intent?.let { intent ->
            course = intent.getParcelableExtra("COURSE")
            courseList = intent.getParcelableArrayListExtra("COURSE_LIST")
            previousScreen = intent.getStringExtra("PREVIOUS_SCREEN") ?: ""
            elearningId = intent.getIntExtra("ELEARNING_ID", -1)
            isCourseExpired = intent.getBooleanExtra("IS_COURSE_EXPIRED", false)
            goToCertificate = intent.getBooleanExtra("GO_TO_CERTIFICATE", false)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_profile_details

    override fun setupViewModel() {}

    override fun bindViewModel() {
        mBinding.lifecycleOwner = this
    }

    override fun getScreenName(): String = ""

    override fun initialize() {
        mBinding = viewDataBinding as ActivityProfileDetailsBinding
        // Extras must be read before the fragment is built, or it would receive the field defaults
        // instead of the caller's values.
        readIntentExtras()
        c(
            R.id.container2,
            ProfileDataFragment.newInstance(
                course,
                courseList,
                previousScreen,
                elearningId,
                isCourseExpired,
                goToCertificate
            ),
            false
        )
    }

    override fun setupObservers() {}

    /** The form is saved: back to the caller with RESULT_OK, or on to the course for its certificate. */
    fun onProfileSaved() {
        // All three must hold. For example, goToCertificate true, not expired and elearningId 42
        // opens the course screen, while elearningId -1 skips it.
        if (goToCertificate && !isCourseExpired && elearningId != -1) {
            startActivity(LmsCourseDetailsActivity.createElearningIntent(this, elearningId, false))
        }
        // The result is set and the activity finished in both cases, so the caller gets RESULT_OK
        // with the course even when the course screen was opened on top.
        setResult(RESULT_OK, Intent().putExtra("COURSE", course))
        finish()
    }

    companion object {
        fun createIntent(
            context: Context,
            course: com.microsoft.clarity.qr.a?,
            courseList: ArrayList<com.microsoft.clarity.qr.a>?,
            previousScreen: String,
            elearningId: Int,
            isCourseExpired: Boolean,
            goToCertificate: Boolean
        ): Intent {
            return Intent(context, ProfileDataActivity::class.java).apply {
                putExtra("COURSE", course)
                putParcelableArrayListExtra("COURSE_LIST", courseList)
                putExtra("PREVIOUS_SCREEN", previousScreen)
                putExtra("ELEARNING_ID", elearningId)
                putExtra("IS_COURSE_EXPIRED", isCourseExpired)
                putExtra("GO_TO_CERTIFICATE", goToCertificate)
            }
        }
    }
}
