/*
 * Yields the host activity's view model store only when invoked, and requireActivity throws before
 * attachment.
 */
package com.cyrolix.bikeapp.ui.history.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreOfActivity2(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
