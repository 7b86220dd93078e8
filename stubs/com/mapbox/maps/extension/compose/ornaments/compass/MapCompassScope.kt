// Stand-in for Mapbox Maps v11's compose Compass ornament scope (not served here); nothing is drawn.
package com.mapbox.maps.extension.compose.ornaments.compass

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.ornaments.OrnamentBox

class MapCompassScope constructor(private val boxScope: BoxScope) {
    @Composable
    fun Compass(
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(4.dp),
        alignment: Alignment = Alignment.TopEnd,
    ) {
        // Mapbox's Compass composable draws a compass here, but this stub only places an empty
        // padded box at the given alignment.
        with(boxScope) { OrnamentBox(modifier, contentPadding, alignment) }
    }
}
