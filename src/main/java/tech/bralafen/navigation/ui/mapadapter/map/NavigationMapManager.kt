/*
 * Builds and switches the Mapbox style layers that draw a navigation route: the route line, its
 * border, direction arrows, choice and warning markers, and one line layer per supported coloring.
 * The layer closures read this manager's context, tags, arrow mode and coloringMode while they
 * build layers. switchColorMode later toggles those same layers by id. Warning icons are turned
 * into bitmaps and added to the style as images.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.cyrolix.bikeapp.R
import java.util.Locale
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.mapadapter.RouteDirectionIndicatorsMode
import tech.bralafen.navigation.ui.mapadapter.map.feature.LineColoring
import tech.bralafen.navigation.ui.utils.`WarningUtils$WarningType` as WarningType
import tech.bralafen.navigation.ui.utils.dpToPx

class NavigationMapManager(
    val context: Context,
    val supportedTags: Set<String>,
    val arrowLayerMode: RouteDirectionIndicatorsMode,
    val supportedColoringModes: Set<ColoringMode>,
    val defaultColoringMode: ColoringMode,
) {

    /**
     * Null means no coloring is active: switchColorMode then shows the plain route line, and any
     * coloring layer built by the coloring closure starts hidden.
     */
    var coloringMode: LineColoring? = LineColoring.fromColoringMode(defaultColoringMode, supportedColoringModes)

    /**
     * These are the ids that switchColorMode visits: the five fixed ones plus one coloring layer
     * id for each supported mode that maps to a LineColoring; for example LineColoring.SURFACE
     * gives UMO_LINE_COLORING_LAYER_SURFACE, and modes that map to null add nothing.
     */
    val usedLayers = setOf(
        LINE_BORDER_LAYER_ID,
        ROUTE_LINE_LAYER_ID,
        CHOICE_MARKER_LAYER_ID,
        WARNING_MARKER_LAYER_ID,
        LINE_ARROW_LAYER_ID,
    ) + supportedColoringModes
        .mapNotNull { LineColoring.fromColoringMode(it) }
        .map { getLineLayerColoringName(it) }

    fun addWarningAsync(style: Style, sourceId: String, type: WarningType) {
        // Icon chosen by the warning type's declaration order
        @DrawableRes val icon = when (type.ordinal) {
            0 -> R.drawable.bralafen_sdk_warning_sign_36
            1 -> R.drawable.bralafen_sdk_stair_sign_36
            2 -> R.drawable.bralafen_sdk_warning_cars_36
            3 -> R.drawable.bralafen_sdk_elevation_sign_36
            // Ordinals 4 and 6 share the dismount icon, and an ordinal outside 0 to 13 still
            // registers an image, the transparent one.
            4, 6 -> R.drawable.bralafen_sdk_dismount_sign_36
            5 -> R.drawable.bralafen_sdk_warning_crossing_36
            7 -> R.drawable.bralafen_sdk_feedback_traffic_jam_color
            8 -> R.drawable.bralafen_sdk_feedback_bike_stand_color
            9 -> R.drawable.bralafen_sdk_feedback_crowd_color
            10 -> R.drawable.bralafen_sdk_feedback_pothole_color
            11 -> R.drawable.bralafen_sdk_feedback_road_closure_color
            12 -> R.drawable.bralafen_sdk_feedback_warning_color
            13 -> R.drawable.bralafen_sdk_feedback_vandalism_color
            else -> R.drawable.bralafen_sdk_transparent
        }
        // newDrawable().mutate() gives a separate instance, so setBounds below doesn't change the
        // drawable shared through the resource cache; a null resource or constant state stops the
        // chain and no image is added.
        ContextCompat.getDrawable(context, icon)
            ?.constantState
            ?.newDrawable()
            ?.mutate()
            ?.let { drawable ->
                Bitmap.createBitmap(dpToPx(context, 36), dpToPx(context, 36), Bitmap.Config.ARGB_8888).also { bitmap ->
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
            }
            ?.also { style.addImage(sourceId, it) }
    }


    /**
     * Only visibility and opacity change here; layers missing from the style are skipped, and the
     * border, choice and warning marker layers match no branch and stay as they are. disabled
     * hides the route line and ON_DEFAULT arrows but not the active coloring layer.
     */
    fun switchColorMode(style: Style, coloringMode: LineColoring?, disabled: Boolean) {

        this.coloringMode = coloringMode
        // For null the id ends in a bare underscore, which matches no coloring layer, so every
        // coloring layer is hidden.
        val activeLayerId = getLineLayerColoringName(coloringMode)

        usedLayers.forEach { layerId ->

            when {
                layerId.startsWith(LINE_COLORING_LAYER_PREFIX) -> {
                    style.getLayerAs<LineLayer>(layerId)?.apply {
                        if (layerId == activeLayerId) {
                            visibility(Visibility.VISIBLE)
                            lineOpacity(1.0)
                        } else {
                            visibility(Visibility.NONE)
                        }
                    }
                }
                layerId.startsWith(ROUTE_LINE_LAYER_ID) -> {
                    style.getLayerAs<LineLayer>(layerId)?.apply {
                        // Shown only when no coloring is active, so this method never shows it
                        // together with a coloring layer.
                        if (coloringMode == null && !disabled) {
                            // Default route coloring mode
                            visibility(Visibility.VISIBLE)
                            lineOpacity(1.0)
                        } else {
                            visibility(Visibility.NONE)
                        }
                    }
                }
                layerId.startsWith(LINE_ARROW_LAYER_ID) -> {
                    style.getLayer(layerId)?.apply {
                        // ALWAYS and GONE ignore the coloring mode, while ON_DEFAULT follows the
                        // same condition as the route line above.
                        visibility(when(arrowLayerMode) {
                            RouteDirectionIndicatorsMode.ALWAYS ->
                                Visibility.VISIBLE
                            RouteDirectionIndicatorsMode.ON_DEFAULT ->
                                if (coloringMode == null && !disabled) Visibility.VISIBLE else Visibility.NONE
                            RouteDirectionIndicatorsMode.GONE ->
                                Visibility.NONE
                        })
                    }
                }
            }
        }
    }

    companion object {

        private const val LINE_BORDER_LAYER_ID = "UMO_LINE_BORDER_LAYER"
        private const val ROUTE_LINE_LAYER_ID = "UMO_LINE_LAYER"
        private const val CHOICE_MARKER_LAYER_ID = "UMO_CHOICE_MARKER_LAYER"
        private const val WARNING_MARKER_LAYER_ID = "UMO_WARNING_MARKER_LAYER"
        private const val LINE_ARROW_LAYER_ID = "UMO_LINE_ARROW_LAYER"
        private const val LINE_COLORING_LAYER_PREFIX = "UMO_LINE_COLORING_LAYER"

        /**
         * Joins the prefix, an underscore and the enum name under Locale.ROOT; usedLayers and
         * switchColorMode both derive ids here, which is what lets them match.
         */
        @JvmStatic
        fun getLineLayerColoringName(coloringMode: LineColoring?): String =
            String.format(Locale.ROOT, "${LINE_COLORING_LAYER_PREFIX}_%s", coloringMode?.name ?: "")
    }
}
