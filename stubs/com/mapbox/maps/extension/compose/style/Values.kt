// Stand-in for Mapbox Maps v11's compose style values (not served here): typed wrappers of the
// values set on compose style layers, and style images registered from drawables.
package com.mapbox.maps.extension.compose.style

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.mapbox.maps.extension.compose.LocalMapHost

data class BooleanValue(val value: Boolean)

data class DoubleValue(val value: Double)

/** An image added to the style under [imageId]. */
class StyleImage(val imageId: String)

/** Adds the drawable [resourceId] to the hosting map's style as [imageId] once the style has loaded. */
@Composable
fun rememberStyleImage(imageId: String, resourceId: Int): StyleImage {
    val host = LocalMapHost.current
    val context = LocalContext.current
    val image = remember(imageId) { StyleImage(imageId) }
    DisposableEffect(host, imageId, resourceId) {
        host?.mapView?.mapboxMap?.getStyle { style ->
            BitmapFactory.decodeResource(context.resources, resourceId)?.let { style.addImage(imageId, it) }
        }
        onDispose { }
    }
    return image
}
