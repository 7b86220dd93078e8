/*
 * Constraint block that pins a composable's end and top edges to the matching edges of its parent.
 */
package com.cyrolix.bikeapp.ui.main.explore

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainEndAndTopToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.end.linkTo(constrain.parent.end)
        constrain.top.linkTo(constrain.parent.top)
    }
}
