package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ads.UcInterstitial
import com.cyrolix.bikeapp.baiker.BaikerLatLon
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.SurfaceColumn
import tech.bralafen.navigation.base.navigation.MarkerEvent

@Composable
fun CharPointMarker(
    character: String,
    modifier: Modifier,
    tintColor: Color = LocalBikeAppColors.current.icon,
    textColor: Color = Color.Transparent,
) {
    val fontFamilyResolver = LocalFontFamilyResolver.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Measures text with a fixed font scale so the marker label ignores the system font size
    val textMeasurer =
        remember(fontFamilyResolver, density, layoutDirection) {
            // The measurer is remembered and rebuilt only when the font resolver, density or
            // layout direction changes. The final 8 is its layout cache size.
            TextMeasurer(fontFamilyResolver, Density(density.density, 1f), layoutDirection, 8)
        }
    // Because the measurer's font scale is 1, 19.sp draws as 19dp, for example 57px at density 3.
    val textStyle =
        LocalBikeAppTextStyles.current.sectionTitle.copy(
            fontSize = 19.sp,
        )
    Image(
        painter = painterResource(id = R.drawable.point_marker),
        contentDescription = character,
        modifier =
            modifier
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithCache {
                    // Measuring inside drawWithCache reruns only when the size or the state it
                    // reads changes, not on every frame.
                    val textResult = textMeasurer.measure(character, textStyle)
                    val tp = textResult.size

                    onDrawWithContent {
                        // The pin image is drawn first so the label sits on top of it.
                        drawContent()
                        // The label is centred horizontally. Its vertical centre sits at 0.6 of
                        // center.y, which is 30% of the height. For a marker 40px tall, that is y
                        // = 12.
                        drawText(
                            textMeasurer = textMeasurer,
                            text = character,
                            style = textStyle.copy(color = textColor),
                            topLeft = Offset(center.x - tp.width / 2f, y = 0.6f * center.y - tp.height / 2f),
                        )
                    }
                },
        colorFilter = ColorFilter.tint(tintColor, blendMode = BlendMode.SrcIn),
        contentScale = ContentScale.Fit,
    )
}

@Composable
fun PlannerProgressContent(
    result: String,
    interstitial: UcInterstitial?,
    modifier: Modifier,
    onContinue: () -> Unit,
) {
    SurfaceColumn(modifier.fillMaxSize(), color = LocalBikeAppColors.current.primary) {
        progressContent(
            interstitial,
            result = result,
            onContinue = onContinue,
        )
    }
}

@Composable
fun WaypointItemWithRow(
    imageUrl: String,
    title: String?,
    subtitle: String,
    onClick: () -> Unit,
    onRemove: (() -> Unit)?,
    rowStyle: RoutePointAdapter.Position,
    modifier: Modifier = Modifier,
) {
    val defaultRadius = LocalBikeAppShapes.current.medium
    // Corner rounding follows the row's place in the list. Middle rows get square corners on all
    // sides.
    val shape =
        when (rowStyle) {
            RoutePointAdapter.Position.Top -> defaultRadius
            RoutePointAdapter.Position.Bottom -> defaultRadius.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
            RoutePointAdapter.Position.Middle -> RectangleShape
            RoutePointAdapter.Position.Single -> defaultRadius.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp))
        }

    // The clip comes before clickable, so the press indication stays inside the rounded shape.
    Box(
        modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clip(shape)
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        // The waypoint content reads LocalSurfaceBackground and gets the surface colour here,
        // whatever the outer background is.
        CompositionLocalProvider(LocalSurfaceBackground provides LocalBikeAppColors.current.surface) {
            waypointContent(
                imageUrl,
                title,
                subtitle,
                onRemove = onRemove,
            )
        }
    }
}

// Only positions with a known accuracy below 60 are converted
fun MarkerEvent?.toBaikerLatLon(): BaikerLatLon? =
    this
        ?.takeIf { (it.accuracy ?: Double.MAX_VALUE) < 60.0 }
        ?.let { BaikerLatLon(it.lat, it.lon) }
