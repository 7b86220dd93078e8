package tech.bralafen.navigation.ui.mapadapter

import android.content.Context

/**
 * The layers BralafenNavigationLayers adds over its own GeoJSON sources beside those the
 * navigation map manager, the history layer and the navigation layer name: the universal coloring
 * line over UMO_GEO_JSON_SOURCE and the manoeuvre points over MANOEUVRE_SOURCE. The layer order
 * manager adds only the layers it is told of, in this order.
 */
class GeoJsonSources(context: Context) {
    val layersIds: List<String> = listOf("UMO_LINE_COLORING_UNIVERSAL_LAYER", "MANOEUVRE_LAYER")
}
