/*
 * Handles the result of a rendered-feature query made at a map click. The Expected overload
 * unwraps a successful result and passes it to the list overload of a new callback holding the
 * same fragment, point and screen coordinate. An empty result either picks the tapped coordinates,
 * when a place is already selected, or shows a map-click hint balloon at the tapped pixel, limited
 * by a count and timestamp kept in preferences. A non-empty result is classified from the first
 * feature's properties. Depending on that class it shows a bike-sharing station dialog, opens a
 * map-layer object, or picks a saved place's location.
 */
package com.cyrolix.bikeapp.ui.main.explore

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.QueryRenderedFeaturesCallback
import com.mapbox.maps.ScreenCoordinate
import com.skydoves.balloon.ArrowOrientation
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.databinding.DialogBikeSharingBinding
import com.cyrolix.bikeapp.pojos.ClickableMarkerType
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.ui.map.feature.BikeSharingProperties
import com.cyrolix.bikeapp.utils.RepositoryUtils
import timber.log.Timber

internal class ExploreFeatureClickCallback(
    private val fragment: ExploreFragment,
    private val point: Point,
    private val coordinate: ScreenCoordinate
) : QueryRenderedFeaturesCallback, Expected.Action<List<QueriedRenderedFeature>> {

    /**
     * Receives the features found under the click. An empty list means the click hit none of the
     * queried layers.
     */
    override fun run(o: List<QueriedRenderedFeature>) {
        if (o.isEmpty()) {
            // A place is already selected, so a click on empty map picks the tapped point instead
            // of showing the hint.
            if (fragment.selectedPlaceViewModel.selectedPlace.value != null) {
                val lat = point.latitude()
                val lng = point.longitude()
                fragment.pickLocation(PointTarget(lat, lng))
            } else {
                val featureDiscoveryRepository = fragment.featureDiscoveryRepository
                // The map click hint is shown at most 20 times and no more than once an hour
                if (featureDiscoveryRepository.preferences.preferences.getInt("DECENT_MAP_DISCOVERY_COUNT", 0) < 20 && System.currentTimeMillis() - featureDiscoveryRepository.preferences.preferences.getLong("DECENT_MAP_DISCOVERY_TIMESTAMP", 0L) > 3600000) {

                    // Requires the fragment's view binding to exist; the !! throws if the view has
                    // been destroyed.
                    val trackLabelIcon = fragment._binding!!.trackLabelIcon

                    val ctx = fragment.requireContext()
                    // Screen pixels are truncated to ints so they can be used as margins that
                    // place the anchor icon at the tapped spot.
                    val x = coordinate.x.toInt()
                    val y = coordinate.y.toInt()
                    val balloon = RepositoryUtils.createBalloon(
                        ctx, R.string.map_click_hint, fragment.viewLifecycleOwner, ArrowOrientation.TOP
                    )
                    trackLabelIcon.visibility = View.VISIBLE
                    val layoutParams = trackLabelIcon.layoutParams
                    // Margins are set only for ConstraintLayout params; any other params leave the
                    // icon where it is.
                    val marginLayoutParams = if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
                    marginLayoutParams?.setMargins(x, y, 0, 0)
                    // Reassigning the params makes the view apply the new margins.
                    trackLabelIcon.layoutParams = layoutParams
                    // The icon serves as the balloon's anchor. It is shown first and hidden again
                    // when the balloon is dismissed.
                    balloon.showAlignTop(trackLabelIcon)
                    balloon.setOnBalloonDismissListener { trackLabelIcon.visibility = View.GONE }

                    val repository = fragment.featureDiscoveryRepository
                    // Read-modify-write increment of the shown count. It and the timestamp below
                    // are saved by two separate asynchronous apply calls.
                    repository.preferences.preferences.edit().putInt(
                        "DECENT_MAP_DISCOVERY_COUNT",
                        (repository.preferences.preferences.getInt("DECENT_MAP_DISCOVERY_COUNT", 0) + 1)
                    ).apply()

                    repository.preferences.preferences.edit().putLong("DECENT_MAP_DISCOVERY_TIMESTAMP", System.currentTimeMillis()).apply()
                }
            }
        } else {
            // Only the first feature decides what the click means.
            val features = o.map { it.queriedFeature.feature }
            val context = fragment.context
            val queriedFeature = features[0]
            val providerId = queriedFeature.getStringProperty("providerId")
            val markerId = queriedFeature.getStringProperty("id")
            val markerSymbol = queriedFeature.getStringProperty("markerSymbol")
            val markerUrl = queriedFeature.getStringProperty("markerUrl")
            val name = queriedFeature.getStringProperty("markerName")
            val geomLayerId = queriedFeature.getStringProperty("layerId")
            val poiName = queriedFeature.getStringProperty("poiName")
            val g = queriedFeature.geometry()
            // Only Point geometries give a location. Any other geometry yields null, which later
            // stops a saved-place pick.
            val location = if (g is Point) {
                SimpleSerializableLocation(lat = g.latitude(), lon = g.longitude())
            } else {
                null
            }

            // The checks run in priority order. For example, a feature with both providerId and
            // markerName becomes BS, and one with layerId but no id falls through to SAVED_PLACE
            // if it has a markerName.
            val type: ClickableMarkerType? = when {
                providerId != null -> ClickableMarkerType.BS
                geomLayerId != null && markerId != null -> ClickableMarkerType.MAP_LAYER
                name != null -> ClickableMarkerType.SAVED_PLACE
                else -> null
            }

            Timber.d("FEATURECLICK %s: %s %s %s %s %s", type, providerId, markerId, markerSymbol, name, markerUrl)
            val activity = fragment.activity
            // Nothing happens when no type matched or the fragment is no longer attached to an
            // activity.
            if (type != null && activity != null) {
                when (type) {
                    ClickableMarkerType.BS -> {
                        val bikeSharingProperties = if (queriedFeature.getStringProperty("providerId") == null) {
                            null
                        } else {
                            BikeSharingProperties(
                                emptySlots = queriedFeature.getStringProperty("emptySlots"),
                                freeBikes = queriedFeature.getStringProperty("freeBikes"),
                                name = queriedFeature.getStringProperty("name"),
                                isBike = queriedFeature.getBooleanProperty("isBike"),
                                rangeInKm = queriedFeature.getNumberProperty("rangeInKM")?.toInt(),
                                providerName = queriedFeature.getStringProperty("providerName"),
                                providerLogoUrl = queriedFeature.getStringProperty("providerLogoURL"),
                                providerWebUrl = null
                            )
                        }
                        if (bikeSharingProperties != null) {
                            val providerLogoUrl = bikeSharingProperties.providerLogoUrl
                            val rangeInKm = bikeSharingProperties.rangeInKm
                            val emptySlots = bikeSharingProperties.emptySlots
                            val freeBikes = bikeSharingProperties.freeBikes
                            val stationName = bikeSharingProperties.name
                            // Each dialog row is filled when its value is present and hidden when
                            // it is null, so the dialog shows only the known fields.
                            val binding = DialogBikeSharingBinding.inflate(activity.layoutInflater)
                            val providerName = bikeSharingProperties.providerName
                            if (providerName != null) {
                                binding.provider.text = providerName
                            } else {
                                binding.provider.visibility = View.GONE
                            }
                            if (stationName != null) {
                                // Bikes get a prefixed label, for example "<bike label>: Station
                                // A"; other vehicles show just the name.
                                binding.name.text =
                                    if (bikeSharingProperties.isBike) "${activity.getString(R.string.bike)}: $stationName" else stationName
                            } else {
                                binding.name.visibility = View.GONE
                            }
                            if (freeBikes != null) {
                                binding.freeBikes.text = "${fragment.getString(R.string.bike_sharing_free_bikes)}: $freeBikes"
                            } else {
                                binding.freeBikes.visibility = View.GONE
                            }
                            if (emptySlots != null) {
                                binding.emptySlots.text = "${fragment.getString(R.string.bike_sharing_empty_slots)}: $emptySlots"
                            } else {
                                binding.emptySlots.visibility = View.GONE
                            }
                            if (rangeInKm != null) {
                                binding.bikeRange.text = "${fragment.getString(R.string.bike_sharing_battery_range)}: $rangeInKm km"
                            } else {
                                binding.bikeRange.visibility = View.GONE
                            }

                            // The logo is loaded asynchronously into the image view through Coil's
                            // singleton image loader. The view is hidden when no URL is given.
                            if (providerLogoUrl != null) {
                                val imageLoader = SingletonImageLoader.get(binding.logo.context)
                                val request = ImageRequest.Builder(binding.logo.context)
                                    .data(providerLogoUrl)
                                    .target(binding.logo)
                                    .build()
                                imageLoader.enqueue(request)
                                bikeSharingProperties.providerWebUrl?.let { providerWebUrl ->
                                    binding.logo.setOnClickListener {
                                        fragment.openWebLink(providerWebUrl)
                                    }
                                }
                            } else {
                                binding.logo.visibility = View.GONE
                            }

                            // The dialog is shown only while the fragment still has a context.
                            // Theme override 0 keeps the context's default dialog theme.
                            context?.let { ctx ->
                                MaterialAlertDialogBuilder(ctx, 0)
                                    .setView(binding.root)
                                    .show()
                            }
                        }
                    }
                    // MAP_LAYER is chosen only when markerId is non-null, so the !! holds here.
                    ClickableMarkerType.MAP_LAYER -> fragment.openMapLayerObject(markerId!!, poiName, location)
                    ClickableMarkerType.SAVED_PLACE -> {
                        // Saved places are identified by the numeric "markerId" property, not the
                        // string "id". Without a Point location the click is ignored.
                        val markerId = queriedFeature.getNumberProperty("markerId").toLong()
                        if (location != null) {
                            fragment.pickLocation(PointTarget(location.lat, location.lon, markerId))
                        }
                    }
                }
            }
        }
    }

    /**
     * onValue runs the action only for a successful result; an error string is ignored.
     */
    override fun run(expected: Expected<String, List<QueriedRenderedFeature>>) {
        expected.onValue(
            ExploreFeatureClickCallback(fragment, point, coordinate)
        )
    }
}
