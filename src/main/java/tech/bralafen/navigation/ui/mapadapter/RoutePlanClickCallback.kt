/*
 * Turns the features under a map click into one event: a clicked route feature's plan id goes to
 * the adapter's route-plan flow, otherwise Unit goes to its map-click flow.
 */
package tech.bralafen.navigation.ui.mapadapter

import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.QueryRenderedFeaturesCallback

class RoutePlanClickCallback(
    private val adapter: BralafenRouteChoiceAdapter,
    private val planIdBySource: Map<String, String>,
) : QueryRenderedFeaturesCallback, Expected.Action<List<QueriedRenderedFeature>> {
    override fun run(features: List<QueriedRenderedFeature>) {
        var clickedPlanId: String? = null

        // Walking the list backwards lets earlier entries overwrite later ones, so the first
        // matching feature in query order decides the id.
        features.asReversed().forEach { clickedFeature ->
            val feature = clickedFeature.queriedFeature.feature
            val source = clickedFeature.queriedFeature.source
            if (feature.hasProperty("legIndex")) {
                // A source missing from planIdBySource skips this feature and keeps any id already
                // found.
                clickedPlanId = planIdBySource[source] ?: return@forEach
            } else if (feature.hasProperty("distance")) {
                clickedPlanId = planIdBySource[source] ?: return@forEach
            }
        }

        clickedPlanId?.let {
            adapter._routePlanClickedFlow.tryEmit(it)
        }
            ?: adapter._mapClickedFlow.tryEmit(Unit)
    }

    /**
     * Only a value reaches the list overload; an error result emits nothing.
     */
    override fun run(expected: Expected<String, List<QueriedRenderedFeature>>) {
        expected.onValue(this)
    }
}
