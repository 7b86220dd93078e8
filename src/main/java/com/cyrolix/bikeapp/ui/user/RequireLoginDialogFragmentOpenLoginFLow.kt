/*
 * Runs either the regular or the guest login flow for RequireLoginDialogFragment, then reports the
 * outcome on the main thread. Cancel, error and offline results each show a snackbar. Success
 * opens profile setup and closes the dialog. Every result ends by showing the login controls again
 * and hiding the progress bar.
 */
package com.cyrolix.bikeapp.ui.user

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.setGone
import com.cyrolix.bikeapp.core.utils.setVisible
import com.cyrolix.bikeapp.ui.user.LoginFlow.LoginResult
import com.cyrolix.bikeapp.ui.user.profile.ProfileSetupActivity
import com.cyrolix.bikeapp.views.ColoredSnackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RequireLoginDialogFragment.openLoginFLow(isGuestLogin: Boolean, view: View) {
    // The guest flag only picks which loginFlow entry point runs; both get the same consents value
    // and yield a LoginResult.
    val result = if (!isGuestLogin) {
        loginFlow.openLoginFlow(view.context, consentsApprovedOnLogin = consentsApprovedOnLogin)
    } else {
        loginFlow.openGuestLoginFlow(view.context, consentsApprovedOnLogin = consentsApprovedOnLogin)
    }
    // The login call may resume off the main thread, and snackbars and view visibility must be
    // changed on Main.
    withContext(Dispatchers.Main) {
        when (result) {
            LoginResult.Cancel -> {
                ColoredSnackbar.make(binding.root, R.string.login_cancel, Snackbar.LENGTH_LONG)
                    .show()
            }

            is LoginResult.Error -> {
                ColoredSnackbar.make(binding.root, R.string.error_general, Snackbar.LENGTH_LONG)
                    .show()
            }

            LoginResult.Offline -> {
                ColoredSnackbar.make(binding.root, R.string.login_no_connection, Snackbar.LENGTH_LONG)
                    .show()
            }

            LoginResult.Success -> {
                // Starting an activity from a fragment that is no longer attached would throw, so
                // profile setup opens only while attached; the dialog is closed either way.
                if (isAdded) {
                    startActivity(
                        ProfileSetupActivity.buildIntent(
                            requireContext()
                        )
                    )
                }
                dismissInternal(false, false)
            }

            // Exit shows nothing but still falls through to restoring the controls below.
            LoginResult.Exit -> {}
        }
        binding.loginFlow.setVisible()
        binding.pbLogin.setGone()
    }
}
