/*
 * Pins a constrained item to its parent's top-end corner; the object holds no state, so one
 * instance can be shared.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.constraintlayout.compose.ConstrainScope

object RoutePlanCardEndLinks : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
