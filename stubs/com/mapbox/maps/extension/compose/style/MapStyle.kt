// Stand-in for Mapbox Maps v11's compose style API (not served here): MapStyle loads the style URI
// into the hosting map (the stand-in style has no layers of its own).
package com.mapbox.maps.extension.compose.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalMapStyleSink = staticCompositionLocalOf<(String) -> Unit> { {} }

@Composable
fun MapStyle(style: String) {
    val sink = LocalMapStyleSink.current
    LaunchedEffect(style) { sink(style) }
}
