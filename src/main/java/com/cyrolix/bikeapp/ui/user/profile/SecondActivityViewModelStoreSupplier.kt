/*
 * Hands back the host activity's view-model store when invoked; requireActivity throws if the
 * fragment is detached.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class SecondActivityViewModelStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
