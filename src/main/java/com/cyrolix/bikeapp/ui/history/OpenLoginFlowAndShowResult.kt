/*
 * Runs the login flow, then on the main thread shows a snackbar for a cancel, error or offline
 * result, or opens profile setup and rechecks the guest warning on success; Exit shows nothing.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.View

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.setGone
import com.cyrolix.bikeapp.ui.user.LoginFlow
import com.cyrolix.bikeapp.ui.user.profile.ProfileSetupActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RidesFragment.openLoginFlowAndShowResult(view: View) {
    val loginResult = loginFlow.openLoginFlow(view.context)
    // Switch to the main dispatcher, since every branch below touches views or starts an activity.
    withContext(Dispatchers.Main) {
        when (loginResult) {
            LoginFlow.LoginResult.Exit -> {}
            LoginFlow.LoginResult.Cancel -> {
                showSnackbar(R.string.login_cancel)
            }
            is LoginFlow.LoginResult.Error -> {
                showSnackbar(R.string.error_general)
            }
            LoginFlow.LoginResult.Offline -> {
                showSnackbar(R.string.login_no_connection)
            }
            LoginFlow.LoginResult.Success -> {
                startActivity(ProfileSetupActivity.buildIntent(requireActivity()))
                checkForGuestWarning()
            }
        }
        // Runs after every result, Exit included, so the warning is re-enabled and the progress
        // bar hidden.
        binding.tvGuestWarning.isEnabled = true
        binding.pbLogin.setGone()
    }
}
