/*
 * Runs one of several actions on a Material 3 SheetState, chosen by switching_field, by launching
 * the state's suspend call in the given scope. invoke() returns as soon as the coroutine is
 * launched, not when the animation ends. Results differ by branch: some return Unit, others true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.core.utils

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Bottom sheet actions; switching_field selects which one runs
class BottomSheetComposeCompatKtExternalSyntheticLambda3(
    val scope: CoroutineScope,
    val state: SheetState,
    val switching_field: Byte
) : Function0<Any> {

    /**
     * Same as the primary constructor with the first two arguments swapped.
     */
    constructor(state: SheetState, scope: CoroutineScope, switching_field: Byte) : this(scope, state, switching_field)

    override operator fun invoke(): Any {
        when (this.switching_field.toInt()) {
            0 -> {
                scope.launch { state.hide() }
                return Unit
            }
            1 -> {
                // Branches 1 to 3 have no return of their own, so they fall through to the final
                // return true.
                scope.launch { state.expand() }
            }
            2 -> {
                scope.launch { state.partialExpand() }
            }
            3 -> {
                scope.launch { state.hide() }
            }
            4 -> {
                // Toggles the sheet: expanded hides, partly expanded expands fully, and any other
                // value (Hidden) shows it.
                when (state.currentValue) {
                    SheetValue.Expanded -> scope.launch { state.hide() }
                    SheetValue.PartiallyExpanded -> scope.launch { state.expand() }
                    else -> scope.launch { state.show() }
                }
                return Unit
            }
            5 -> {
                // Partial expansion is launched only if the drag state accepts that target value;
                // true is returned either way.
                if (state.anchoredDraggableState.confirmValueChange(SheetValue.PartiallyExpanded)) {
                    scope.launch { state.partialExpand() }
                }
                return true
            }
            else -> { // 6
                scope.launch { state.show() }
                return Unit
            }
        }
        return true
    }
}
