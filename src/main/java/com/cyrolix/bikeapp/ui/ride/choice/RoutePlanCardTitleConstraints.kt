/*
 * Places a value cell in the row below the title. classId 0 puts it to the left of value2Box, and
 * any other value puts it to the right. In both cases the cell stretches across its horizontal
 * span and sits at the bottom of the row.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RoutePlanCardTitleConstraints(
    val value2Box: ConstrainedLayoutReference,
    val titleBox: ConstrainedLayoutReference,
    val classId: Int,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        when (classId) {
            0 -> {
                // Because width is set to fillToConstraints below, this cell takes all the room
                // between the 16 dp inset from the parent's start and value2Box.
                constrainAs.linkTo(
                    start = constrainAs.parent.start,
                    end = value2Box.start,
                    startMargin = 16.0f.dp,
                    endMargin = 0.0f.dp,
                )
                // A bias of 1.0 pushes the cell to the bottom of the space between titleBox and
                // the parent's bottom; with 20 dp to spare, all 20 dp end up above the cell.
                constrainAs.linkTo(
                    top = titleBox.bottom,
                    bottom = constrainAs.parent.bottom,
                    topMargin = 0.0f.dp,
                    bottomMargin = 0.0f.dp,
                    bias = 1.0f,
                )
                constrainAs.horizontalChainWeight = 0.3f
                constrainAs.width = Dimension.fillToConstraints
            }

            else -> {
                // Mirrors the first branch, with a 4 dp gap after value2Box and the cell running
                // to the parent's end.
                constrainAs.linkTo(
                    start = value2Box.end,
                    end = constrainAs.parent.end,
                    startMargin = 4.0f.dp,
                    endMargin = 0.0f.dp,
                )
                constrainAs.linkTo(
                    top = titleBox.bottom,
                    bottom = constrainAs.parent.bottom,
                    topMargin = 0.0f.dp,
                    bottomMargin = 0.0f.dp,
                    bias = 1.0f,
                )
                constrainAs.horizontalChainWeight = 0.3f
                constrainAs.width = Dimension.fillToConstraints
            }
        }
    }

}
