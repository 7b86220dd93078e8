// Stand-in for Mapbox Maps v11's compose Logo ornament scope (not served here); nothing is drawn.
package com.mapbox.maps.extension.compose.ornaments.logo

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.ornaments.OrnamentBox

class MapLogoScope constructor(private val boxScope: BoxScope) {
    @Composable
    fun Logo(
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(4.dp),
        alignment: Alignment = Alignment.BottomStart,
    ) {
        // Mapbox's Logo composable draws the logo here, but this stub only places an empty padded
        // box at the given alignment.
        with(boxScope) { OrnamentBox(modifier, contentPadding, alignment) }
    }
}
