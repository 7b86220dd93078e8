/*
 * Builds a layer group's body as a column-scoped composable: one card with a row per layer, then a
 * spacer as tall as the system bars so the last row stays clear of them.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackSubcategory
import kotlinx.collections.immutable.PersistentMap

// Card listing every layer of the group, followed by space for the system bars.
internal fun layerGroupContent(
    layerGroup: MapLayerGroup,
    onLayerSelect: (String, Boolean) -> Unit,
    layersFeedback: PersistentMap<String, FeedbackSubcategory>
): @Composable ColumnScope.() -> Unit = {
    SurfaceCard(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Shared by every row, giving each at least 48dp of height.
        val itemModifier = Modifier.padding(horizontal = 20.dp).heightIn(min = 48.dp)
        for (layer in layerGroup.layers) {
            // Feedback is looked up by layer id, so a layer with no entry gets null.
            MapLayer(layer, onLayerSelect, itemModifier, layersFeedback[layer.id])
        }
    }
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
}
