/*
 * Constrains a layout reference to its parent's start and end edges, which centres it horizontally
 * under the default bias; no vertical constraint is set.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.Unit
import kotlin.jvm.functions.Function1

object TopCardConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope): Unit {
        val parent: ConstrainedLayoutReference = scope.parent
        scope.linkTo(parent.start, parent.end)
        return Unit
    }
}
