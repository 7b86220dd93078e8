/*
 * Renders one chip of an indexed list: invoking it with an index looks up that item's text and
 * shows a LabelChip that reports the same text when clicked.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.util.LabelChip
import kotlinx.collections.immutable.ImmutableList

class PlannerChatSheetChipItemLambda(
    val items: ImmutableList<String>,
    val enabled: Boolean,
    val onItemClick: (String) -> Unit
) {

    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within items; an out-of-range index makes the list lookup throw.
        val text = items[index]
        val modifier = Modifier.heightIn(min = 36.dp)
        // The click lambda is remembered per text and callback, so chip 3 with text "Parks" keeps
        // reporting "Parks" across recompositions.
        val onClick = remember(onItemClick, text) { { onItemClick(text) } }
        LabelChip(null, text, modifier, enabled = enabled, onClick = onClick)
    }
}
