/*
 * Registers the ride map's overlay layers on the Mapbox style once it is available. Six flat debug
 * circle layers come first, each reading a source that shares its id. Then, with
 * BralafenNavigationLayers as receiver, its helpers add cycling route indicators, cycling and
 * driving progress lines, place markers, direction points and location-on-route layers. The order
 * of the calls sets the order in which the layers are inserted.
 */
package com.cyrolix.bikeapp.ui.ride.ambient

import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.properties.generated.CirclePitchAlignment

import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationLayers

suspend fun addLayersToStyle(
    view: MapView,
    layers: BralafenNavigationLayers
) {
    // Each debug layer uses the same string as its layer id and source id, so points for a debug
    // overlay must be put in a source of exactly that name.
    view.mapboxMap.getStyle { style ->
        style.addLayer(
            circleLayer("debug-location-history", "debug-location-history") {
                // The debug circles differ only in colour. All use radius 10 and an equal sort key
                // of 10, and map pitch alignment makes each circle lie flat on the ground plane
                // when the map is tilted instead of facing the screen.
                circleColor("#ff3bb3")
                circlePitchAlignment(CirclePitchAlignment.MAP)
                circleRadius(10.0)
                circleSortKey(10.0)
            }
        )
        style.addLayer(
            circleLayer("debug-circle-0-0-15", "debug-circle-0-0-15") {
                circleColor("#ff00f9")
                circlePitchAlignment(CirclePitchAlignment.MAP)
                circleRadius(10.0)
                circleSortKey(10.0)
            }
        )
        style.addLayer(
            circleLayer("debug-circle-2-1-9", "debug-circle-2-1-9") {
                circleColor("#ff4eff")
                circlePitchAlignment(CirclePitchAlignment.MAP)
                circleRadius(10.0)
                circleSortKey(10.0)
            }
        )
        style.addLayer(
            circleLayer("debug-circle-4-2-18", "debug-circle-4-2-18") {
                circleColor("#ff25c6")
                circlePitchAlignment(CirclePitchAlignment.MAP)
                circleRadius(10.0)
                circleSortKey(10.0)
            }
        )
        style.addLayer(
            circleLayer("debug-circle-6-3-28", "debug-circle-6-3-28") {
                circleColor("#ff5df3")
                circlePitchAlignment(CirclePitchAlignment.MAP)
                circleRadius(10.0)
                circleSortKey(10.0)
            }
        )
        style.addLayer(
            circleLayer("debug-circle-8-4-38", "debug-circle-8-4-38") {
                circleColor("#ff6900")
                circlePitchAlignment(CirclePitchAlignment.MAP)
                circleRadius(10.0)
                circleSortKey(10.0)
            }
        )

        // BralafenNavigationLayers is the receiver here, which gives access to the RouteType,
        // RouteIndicator, Places, DirectionPoint and LocationOnRoute helpers.
        with(layers) {
            // Cycling
            // Cycling route
            "cycling-route-indicator-other-line-cap".let {
                // Binding the id through let passes one string both to addLayerAt and to the layer
                // builder, so the two ids are always identical. Cycling route indicators go in as
                // a round cap layer, then the unselected solid line, its dashed variant, the
                // selected solid line and its dashed variant.
                style.addLayerAt(
                    it, RouteType.CYCLING,
                    RouteIndicator.indicatorLineCap(
                        id = it,
                        selected = false,
                        dash = false
                    )
                )
            }
            "cycling-route-indicator-other-line".let {
                style.addLayerAt(
                    it, RouteType.CYCLING,
                    RouteIndicator.indicatorLine(
                        id = it,
                        selected = false,
                        dash = false
                    )
                )
            }
            "cycling-route-indicator-other-line-dash".let {
                style.addLayerAt(
                    it, RouteType.CYCLING,
                    RouteIndicator.indicatorLine(
                        id = it,
                        selected = false,
                        dash = true
                    )
                )
            }
            "cycling-route-indicator-selected-line".let {
                // Only the selected flag separates this pair from the two unselected lines above.
                // The dash flag picks the solid or dashed form.
                style.addLayerAt(
                    it, RouteType.CYCLING,
                    RouteIndicator.indicatorLine(
                        id = it,
                        selected = true,
                        dash = false
                    )
                )
            }
            "cycling-route-indicator-selected-line-dash".let {
                style.addLayerAt(
                    it, RouteType.CYCLING,
                    RouteIndicator.indicatorLine(
                        id = it,
                        selected = true,
                        dash = true
                    )
                )
            }

            // Cycling progress
            "cycling-progress-indicator-line-main".let {
                // Progress lines are a main line plus a dash line, built the same way for cycling
                // and then for driving. Only the RouteType and the id prefix differ.
                style.addLayerAt(
                    it, RouteType.CYCLING,
                    RouteIndicator.progressLine(id = it)
                )
            }
            "cycling-progress-indicator-line-dash".let {
                style.addLayerAt(
                    it, RouteType.CYCLING,
                    RouteIndicator.progressLineDash(id = it)
                )
            }

            // Driving
            // Driving progress
            "driving-progress-indicator-line-main".let {
                style.addLayerAt(
                    it, RouteType.DRIVING,
                    RouteIndicator.progressLine(id = it)
                )
            }
            "driving-progress-indicator-line-dash".let {
                style.addLayerAt(
                    it, RouteType.DRIVING,
                    RouteIndicator.progressLineDash(id = it)
                )
            }

            // Places indicator layers
            style.addLayerAt(Places.POINT_LAYER_ID, "places")
            // Place layers are passed by id with the shared "places" key rather than as prebuilt
            // layers like the route lines above.
            style.addLayerAt(Places.PIN_LAYER_ID, "places")
            style.addLayerAt(Places.ICON_LAYER_ID, "places")

            // Direction points
            DirectionPoint.addDirectionPointLayer(
                style = style,
                belowLayerId = "puck-layer"
            )

            // Location on the route
            LocationOnRoute.addLocationOnRouteLayers(style)
        }
    }
}
