package com.cyrolix.bikeapp.ui.user.vehicle

import androidx.fragment.app.createViewModelLazy

// The selector view model is shared with the hosting activity: store and creation extras come from it.
internal fun VehicleTypeSelectorFragment.selectorViewModels(): Lazy<VehicleTypeSelectorViewModel> =
   createViewModelLazy(
      VehicleTypeSelectorViewModel::class,
      { requireActivity().viewModelStore },
      { requireActivity().defaultViewModelCreationExtras },
   )
