/*
 * Runs one login attempt and reflects its outcome in the dialog. Regular and guest login take
 * different flow calls, and both pass the fragment's consentsApprovedOnLogin. The result is then
 * handled on the main thread: failures show a short snackbar, and success opens profile setup and
 * dismisses the dialog. Afterwards the login buttons are shown again and the progress bar is
 * hidden, whatever the outcome.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Intent
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.user.profile.ProfileSetupActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequireLoginDialogFragmentOpenLoginFLowClosure(
    private val isGuestLogin: Boolean,
    private val fragment: RequireLoginDialogFragment,
    private val view: View
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Guest login uses openLoginFlowUni, which is cancellable, does not start anonymously, and
        // is not a registration.
        val result = if (!isGuestLogin) {
            fragment.loginFlow.openLoginFlow(view.context, consentsApproved = fragment.consentsApprovedOnLogin)
        } else {
            fragment.loginFlow.openLoginFlowUni(view.context, isCancellable = true, initWithAnonymous = false, isRegister = false, consentsApproved = fragment.consentsApprovedOnLogin)
        }
        // The flow call may resume off the main thread, so all view changes are moved onto Main.
        withContext(Dispatchers.Main) {
            when (result) {
                LoginFlow.LoginResult.Cancel -> Snackbar.make(
                    fragment.binding.root,
                    R.string.login_cancel,
                    Snackbar.LENGTH_SHORT
                ).show()

                is LoginFlow.LoginResult.Error -> Snackbar.make(
                    fragment.binding.root,
                    R.string.error_general,
                    Snackbar.LENGTH_SHORT
                ).show()

                LoginFlow.LoginResult.Offline -> Snackbar.make(
                    fragment.binding.root,
                    R.string.login_no_connection,
                    Snackbar.LENGTH_SHORT
                ).show()

                // Exit is handled quietly, with no message.
                LoginFlow.LoginResult.Exit -> {}
                LoginFlow.LoginResult.Success -> {
                    // requireContext throws once the fragment is detached, so the activity is
                    // started only while it is added. The dismissal below still runs either way.
                    if (fragment.isAdded) {
                        fragment.startActivity(
                            Intent(fragment.requireContext(), ProfileSetupActivity::class.java)
                        )
                    }
                    fragment.dismissInternal(false, false)
                }
            }
            // This runs after every branch, including Success after dismissal, so the progress
            // state is always reset.
            fragment.binding.loginFlow.isVisible = true
            fragment.binding.pbLogin.isGone = true
        }
    }
}
