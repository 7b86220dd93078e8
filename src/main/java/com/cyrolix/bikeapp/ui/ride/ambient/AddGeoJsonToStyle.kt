/*
 * Draws a GeoJSON line layer on the ride map and loads new GeoJSON text into the source it reads.
 * The layer is coloured by each feature's "corr" value and fades in with zoom. It is created only
 * when no layer with its id exists, so repeated calls keep one layer and just refresh the data.
 */
package com.cyrolix.bikeapp.ui.ride.ambient

import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSource

import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationLayers

suspend fun addGeoJsonToStyle(
    view: MapView,
    layers: BralafenNavigationLayers,
    geoJsonString: String,
) {
    // All layer and source work runs inside the style callback, so it acts on the map's loaded
    // style.
    view.mapboxMap.getStyle { style ->
        style.getLayer("geoJsonLayer")
            ?: style.addLayer(
                lineLayer("geoJsonLayer", "geoJsonSource") {
                    lineWidth(4.0)

                    lineColor(
                        Expression.interpolate {
                            linear()
                            // Reads the feature property "corr" as a number. Linear stops give
                            // yellow at 0, light grey at 0.5 and green at 1, so 0.25 blends the
                            // first two stops into about rgb(240, 230, 142), and values outside 0
                            // to 1 take the nearest end colour.
                            toNumber { get { literal("corr") } }
                            stop {
                                literal(0.0)
                                rgb {
                                    literal(255.0)
                                    literal(235.0)
                                    literal(59.0)
                                }
                            }
                            stop {
                                literal(0.5)
                                rgb {
                                    literal(225.0)
                                    literal(225.0)
                                    literal(225.0)
                                }
                            }
                            stop {
                                literal(1.0)
                                rgb {
                                    literal(0.0)
                                    literal(177.0)
                                    literal(89.0)
                                }
                            }
                        }
                    )
                    // Opacity follows zoom: fully transparent at 14 and below, 0.5 at zoom 15, and
                    // fully opaque from 16 up.
                    lineOpacity(
                        Expression.interpolate {
                            linear()
                            zoom()
                            stop {
                                literal(14)
                                literal(0.0)
                            }
                            stop {
                                literal(16)
                                literal(1.0)
                            }
                        }
                    )
                    lineCap(LineCap.ROUND)
                    lineJoin(LineJoin.ROUND)
                    visibility(Visibility.VISIBLE)
                }
            )
        (style.getSource("geoJsonSource") as? GeoJsonSource)?.apply {
            // An empty string leaves the source's previous data in place instead of clearing the
            // line.
            if (geoJsonString.isNotEmpty()) {
                data(geoJsonString)
            }
        }
    }
}
