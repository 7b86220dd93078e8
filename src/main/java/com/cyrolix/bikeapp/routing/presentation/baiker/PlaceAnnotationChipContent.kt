package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Inline content that draws a place chip filling its placeholder. */
fun placeAnnotationChipContent(
    label: String,
    backgroundColor: Color,
    contentColor: Color,
    style: TextStyle,
): @Composable (String) -> Unit = {
    PlaceAnnotationChip(label, backgroundColor, contentColor, style, Modifier.fillMaxSize())
}
