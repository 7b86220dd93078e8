/*
 * Constraint block for the row's label. It is centered vertically, starts 8dp after the icon or at
 * the parent start when there is no icon, and fills the span up to the value. It is hidden when
 * the text is blank.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class MultiChoiceRowLabelConstraints(private val icon: CoilModel?, private val iconRef: ConstrainedLayoutReference, private val valueRef: ConstrainedLayoutReference, private val labelToValueRatio: Float, private val labelText: String) : Function1<ConstrainScope, Unit> {

    operator override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(scope.parent)
        val start = scope.start
        if (icon != null) {
            start.linkTo(iconRef.end, 8.dp)
        } else {
            start.linkTo(scope.parent.start)
        }

        scope.end.linkTo(valueRef.start)
        // Paired with the value's weight of 1 - ratio, a ratio of 0.6 splits the chained span
        // 60/40 between label and value.
        scope.horizontalChainWeight = labelToValueRatio
        scope.width = Dimension.fillToConstraints
        if (labelText.isBlank()) {
            scope.visibility = Visibility.Gone
        } else {
            scope.visibility = Visibility.Visible
        }
    }
}
