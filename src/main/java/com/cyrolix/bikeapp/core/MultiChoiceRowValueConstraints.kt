/*
 * Constraint block for the row's value text. It is centered vertically and stretched from 8dp past
 * the label's end to the arrow's start. It takes weight 1 - labelToValueRatio in the chain it
 * forms with the label.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MultiChoiceRowValueConstraints(private val labelRef: ConstrainedLayoutReference, private val arrowRef: ConstrainedLayoutReference, private val labelToValueRatio: Float) : Function1<ConstrainScope, Unit> {

    operator override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(scope.parent)
        scope.linkTo(labelRef.end, arrowRef.start, 8.dp, 0.dp)
        scope.horizontalChainWeight = 1.0f - labelToValueRatio
        scope.width = Dimension.fillToConstraints
    }
}
