/*
 * Supplies Mapbox map settings as composable lambdas: an outline style whose address comes from a
 * string resource, attribution and logo pinned to the bottom-start corner with zero padding, and a
 * compass and scale bar that draw nothing. The map passes each lambda its own ornament scope.
 * @JvmField exposes each value as a plain static field.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.compass.MapCompassScope
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import com.mapbox.maps.extension.compose.style.MapStyle
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors

@JvmField
val outlineMapStyle = @Composable {
    MapStyle(
        style = stringResource(R.string.mapboxOutlineStyle),
    )
}

@JvmField
val bottomStartAttribution = @Composable { scope: MapAttributionScope ->
    val bikeAppColors = LocalBikeAppColors.current
    scope.Attribution(
        modifier = Modifier.padding(0.dp),
        alignment = Alignment.BottomStart,
        iconColor = bikeAppColors.interactiveIcon,
    )
}

@JvmField
val hiddenCompass = @Composable { scope: MapCompassScope ->
    // Empty content hides the compass
}

@JvmField
val bottomStartLogo = @Composable { scope: MapLogoScope ->
    scope.Logo(
        modifier = Modifier.padding(0.dp),
        alignment = Alignment.BottomStart,
    )
}

@JvmField
val hiddenScaleBar = @Composable { scope: MapScaleBarScope ->
    // Empty content hides the scale bar
}
