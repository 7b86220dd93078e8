/*
 * Takes the map view from the config and wires it for navigation display. Construction applies the
 * edge insets to the logo and attribution, installs the click listener, and loads the configured
 * style, whose loaded callback feeds the navigation layers. It then centres the camera on the
 * initial location if one is given and registers move and scale gesture listeners. Events leave
 * through three shared flows, each with replay 0, one buffer slot and DROP_OLDEST. Emitters
 * therefore never suspend, and an event sent while nobody collects is lost.
 */
package tech.bralafen.navigation.ui.mapadapter

import android.view.Gravity
import co.touchlab.kermit.Logger
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.cyrolix.bikeapp.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BralafenNavigationAdapter(config: MapAdapterConfig) {

    val mapView = config.mapView
    /**
     * Copied field by field into a new EdgeInsets in top, left, bottom, right order. A later
     * assignment reaches the logo and attribution only when applyEdgeInsets runs again.
     */
    var edgeInsets = config.edgeInsets.let {
        EdgeInsets(
            it.top,
            it.left,
            it.bottom,
            it.right
        )
    }
    /**
     * Used only for the camera position set from the initial location during construction.
     */
    private var cameraZoom = 16.0
    internal val navigationLayers =
        BralafenNavigationLayers(
            config.mapView.context,
            config.supportedTags,
            config.routeDirectionIndicatorsMode,
            config.supportedColoringModes,
            config.coloringMode
        )

    /**
     * Layer filter for every map click query in BralafenMapClickListener.
     */
    val customClickableLayerIds: List<String> = emptyList()

    /**
     * Filled by the click listener with the features found under a tap. An empty list is emitted
     * when nothing is hit.
     */
    internal val customLayerFeatureClicked = MutableSharedFlow<List<Feature>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    internal val _followingReleased = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Public read-only view, so code outside the module can collect but cannot emit.
     */
    val followingReleased: SharedFlow<Unit> = _followingReleased.asSharedFlow()

    private val initialCameraOptions: CameraOptions = CameraOptions.Builder().build()

    internal val markerClickedFlow: MutableSharedFlow<MarkerSpec> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        applyEdgeInsets()
        // The listener keeps this adapter and, on every tap, reads its clickable layer ids and
        // emits into its click flow.
        mapView.mapboxMap.addOnMapClickListener(
            BralafenMapClickListener(this)
        )
        config.styleUri?.let { setMapStyle(it) }

        // With no initial location the camera is left as the map has it. The padding places the
        // centre inside the insets rather than in the middle of the full view.
        config.initialLocation?.let { location ->
            mapView.mapboxMap.setCamera(
                CameraOptions.Builder().padding(edgeInsets)
                    .center(Point.fromLngLat(location.lon, location.lat))
                    .zoom(cameraZoom)
                    .build()
            )
        }

        mapView.gestures.addOnMoveListener(FollowingReleaseMoveListener(this@BralafenNavigationAdapter))
        mapView.gestures.addOnScaleListener(GestureListenerZoom(this@BralafenNavigationAdapter))
    }

    fun setMapStyle(uri: String) {
        // An unchanged URI is not reloaded, so the navigation layers get no new onStyleLoaded call
        // for the current style.
        if (mapView.mapboxMap.styleURI != uri) {
            Logger.v { "Loading new styleUri $uri" }
            // The navigation layers receive the style only here, after loading has finished.
            mapView.mapboxMap.loadStyle(uri) { style ->
                navigationLayers.onStyleLoaded(style)
            }
        }
    }

    /**
     * Both widgets are anchored bottom-left. The left and bottom margins add a dimension resource
     * to the inset, while the top and right margins use the inset alone.
     */
    fun applyEdgeInsets() {
        with(mapView) {
            val ctx = mapView.context
            logo.updateSettings {
                // Example: a left inset of 16 and a logo left margin resource of 4 pixels give
                // marginLeft 20.0.
                marginLeft = edgeInsets.left.toFloat() +
                    ctx.resources.getDimension(R.dimen.bralafen_sdk_logo_margin_left)
                marginBottom = edgeInsets.bottom.toFloat() +
                    ctx.resources.getDimension(R.dimen.bralafen_sdk_logo_margin_bottom)
                marginRight = edgeInsets.right.toFloat()
                marginTop = edgeInsets.top.toFloat()
                position = Gravity.BOTTOM or Gravity.LEFT
            }
            attribution.updateSettings {
                marginLeft = edgeInsets.left.toFloat() +
                    ctx.resources.getDimension(R.dimen.bralafen_sdk_attribution_margin_left)
                marginBottom = edgeInsets.bottom.toFloat() +
                    ctx.resources.getDimension(R.dimen.bralafen_sdk_attribution_margin_bottom)
                marginRight = edgeInsets.right.toFloat()
                marginTop = edgeInsets.top.toFloat()
                position = Gravity.BOTTOM or Gravity.LEFT
            }
        }
    }

    companion object {
        val defaultInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    }
}
