/*
 * Returns a composable that puts the inner text field in a Box limited to maxHeight, scrolled by
 * the caller's scrollState and registered with the caller's bringIntoViewRequester. Place chips
 * are painted behind the text from the TextLayoutResult held in state. That state is read only at
 * draw time, so it has to hold the layout of the text currently shown.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp

/** Wraps the inner text field in a height-capped, scrollable box that draws the place chips. */
fun placeAnnotatedInnerTextField(
    maxHeight: Dp,
    scrollState: ScrollState,
    bringIntoViewRequester: BringIntoViewRequester,
    painter: Painter,
    backgroundColor: Color,
    borderColor: Color,
    state: MutableState<TextLayoutResult?>,
    composable: @Composable () -> Unit,
): @Composable () -> Unit = {
    // Height-capped scrollable area; the requester lets the field bring the cursor into view.
    val modifier = Modifier
        .heightIn(max = maxHeight)
        .verticalScroll(scrollState)
        .bringIntoViewRequester(bringIntoViewRequester)
    val textLayout = remember { { state.value } }

    Box(
        modifier = modifier.drawWithContent {
            // textLayout reads state.value each time this runs, so a new layout is used on the
            // next draw.
            drawPlaceAnnotationChips(textLayout, backgroundColor, borderColor, painter)
            // The chips are drawn first so the text is painted on top of them.
            drawContent()
        },
    ) {
        // The inner text field is the only child, so both the height cap and the scrolling apply
        // to it.
        composable()
    }
}
