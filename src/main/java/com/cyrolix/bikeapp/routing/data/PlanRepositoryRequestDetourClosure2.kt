/*
 * Holds three unrelated suspending bodies behind one no-argument suspend function, picked by
 * classId and fed from four untyped fields. The repository constructor drives calls to the planner
 * API: classId 0 requests a detour, and any value other than 0 or 1 requests a plan edit. The
 * four-argument constructor fixes classId at 1 and runs a text animation instead. Fields are cast
 * back to their real types only when invoke runs, so a mismatched argument fails there with a
 * ClassCastException.
 */
package com.cyrolix.bikeapp.routing.data

import androidx.compose.runtime.MutableState
import androidx.paging.PagerFlowClosure2
import com.amplitude.android.engagement.ui.formfactors.AnimatedTextAnimatedMarkdownClosure1x1x1
import com.amplitude.android.engagement.ui.formfactors.AnimationCoordinator
import com.amplitude.android.engagement.ui.formfactors.TextAnimation
import com.cyrolix.bikeapp.location.PlanId
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.TimedLocation
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.routing.AvoidSegmentDetails

class PlanRepositoryRequestDetourClosure2 : suspend () -> Any? {
    private val classId: Int
    private val planId: Any?
    private val userLocation: Any?
    private val history: Any?
    private val avoidSegmentDetails: Any?
    private val repository: PlanRepository?

    constructor(animation: TextAnimation, messageType: String, animationBuffer: MutableState<String>, messageBody: String) {
        classId = 1
        // Only the classId 1 body runs for this constructor, and it never reads the repository, so
        // the !! dereferences elsewhere are not reached.
        repository = null
        planId = animation
        userLocation = messageType
        history = animationBuffer
        avoidSegmentDetails = messageBody
    }

    constructor(
        repository: PlanRepository,
        planId: Any?,
        userLocation: Any?,
        history: Any?,
        avoidSegmentDetails: Any?,
        classId: Int,
    ) {
        // The caller picks the body: 0 requests a detour, 1 treats the fields as animation
        // arguments, and any other value edits a plan. The field names fit only the detour case.
        this.classId = classId
        this.repository = repository
        this.planId = planId
        this.userLocation = userLocation
        this.history = history
        this.avoidSegmentDetails = avoidSegmentDetails
    }

    // classId selects which of the bodies sharing this class runs.
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? = when (classId) {
        0 -> requestDetourOnly(
            planId as PlanId,
            userLocation as TimedLocation,
            history as ArrayList<RiddenRoad>,
            avoidSegmentDetails as AvoidSegmentDetails,
        )
        1 -> animateDetour(
            planId as TextAnimation,
            userLocation as String,
            history as MutableState<String>,
            avoidSegmentDetails as String,
        )
        else -> requestPlanEditSuspend(
            planId as RoutePlan,
            userLocation as List<AddressStop>,
            history as LatLonLocation,
            avoidSegmentDetails as String,
        )
    }

    private suspend fun requestDetourOnly(
        planId: PlanId,
        userLocation: TimedLocation,
        history: ArrayList<RiddenRoad>,
        avoidSegmentDetails: AvoidSegmentDetails,
    ): DetourNetworkResponse = repository!!.plannerAPI.requestDetour(planId, userLocation, history, avoidSegmentDetails)

    private suspend fun animateDetour(animation: TextAnimation, messageType: String, animationBuffer: MutableState<String>, messageBody: String) {
        // finishAnimation sits in finally, so the shared coordinator is told the animation ended
        // even when animate throws or the coroutine is cancelled.
        try {
            animation.animate(
                messageType,
                AnimatedTextAnimatedMarkdownClosure1x1x1(animationBuffer, 0),
                PagerFlowClosure2(messageBody, 2),
            )
        } finally {
            AnimationCoordinator.shared.finishAnimation()
        }
    }

    /**
     * Here the same slots mean something else: planId holds the plan, userLocation the stops,
     * history the user location and avoidSegmentDetails the edit type.
     */
    private suspend fun requestPlanEditSuspend(plan: RoutePlan, stops: List<AddressStop>, userLocation: LatLonLocation, type: String) = repository!!.plannerAPI.requestPlanEdit(plan, stops, userLocation, type)
}
