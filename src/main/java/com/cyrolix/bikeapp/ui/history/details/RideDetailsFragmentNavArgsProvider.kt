/*
 * Wraps a RideDetailsFragment in small Function0 objects. Each one returns a value only when
 * invoked: the fragment itself, its arguments bundle, or its activity's ViewModel store, creation
 * extras or default factory. Because the activity is read with requireActivity on each call,
 * calling any activity-based provider before the fragment is attached throws. Store and extras
 * come in matching pairs (2 and 3, 5 and 6, 7 and 8), so ViewModels built from them live in the
 * activity's scope and can be shared with other fragments of that activity.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class RideDetailsFragmentNavArgsProvider(private val fragment: RideDetailsFragment) :
  Function0<Any> {

   /**
    * Returns the fragment itself, typed only as Any.
    */
   override fun invoke(): Any = fragment
}

class RideDetailsFragmentNavArgsProvider1(private val fragment: RideDetailsFragment) :
  Function0<Bundle> {

   /**
    * Throws rather than returning null, so a missing arguments bundle fails where it is read.
    */
   override fun invoke(): Bundle {
      return fragment.arguments
         ?: throw IllegalStateException("Fragment $fragment has null arguments")
   }
}

class RideDetailsFragmentNavArgsProvider2(private val fragment: RideDetailsFragment) :
  Function0<
  ViewModelStore
  > {

   override fun invoke(): ViewModelStore {
      // Uses the activity's store, not the fragment's, so ViewModels kept there outlive this
      // fragment.
      return fragment.requireActivity().viewModelStore
   }
}

class RideDetailsFragmentNavArgsProvider3(private val fragment: RideDetailsFragment) :
  Function0<CreationExtras> {

  override fun invoke(): CreationExtras {
    return fragment.requireActivity().defaultViewModelCreationExtras
  }
}

class RideDetailsFragmentNavArgsProvider4(private val fragment: RideDetailsFragment) :
  Function0<ViewModelProvider.Factory> {

   override fun invoke(): ViewModelProvider.Factory {
      // Supplies the activity's default factory for building ViewModels in that activity's store.
      return fragment.requireActivity().defaultViewModelProviderFactory
   }
}

class RideDetailsFragmentNavArgsProvider5(private val fragment: RideDetailsFragment) :
  Function0<ViewModelStore> {

  override fun invoke(): ViewModelStore {
    // Same as RideDetailsFragmentNavArgsProvider2. Each call reads the activity's store again.
    return fragment.requireActivity().viewModelStore
  }
}

class RideDetailsFragmentNavArgsProvider6(private val fragment: RideDetailsFragment) :
  Function0<CreationExtras> {

   override fun invoke(): CreationExtras {
      return fragment.requireActivity().defaultViewModelCreationExtras
   }
}

class RideDetailsFragmentNavArgsProvider7(private val fragment: RideDetailsFragment) :
  Function0<
  ViewModelStore
  > {

   override fun invoke(): ViewModelStore {
      return fragment.requireActivity().viewModelStore
   }
}

class RideDetailsFragmentNavArgsProvider8(private val fragment: RideDetailsFragment) :
  Function0<CreationExtras> {

   override fun invoke(): CreationExtras {
      return fragment.requireActivity().defaultViewModelCreationExtras
   }
}
