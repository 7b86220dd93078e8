/*
 * Reacts to LiveData updates for NavigationFragment, and observerId chooses what the value means.
 * With id 0 the value is MapLayerData, which is added to the fragment's mapDataLayer. With any
 * other id it is MarkerData: the speed goes to the progress adapter, the position is shown through
 * a getMapAsync callback, and the marker rotation is animated. The rotation state lives on the
 * fragment's navigationLayer (markerRotationAnimator, bearing and lastBearingTimestamp) and
 * carries over from one call to the next.
 */
package com.cyrolix.bikeapp.ui.ride

import android.animation.ValueAnimator
import androidx.lifecycle.Observer
import com.mapbox.mapboxsdk.maps.MapView
import com.cyrolix.bikeapp.core.utils.ValueAndUnit
import com.cyrolix.bikeapp.databinding.SlideProfileBinding
import com.cyrolix.bikeapp.location.model.MarkerData
import com.cyrolix.bikeapp.ui.map.MapLayerData
import com.cyrolix.bikeapp.ui.map.feature.MapDataLayer
import com.cyrolix.bikeapp.ui.map.feature.MarkerRotationUpdateListener
import com.cyrolix.bikeapp.ui.map.feature.NavigationLayer
import com.cyrolix.bikeapp.ui.ride.progress.TrackingNavigationAdapter
import kotlin.math.abs

/**
 * Observer for [NavigationFragment]: id 0 adds map layer data to the map,
 * any other id updates the speed and the rider's marker.
 */
class NavigationMapDataMarkerObserver(
    val fragment: NavigationFragment,
    val observerId: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val navigationFragment = fragment
        when (observerId) {
            0 -> {
                val mapDataLayer: MapDataLayer = navigationFragment.mapDataLayer
                mapDataLayer.add(value as MapLayerData)
                return
            }
            else -> {
                val markerData = value as MarkerData?
                if (markerData != null) {
                    val speed = markerData.speed
                    if (speed != null) {
                        // The speed is narrowed to Float and then widened back to Double before
                        // formatting.
                        val speedAndUnit: ValueAndUnit = navigationFragment.distanceFormatter.speedAndUnit(speed.toFloat().toDouble())
                        val trackingNavigationAdapter: TrackingNavigationAdapter = navigationFragment.progressAdapter
                        val str = speedAndUnit.value
                        val str2 = speedAndUnit.unit
                        trackingNavigationAdapter.speedValue = str
                        trackingNavigationAdapter.speedUnit = str2
                        // Both positions 0 and 1 are refreshed, unlike the instruction observer,
                        // which refreshes only one.
                        trackingNavigationAdapter.notifyItemRangeChanged(0, 2)
                    }
                    val d = markerData.lat
                    val d2 = markerData.lon
                    val bearing = markerData.bearing
                    val accuracy = markerData.accuracy
                    val slideProfileBinding: SlideProfileBinding? = navigationFragment._binding
                    // With no binding, neither the location callback nor the rotation runs, and
                    // only the speed update above takes effect.
                    if (slideProfileBinding != null) {
                        (slideProfileBinding.skillLabel as MapView).getMapAsync(ShowLocationMapCallback(navigationFragment, d, d2, accuracy))
                        if (bearing != null) {
                            val newBearing = bearing.toDouble()
                            val navigationLayer: NavigationLayer = navigationFragment.navigationLayer
                            val mapView = navigationFragment._binding!!.skillLabel as MapView
                            val valueAnimator: ValueAnimator = navigationLayer.markerRotationAnimator
                            val currentBearing = navigationLayer.bearing
                            var startBearing = 0.0f
                            // A running animation supplies its current value, so a new rotation
                            // starts where the marker is now. When no animation is running, the
                            // layer's stored bearing is used, or 0 if it is null.
                            if (valueAnimator.isRunning) {
                                startBearing = valueAnimator.animatedValue as? Float ?: 0.0f
                            } else if (currentBearing != null) {
                                startBearing = currentBearing.toFloat()
                            }
                            var targetBearing = newBearing.toFloat()
                            val fullCircle = 360f
                            // only rotate when the normalized bearing differs noticeably from the current one
                            if (!(abs(startBearing - ((targetBearing % fullCircle + fullCircle) % fullCircle).toDouble().toFloat()) < 0.5)) {
                                val currentTimeMillis = System.currentTimeMillis()
                                // At most one new rotation starts per 300 ms. A bearing that
                                // arrives inside that window is dropped, not queued.
                                if (currentTimeMillis - navigationLayer.lastBearingTimestamp >= 300L) {
                                    navigationLayer.lastBearingTimestamp = currentTimeMillis
                                    val valueAnimator2 = navigationLayer.markerRotationAnimator
                                    // The previous animator is cancelled and stripped of its
                                    // listeners so that it can no longer update the marker
                                    // alongside the new one.
                                    valueAnimator2.cancel()
                                    valueAnimator2.removeAllUpdateListeners()
                                    valueAnimator2.removeAllListeners()
                                    // rotate the shorter way around the circle
                                    val difference = startBearing.toDouble() - targetBearing
                                    // Adjusting by 360 makes the animation turn the short way. For
                                    // example, with a start of 350 and a target of 10 the
                                    // difference is 340, so the target becomes 370 and the marker
                                    // turns 20 degrees instead of 340.
                                    if (difference > 180.0) {
                                        targetBearing += 360.0f
                                    } else if (difference < -180.0) {
                                        targetBearing -= 360.0f
                                    }
                                    val ofFloat = ValueAnimator.ofFloat(startBearing, targetBearing)
                                    ofFloat.duration = 300L
                                    ofFloat.addUpdateListener(MarkerRotationUpdateListener(mapView, navigationLayer))
                                    ofFloat.start()
                                    // The new animator is stored so that the next call can cancel
                                    // it or read its animatedValue.
                                    navigationLayer.markerRotationAnimator = ofFloat
                                }
                            }
                        }
                    }
                } else {
                    // A null marker switches the map to NoLocationMapCallback, provided the
                    // binding still exists.
                    val slideProfileBinding2: SlideProfileBinding? = navigationFragment._binding
                    if (slideProfileBinding2 != null) {
                        (slideProfileBinding2.skillLabel as MapView).getMapAsync(NoLocationMapCallback(navigationFragment))
                    }
                }
                return
            }
        }
    }
}
