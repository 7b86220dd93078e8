/*
 * Maps a login result to a long snackbar, or on success clears the profile when a parent fragment
 * exists. Every branch then shows the login flow view again and hides the progress bar.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import androidx.core.view.isVisible
import coil.util.setGone
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.user.LoginFlow.LoginResult

private fun LoginSlide.showLoginResult(result: LoginResult) {
    when (result) {
        LoginResult.Cancel -> Snackbar.make(binding.root, R.string.login_cancel, Snackbar.LENGTH_LONG).show()
        is LoginResult.Error -> Snackbar.make(binding.root, R.string.error_general, Snackbar.LENGTH_LONG).show()
        LoginResult.Offline -> Snackbar.make(binding.root, R.string.login_no_connection, Snackbar.LENGTH_LONG).show()
        LoginResult.Success -> {
            if (parentFragment != null) {
                viewModel._profile.postValue(null)
            }
        }
        LoginResult.Exit -> Unit
    }
    binding.loginFlow.isVisible = true
    binding.pbLogin.setGone()
}
