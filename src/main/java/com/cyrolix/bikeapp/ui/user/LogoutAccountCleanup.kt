/*
 * Moves the logout account work onto the IO dispatcher and runs it as a logoutStep labelled
 * "account-cleanup", with logLogoutFailure passed as its failure callback.
 */
package com.cyrolix.bikeapp.ui.user

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the account cleanup step on the IO dispatcher.
 */
internal class LogoutAccountCleanup(
  private val activity: LogoutActivity,
  private val uid: String,
  private val deleteCurrentAccount: Boolean,
  private val context: LogoutActivity,
) {
  suspend fun run() {
    withContext(Dispatchers.IO) {
      logoutStep("account-cleanup", ::logLogoutFailure) {
        // LogoutAccountWork.run is an extension on CoroutineScope, so with() makes the work object
        // the receiver while an enclosing scope supplies the CoroutineScope receiver.
        with(
          LogoutAccountWork(
            activity = activity,
            uid = uid,
            deleteCurrentAccount = deleteCurrentAccount,
            context = context,
          )
        ) { run() }
      }
    }
  }
}
