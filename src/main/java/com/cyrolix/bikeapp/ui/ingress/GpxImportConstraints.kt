/*
 * Holds constraint blocks that place an element against its parent and a second reference called
 * sheet, with classId choosing the layout. Invoking the object applies that layout to the given
 * ConstrainScope. The import screen uses variant 0 for its map and variant 4 for a card title.
 */
package com.cyrolix.bikeapp.ui.ingress

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Constraints placed relative to [sheet]; [classId] selects the variant. */
class GpxImportConstraints(
    val sheet: ConstrainedLayoutReference,
    val classId: Int,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        when (classId) {
            // Fills the area from the parent's top down to the sheet's top across the full parent
            // width, because fillToConstraints stretches both sizes to these links. Variants 2 and
            // 3 do the same.
            0 -> {
                val parent = scope.parent
                scope.linkTo(start = parent.start, top = parent.top, end = parent.end, bottom = sheet.top)
                scope.height = Dimension.fillToConstraints
                scope.width = Dimension.fillToConstraints
            }
            // Linking both start and end to sheet.start centres the element on the sheet's start
            // edge, with its bottom aligned to the sheet's bottom.
            1 -> {
                scope.start.linkTo(sheet.start)
                scope.end.linkTo(sheet.start)
                scope.bottom.linkTo(sheet.bottom)
            }
            2 -> {
                val parent = scope.parent
                scope.linkTo(start = parent.start, top = parent.top, end = parent.end, bottom = sheet.top)
                scope.height = Dimension.fillToConstraints
                scope.width = Dimension.fillToConstraints
            }
            3 -> {
                val parent = scope.parent
                scope.linkTo(start = parent.start, top = parent.top, end = parent.end, bottom = sheet.top)
                scope.height = Dimension.fillToConstraints
                scope.width = Dimension.fillToConstraints
            }
            4 -> {
                val parent = scope.parent
                // Bias 0 keeps the element at the start of the span between the parent's start
                // (16dp in) and the sheet's start. Its top sits 8dp below the parent.
                scope.linkTo(start = parent.start, end = sheet.start, startMargin = 16.dp, bias = 0f)
                scope.top.linkTo(parent.top, 8.dp)
            }
            else -> {
                // Any other classId gets the same horizontal span with no margin and no vertical
                // link.
                scope.linkTo(start = scope.parent.start, end = sheet.start, bias = 0f)
            }
        }
    }
}
