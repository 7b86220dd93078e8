/*
 * Pins a route plan card element's end edge to its parent's end and its top edge to the parent's
 * top, leaving start and bottom unconstrained.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.constraintlayout.compose.ConstrainScope

internal object RoutePlanCardConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope): Unit {
        val endAnchor = constrainScope.end
        val parentAnchor = constrainScope.parent
        endAnchor.linkTo(parentAnchor.end)
        val topAnchor = constrainScope.top
        topAnchor.linkTo(constrainScope.parent.top)
        return Unit
    }
}
