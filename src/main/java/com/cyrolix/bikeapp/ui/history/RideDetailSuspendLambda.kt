/*
 * Bundles six small steps used around ride details and maps into one three-argument suspending
 * function object, and classId picks the step. Calling invoke builds a fresh instance with the
 * same classId and owner and stores the call's inputs in arg0 and arg1. It then runs invokeSuspend
 * at once, and because no branch suspends, the result comes straight back. The owner field carries
 * each step's fixed context: a fragment, a load type, edge insets, a view model or a marker event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.preferences.HiddenLayers
import com.cyrolix.bikeapp.ui.main.MainActivityLambda0
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel.RoutePlanSelectedSet
import com.cyrolix.bikeapp.ui.user.trips.TripDetailFragmentLambda2

import io.ktor.client.HttpClientConfigLambda2

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import kotlin.time.DurationUnit

import kotlinx.coroutines.CoroutineScope

import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationLayers

import timber.log.Timber

class RideDetailSuspendLambda : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Step codes are 0 for competition tracks, 1 for choosing a viewport hint, 2 for fitting the
     * camera, 3 for mapping the layer resource and 4 for finding a plan; any other value runs the
     * marker style step.
     */
    val classId: Int
    /**
     * Per-call inputs that invoke fills on the fresh instance; for codes 2 and 5, the receiver's
     * arg1 is also carried into that instance.
     */
    var arg0: Any? = null
    var arg1: Any? = null
    val owner: Any?

    constructor(first: Any?, second: Any?, continuation: kotlin.coroutines.Continuation<in Any?>?, index: Int) : super(3, continuation) {
        // The four-argument form puts first into arg1, not arg0, so a value bound here reaches the
        // copy that invoke makes for codes 2 and 5.
        classId = index
        arg1 = first
        owner = second
    }

    /**
     * The three-argument form leaves arg0 and arg1 null until invoke sets them.
     */
    constructor(first: Any?, continuation: kotlin.coroutines.Continuation<in Any?>?, index: Int) : super(3, continuation) {
        classId = index
        owner = first
    }

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val unit = Unit
        return when (classId) {
            0 -> {
                val record = first as FullRecord
                val list = second as List<*>
                val continuation = third as kotlin.coroutines.Continuation<in Any?>
                // Each call works on its own instance, so the receiver's arg0 and arg1 are never
                // overwritten; the receiver only supplies owner.
                val lambda = RideDetailSuspendLambda(owner, continuation, 0)
                lambda.arg0 = record
                lambda.arg1 = list
                lambda.invokeSuspend(Result.success(unit))
            }
            1 -> {
                val hint = first as GenerationalViewportHint
                val hint1 = second as GenerationalViewportHint
                val continuation = third as kotlin.coroutines.Continuation<in Any?>
                val suspendLambda = RideDetailSuspendLambda(owner, continuation, 1)
                suspendLambda.arg0 = hint
                suspendLambda.arg1 = hint1
                suspendLambda.invokeSuspend(Result.success(unit))
            }
            2 -> {
                // The scope argument is not used. The map view goes into arg0, the bounds come
                // from this instance's arg1, and Unit is returned whatever the step yields.
                val scope = first as CoroutineScope
                val view = second as MapView
                val continuation = third as kotlin.coroutines.Continuation<in Any?>
                val suspendLambda = RideDetailSuspendLambda(arg1, owner, continuation, 2)
                suspendLambda.arg0 = view
                suspendLambda.invokeSuspend(Result.success(unit))
                unit
            }
            3 -> {
                val resource = first as Resource<*>
                val layers = second as HiddenLayers
                val continuation = third as kotlin.coroutines.Continuation<in Any?>
                val suspendLambda = RideDetailSuspendLambda(owner, continuation, 3)
                suspendLambda.arg0 = resource
                suspendLambda.arg1 = layers
                suspendLambda.invokeSuspend(Result.success(unit))
            }
            4 -> {
                val id = first as PlanId?
                val set = second as RoutePlanSelectedSet?
                val continuation = third as kotlin.coroutines.Continuation<in Any?>
                val planLambda = RideDetailSuspendLambda(owner, continuation, 4)
                planLambda.arg0 = id
                planLambda.arg1 = set
                planLambda.invokeSuspend(Result.success(unit))
            }
            else -> {
                // This works like code 2, with the navigation layers carried in arg1 and the
                // marker event as owner.
                val scope = first as CoroutineScope
                val view = second as MapView
                val continuation = third as kotlin.coroutines.Continuation<in Any?>
                val suspendLambda = RideDetailSuspendLambda(arg1, owner, continuation, 5)
                suspendLambda.arg0 = view
                suspendLambda.invokeSuspend(Result.success(unit))
                unit
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure that is passed in as the resumption result; invoke itself always
        // passes success.
        result.getOrThrow()
        val unit = Unit
        return when (classId) {
            0 -> {
                val record = arg0 as FullRecord
                val iterable = arg1 as List<Competition>
                // fails early when the repository has not been injected yet
                (owner as RideDetailFragment).competitionsRepository
                val startTimestamp = record.startTimestamp
                val list = ArrayList<CompetitionTrack>()
                for (competition in iterable) {
                    val id = competition.id
                    // Competitions whose id contains dpnk, in any letter case, get both commute
                    // directions; all others get only the default upload type.
                    val set: Set<CompetitionUploadType> =
                        if (id.contains("dpnk", true)) {
                            arrayOf(CompetitionUploadType.TO_WORK, CompetitionUploadType.FROM_WORK).toSet()
                        } else {
                            setOf(CompetitionUploadType.DEFAULT)
                        }

                    val track: CompetitionTrack?
                    val allWhitelistedIds = record.competitions

                    val competitionStart = competition.competitionStart
                    val competitionEnd = competition.competitionEnd
                    // A competition missing either its start or its end date produces no track.
                    if (competitionStart == null || competitionEnd == null) {
                        track = null
                    } else if (startTimestamp.compareTo(competitionEnd) > 0 || startTimestamp.compareTo(competitionStart) < 0) {
                        // a ride less than 32 days before the competition start is still listed
                        val minus = competitionStart.minus(startTimestamp)
                        // For a ride after competitionEnd the difference is negative, so it fails
                        // the zero check and is dropped. For example, a competition starting on
                        // day 10 and a ride on day 0 give 10, so the track is listed with true as
                        // its second argument, while a gap of 32 or more drops it.
                        val long = minus.toLong(DurationUnit.DAYS)
                        Timber.Forest.d("DPNK before start %s %s = %d", startTimestamp, competitionStart, long)
                        if (0 <= long && long < 32) {
                            // The third argument records whether the ride's own competition list
                            // already holds this id.
                            val contains = allWhitelistedIds.contains(id)
                            track = CompetitionTrack(competition, true, contains, set)
                        } else {
                            track = null
                        }
                    } else {
                        // A ride inside the window, with both ends included, is listed with false
                        // as its second argument.
                        val contains = allWhitelistedIds.contains(id)
                        track = CompetitionTrack(competition, false, contains, set)
                    }
                    if (track != null) {
                        list.add(track)
                    }
                }
                // The record is returned together with the tracks so the caller receives both from
                // one step.
                Pair(list, record)
            }
            1 -> {
                val hint = arg0 as GenerationalViewportHint
                val hint1 = arg1 as GenerationalViewportHint
                val type: LoadType = owner as LoadType

                // The second hint wins when its generation is newer, or when the generations are
                // equal and its hint takes priority for the load type in owner. For example,
                // generations 2 and 3 pick the second, while 3 and 3 pick it only if it has
                // priority; otherwise the first is kept.
                val newerGeneration = hint1.generationId > hint.generationId
                if (newerGeneration || (hint1.generationId >= hint.generationId && hint1.hint.shouldPrioritizeOver(
                        hint.hint,
                        type
                    ))
                ) {
                    hint1
                } else {
                    hint
                }
            }
            2 -> {
                val view = arg0 as MapView
                // With null bounds nothing is done and the step simply returns Unit.
                val bounds = arg1 as CoordinateBounds?
                if (bounds != null) {
                    val mapboxMap = view.mapboxMap
                    val insets = owner as EdgeInsets
                    val lambda = MainActivityLambda0(view, 3)
                    val cameraOptions = CameraOptions.Builder().build()
                    val list = listOf(bounds.northeast, bounds.southwest)
                    // The camera is fitted to the north-east and south-west corners, padded by the
                    // insets from owner, and the result is delivered to the callback built from
                    // the view.
                    mapboxMap.cameraForCoordinates(list, cameraOptions, insets, null, null, lambda)
                }
                unit
            }
            3 -> {
                val resource = this.arg0 as Resource<*>
                val layers = this.arg1 as HiddenLayers
                val model = this.owner as LayerSwitchViewModel
                // The resource is mapped through a function that holds the hidden layers and the
                // view model, and the mapped resource becomes the step's result.
                resource.map(HttpClientConfigLambda2(14, layers, model))
            }
            4 -> {
                val id = this.arg0 as PlanId?
                val set = this.arg1 as RoutePlanSelectedSet?
                val plans: Iterable<RoutePlan>? = if (set != null) set.routePlanSet.plans else null
                // Returns the first plan whose id equals the selected plan id, or null when either
                // input is null or no plan matches.
                var found: RoutePlan? = null
                if (id != null && plans != null) {
                    for (any in plans) {
                        if (any.id == id.planId) {
                            found = any
                            break
                        }
                    }
                }
                found
            }
            else -> {
                val view = arg0 as MapView
                val layers = arg1 as BralafenNavigationLayers
                val mapboxMap = view.mapboxMap
                val event = owner as MarkerEvent
                // Requests the map style and passes it to a callback that holds the marker event,
                // the layers and the map; the step returns Unit right after making the request.
                mapboxMap.getStyle(TripDetailFragmentLambda2(event, layers, mapboxMap, 1))

                unit
            }
        }
    }
}
