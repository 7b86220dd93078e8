/*
 * Connects the fragment to its view model by collecting four flows in parallel coroutines. Each
 * flow gets a collector whose kind number selects its branch. repeatOnLifecycle cancels them when
 * the view stops and launches them again on each start.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal fun VehicleTypeSelectorFragment.observeViewModels() {
   viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
         launch {
            selectorViewModel.filteredBikeTypes.collect(VehicleTypeSelectorCollector(this@observeViewModels, 0))
         }
         launch {
            selectorViewModel.myBikes.collect(VehicleTypeSelectorCollector(this@observeViewModels, 1))
         }
         launch {
            selectorViewModel.isExpanded.collect(VehicleTypeSelectorCollector(this@observeViewModels, 2))
         }
         launch {
            // Kind 3 is handled by the collector's else branch.
            selectorViewModel.selectedBikeType.collect(VehicleTypeSelectorCollector(this@observeViewModels, 3))
         }
      }
   }
}
