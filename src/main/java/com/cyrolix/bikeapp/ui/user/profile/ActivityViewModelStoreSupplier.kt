/*
 * Supplies the host activity's view-model store on demand, so view models are shared at activity
 * scope.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
