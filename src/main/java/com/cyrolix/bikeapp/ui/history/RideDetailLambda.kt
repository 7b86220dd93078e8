/*
 * Runs six unrelated three-argument suspend bodies through one class, picking the body by classId.
 * invoke never runs on the receiving instance itself: it builds a new instance with the same owner
 * and classId, copies the call's arguments into firstArg and secondArg, and calls invokeSuspend at
 * once. Bodies 0, 1, 3 and 4 return a computed value, while bodies 2 and 5 act on a MapView and
 * return Unit. Owner supplies each body's fixed context, such as a fragment, a view model, a
 * LoadType, padding or a marker event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.cyrolix.bikeapp.ui.history

import androidx.paging.GenerationalViewportHint
import androidx.paging.LoadType
import androidx.paging.shouldPrioritizeOver
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionTrack
import com.cyrolix.bikeapp.cyclenow.competitions.CompetitionUploadType
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.location.getPlanId
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.preferences.HiddenLayers
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel.RoutePlanSelectedSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationLayers
import timber.log.Timber

// Shared body of several three-argument suspend lambdas; classId selects which one runs.
internal class RideDetailLambda(
    private val classId: Byte,
    private val owner: Any?,
    private var secondArg: Any?,
    continuation: Continuation<Any?>?,
) : SuspendLambda(3, continuation), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Holds the first argument of the current call; it is only set on the copy that invoke
     * creates, right before invokeSuspend reads it.
     */
    private var firstArg: Any? = null

    /**
     * Used by bodies 0, 1, 3 and 4, whose secondArg is filled in later from the call's own second
     * argument.
     */
    constructor(owner: Any?, continuation: Continuation<Any?>?, classId: Byte) : this(classId, owner, null, continuation)

    /**
     * Used by bodies 2 and 5, where secondArg is captured at construction and the call's second
     * argument becomes firstArg instead.
     */
    constructor(secondArg: Any?, owner: Any?, continuation: Continuation<Any?>?, classId: Byte) : this(classId, owner, secondArg, continuation)

    /**
     * Each call creates a new instance, so concurrent or repeated calls never share firstArg or
     * secondArg.
     */
    override fun invoke(first: Any?, second: Any?, continuation: Any?): Any? {
        val owner = this.owner
        continuation as Continuation<Any?>
        when {
            classId == 0.toByte() -> {
                first as FullRecord
                second as List<Competition>
                val lambda = RideDetailLambda(owner as RideDetailFragment, continuation, 0.toByte())
                lambda.firstArg = first
                lambda.secondArg = second
                return lambda.invokeSuspend(Result.success(Unit))
            }
            classId == 1.toByte() -> {
                first as GenerationalViewportHint
                second as GenerationalViewportHint
                val lambda = RideDetailLambda(owner as LoadType, continuation, 1.toByte())
                lambda.firstArg = first
                lambda.secondArg = second
                return lambda.invokeSuspend(Result.success(Unit))
            }
            // The CoroutineScope argument is only checked, never used; the bounds come from this
            // instance's captured secondArg and the padding from owner.
            classId == 2.toByte() -> {
                first as CoroutineScope
                val view = second as MapView
                val lambda = RideDetailLambda(secondArg as CoordinateBounds?, owner as EdgeInsets, continuation, 2.toByte())
                lambda.firstArg = view
                // Whatever invokeSuspend returns is discarded and Unit returned instead.
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
            classId == 3.toByte() -> {
                first as Resource<*>
                second as HiddenLayers
                val lambda = RideDetailLambda(owner as LayerSwitchViewModel, continuation, 3.toByte())
                lambda.firstArg = first
                lambda.secondArg = second
                return lambda.invokeSuspend(Result.success(Unit))
            }
            classId == 4.toByte() -> {
                first as PlanId?
                second as RoutePlanSelectedSet?
                val lambda = RideDetailLambda(owner as RouteChoiceViewModel, continuation, 4.toByte())
                lambda.firstArg = first
                lambda.secondArg = second
                return lambda.invokeSuspend(Result.success(Unit))
            }
            else -> {
                first as CoroutineScope
                val view = second as MapView
                val lambda = RideDetailLambda(
                    secondArg as BralafenNavigationLayers,
                    owner as MarkerEvent,
                    continuation,
                    5.toByte(),
                )
                lambda.firstArg = view
                lambda.invokeSuspend(Result.success(Unit))
                return Unit
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val owner = owner
        when {
            // Pairs the record with the competition tracks it may count toward. A competition
            // without a start or end is skipped. A ride inside the inclusive start to end range
            // gives a track flagged false; otherwise the whole days from ride to start must lie
            // from 0 to 31, giving a track flagged true. For example, a ride 10 days before the
            // start gives 10 and is kept, while a ride 40 days before gives 40 and is dropped.
            classId.toInt() == 0 -> {
                val record = firstArg as FullRecord
                val competitions = secondArg as List<Competition>
                result.getOrThrow()
                val fragment = owner as RideDetailFragment
                // Reading the lateinit repository fails if it has not been injected yet
                fragment.competitionsRepository
                val timestamp = record.startTimestamp
                return buildList {
                    for (competition in competitions) {
                        // Ids containing "dpnk" in any letter case get separate to-work and
                        // from-work upload types; all others get only the default type.
                        val isDpnk = competition.id.contains("dpnk", true)
                        val uploadTypes =
                            if (isDpnk) setOf(CompetitionUploadType.TO_WORK, CompetitionUploadType.FROM_WORK) else setOf(CompetitionUploadType.DEFAULT)
                        val competitionStart = competition.competitionStart
                        val competitionEnd = competition.competitionEnd
                        val track =
                            if (competitionStart == null || competitionEnd == null) {
                                null
                            } else if (timestamp <= competitionEnd && timestamp >= competitionStart) {
                                CompetitionTrack(
                                    competition,
                                    false,
                                    record.competitions.contains(competition.id),
                                    uploadTypes,
                                )
                            } else {
                                val inWholeDays = competitionStart.minus(timestamp).toLong(DurationUnit.DAYS)
                                Timber.Forest.d(
                                    "DPNK before start %s %s = %d",
                                    timestamp,
                                    competitionStart,
                                    inWholeDays,
                                )
                                if (0 <= inWholeDays && inWholeDays < 32) {
                                    CompetitionTrack(
                                        competition,
                                        true,
                                        record.competitions.contains(competition.id),
                                        uploadTypes,
                                    )
                                } else {
                                    null
                                }
                            }
                        if (track != null) add(track)
                    }
                } to record
            }
            // Chooses the hint to keep: a higher generation always wins, and for example
            // generations 3 over 2 return next, while 1 over 2 return previous.
            classId.toInt() == 1 -> {
                result.getOrThrow()
                val previous = firstArg as GenerationalViewportHint
                val next = secondArg as GenerationalViewportHint
                if (next.generationId > previous.generationId) return next

                // After the check above this is true only when generations are equal, and then
                // shouldPrioritizeOver decides for the owner's LoadType.
                if (next.generationId >= previous.generationId) {
                    if (shouldPrioritizeOver(next.hint, previous.hint, owner as LoadType)) return next
                }
                return previous
            }
            // Fits the camera to the two corners of the captured bounds, padded by the owner's
            // EdgeInsets; with null bounds the camera is left unchanged.
            classId.toInt() == 2 -> {
                val view = firstArg as MapView
                result.getOrThrow()
                val bounds = secondArg as CoordinateBounds?
                if (bounds != null) {
                    // The camera is set inside the callback, so it moves only once the fitted
                    // options have been computed.
                    view.mapboxMap.cameraForCoordinates(
                        listOf(bounds.northeast, bounds.southwest),
                        CameraOptions.Builder().build(),
                        owner as EdgeInsets,
                        null,
                        null,
                        { cameraOptions -> view.mapboxMap.setCamera(cameraOptions) },
                    )
                }
                return Unit
            }
            // Maps the resource's data into layer items for the switcher, honouring the hidden
            // layers.
            classId.toInt() == 3 -> {
                val resource = firstArg as Resource<*>
                val layers = secondArg as HiddenLayers
                result.getOrThrow()
                val model = owner as LayerSwitchViewModel
                return resource.map { data ->
                    model.toLayerItems(data, layers)
                }
            }
            // Returns the first plan in the selected set whose plan id matches, or null when
            // either input is null or no plan matches.
            classId.toInt() == 4 -> {
                val id = firstArg as PlanId?
                val selectedSet = secondArg as RoutePlanSelectedSet?
                result.getOrThrow()
                val plans = selectedSet?.plans
                if (id != null && plans != null) {
                    return plans.firstOrNull { it.getPlanId() == id }
                }
                return null
            }
            else -> {
                val view = firstArg as MapView
                result.getOrThrow()
                val layers = secondArg as BralafenNavigationLayers
                val mapboxMap = view.mapboxMap
                val event = owner as MarkerEvent
                mapboxMap.getStyle { style ->
                    layers.showMarkerEvent(style, mapboxMap, event)
                }
                return Unit
            }
        }
    }
}
