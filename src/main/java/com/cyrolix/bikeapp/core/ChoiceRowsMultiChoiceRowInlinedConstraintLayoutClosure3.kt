/*
 * Callback that forces a constraint layout to redo its measuring by flipping a shared boolean
 * state and marking the inline constraint set dirty.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.internal.Lambda

class ChoiceRowsMultiChoiceRowInlinedConstraintLayoutClosure3(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
    val variant: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    public override fun invoke() {
        // Toggling changes the value on every call, which assigning a fixed value would not.
        remeasureRequesterState.value = !(remeasureRequesterState.value as Boolean)
        constraintSet.knownDirty = true
    }
}
