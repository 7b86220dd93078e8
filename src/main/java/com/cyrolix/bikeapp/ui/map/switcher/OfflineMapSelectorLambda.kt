/*
 * Binds the offline map selector to an OfflineMapSelectorViewModel inside Compose. In the
 * rendering variant, invoke collects the model's estimate, polygon and location flows with
 * lifecycle awareness and turns the location point into a location. It then remembers callbacks
 * tied to the model and hands everything to OfflineMapSelector. The restart variant passes the
 * model and onClose to OfflineMapSelectorScreen. The constructor used fixes the variant for the
 * object's lifetime.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import coil.util._Lifecycles
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.ride.NavigationFragmentLambda
import tech.bralafen.navigation.base.LatLonLocation

/**
 * Composable body bound to the offline map selector view model.
 * [kind] 0 renders the selector from the view model state, 1 restarts the whole screen.
 */
class OfflineMapSelectorLambda : Function2<Any?, Any?, Any?> {
    /**
     * Only 0 selects rendering. invoke sends every other value to the restart branch, including
     * the 1 set by the three-argument constructor.
     */
    val kind: Byte
    val onClose: Function0<Unit>
    val model: OfflineMapSelectorViewModel

    // The extra parameter only selects the screen-restart variant.
    constructor(model: OfflineMapSelectorViewModel, onClose: Function0<Unit>, marker: Int) {
        this.kind = 1
        this.onClose = onClose
        this.model = model
    }

    constructor(model: OfflineMapSelectorViewModel, onClose: Function0<Unit>) {
        this.kind = 0
        this.model = model
        this.onClose = onClose
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        when (kind.toInt()) {
            0 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                // The body runs unless the low two bits equal 2 and the composer can skip. For
                // example changed 2 may skip, while changed 3 always renders.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val estimateState = _Lifecycles.collectAsStateWithLifecycle(model.estimate, null, composer, 48)
                    val polygonState = _Lifecycles.collectAsStateWithLifecycle(model.polygon, composer)
                    val locationState = _Lifecycles.collectAsStateWithLifecycle(model.location, null, composer, 48)
                    val mapStyle: MapStyleUri? = model.mapStyle
                    // The flow emits the first fix as a map point; the selector takes it as a location.
                    val location: LatLonLocation? = (locationState.value as Point?)?.let { SimpleSerializableLocation(it.latitude(), it.longitude()) }
                    // Null values pass straight through: no fix gives a null location and no
                    // polygon gives a null area, and the selector takes both as nullable.
                    val polygon = polygonState.value as Polygon?
                    val changedInstance = composer.changedInstance(model)
                    var onMapCornersChange = composer.rememberedValue()
                    val policy = Composer.Companion.Empty
                    // The bound reference is stored so the same callback instance survives
                    // recompositions. Only a different model instance or an empty slot replaces
                    // it.
                    if (changedInstance || onMapCornersChange === policy) {
                        val reference = model::onMapCornersChange
                        composer.updateRememberedValue(reference)
                        onMapCornersChange = reference
                    }
                    val cornersCallback = onMapCornersChange as Function1<List<Point>, Unit>
                    // The custom name is read from model.customName directly rather than collected
                    // like the three flows above.
                    val customName = model.customName.value as String?
                    val changedInstance1 = composer.changedInstance(model)
                    var onNameChange = composer.rememberedValue()
                    if (changedInstance1 || onNameChange === policy) {
                        val reference = model::onNameChange
                        composer.updateRememberedValue(reference)
                        onNameChange = reference
                    }
                    val nameCallback = onNameChange as Function1<String, Unit>
                    val estimate = estimateState.value as String?
                    val changedInstance2 = composer.changedInstance(model)
                    val onClose = onClose
                    // The download callback captures both the model and onClose, so a change to
                    // either rebuilds it.
                    val invalid = changedInstance2 or composer.changed(onClose)
                    var onDownloadClick = composer.rememberedValue()
                    if (invalid || onDownloadClick === policy) {
                        onDownloadClick = NavigationFragmentLambda(model, onClose, 18.toByte())
                        composer.updateRememberedValue(onDownloadClick)
                    }
                    // Passes null for the modifier and 0 for the changed flags.
                    LayerSwitchScreenKt.OfflineMapSelector(
                        mapStyle, location, polygon, cornersCallback, customName, nameCallback,
                        estimate, onDownloadClick as Function0<Unit>, onClose, null, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = o as GapComposer
                // This path ignores o1 and passes flags derived from the fixed value 9.
                val updateChangedFlags = Updater.updateChangedFlags(9)
                LayerSwitchScreenKt.OfflineMapSelectorScreen(model, onClose, composer, updateChangedFlags)
                return unit
            }
        }
    }
}
