/*
 * Forwards a rendered-feature query result to the adapter: on a value result a fresh instance,
 * acting as an Expected.Action, maps each hit to its feature and emits that list through
 * customLayerFeatureClicked, while an error result emits nothing.
 */
package tech.bralafen.navigation.ui.mapadapter

import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.QueryRenderedFeaturesCallback

internal class ClickedFeaturesCallback(
    private val adapter: BralafenNavigationAdapter,
) : QueryRenderedFeaturesCallback, Expected.Action<List<QueriedRenderedFeature>> {
    override fun run(value: List<QueriedRenderedFeature>) {
        adapter.customLayerFeatureClicked.tryEmit(
            value.map { it.queriedFeature.feature },
        )
    }

    override fun run(expected: Expected<String, List<QueriedRenderedFeature>>) {
        expected.onValue(ClickedFeaturesCallback(adapter))
    }
}
