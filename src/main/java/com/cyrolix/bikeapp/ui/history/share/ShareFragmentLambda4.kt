/*
 * Handles clicks on the ride share screen, with classId choosing the action. Six of the ids toggle
 * a metric checkbox on the fragment's binding, id 2 dismisses the fragment, and id 3 shares the
 * generated image. Sharing reads viewModel.imageToShare and launches a chooser for a PNG SEND
 * intent only when the value is a Success holding a non-null Uri. Otherwise it shows a general
 * error.
 */
package com.cyrolix.bikeapp.ui.history.share

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.checkbox.MaterialCheckBox
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import timber.log.Timber

/**
 * classId is fixed at construction, so each listener instance always performs the same action.
 */
class ShareFragmentLambda4(private val fragment: ShareFragment, private val classId: Int) : View.OnClickListener {
   override fun onClick(view: View) {
      // Any classId outside 0–6, including negative ones, falls into the final else and toggles
      // the elevation-gain checkbox.
      when (this.classId) {
         0 -> (fragment.binding.checkboxAvgSpeed as MaterialCheckBox).toggle()
         1 -> (fragment.binding.checkboxEnergy as MaterialCheckBox).toggle()
         2 -> fragment.dismiss()
         3 -> {
            val value = fragment.viewModel.imageToShare.value
            // Loading, Error or any other non-Success value becomes null here and falls through to
            // the error at the end of this branch.
            val success = value as? Success<*>
            if (success != null) {
               // A Success whose data is null also ends at the general error.
               val uri = success.data as Uri?
               if (uri != null) {
                  // The share event is logged before the chooser opens, so it counts a started
                  // share, not a completed one.
                  AnswersUtils.logEvent(GeneratedAnalyticsEvent("TrackedRideShare"))
                  val string = fragment.getString(R.string.share_ride)
                  Timber.Forest.d("createSharePngChooser %s", uri.path)
                  val intent = Intent()
                  intent.setAction("android.intent.action.SEND")
                  intent.putExtra("android.intent.extra.STREAM", uri)
                  intent.setType("image/png")
                  // grant read access to the shared image URI
                  intent.addFlags(1)
                  val intent2 = Intent.createChooser(intent, string)
                  fragment.startActivity(intent2)
                  // Returning here keeps the error message below from appearing after the chooser
                  // has been launched.
                  return
               }
            }
            fragment.showError(R.string.error_general)
         }
         4 -> (fragment.binding.checkboxDistance as MaterialCheckBox).toggle()
         5 -> (fragment.binding.checkboxDuration as MaterialCheckBox).toggle()
         6 -> (fragment.binding.checkboxMaxSpeed as MaterialCheckBox).toggle()
         else -> (fragment.binding.checkboxElevationGain as MaterialCheckBox).toggle()
      }
   }
}
