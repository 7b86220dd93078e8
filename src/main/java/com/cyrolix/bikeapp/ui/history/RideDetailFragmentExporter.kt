/*
 * Starts export coroutines for a ride detail fragment, chosen by classId: 0 may first request a
 * survey, then launches two `RideDetailFragment$doExport$1` blocks, and any other value launches
 * three.
 */
package com.cyrolix.bikeapp.ui.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RideDetailFragmentExporter(
    val fragment: RideDetailFragment,
    val classId: Int
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> {
                if (fragment.args.postTrip && fragment.postTripDialogShown) {
                    // compareAndSet writes true only while requestSurvey is still null, so an
                    // existing value stays.
                    fragment.dataViewModel.requestSurvey.compareAndSet(null, true)
                }
                // Launches are not awaited: invoke returns once they start, and they run
                // concurrently in scope.
                scope.launch(block = `RideDetailFragment$doExport$1`(fragment, null, 7) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = `RideDetailFragment$doExport$1`(fragment, null, 8) as suspend CoroutineScope.() -> Unit)
            }

            else -> {
                scope.launch(block = `RideDetailFragment$doExport$1`(fragment, null, 9) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = `RideDetailFragment$doExport$1`(fragment, null, 10) as suspend CoroutineScope.() -> Unit)
                scope.launch(block = `RideDetailFragment$doExport$1`(fragment, null, 11) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
