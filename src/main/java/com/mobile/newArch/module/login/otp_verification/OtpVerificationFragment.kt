/*
 * Runs the one-time-code verification screen by reacting to a UI state stream from a
 * fragment-scoped view model. Each state shows or hides progress, shows messages, restarts a
 * 60-second resend countdown, or leaves the screen. The base-class hooks must run in order: l()
 * sets the binding and seeds the view model from the activity-scoped view model, G() attaches both
 * to the layout, and H() subscribes once to the state stream. Timer ticks and pause or resume
 * events are passed on to the view model, and a finished verification goes to home, onboarding or
 * back to the shared view model.
 */
package com.mobile.newArch.module.login.otp_verification

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.CountDownTimer
import com.microsoft.clarity.dp.c
import androidx.navigation.Navigation
import com.microsoft.clarity.kn.d
import com.microsoft.clarity.lb0.l
import com.microsoft.clarity.lb0.u
import com.microsoft.clarity.m40.a
import com.microsoft.clarity.nb0.f
import com.microsoft.clarity.nb0.h
import com.mobile.simplilearn.R
import com.microsoft.clarity.nb0.n
import com.microsoft.clarity.nb0.o
import com.microsoft.clarity.pb0.FragmentOtpVerificationBinding
import com.microsoft.clarity.s30.s
import com.microsoft.clarity.xl.b
import com.microsoft.clarity.zl.e
import com.mobile.newArch.module.home.activity.HomeActivity
import com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OtpVerificationFragment : e() {

    /**
     * Assigned only in l(); G() and handleUiState read it, so calling them before l() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOtpVerificationBinding
    private var progressDialog: b? = null
    /**
     * Koin builds this view model per fragment and gets the application context and this fragment
     * as parameters; sharedViewModel below is scoped to the activity, so other fragments of the
     * same activity see its state.
     */
    private val otpViewModel: com.microsoft.clarity.j40.l by viewModel {
        parametersOf(context?.applicationContext, this)
    }
    private val sharedViewModel : s by activityViewModel {
        parametersOf(activity?.applicationContext, activity)
    }
    private var resendTimer: CountDownTimer? = null


    // Where countdown is configured
    private fun startResendTimer() {
        // Ticks about every 1000 ms, passing the milliseconds left (about 59000, 58000, and so on)
        // to L7; after 60000 ms onFinish calls H7.
        resendTimer = object : CountDownTimer(60_000, 1000) { // 60 seconds
            override fun onTick(millisUntilFinished: Long) {
                otpViewModel.L7(millisUntilFinished)
            }

            override fun onFinish() {
                otpViewModel.H7()
            }
        }.start()
    }


    // Clean up timer when fragment is destroyed
    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so L7 and H7 are not called after the fragment is destroyed.
        resendTimer?.cancel()
    }


    private fun navigateToHome() {
        activity?.let { act ->
            val intent = HomeActivity.createIntent(act).apply {
                // Clearing the task and then finishing this activity means Back from home cannot
                // return to the verification screen.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            startActivity(intent)
            act.finish()
        }
    }

    private fun navigateToOnboarding() {
        activity?.let { act ->
            val intent = Intent(requireActivity(), OnboardingDetailsActivity::class.java).apply {
                putExtra("FIRST_NAME", otpViewModel.n7())
                putExtra("LAST_NAME", otpViewModel.o7())
                // True only when G1() equals SIGN_UP; any other value sends false.
                putExtra("IS_SIGNUP_FLOW", otpViewModel.G1() == l.e.a.SIGN_UP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)
            act.finish()
        }
    }

    private fun showInfoDialog(title: String, message: String) {
        val dropIn = c(
            f.p2,
            message,
            getString(n.D9),
            getString(n.O),
            title
        )


        val btnListener = object : d {
            override fun a() {
            }

            override fun b() {
                // Only callback b() acts. It reads a fresh entry from the shared view model and
                // passes its b() and e() values to y7; callback a() does nothing.
                val entry = sharedViewModel.s7()
                otpViewModel.y7(entry.b(), entry.e())
            }
        }

        val bottomSheet = com.microsoft.clarity.kn.c.a(dropIn, btnListener)

        activity?.let { act ->
            val transaction = act.supportFragmentManager.beginTransaction()
            // Uses this fragment's own tag, removes any sheet already shown under that tag so
            // repeated states do not stack copies, and adds the transaction to the back stack so
            // Back dismisses the sheet.
            act.supportFragmentManager.findFragmentByTag(tag)?.let { transaction.remove(it) }
            transaction.addToBackStack(null)
            bottomSheet.show(transaction, tag)
        }
    }


    private fun showMessage(message: String) {
        activity?.let {
            u.a(it)
            showAlertDialog(message)
        }

    }

    private fun showAlertDialog(
        message: String,
    ) {
        activity?.let { act ->
            val builder = AlertDialog.Builder(
                act,
                o.h,
            )
                .setTitle(n.L7)
                .setMessage(message)
                .setOnCancelListener(::onDialogCancelled)

                .setPositiveButton(android.R.string.yes, ::onDialogConfirmed)

            builder.show()
        }
    }

    private fun onDialogCancelled(
        @Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface,
    ) {
    }

    private fun onDialogConfirmed(
        @Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface,
        @Suppress("UNUSED_PARAMETER") button: Int,
    ) {
    }


    override fun f(): Int = R.layout.fragment_otp_verification

    override fun A(): Int = 0

    override fun l() {
        // This cast throws ClassCastException if O() returns any other binding type.
        binding = (O() as FragmentOtpVerificationBinding)
        progressDialog = b(requireContext())
        initViewModelState()
    }

    private fun initViewModelState() {
        val sharedVm = sharedViewModel
        // Copies F2() and o3() from the shared view model into this one; handleUiState later reads
        // o3() to pick the exit route.
        otpViewModel.K7(
            sharedVm.F2(),
            sharedVm.o3()
        )
    }

    override fun G() {
        binding.R(this)
        binding.a0(otpViewModel)
    }


    override fun N() = Unit

    override fun H() {
        val liveData = otpViewModel.u7()
        // If any observer is already registered, this returns early so each state is handled once.
        // The observer is tied to the fragment's lifecycle, not the view's.
        if (liveData.hasObservers()) return
        liveData.observe(this) { uiState -> handleUiState(uiState) }
    }

    private fun handleUiState(uiState: a?) {
        if (uiState == null) return

        // Only the first matching branch runs. For example, if both m() and h() are true, only the
        // progress branch runs.
        when {
            uiState.m() -> {
                activity?.let { u.a(it) }
                progressDialog?.c(binding.E)
            }

            uiState.f() -> {
                progressDialog?.a()
            }

            uiState.e() -> {
                val view = binding.root
                Navigation.findNavController(view).navigate(h.x)
            }

            uiState.d() -> {
                otpViewModel.j7()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            uiState.j() -> {
                val view = binding.root
                // Shows n.h5 on the root view through S, then restarts the countdown.
                S(view, n.h5)
                startResendTimer()
            }

            uiState.h() -> {
                // Uses the state's own message when a() is not null, and otherwise falls back to a
                // fixed string.
                val message = uiState.a() ?: getString(n.f5)
                showMessage(message)
            }

            uiState.i() -> {
                val message =  getString(n.g5)
                showMessage(message)
            }

            uiState.l() -> {
                val message = uiState.a() ?: getString(n.d7)
                showMessage(message)
            }

            uiState.b() -> {
                otpViewModel.j7()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            uiState.c() -> {
                // For these five origins, the screen posts a true flag to the shared view model
                // and stays in the activity; for any other origin, p7() picks home or onboarding.
                when (otpViewModel.o3().h()) {
                    l.e.d.PRICING_TIER, l.e.d.PRE_SALES,
                    l.e.d.HELP_SUPPORT, l.e.d.ACCOUNT, l.e.d.QUIZ -> {
                        sharedViewModel.n7().postValue(
                            com.microsoft.clarity.v30.a(
                                true
                            )
                        )
                    }
                    else -> {
                        if (otpViewModel.p7()) navigateToHome() else navigateToOnboarding()
                    }
                }
            }

            uiState.k() -> {
                val message = uiState.a()
                // With a null message this state is ignored, so no sheet appears.
                if (message != null) {
                    showInfoDialog(uiState.n(), message)
                }
            }
            uiState.g() -> {
                startResendTimer()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // The view model is told about every pause and resume, and onResume runs again each time
        // the fragment returns to the foreground.
        otpViewModel.E7()
    }

    override fun onResume() {
        super.onResume()
        otpViewModel.J7()
    }

    companion object
}
