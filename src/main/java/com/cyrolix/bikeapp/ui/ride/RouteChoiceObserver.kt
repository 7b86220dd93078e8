/*
 * One observer class serves two LiveData streams, chosen by the companion constants. With
 * AUTO_GENERATED (0), it reads the value as a nullable PlanOrder. When an order is present, it
 * requests the map from the map view with a RouteChoiceMapReadyCallback for that order. Any other
 * type reads the value as a Boolean save result and shows a short success or error snackbar on the
 * coordinator layout.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.PlanOrder
import timber.log.Timber

class RouteChoiceObserver(
    private val fragment: RouteChoiceFragment,
    private val observerType: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (observerType) {
            0 -> {
                val planOrder = it as PlanOrder?
                Timber.v("setPlanOrder %s", it)
                // A null order is ignored, so the map is not requested.
                if (planOrder != null) {
                    with(fragment.binding) {
                        mapView.getMapAsync(RouteChoiceMapReadyCallback(fragment, planOrder))
                    }
                }
            }

            else -> {
                val success = it as Boolean
                if (success) {
                    Snackbar.make(
                        fragment.binding.coordinatorLayout,
                        R.string.plan_saving_success,
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    Snackbar.make(
                        fragment.binding.coordinatorLayout,
                        R.string.plan_saving_error,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    companion object {
        const val AUTO_GENERATED = 0
        const val PLAN_SAVED = 1
    }
}
