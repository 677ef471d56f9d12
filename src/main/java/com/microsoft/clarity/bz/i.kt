/*
 * Tells the signed-in user which organisation their account belongs to, then continues from there.
 * a() builds the fragment with the user info and flow in its arguments. onViewCreated reads the
 * user back to fill the text. The continue button lets the activity's view model confirm when that
 * model returns a result. Otherwise it starts Home as a fresh task and closes this activity.
 */
package com.microsoft.clarity.bz

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.microsoft.clarity.ep.f0
import com.microsoft.clarity.lb0.l
import com.mobile.newArch.module.home.activity.HomeActivity
import com.mobile.simplilearn.R

/**
 * The enterprise account page: the organisation the signed-in account belongs to, and the button
 * that goes on with it (Home, or back to the screen that asked for the sign-in).
 */
class i : Fragment() {
    /**
     * The view model is scoped to the host activity, so confirm() reaches the model that the
     * activity itself holds.
     */
    private val viewModel: com.microsoft.clarity.xy.i by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_enterprise_acount, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing parcelable leaves user null, and both names then show as empty strings.
        val user = requireArguments().getParcelable<f0>(USER_INFO)
        view.requireViewById<TextView>(R.id.tv_ea_account).text =
            getString(R.string.ea_account, user?.name.orEmpty(), user?.affiliateName.orEmpty())
        view.requireViewById<Button>(R.id.bt_ea_continue).setOnClickListener {
            if (viewModel.returnsResult()) {
                viewModel.confirm()
            } else {
                // The flags clear the existing task, so Back from Home cannot return to the
                // sign-in screens.
                startActivity(HomeActivity.createIntent(requireActivity()).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                requireActivity().finish()
            }
        }
    }

    companion object {
        private const val USER_INFO = "userInfo"
        private const val FLOW = "flow"

        fun a(userInfo: f0, flow: l.e.d): i = i().apply {
            arguments = Bundle().apply {
                putParcelable(USER_INFO, userInfo)
                putSerializable(FLOW, flow)
            }
        }
    }
}
