/*
 * Binds one share-screen value, picked by an integer kind, from the fragment's view model onto a
 * view or the picture adapter. Invoke suspends while collecting the chosen flow, writing each
 * emitted value into its target. One call serves one kind, so observing all of them needs one
 * invocation per kind.
 */
package com.cyrolix.bikeapp.ui.history.share

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial

// Each kind keeps one view model flow in sync with its view; views are captured once before collecting.
class ShareFragmentObserveViewModels(
  private val fragment: ShareFragment,
  private val kind: Int,
) {
  suspend operator fun invoke() {
    // Kinds 0 through 9 each have a branch; any other value matches none, so invoke returns at
    // once without collecting.
    when (kind) {
      8 -> {
        // The cast runs before collection starts, so a view of another type fails at once instead
        // of on the first value.
        val checkboxEnergy = fragment.binding.checkboxEnergy as MaterialCheckBox
        fragment.viewModel.showEnergy.collect {
          checkboxEnergy.isChecked = it
        }
      }
      9 -> {
        val switchTheme = fragment.binding.switchTheme as SwitchMaterial
        fragment.viewModel.isInvertedTheme.collect {
          switchTheme.isChecked = it
        }
      }
      2 -> {
        val pictureAdapter = fragment.pictureAdapter
        // Each emitted list replaces the adapter's contents through submitList.
        fragment.viewModel.picturePreviews.collect { previews ->
          pictureAdapter.submitList(previews)
        }
      }
      7 -> {
        val checkboxElevationGain = fragment.binding.checkboxElevationGain as MaterialCheckBox
        fragment.viewModel.showElevationGain.collect {
          checkboxElevationGain.isChecked = it
        }
      }
      3 -> {
        val checkboxDistance = fragment.binding.checkboxDistance as MaterialCheckBox
        fragment.viewModel.showDistance.collect {
          checkboxDistance.isChecked = it
        }
      }
      4 -> {
        val checkboxDuration = fragment.binding.checkboxDuration as MaterialCheckBox
        fragment.viewModel.showDuration.collect {
          checkboxDuration.isChecked = it
        }
      }
      5 -> {
        val checkboxAvgSpeed = fragment.binding.checkboxAvgSpeed as MaterialCheckBox
        fragment.viewModel.showAvgSpeed.collect {
          checkboxAvgSpeed.isChecked = it
        }
      }
      // Kinds 1 and 0 hand each value to a collector object built from the fragment and the same
      // kind number.
      1 -> fragment.viewModel.imageToShare.collect(ShareFragmentObserveViewModelsClosure1x1x1(fragment, 1))
      6 -> {
        val checkboxMaxSpeed = fragment.binding.checkboxMaxSpeed as MaterialCheckBox
        fragment.viewModel.showMaxSpeed.collect {
          checkboxMaxSpeed.isChecked = it
        }
      }
      0 -> fragment.viewModel.rideRecord.collect(ShareFragmentObserveViewModelsClosure1x1x1(fragment, 0))
    }
  }
}
