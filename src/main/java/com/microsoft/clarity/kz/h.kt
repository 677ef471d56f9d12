package com.microsoft.clarity.kz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.mobile.simplilearn.R

/**
 * The enterprise launch page, shown without an enterprise account: it says to sign in with the
 * organisation's e-mail on the login screen, where the sign-in finds the organisation.
 */
class h : Fragment() {
    private val viewModel: com.microsoft.clarity.xy.i by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_enterprise_launch, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<Button>(R.id.bt_el_back).setOnClickListener { viewModel.back() }
    }

    companion object {
        fun a(): h = h()
    }
}
