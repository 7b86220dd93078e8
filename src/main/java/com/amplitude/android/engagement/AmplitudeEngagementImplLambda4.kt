/*
 * Runnable that calls injectSmartInteractionsCallbackIfNeeded for the activity, passing true when
 * classId is 0 and false for any other id.
 */
package com.amplitude.android.engagement

import android.app.Activity

internal class AmplitudeEngagementImplLambda4(
  private val impl: AmplitudeEngagementImpl,
  private val activity: Activity,
  private val classId: Int
) : Runnable {
  override fun run() {
    when (classId) {
      0 -> impl.injectSmartInteractionsCallbackIfNeeded(activity, true)
      else -> impl.injectSmartInteractionsCallbackIfNeeded(activity, false)
    }
  }
}
