/*
 * Pins a composable to the parent's bottom edge and centres it horizontally between the parent's
 * start and end.
 */
package com.cyrolix.bikeapp.ui.ingress

import androidx.constraintlayout.compose.ConstrainScope

object GpxImportBottomConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.linkTo(
            start = parent.start,
            end = parent.end,
        )
        scope.bottom.linkTo(parent.bottom)
    }
}
