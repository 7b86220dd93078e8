/*
 * Runs logoutAccountBlock inside the coordinator's accountWorkSplit, shielded from cancellation,
 * and hands the block the scope that run was called on.
 */
package com.cyrolix.bikeapp.ui.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Runs the logout work under the account work coordinator.
 */
internal class LogoutAccountWork(
  private val activity: LogoutActivity,
  private val uid: String,
  private val deleteCurrentAccount: Boolean,
  private val context: LogoutActivity,
) {
  suspend fun CoroutineScope.run() {
    val accountWorkCoordinator = activity.accountWorkCoordinator
    // NonCancellable keeps the coordinator's work going even if the caller's job is cancelled
    // partway through.
    withContext(NonCancellable) {
      accountWorkCoordinator.accountWorkSplit {
        // this@run is the CoroutineScope receiver of run, not any receiver of the accountWorkSplit
        // lambda.
        logoutAccountBlock(uid, deleteCurrentAccount, this@run, activity, context)
      }
    }
  }
}
