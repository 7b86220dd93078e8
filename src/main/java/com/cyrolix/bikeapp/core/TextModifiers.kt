package com.cyrolix.bikeapp.core

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.TextUnit

/**
 * Lays the text out [amount] shorter at the bottom (the room below the baseline that large digits
 * do not use), so a label under it sits closer; the text itself is drawn whole.
 */
fun Modifier.cropTextBottom(amount: TextUnit): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val height = (placeable.height - amount.roundToPx()).coerceAtLeast(0)
    layout(placeable.width, height) { placeable.place(0, 0) }
}
