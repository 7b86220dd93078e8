package com.cyrolix.bikeapp.ui.user

import android.app.Activity.RESULT_OK
import android.content.Intent
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Runs logout or account deletion and finishes the activity afterwards.
 */
internal class LogoutRunner(
  private val activity: LogoutActivity,
  private val uid: String,
  private val deleteCurrentAccount: Boolean,
  private val context: LogoutActivity,
) {
  suspend fun CoroutineScope.run() {
    // Back navigation is blocked while the cleanup runs.
    val onBackPressedCallback = activity.onBackPressedCallback.also { it.isEnabled = true }

    // Cleanup must run to completion even if the caller is cancelled.
    withContext(NonCancellable) {
      LogoutAccountCleanup(
          activity = activity,
          uid = uid,
          deleteCurrentAccount = deleteCurrentAccount,
          context = context,
        )
        .run()
    }

    // If the caller was cancelled during cleanup, this throws: no result is set and the activity
    // is not finished here.
    ensureActive()

    onBackPressedCallback.isEnabled = false

    // A finishing or destroyed activity gets no result and starts nothing.
    if (!activity.isFinishing && !activity.isDestroyed) {
      activity.setResult(RESULT_OK)
      // A null intent or a missing extra counts as false, so the login screen opens only when the
      // extra is explicitly true.
      if (activity.intent?.getBooleanExtra("start-require-login-activity", false) == true) {
        activity.startActivity(Intent(activity, RequireLoginActivity::class.java))
      }
      activity.finish()
    }
  }
}
