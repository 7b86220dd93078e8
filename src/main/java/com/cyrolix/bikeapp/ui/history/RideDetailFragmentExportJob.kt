/*
 * Starts the fragment's export coroutines in the given scope. classId 0 first requests a survey
 * when in post-trip mode and the feedback dialog was already shown. It then launches
 * RideDetailFragmentDoExport with ids 7 and 8, and any other classId launches ids 9, 10 and 11.
 * The launches run concurrently, and invoke does not wait for them.
 */
package com.cyrolix.bikeapp.ui.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RideDetailFragmentExportJob(
    private val rideDetailFragment: RideDetailFragment,
    private val classId: Byte
) {

    suspend fun invoke(scope: CoroutineScope) {
        when (classId.toInt()) {
            0 -> {
                if (rideDetailFragment.args.postTrip && rideDetailFragment.postTripDialogShown) {
                    // compareAndSet(null, true) only sets a request that was never set, so a
                    // survey already reset to false is not requested again.
                    rideDetailFragment.dataViewModel.requestSurvey.compareAndSet(null, true)
                }
                scope.launch { RideDetailFragmentDoExport(rideDetailFragment, 7).invoke(this) }
                scope.launch { RideDetailFragmentDoExport(rideDetailFragment, 8).invoke(this) }
            }

            else -> {
                scope.launch { RideDetailFragmentDoExport(rideDetailFragment, 9).invoke(this) }
                scope.launch { RideDetailFragmentDoExport(rideDetailFragment, 10).invoke(this) }
                scope.launch { RideDetailFragmentDoExport(rideDetailFragment, 11).invoke(this) }
            }
        }
    }

}
