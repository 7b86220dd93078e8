/*
 * Returns the host activity's ViewModelStore on each call, so fragments using it share view
 * models.
 */
package com.cyrolix.bikeapp.ui.user.trips

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
