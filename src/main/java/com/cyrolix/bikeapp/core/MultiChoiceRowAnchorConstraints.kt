package com.cyrolix.bikeapp.core

import androidx.constraintlayout.compose.ConstrainScope

/** Pins a 24dp image to the parent's start (mode 0) or end (any other mode), centered vertically. */
class MultiChoiceRowAnchorConstraints(private val mode: Int) : Function1<ConstrainScope, Unit> {

    /**
     * Mode 0 anchors to start; every other mode, including END's 1, anchors to end.
     */
    operator override fun invoke(scope: ConstrainScope) {
        if (mode == 0) {
            val start = scope.start
            val parent = scope.parent
            start.linkTo(parent.start)
            scope.centerVerticallyTo(parent)
        } else {
            val end = scope.end
            val parent = scope.parent
            end.linkTo(parent.end)
            scope.centerVerticallyTo(parent)
        }
    }

    companion object {
        /**
         * Shared instances let callers remember one lambda per side instead of allocating a new
         * one per composition.
         */
        val START = MultiChoiceRowAnchorConstraints(0)
        val END = MultiChoiceRowAnchorConstraints(1)
    }

}
