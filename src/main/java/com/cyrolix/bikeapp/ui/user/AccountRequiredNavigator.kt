package com.cyrolix.bikeapp.ui.user

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity

/**
 * Opens what an account-requiring action needs: the sign-in screen for a user without an account,
 * the account upgrade for an anonymous one. The body of open() stood in the merged class
 * io.intercom.android.sdk.api.Api$4.
 */
class AccountRequiredNavigator(private val authProvider: AuthProvider) {

    /**
     * How an account-requiring action was handled: already signed in, upgrade started, or login
     * started.
     */
    enum class Result { AlreadySignedIn, StartedAccountUpgrade, StartedFreshLogin }

    /**
     * A null uid launches RequireLoginActivity; a uid on an anonymous account navigates to the
     * account upgrade screen with empty args; otherwise nothing is opened.
     */
    fun open(fragment: Fragment): Result {
        val authProvider = authProvider as FirebaseAuthProvider
        return if (authProvider.uid == null) {
            fragment.startActivity(Intent(fragment.requireContext(), RequireLoginActivity::class.java))
            Result.StartedFreshLogin
        } else if (!authProvider.isNonAnonymous) {
            fragment.findFullscreenNavController().safeNavigate(R.id.openAccountUpgrade, bundleOf())
            Result.StartedAccountUpgrade
        } else {
            Result.AlreadySignedIn
        }
    }
}
