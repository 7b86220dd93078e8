/*
 * Holds the arguments of one OfflineMapSelector call and replays that call when the composition
 * restarts its scope. The fields are read only in invoke. invoke casts its first argument to the
 * composer, derives new changed flags from the captured value and passes the ten captured
 * arguments back in the same order.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import tech.bralafen.navigation.base.LatLonLocation

/** Re-invokes OfflineMapSelector with the captured arguments when its scope restarts. */
class OfflineMapSelectorCallLambda(
    mapStyle: MapStyleUri?,
    location: LatLonLocation?,
    area: Polygon?,
    onMapCornersChange: Function1<List<Point>, Unit>,
    name: String?,
    onNameChange: Function1<String, Unit>,
    downloadEstimate: String?,
    onDownloadClick: Function0<Unit>,
    onClose: Function0<Unit>,
    modifier: Modifier?,
    changed: Int,
) : Function2<Any?, Any?, Any?> {
    val area: Polygon? = area
    val downloadEstimate: String? = downloadEstimate
    val onClose: Function0<Unit> = onClose
    val onDownloadClick: Function0<Unit> = onDownloadClick
    val onMapCornersChange: Function1<List<Point>, Unit> = onMapCornersChange
    val onNameChange: Function1<String, Unit> = onNameChange
    val location: LatLonLocation? = location
    val modifier: Modifier? = modifier
    val name: String? = name
    val mapStyle: MapStyleUri? = mapStyle
    /**
     * Changed flags of the original call. The callee never gets them as they are, only after the
     * adjustment in invoke.
     */
    val changed: Int = changed

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as GapComposer
        // Bit 0 is set before the update, so a captured 4 becomes 5 and a captured 5 stays 5. The
        // second argument of invoke is ignored.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        LayerSwitchScreenKt.OfflineMapSelector(
            mapStyle, location, area, onMapCornersChange, name, onNameChange, downloadEstimate,
            onDownloadClick, onClose, modifier, composer, updateChangedFlags
        )
        return Unit
    }
}
