/*
 * Pushes values held in two Compose MutableState holders into a Mapbox-backed navigation adapter:
 * camera moves, zoom, pitch, style URI, coloring, feature data, tracking progress and markers.
 * Each run reads the current values of both holders and casts them to the types its branch
 * expects. It skips the work when a needed value is null. invoke builds a fresh instance through
 * create and runs its body straight away, and no branch suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.ride

import android.view.animation.LinearInterpolator
import androidx.compose.runtime.MutableState
import co.touchlab.kermit.Logger
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.user.trips.`TripDetailFragment$$ExternalSyntheticLambda2`
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import tech.bralafen.navigation.base.navigation.CameraEvent
import tech.bralafen.navigation.base.navigation.FeatureCollectionData
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.core.LocationSessionState
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationAdapter
import tech.bralafen.navigation.ui.mapadapter.`BralafenNavigationAdapter$$ExternalSyntheticLambda1`
import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationLayers
import tech.bralafen.tracking.TrackingHistory

// Coroutine body shared by several map effects; classId selects which pair of states it applies.
class NavigationStateUpdate(
    val styleUriDelegate: MutableState<Any?>,
    val adapterDelegate: MutableState<Any?>,
    completion: Continuation<Any?>?,
    val classId: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Copies both holders and classId into a new instance tied to completion; value is ignored
     * because the body reads only the holders.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        NavigationStateUpdate(styleUriDelegate, adapterDelegate, completion as Continuation<Any?>, classId)

    /**
     * Builds a fresh instance with p2 as its continuation and runs the body directly with a Unit
     * result; p1 is dropped inside create, and the body's return value is discarded.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<*>) as NavigationStateUpdate).invokeSuspend(Result.success(Unit))
        return Unit
    }

    @Suppress("CyclomaticComplexMethod")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The result argument is never read; each branch works synchronously and then falls
        // through to return Unit.
        when (classId) {
            1.toByte() -> {
                // This branch takes the camera event from the first holder and the adapter from
                // the second; if either is null, the map does not move.
                val cameraEvent = styleUriDelegate.value as CameraEvent?
                if (cameraEvent != null) {
                    val adapter =
                        adapterDelegate.value as BralafenNavigationAdapter?
                    if (adapter != null) {
                        Logger.d(tag = "") { "onCameraEvent $cameraEvent" }
                        val mapboxMap: MapboxMap = adapter.mapView.getMapboxMap()
                        val builder = CameraOptions.Builder()
                        builder.padding(adapter.edgeInsets)
                        // Point.fromLngLat takes longitude first; the zoom comes from the
                        // adapter's stored cameraZoom, which the classId 6 branch updates.
                        builder.center(Point.fromLngLat(cameraEvent.lon, cameraEvent.lat))
                        builder.zoom(adapter.cameraZoom)
                        // A null bearing stays unset in the options, so easeTo keeps the map's
                        // current bearing.
                        cameraEvent.bearing?.let { builder.bearing(it.toDouble()) }
                        val options = builder.build()
                        mapboxMap.easeTo(
                            options,
                            MapAnimationOptions.mapAnimationOptions {
                                // The event's Duration becomes whole milliseconds, for example 1.5
                                // seconds gives 1500; the linear interpolator keeps the ease at a
                                // constant speed.
                                duration(cameraEvent.transition.inWholeMilliseconds)
                                interpolator(LinearInterpolator())
                            },
                        )
                    }
                }
            }
            
            2.toByte() -> {
                // Branches 2, 3, 4, 6 and 7 take the adapter from the first holder and the value
                // to apply from the second, the reverse of branches 0 and 1.
                val mapBoxMap = styleUriDelegate.value as BralafenNavigationAdapter?
                if (mapBoxMap != null) {
                    // This cast is not nullable, so the second holder must hold a ColoringMode
                    // whenever an adapter is present, or the cast throws.
                    val coloringMode = adapterDelegate.value as ColoringMode
                    mapBoxMap.mapView.getMapboxMap().getStyle(
                        `BralafenNavigationAdapter$$ExternalSyntheticLambda1`(mapBoxMap, coloringMode, 0.toByte())
                    )
                }
            }
            
            3.toByte() -> {
                val mapBoxMap = styleUriDelegate.value as BralafenNavigationAdapter?
                if (mapBoxMap != null) {
                    // The flag is only read here; nothing is applied to the adapter.
                    @Suppress("UNUSED_VARIABLE")
                    val modeActive = adapterDelegate.value as Boolean
                }
            }
            
            4.toByte() -> {
                val mapBoxMap = styleUriDelegate.value as BralafenNavigationAdapter?
                if (mapBoxMap != null) {
                    // A null value is accepted here and passes a null featureCollection to the
                    // style callback.
                    val featureCollectionData = adapterDelegate.value as FeatureCollectionData?
                    mapBoxMap.mapView.getMapboxMap().getStyle(
                        `BralafenNavigationAdapter$$ExternalSyntheticLambda1`(
                            mapBoxMap,
                            featureCollectionData?.featureCollection,
                            5.toByte(),
                        )
                    )
                }
            }
            
            5.toByte() -> {
                // Here the first holder carries the tracking history and the second the adapter;
                // progress is read before the adapter is checked.
                val mapBoxMap = styleUriDelegate.value as TrackingHistory?
                if (mapBoxMap != null) {
                    val progress: LocationSessionState = mapBoxMap.progress
                    val tracker = adapterDelegate.value as BralafenNavigationAdapter?
                    if (tracker != null) {
                        tracker.mapView.getMapboxMap().getStyle(
                            `BralafenNavigationAdapter$$ExternalSyntheticLambda1`(tracker, progress, 4.toByte())
                        )
                    }
                }
            }
            
            6.toByte() -> {
                val bralafenNavigationAdapter = styleUriDelegate.value as BralafenNavigationAdapter?
                if (bralafenNavigationAdapter != null) {
                    // Any Number is accepted, for example an Int 15 becomes 15.0; it is stored on
                    // the adapter so that later camera events in branch 1 reuse it, and is then
                    // applied at once.
                    bralafenNavigationAdapter.cameraZoom = (adapterDelegate.value as Number).toDouble()
                    bralafenNavigationAdapter.mapView.getMapboxMap().setCamera(CameraOptions.Builder().zoom(bralafenNavigationAdapter.cameraZoom).build())
                }
            }
            
            7.toByte() -> {
                val bralafenNavigationAdapter = styleUriDelegate.value as BralafenNavigationAdapter?
                if (bralafenNavigationAdapter != null) {
                    val isTiltEnabled = adapterDelegate.value as Boolean
                    val map = bralafenNavigationAdapter.mapView.getMapboxMap()
                    val targetPitch = if (isTiltEnabled) 50.0 else 0.0

                    // Enabling tilt targets a pitch of 50 degrees and disabling it targets 0;
                    // setCamera runs only when the current pitch differs, so enabling tilt on a
                    // map already at 50.0 does nothing.
                    if (map.cameraState.pitch != targetPitch) {
                        val cameraOptions = CameraOptions.Builder()
                            .pitch(targetPitch)
                            .build()
                        map.setCamera(cameraOptions)

                    }
                }
            }
            
            0.toByte() -> {
                // Branch 0 reads the style from the first holder and the adapter from the second,
                // then passes the style's uri to setMapStyle.
                val styleUri = styleUriDelegate.value as MapStyleUri?
                if (styleUri != null) {
                    val adapter =
                        adapterDelegate.value as BralafenNavigationAdapter?
                    if (adapter != null) {
                        adapter.setMapStyle(styleUri.uri)
                    }
                }
            }

            else -> {
                // Any classId outside 0 to 7, such as 8 or a negative byte, lands here and treats
                // the first holder as a marker event.
                val event = styleUriDelegate.value as MarkerEvent?
                if (event != null) {
                    val adapter =
                        adapterDelegate.value as BralafenNavigationAdapter?
                    if (adapter != null) {
                        val mapboxMap: MapboxMap = adapter.mapView.getMapboxMap()
                        val navigationLayers: BralafenNavigationLayers = adapter.navigationLayers
                        mapboxMap.getStyle(
                            `TripDetailFragment$$ExternalSyntheticLambda2`(event, navigationLayers, mapboxMap, 1.toByte())
                        )
                    }
                }
            }
        }
        return Unit
    }
}
