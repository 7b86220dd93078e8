/*
 * Returns the host activity's ViewModelStore, so view models created through it are shared with
 * the activity and outlive the fragment; requireActivity throws if the fragment is not attached.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class BatterySaverFragmentSpecialInlinedActivityViewModels1(val fragment: Fragment) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {
    public override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
