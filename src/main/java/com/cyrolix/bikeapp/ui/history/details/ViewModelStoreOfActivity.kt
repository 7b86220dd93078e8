/*
 * Returns the host activity's view model store, and throws when the fragment has no activity.
 */
package com.cyrolix.bikeapp.ui.history.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreOfActivity(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
