/*
 * Reads the host activity's view model store at call time, which fails before the fragment
 * attaches.
 */
package com.cyrolix.bikeapp.ui.history.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreOfActivityDefault(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
