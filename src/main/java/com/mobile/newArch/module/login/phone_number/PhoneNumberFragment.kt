/*
 * Drives the phone-number step of login: the fragment binds a view model scoped to itself,
 * observes that view model's state and turns each state into UI work such as calls on
 * loadingHelper, navigation, a country picker, a back press or a Snackbar. A second view model,
 * scoped to the host activity, carries the country between screens. l() passes that country into
 * the local view model, and setupCountry() copies the local country back before navigating. l()
 * must assign mBinding before G(), H() or any state handling reads it.
 */
package com.mobile.newArch.module.login.phone_number

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import androidx.navigation.Navigation
import com.microsoft.clarity.lb0.u
import com.microsoft.clarity.n40.h
import com.microsoft.clarity.pb0.FragmentPhoneNumberBinding
import com.microsoft.clarity.s30.s
import com.microsoft.clarity.xl.b
import com.microsoft.clarity.xm.c
import com.microsoft.clarity.zl.e
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PhoneNumberFragment : e(), c {

    private lateinit var mBinding: FragmentPhoneNumberBinding

    /**
     * Scoped to this fragment; the application context passed in is null if the lambda runs while
     * the fragment is detached.
     */
    private val phoneViewModel: h by viewModel {
        parametersOf(context?.applicationContext, this)
    }

    // Shared with the hosting activity
    private val countryViewModel: s by sharedViewModel {
        parametersOf(activity?.applicationContext, activity)
    }
    private var loadingHelper: b? = null

    override fun A(): Int {
        return 0
    }

    override fun N() {

    }

    override fun W4(country: com.microsoft.clarity.dp.a) {
        phoneViewModel.z7(country)
    }

    override fun G() {
        mBinding.R(this)
        mBinding.a0(phoneViewModel)
    }

    override fun f(): Int {
        return com.mobile.simplilearn.R.layout.fragment_phone_number
    }

    override fun H() {
        val state = phoneViewModel.s7()
        // Each call would otherwise add a new lambda observer, so handleState would run once per
        // registration for every change.
        if (state.hasObservers()) return
        state.observe(this) { state1 ->
            handleState(this, state1)
        }
    }


    private fun setupCountry() {
        val country = phoneViewModel.F2()
        if (country != null) {
            countryViewModel.X7(country)
        }
        // Navigation happens even when F2() returns null, and then the shared view model keeps
        // whatever country it held before.
        Navigation.findNavController(mBinding.root).navigate(com.microsoft.clarity.nb0.h.y)
    }

    private fun showCountryPicker() {
        activity?.let {
            // The host must be an AppCompatActivity or the cast throws ClassCastException; this
            // fragment is passed in as the c implementation.
            com.microsoft.clarity.xm.b.e.a(it as AppCompatActivity, this).show()
        }
    }

    private fun syncCountry() {
        phoneViewModel.B7(countryViewModel.F2())
    }

    override fun l() {
        // mBinding is lateinit, so it must be set here before any read of its root or E.
        mBinding = O() as FragmentPhoneNumberBinding
        phoneViewModel.t7()
        loadingHelper = b(requireContext())
        syncCountry()
    }

    private fun handleState(fragment: PhoneNumberFragment, state: com.microsoft.clarity.q40.a?) {
        // A null state is ignored.
        if (state == null) return
        // Conditions are tested top to bottom and only the first true one is handled, so a state
        // with several flags set acts on the earliest.
        when {
            state.h() -> {
                activity?.let { u.a(it) }
                fragment.loadingHelper?.c(fragment.mBinding.E)
            }

            state.e() -> {
                fragment.loadingHelper?.a()
            }

            state.d() -> {
                Navigation.findNavController(fragment.mBinding.root).navigate(com.microsoft.clarity.nb0.h.z)
            }

            state.f() -> {
                fragment.showCountryPicker()
            }

            state.c() -> {
                fragment.loadingHelper?.a()
                fragment.setupCountry()
            }

            state.b() -> {
                fragment.phoneViewModel.j7()
                fragment.phoneViewModel.i7()
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            state.g() -> {
                fragment.loadingHelper?.a()
                activity?.let {
                    u.a(it)
                }
                // Anchored to view E, with the text taken from state.a().
                Snackbar.make(
                    fragment.mBinding.E,
                    state.a(),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    companion object {}

    override fun onPause() {
        super.onPause()
        phoneViewModel.y7()
    }

    override fun onResume() {
        super.onResume()
        // j7() also runs in the b() branch before the back press, so it is called on every resume
        // and on that exit path.
        phoneViewModel.let {
            it.j7()
            it.A7()
        }
    }

}
