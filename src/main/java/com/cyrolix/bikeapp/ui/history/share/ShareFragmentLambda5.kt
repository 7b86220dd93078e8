/*
 * Forwards checkbox changes on the share screen to the fragment's view model. Id 1 switches the
 * inverted theme, marks existing pictures as deprecated and generates a new image. Every other id
 * passes isChecked to toggleProperty for one ride property.
 */
package com.cyrolix.bikeapp.ui.history.share

import android.widget.CompoundButton

/**
 * The id-to-property mapping here differs from the click listener's ids, so the two cannot be
 * assumed to line up.
 */
class ShareFragmentLambda5(private val fragment: ShareFragment, private val classId: Int) : CompoundButton.OnCheckedChangeListener {
   override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
      when (this.classId) {
         0 -> {
            fragment.viewModel.toggleProperty(ShareViewModel.RidePropertyType.MAX_SPEED, isChecked)
         }
         1 -> {
            val viewModel = fragment.viewModel
            // The theme value is written before deprecatePictures and generateImage run, so both
            // calls already see the new value.
            viewModel._isInvertedTheme.value = isChecked
            viewModel.deprecatePictures()
            viewModel.generateImage()
         }
         2 -> {
            fragment.viewModel.toggleProperty(ShareViewModel.RidePropertyType.DISTANCE, isChecked)
         }
         3 -> {
            fragment.viewModel.toggleProperty(ShareViewModel.RidePropertyType.DURATION, isChecked)
         }
         4 -> {
            fragment.viewModel.toggleProperty(ShareViewModel.RidePropertyType.AVG_SPEED, isChecked)
         }
         5 -> {
            fragment.viewModel.toggleProperty(ShareViewModel.RidePropertyType.ELEVATION_GAIN, isChecked)
         }
         else -> {
            // This branch is reached for any id outside 0–5, so ENERGY is the default property.
            fragment.viewModel.toggleProperty(ShareViewModel.RidePropertyType.ENERGY, isChecked)
         }
      }
   }
}
