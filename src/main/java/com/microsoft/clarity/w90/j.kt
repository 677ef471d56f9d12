/*
 * Binds the certificate JSON held by the activity-scoped view model to the title, status and
 * progress texts. It also turns three Boolean LiveData flags into one-shot actions: v7 into the
 * permission request, and S0 and I1 each into a download. download reads the current certificate,
 * names the file from its elearningId and queues it.
 */
package com.microsoft.clarity.w90

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.pb0.FragmentSkillupCredentialsBinding
import com.microsoft.clarity.s90.h
import com.mobile.newArch.base.BaseFragment
import com.mobile.simplilearn.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Skill-up credentials: the course's certificate status and what is left to unlock it. A download
 * asked for from the screen's menu first asks for the storage permission (request code 1, answered
 * by the activity), then the certificate goes to the Downloads folder through DownloadManager.
 */
class j : BaseFragment() {
    /**
     * Scoped to the activity, so this page sees the same certificate and flags as the activity and
     * its other fragments.
     */
    private val viewModel: h by activityViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_skillup_credentials

    override fun observeData() {
        val binding = viewDataBinding as FragmentSkillupCredentialsBinding
        viewModel.getCertificate().observe(viewLifecycleOwner) { certificate ->
            binding.title.text = certificate?.get("courseName")?.asString
            // A null certificate, or one without a status, shows the missing-credentials text, and
            // the title then goes blank.
            binding.status.text = certificate?.get("status")?.asString ?: getString(R.string.credentials_missing)
            // Progress is set only when a certificate exists. For example, progressPercent 40 is
            // passed as the argument of credentials_progress.
            binding.progress.text = certificate?.let { getString(R.string.credentials_progress, it.get("progressPercent").asInt) }
        }
        viewModel.v7().observe(viewLifecycleOwner) { asked ->
            if (asked == true) {
                // The flag is cleared before asking. LiveData hands its last value to a newly
                // attached observer, so a stale true would otherwise ask again.
                viewModel.v7().value = false
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
        }
        for (flag in listOf(viewModel.S0(), viewModel.I1())) {
            // Each observer resets its own flag, captured per loop pass, before downloading.
            flag.observe(viewLifecycleOwner) { if (it == true) { flag.value = false; download() } }
        }
    }

    private fun download() {
        // Nothing is queued when no certificate is loaded or it has no url.
        val certificate = viewModel.getCertificate().value ?: return
        val url = certificate.get("url")?.asString ?: return
        // For example, elearningId 123 gives certificate_123.pdf.
        val name = "certificate_" + certificate.get("elearningId").asInt + ".pdf"
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(certificate.get("courseName").asString)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
        (requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        // The snackbar reports the download as queued; completion shows as a system notification.
        showSnackbarText(viewDataBinding.root, getString(R.string.credentials_downloading))
    }

    companion object n_2 {
        /** The credentials page, opened from [from]. */
        fun a(from: l.l_2): j = j().apply { arguments = bundleOf("FROM" to from.name) }
    }
}
