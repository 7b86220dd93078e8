/*
 * Keeps the last known location, bearing and accuracy for a marker and writes them as one GeoJSON
 * Point feature into a single source. setLocation merges whatever non-null values it gets into
 * that state and turns accuracy from meters into pixels at the current latitude. It stores bearing
 * and pixel accuracy as feature properties, binding the lazily built source to the style when the
 * style lacks it.
 */
package tech.bralafen.navigation.ui.mapadapter.map.feature

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.cyrolix.bikeapp.R
import tech.bralafen.navigation.android.utils.themeColor

class NavigationLayer(val context: Context) {
    val layerIds = listOf(
        DIRECTION_LAYER,
        ACCURACY_LAYER,
    )
    val colorSecondary = themeColor(context, R.attr.bralafen_sdk_colorMarkerSecondary, R.color.bralafen_sdk_marker_secondary_fallback)

    private var directionSource: GeoJsonSource? = null

    private var markerRotationAnimator = ValueAnimator()
    private var markerPositionAnimator = ValueAnimator()

    // Interpolates linearly between two points
    private val pointEvaluator = TypeEvaluator<Point> { fraction, start, end ->
        Point.fromLngLat(
            start.longitude() + fraction * (end.longitude() - start.longitude()),
            start.latitude() + fraction * (end.latitude() - start.latitude()),
        )
    }

    private var location: Point? = null
    private var bearing: Double? = null
    private var accuracy: Double = 0.0
    private var lastBearingTimestamp = 0L

    fun setLocation(
        map: MapboxMap,
        style: Style,
        latitude: Double?,
        longitude: Double?,
        bearing: Double?,
        accuracy: Double?
    ) {
        // A null bearing keeps the previous one, so position and bearing can be updated
        // separately, as the two listeners do.
        bearing?.let { this.bearing = bearing }
        if (accuracy != null) {
            // Readings of 50 m or less are zeroed, so 30 becomes 0.0 while 80 stays 80.0; a null
            // accuracy keeps the last value.
            this.accuracy = if (accuracy <= 50) 0.0 else accuracy
        }

        if (latitude != null && longitude != null) {
            location = Point.fromLngLat(longitude, latitude)
        }

        // Nothing is written until some call has supplied both latitude and longitude.
        val currentLocation = location ?: return
        val currentBearing = this.bearing

        // At 2 meters per pixel, an accuracy of 100 m gives 50 px.
        val accuracyPixel = (this.accuracy / map.getMetersPerPixelAtLatitude(currentLocation.latitude())).toFloat()
        val feature = Feature.fromGeometry(
            currentLocation,
            JsonObject().apply {
                // Until a bearing has been given, the icon rotation is written as 0.
                addProperty(ICON_ROTATION, currentBearing ?: 0f)
                addProperty(ACCURACY_VALUE, accuracyPixel)
            }
        )

        (directionSource
            ?: GeoJsonSource.Builder(DIRECTION_SOURCE)
                .build()
                .also { directionSource = it })
            .apply {
                // The same source object is reused across calls and is bound only when the style
                // given has no source with its id.
                if (!style.styleSourceExists(sourceId)) {
                    bindTo(style)
                }

                feature(feature)
            }
    }

    companion object {
        const val DIRECTION_LAYER = "DIRECTION_LAYER"
        private const val DIRECTION_SOURCE = "DIRECTION_SOURCE"
        private const val ACCURACY_LAYER = "ACCURACY_LAYER"
        private const val ICON_ROTATION = "ICON_ROTATION"
        private const val ACCURACY_VALUE = "ACCURACY_VALUE"
    }
}
