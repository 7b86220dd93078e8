/*
 * Implements the Kotlin function type (View) -> Unit. It shows a message-only dialog describing
 * bike friendliness, built with the holder's context rather than the clicked view's.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.view.View

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R

class SuitabilityListener(
  private val holder: RouteChoiceAdapter.ViewHolder
) : (View) -> Unit {

  override fun invoke(view: View) {
    MaterialAlertDialogBuilder(holder.context).setMessage(R.string.route_choice_bike_friendliness_description).show()
  }

}
