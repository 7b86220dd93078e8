/*
 * Runs either the regular login flow or the guest flow with fixed flags, passing the consent
 * approval read at login time. It then shows the result on the main dispatcher.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun LoginSlide.openLoginFlow(isGuestLogin: Boolean, view: View?) {
    val context = view?.context ?: requireContext()
    val consentsApproved = getConsentsApprovedOnLogin()
    val result = if (!isGuestLogin) {
        loginFlow.openLoginFlow(context, consentsApproved)
    } else {
        loginFlow.openLoginFlowUni(context, true, false, true, consentsApproved)
    }
    withContext(Dispatchers.Main) {
        showLoginResult(result)
    }
}
