// Stand-in for Mapbox Maps v11 (not served here): CameraOptions helpers.
package com.mapbox.maps.util

import com.mapbox.maps.CameraOptions

object CameraOptionsUtils {
    @JvmStatic fun isEmpty(options: CameraOptions): Boolean = options.isEmpty
}

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val CameraOptions.isEmpty: Boolean get() = center == null && padding == null && anchor == null && zoom == null && bearing == null && pitch == null
