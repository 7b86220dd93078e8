/*
 * Suspend block for a coroutine scope that reports to onAuthenticatedUserId: id 0 passes the uid,
 * which may be null, and other ids send PlanningErrorShown only when a uid is present.
 */
package com.cyrolix.bikeapp.ui.user

import com.cyrolix.bikeapp.ui.intro.FirstRideInputFlowEvent
import kotlinx.coroutines.CoroutineScope

class BikeAppAuthenticatedContentCoroutine(
    val uid: String?,
    val onAuthenticatedUserId: (Any?) -> Unit,
    val classId: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        when (classId) {
            0.toByte() -> {
                onAuthenticatedUserId(uid)
            }

            else -> {
                if (uid != null) {
                    onAuthenticatedUserId(FirstRideInputFlowEvent.PlanningErrorShown)
                }
            }
        }
    }
}
