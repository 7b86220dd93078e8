package com.cyrolix.bikeapp.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow

/** A banner in the Plus colour that tells what Plus unlocks; tapping it, when it can be tapped, leads to Plus. */
@Composable
fun PlusBanner(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    maxLines: Int = 2,
) {
    val colors = LocalBikeAppColors.current
    SurfaceCard(
        modifier = modifier.fillMaxWidth().let { if (onClick != null) it.clickable(role = Role.Button, onClick = onClick) else it },
        color = colors.primary,
    ) {
        Text(text = text, color = primaryTextColorFor(colors.primary), maxLines = maxLines, overflow = TextOverflow.Ellipsis)
    }
}

/** Segmented buttons in the theme's colours: the selected one in the primary colour. */
@Composable
fun segmentedColors(): SegmentedButtonColors {
    val colors = LocalBikeAppColors.current
    return SegmentedButtonDefaults.colors(
        activeContainerColor = colors.primary,
        activeContentColor = primaryTextColorFor(colors.primary),
        inactiveContainerColor = colors.container,
        inactiveContentColor = colors.primaryText,
    )
}
