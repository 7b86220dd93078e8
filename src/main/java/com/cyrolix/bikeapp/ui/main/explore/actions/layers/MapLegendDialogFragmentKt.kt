/*
 * Draws the rows of the map legend and its full-screen container. Simple items and sub-items share
 * one layout: a 64dp image, an 8dp gap, then top-padded text. A composite heading instead pushes
 * its text right by 72dp so it lines up with the labels of the rows below it. MapLegendScreen
 * fills the screen with a primary-coloured surface and hands the sections, the dismiss callback
 * and the expanded flag on to sectionsContent.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.SurfaceColumn
import kotlinx.collections.immutable.ImmutableList

@Composable
fun CompositeItemHeading(title: String) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // 72dp equals the 64dp image plus the 8dp spacer used in the item rows, so the heading
        // text starts in the same column as the item labels.
        Spacer(Modifier.width(72.dp))
        Text(
            text = title,
            modifier = Modifier.padding(top = 8.dp),
            style = LocalBikeAppTextStyles.current.body.copy(fontWeight = FontWeight.W500)
        )
    }
}

@Composable
fun LegendSubItem(painter: Painter, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // With a null description, accessibility services treat the image as decorative and the
        // label beside it names the entry; the fixed 64dp width keeps every label at the same
        // offset whatever the drawable's own size.
        Image(painter = painter, contentDescription = null, modifier = Modifier.width(64.dp))
        Spacer(Modifier.width(8.dp))
        // The row aligns its children to the top rather than centring them, so the 8dp top padding
        // drops the label a little below the image's top edge.
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp),
            style = LocalBikeAppTextStyles.current.body
        )
    }
}

@Composable
fun MapLegendScreen(
    mapLegendSections: ImmutableList<MapLegendSection>,
    onDismiss: () -> Unit,
    isExpanded: Boolean = false
) {
    SurfaceColumn(
        modifier = Modifier.fillMaxSize(),
        color = LocalBikeAppColors.current.primary
    ) {
        // isExpanded is false whenever a caller leaves it out.
        sectionsContent(onDismiss, mapLegendSections, isExpanded)
    }
}

@Composable
fun SimpleLegendItem(painter: Painter, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Same layout as LegendSubItem, so simple entries and the sub-items of composite entries
        // line up with each other.
        Image(painter = painter, contentDescription = null, modifier = Modifier.width(64.dp))
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp),
            style = LocalBikeAppTextStyles.current.body
        )
    }
}
