/*
 * Shared Compose building blocks: a bottom-sheet detent that stops at half height, an
 * expand/collapse chevron and a badge marking plus features. Both images read drawables and
 * localized descriptions from app resources.
 */
package com.cyrolix.bikeapp.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.composables.core.SheetDetent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors

// Half of the container height, but never taller than the sheet itself.
val HalfExpanded = SheetDetent("half-expanded") { containerHeight, sheetHeight ->
    minOf(sheetHeight.value, containerHeight.value * 0.5f).dp
}

/**
 * The expanded flag picks both arrow and description, so icon and accessibility text stay paired:
 * true gives chevron_up labelled show_less.
 */
@Composable
fun Chevron(expanded: Boolean, modifier: Modifier = Modifier) {
    // Tinted with the primary color from LocalBikeAppColors, so it follows the surrounding
    // palette.
    Image(
        painter = painterResource(if (expanded) R.drawable.chevron_up else R.drawable.chevron_down),
        contentDescription = stringResource(if (expanded) R.string.show_less else R.string.show_more),
        modifier = modifier,
        colorFilter = ColorFilter.tint(LocalBikeAppColors.current.primary)
    )
}

/**
 * Unlike Chevron, the modifier has no default and the image is drawn untinted.
 */
@Composable
fun PlusFeatureBadge(modifier: Modifier) {
    Image(
        modifier = modifier,
        painter = painterResource(R.drawable.bralafen_plus_small),
        contentDescription = stringResource(R.string.bralafen_plus_title),
    )
}
