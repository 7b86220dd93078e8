// Stand-in for Mapbox Maps v11's compose ornaments (not served here): the logo, attribution,
// compass and scale bar slots of the MapboxMap composable. The stand-in map draws no ornaments:
// each call only places an empty box where the ornament would sit.
package com.mapbox.maps.extension.compose.ornaments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun BoxScope.OrnamentBox(modifier: Modifier, contentPadding: PaddingValues, alignment: Alignment) {
    Box(modifier.align(alignment).padding(contentPadding))
}
