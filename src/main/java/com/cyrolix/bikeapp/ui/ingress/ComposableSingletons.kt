/*
 * Defines the map's ornament content: the logo sits at the bottom start, the attribution sits
 * beside it and the scale bar slot is left empty. Each lambda is held in a field of an object, so
 * every use shares one instance.
 */
package com.cyrolix.bikeapp.ui.ingress

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import com.cyrolix.bikeapp.core.LocalBikeAppColors

internal object `ComposableSingletons$GpxImportFragmentKt` {
    @JvmField
    val logo: @Composable MapLogoScope.() -> Unit = {
        Logo(
            contentPadding = PaddingValues(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 20.dp),
            alignment = Alignment.BottomStart,
        )
    }

    /**
     * A start padding of 92dp moves the attribution to the right of the logo in the same corner.
     * The shared 20dp bottom padding keeps the two on one line, and the icon colour follows the
     * current app colours.
     */
    @JvmField
    val attribution: @Composable MapAttributionScope.() -> Unit = {
        Attribution(
            contentPadding = PaddingValues(start = 92.dp, top = 4.dp, end = 4.dp, bottom = 20.dp),
            alignment = Alignment.BottomStart,
            iconColor = LocalBikeAppColors.current.interactiveIcon,
        )
    }

    @JvmField
    val scaleBar: @Composable MapScaleBarScope.() -> Unit = {
        // No scale bar is shown on the map.
    }
}
