/*
 * Turns the result of a rendered-feature query into a click event: a hit on a feature with a
 * legIndex or distance property, whose source id the map resolves to a plan id, is reported as
 * that plan's id, and anything else counts as a plain map click.
 */
package tech.bralafen.navigation.ui.mapadapter

import co.touchlab.kermit.Logger

import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.QueryRenderedFeaturesCallback

class RenderedFeatureClickCallback(
    private val adapter: BralafenRouteChoiceAdapter,
    private val map: LinkedHashMap<String, String>,
) : QueryRenderedFeaturesCallback, Expected.Action<List<QueriedRenderedFeature>> {
    override fun run(value: List<QueriedRenderedFeature>) {
        Logger.d { "rendered features $value" }

        // Walked backwards, so the first matching feature of the list wins
        var planId: String? = null
        for (rendered in value.asReversed()) {
            val feature = rendered.queriedFeature.feature
            if (!feature.hasProperty("legIndex") && !feature.hasProperty("distance")) continue
            planId = map[rendered.queriedFeature.source] ?: continue
        }
        if (planId != null) {
            adapter._routePlanClickedFlow.tryEmit(
                value = planId,
            )
        } else {
            adapter._mapClickedFlow.tryEmit(Unit)
        }
    }

    /**
     * Only a successful value reaches the list handler, so a failed query emits neither event.
     */
    override fun run(expected: Expected<String, List<QueriedRenderedFeature>>) {
        expected.onValue(this)
    }
}
