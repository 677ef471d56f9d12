/*
 * Hosts a Compose password-change screen. It reads title, message, email and an enterprise flag
 * from the launching intent and passes the email to the view model before drawing. The screen
 * renders the view model's state and routes its callbacks back: submit calls changePassword, retry
 * calls retry, close finishes, and forgot-password stacks a fragment over the content. A
 * LaunchedEffect on that state reacts to success with a toast and then either finishes or clears
 * the task for home.
 */
package com.mobile.compose.ui.change_password

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import com.microsoft.clarity.anim.TransitionAnim
import com.microsoft.clarity.changepassword.ChangePasswordNavigation
import com.microsoft.clarity.changepassword.ChangePasswordScreen
import com.microsoft.clarity.changepassword.ChangePasswordViewModel
import com.microsoft.clarity.common.Resource
import com.microsoft.clarity.enterprise.EnterpriseForgotPasswordFragment
import com.microsoft.clarity.theme.AppTheme
import com.mobile.newArch.module.home.activity.HomeActivity
import com.mobile.newArch.module.login.forgot_password.ForgotPasswordFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {
    /**
     * Scoped to this activity by viewModels(), so the state outlives configuration changes and is
     * collected again by setContent.
     */
    private val viewModel: ChangePasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Configure transitions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34 and later the close animation is registered once here; older versions
            // apply it on each finish in finishWithAnimation instead.
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                TransitionAnim.closeEnter,
                TransitionAnim.closeExit
            )
        }

        // Handle back navigation
        onBackPressedDispatcher.addCallback(this) {
            // The forgot-password fragment is added with addToBackStack, so while it shows, back
            // removes only that fragment and leaves this screen open.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finishWithAnimation()
            }
        }

        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("message")
        val email = intent.getStringExtra("email")
        val isFromEnterprise = intent.getBooleanExtra("IS_FROM_ENTERPRISE", false)

        // Runs before setContent, so the email is set before any state is collected; a missing
        // extra passes null.
        viewModel.setEmail(email)

        setContent {
            val changePasswordState = viewModel.uiState.collectAsState()

            AppTheme {
                ChangePasswordScreen(
                    changePasswordState.value,
                    title,
                    message,
                    {
                        finishWithAnimation()
                    },
                    { currentPass, newPass ->
                        viewModel.changePassword(currentPass, newPass)
                    },
                    {
                        // The tag check stops repeated taps from stacking duplicate fragments;
                        // adding to android.R.id.content draws the fragment over the Compose UI.
                        if (supportFragmentManager.findFragmentByTag("ForgotPasswordFragment") == null) {
                            val fragment = if (isFromEnterprise) {
                                EnterpriseForgotPasswordFragment.newInstance(true)
                            } else {
                                ForgotPasswordFragment()
                            }
                            supportFragmentManager.beginTransaction()
                                .add(android.R.id.content, fragment, "ForgotPasswordFragment")
                                .addToBackStack(null)
                                .commit()
                        }
                    },
                    {
                        viewModel.retry()
                    }
                )

                // Handle navigation side effects
                LaunchedEffect(changePasswordState.value) {
                    // The effect reruns only when a new state value arrives; a Success whose data
                    // has isSuccess false shows nothing and keeps the screen open.
                    val result = changePasswordState.value
                    if (result is Resource.Success) {
                        if (result.data.isSuccess) {
                            Toast.makeText(
                                this@ChangePasswordActivity,
                                result.data.message?.message
                                    ?: "Password updated successfully",
                                Toast.LENGTH_SHORT
                            ).show()

                            // NONE is handled like GO_BACK, while a null navigation leaves the
                            // activity open after the toast.
                            when (result.data.navigation) {
                                ChangePasswordNavigation.GO_BACK, ChangePasswordNavigation.NONE -> {
                                    finishWithAnimation()
                                }
                                ChangePasswordNavigation.GO_HOME -> {
                                    navigateHome()
                                }

                                null -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * finish() comes first; below API 34 the pending transition is set right after it, the
     * deprecated way to animate that finish.
     */
    private fun finishWithAnimation() {
        finish()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                TransitionAnim.closeEnter,
                TransitionAnim.closeExit
            )
        }
    }

    private fun navigateHome() {
        val intent = HomeActivity.createIntent(this)
        // NEW_TASK with CLEAR_TASK replaces the whole task with the home screen, so back from home
        // cannot return here.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * Adds no extras, so a launch through it gets null title, message and email and a false
         * enterprise flag.
         */
        fun createIntent(context: Context) = Intent(context, ChangePasswordActivity::class.java)
    }
}
