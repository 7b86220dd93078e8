/*
 * One callable serves as several observers of LayerSwitchDialogFragment, and classId decides how
 * it reads the value. Ids 0 to 4 treat the value as a Boolean toggle. That toggle either stores a
 * layer flag in the UI preferences or updates an isochrone of 5, 10 or 15 minutes. Any other id
 * treats the value as a Resource. It shows or hides the total-rides label and passes any data to
 * applyData. On Error it shows a toast that depends on network availability, then dismisses the
 * dialog.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import android.view.View
import android.widget.Toast
import coil.util.appCtx
import coil.util.setGone
import com.google.firebase.auth.zzb
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import okio.createToast

class LayerSwitchDialogFragmentInitViewsClosure4(
    val fragment: LayerSwitchDialogFragment,
    private val classId: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (classId) {
            // Ids 0 to 4 need a Boolean value, because the cast throws for anything else.
            0, 1, 2, 3, 4 -> invoke(value as Boolean)

            else -> {
                @Suppress("UNCHECKED_CAST")
                val resource = value as Resource<List<Nothing>>
                when (resource) {
                    is Loading -> {
                        fragment.binding.tvTotalRides.visibility = View.VISIBLE
                        // While loading, the label stays visible, and data is applied only if this
                        // Loading already carries some.
                        resource.data?.let(fragment::applyData)
                    }

                    is Success -> {
                        fragment.binding.tvTotalRides.setGone()
                        fragment.applyData(resource.data)
                    }

                    is Error -> {
                        fragment.binding.tvTotalRides.setGone()
                        // The fragment's context is null once it is detached, so the application
                        // context is the fallback for every toast.
                        if (zzb.isNetworkAvailable(fragment.context ?: appCtx)) {
                            createToast(fragment.context ?: appCtx, R.string.error_general, Toast.LENGTH_SHORT).show()
                        } else {
                            createToast(fragment.context ?: appCtx, R.string.no_connection, Toast.LENGTH_SHORT).show()
                        }
                        // Every error closes the dialog, whichever toast was shown.
                        fragment.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Mapping: 0 stores LAYER_BS, 1 gives the 10-minute isochrone, 2 gives 15, 3 stores LAYER_PT,
     * and any other id falls to the 5-minute isochrone.
     */
    fun invoke(pinned: Boolean) {
        when (classId) {
            // apply() writes the preference without waiting for the disk.
            0 -> fragment.viewModel.uiPreferences.preferences.edit()
                .putBoolean("com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_BS", pinned)
                .apply()

            1 -> fragment.updateIsochrone(10, pinned)

            2 -> fragment.updateIsochrone(15, pinned)

            3 -> fragment.viewModel.uiPreferences.preferences.edit()
                .putBoolean("com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_PT", pinned)
                .apply()

            else -> fragment.updateIsochrone(5, pinned)
        }
    }
}
