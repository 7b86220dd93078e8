/*
 * Routes values from the explore screen's flows into the fragment, one kind of value per collector
 * instance, picked by classId. Each branch either updates a map layer on the binding's MapView,
 * saves the camera position, or opens a survey, promotion or rating screen. Every branch casts
 * value to the type it expects, so a collector fed the wrong flow fails with a ClassCastException.
 * Map layers are found through MapView plugins or layer helpers, and updates are skipped when a
 * layer is absent.
 */
package com.cyrolix.bikeapp.ui.main.explore

import androidx.lifecycle.lifecycleScope
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraState
import com.mapbox.maps.MapView
import com.mapbox.maps.toCameraOptions
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.purchase.PaywallRequest
import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion
import com.cyrolix.bikeapp.ui.main.MapLayerViewModel
import com.cyrolix.bikeapp.ui.map.MapLayerData
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import com.cyrolix.bikeapp.ui.map.feature.BikeSharingLayer
import com.cyrolix.bikeapp.ui.map.feature.MapDataLayer
import com.cyrolix.bikeapp.ui.map.feature.OfflineMapOverlayLayer
import com.cyrolix.bikeapp.ui.map.feature.UnifiedHeatmapLayer
import com.cyrolix.bikeapp.ui.user.feedback.RatingDialogData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * classId fixes which branch of emit runs for every value: ids 0 to 7 each have their own branch,
 * and any other id falls to the offline overlay branch.
 */
class ExploreFragmentCollector(
    private val fragment: ExploreFragment,
    private val classId: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.classId.toInt()) {
            0 -> {
                // The cast throws if value is null or not a Point; the saved position is read from
                // the map's camera state instead.
                value as Point
                val binding = fragment._binding
                // Camera became idle: remember the position and refresh bike sharing around it
                if (binding != null) {
                    val camera: CameraState = (binding.twoLinePrimaryText as MapView).getMapboxMap().cameraState
                    Timber.v("onCameraIdle state %s", camera)
                    fragment.locationPreferences.setLastMapLocation(camera.toCameraOptions())
                    val mapLayerViewModel = fragment.mapLayerViewModel
                    val center = camera.center
                    val location = SimpleSerializableLocation(center.latitude(), center.longitude())
                    // Example: a camera centred at latitude 52.5, longitude 13.4 with zoom 14 sets
                    // the bike sharing input to LocationZoom(SimpleSerializableLocation(52.5,
                    // 13.4), 14.0).
                    mapLayerViewModel.bikeSharingInput.value = MapLayerViewModel.LocationZoom(location, camera.zoom)
                }
            }
            1 -> {
                val survey = value as Survey?
                if (survey != null) {
                    val safeNavigateFrom = this.fragment.findFullscreenNavController().safeNavigateFrom(
                        R.id.homeFragment,
                        MainGraphDirections.showSurveyDialog(survey)
                    )
                    // requestSurvey is reset to false only when safeNavigateFrom returns true; on
                    // false it keeps its current value.
                    if (safeNavigateFrom) {
                        this.fragment.mapLayerViewModel.requestSurvey.value = false
                    }
                }
            }
            2 -> {
                val promotion = value as BillingPromotionManager.BillablePromotion?
                if (promotion != null) {
                    // Only the assignment id of the active promotion is passed on, inside a
                    // Promotion request for the PushMapPromotion placement.
                    val currentPromotion: ActivePromotion = promotion.activePromotion
                    // The dialog runs in the view lifecycle scope, so it is cancelled together
                    // with the view.
                    // This version presents a promotion through the RevenueCat paywall.
                    this.fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.findFullscreenNavController().navigate(MainGraphDirections.openRevenueCatPaywall(
                            PaywallRequest.Promotion(PaywallPlacement.PushMapPromotion, currentPromotion.assignmentId, true)))
                    }
                }
            }
            3 -> {
                val data = value as RatingDialogData
                // The rating dialog is shown from a coroutine launched in the view lifecycle
                // scope, not directly inside emit.
                this.fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.showRatingDialog(data)
                }
            }
            4 -> {
                // Expects a Boolean first and a String (or null) second; any other order fails the casts.
                val pair = value as Pair<*, *>
                val isOn = pair.first as Boolean
                val selected = pair.second as String?
                val unifiedHeatmaps: UnifiedHeatmapLayer? =
                    UnifiedHeatmapLayer.getHeatmaps(this.fragment._binding!!.twoLinePrimaryText as MapView)
                if (unifiedHeatmaps != null) {
                    // data takes the selection first and the flag second, the reverse of the
                    // pair's order. The !! on _binding throws when it is null, unlike branch 0,
                    // which checks for null.
                    unifiedHeatmaps.data(selected, isOn)
                }
            }

            5 -> {
                val newTime = value as HourInDay
                val airPollution: AirPollutionLayer? =
                    AirPollutionLayer.getAirPollution(this.fragment._binding!!.twoLinePrimaryText as MapView)
                if (airPollution != null) {
                    // The new HourInDay reaches the layer only if getAirPollution finds one on
                    // this MapView.
                    airPollution.data(newTime)
                }
            }

            6 -> {
                val data = value as MapLayerData
                val dataLayer: MapDataLayer? =
                    (this.fragment._binding!!.twoLinePrimaryText as MapView).getPlugin("map-data-layer-plugin")
                if (dataLayer != null) {
                    dataLayer.data(data)
                }
            }

            7 -> {
                val data = value as BikeSharingLayer.Data
                val bikeSharing: BikeSharingLayer? =
                    (this.fragment._binding!!.twoLinePrimaryText as MapView).getPlugin("bike-sharing-plugin")
                if (bikeSharing != null) {
                    bikeSharing.data(data)
                }
            }

            else -> {
                // This branch is reached for every classId outside 0 to 7. A null polygon is not
                // filtered out and is passed to the overlay layer as is.
                val overlay = value as Polygon?
                val offlineOverlay: OfflineMapOverlayLayer? =
                    (this.fragment._binding!!.twoLinePrimaryText as MapView).getPlugin("offline-map-overlay-plugin")
                if (offlineOverlay != null) {
                    offlineOverlay.data(overlay)
                }
            }
        }
    }
}
