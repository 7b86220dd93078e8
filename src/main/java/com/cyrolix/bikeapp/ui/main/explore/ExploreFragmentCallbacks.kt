/*
 * Answers the location permission and location-settings results and the window insets for the
 * explore map. The kind passed at construction picks the result branch. A granted kind-0
 * permission checks location settings: success runs ExploreFragmentActions kind 0, and failure
 * goes to a kind-1 instance's onFailure. onFailure starts the resolution dialog through the
 * fragment's settings launcher, whose OK result relaunches centering. Insets go to applyMapInset
 * whatever the kind.
 */
package com.cyrolix.bikeapp.ui.main.explore

import android.app.Activity
import android.content.IntentSender
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.`PageFetcher$flow$1$1`
import androidx.room.coroutines.FlowUtil
import coil3.util.DrawableUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.launch
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ExploreFragmentCallbacks(
  private val fragment: ExploreFragment,
  private val kind: Int
) : OnFailureListener, OnApplyInsetsListener, ActivityResultCallback<Any?> {

  override fun onActivityResult(p1: Any?) {
    when(kind) {
      0 -> {
          // p1 must be a Boolean permission grant here, or the cast throws.
          if (p1 as Boolean) {
            fragment.activity?.let {
              val task = fragment.settingsClient.checkLocationSettings(FlowUtil.createCenteringRequest())
              val onSuccess = ExploreFragmentActions(fragment, 0)
              // Both listeners are bound to the activity, so the Tasks API drops them when that
              // activity stops.
              task.addOnSuccessListener(it) { response -> onSuccess(response) }
                  .addOnFailureListener(it, ExploreFragmentCallbacks(fragment, 1))
            }
          } else {
              // A denial needs the view, and the `!!` throws if it has already been destroyed.
              val binding = fragment._binding!!
              DrawableUtils.showPermissionDeniedSnackbar(fragment, binding.timestamp as ConstraintLayout,
                      R.string.center_location_required)
          }
      }
      3 -> {
          if (p1 as Boolean) {
              // A granted permission for kind 3 launches the given block on the view lifecycle
              // scope. A denial does nothing.
              fragment.viewLifecycleOwner.lifecycleScope.launch(
                      block = `PageFetcher$flow$1$1`(fragment, null, 11) as suspend CoroutineScope.() -> Unit)
          }
          return Unit
      }
      else -> {
          // Any other kind expects an ActivityResult from the settings resolution dialog.
          val it = p1 as ActivityResult
          when(it.resultCode) {
              // Accepting the settings dialog relaunches the centering permission flow, which
              // checks the settings again.
              Activity.RESULT_OK ->
                  fragment.centerCameraToLocationLauncher.launch()
              else -> {
                      // Any other result only logs the SendIntentException stored in the extras,
                      // if there is one.
                      val exception = it.data?.extras?.let { extras ->
                          DrawableUtils.getSerializable(extras,
                                  "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                  IntentSender.SendIntentException::class.java) as IntentSender.SendIntentException?
                      }
                      if (exception != null) {
                          Timber.w(exception)
                      }
                  }
          }
          return Unit
      }
    }
  }

  override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
    val mapInsets = insets.getInsets(519)

    fragment.applyMapInset(mapInsets)
  }

  /**
   * Only an ApiException with RESOLUTION_REQUIRED is acted on. Every other failure is ignored.
   */
  override fun onFailure(p1: Exception) {
    if (p1 is ApiException) {
      when(p1.statusCode) {
        CommonStatusCodes.RESOLUTION_REQUIRED -> {
          try {
            val rae = p1 as ResolvableApiException
            fragment.locationSettingLauncher.launch(
                    IntentSenderRequest(rae.status.resolution!!.intentSender, null, 0, 0))
          } catch (e: ClassCastException) {
            Timber.w(e)
          }
        }
      }
    }
  }
}
