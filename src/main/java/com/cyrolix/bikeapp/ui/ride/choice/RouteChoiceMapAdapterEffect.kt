/*
 * Sets up a route choice adapter for a given MapView and publishes it. It fills a
 * RouteChoiceAdapterConfig with the default location, the supported tags and coloring modes and
 * the currently selected coloring mode. It then builds the adapter from that config and stores it
 * in shared state for other code to read.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.MutableState
import com.mapbox.maps.MapView
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.CoroutineScope
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.mapadapter.BralafenRouteChoiceAdapter
import tech.bralafen.navigation.ui.mapadapter.RouteChoiceAdapterConfig

internal class RouteChoiceMapAdapterEffect(
    private val defaultLocation: LatLonLocation,
    private val supportedTags: ImmutableSet<String>,
    private val supportedColoringModes: ImmutableSet<ColoringMode>,
    private val selectedColoringMode: MutableState<ColoringMode>,
    private val routeChoiceMapAdapter: MutableState<BralafenRouteChoiceAdapter?>
) : suspend (CoroutineScope, MapView) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: MapView) {
        val defaultInsets = BralafenRouteChoiceAdapter.defaultInsets
        // Options the route choice adapter is created from
        val adapterBuilder = RouteChoiceAdapterConfig(view)
        adapterBuilder.styleUri = null
        adapterBuilder.initialLocation = defaultLocation
        adapterBuilder.supportedTags = supportedTags
        adapterBuilder.supportedColoringModes = supportedColoringModes
        ROUTE_CARD_MAX_WIDTH
        // Only the value at this moment is read; later changes to the selected mode do not reach
        // the adapter through this call.
        adapterBuilder.coloringMode = selectedColoringMode.value
        val adapter = BralafenRouteChoiceAdapter(adapterBuilder)
        routeChoiceMapAdapter.value = adapter
    }
}
