/*
 * Supplies one shared ConstraintLayout constraint block, as a singleton function object, that
 * links the element to all four parent edges with 16 dp side margins.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

object PromotionHeaderCardModifierConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(
            start       = scope.parent.start,
            top         = scope.parent.top,
            end         = scope.parent.end,
            bottom      = scope.parent.bottom,
            startMargin = 16.dp,
            endMargin   = 16.dp,
        )
        scope.height = Dimension.wrapContent
        // The height follows the content, and fillToConstraints makes the width the space between
        // the margins: a 360 dp parent gives 360 − 16 − 16 = 328 dp.
        scope.width  = Dimension.fillToConstraints
    }
}
