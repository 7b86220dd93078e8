package com.cyrolix.bikeapp.ui.map.switcher

import androidx.constraintlayout.compose.ConstrainScope

/** Centers the element horizontally and pins it to the parent's bottom. */
object OfflineMapSelectorBottomConstraints : Function1<ConstrainScope, Unit> {
    /**
     * Captures nothing, so the sheet remembers one instance with no invalidation keys.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.linkTo(parent.start, parent.end)
        scope.bottom.linkTo(parent.bottom)
    }
}
