/*
 * Supplies content that receives the scaffold's padding and renders DetourBaseScreen with the
 * given state and callbacks. Three of the screen's int callbacks are built here to write into
 * caller-owned MutableState holders, so the caller can read the latest selection, confirmation and
 * picker values. The confirmation callback also calls onConfirm after it stores its value.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class DetourBaseScreenContent(
    private val state: DetourState,
    private val onClick: () -> Unit,
    private val onItemSelect: (Int) -> Unit,
    private val onConfirm: () -> Unit,
    private val onItemChange: (Int) -> Unit,
    private val onCancel: () -> Unit,
    private val onItemToggle: (Int) -> Unit,
    private val onSubmit: () -> Unit,
    private val selectionState: MutableState<Int>,
    private val confirmationState: MutableState<Int>,
    private val pickerState: MutableState<Int>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(scaffoldPaddingValues: PaddingValues) {
        // Remembered with no keys, so across recompositions the lambda keeps the selectionState it
        // first captured.
        val onSelectionChange: (Int) -> Unit = remember {
            { value -> selectionState.value = value }
        }
        // Keyed on onConfirm so that a new confirm callback rebuilds the lambda; the value is
        // stored before onConfirm runs, so the callback sees it.
        val onConfirmationChange: (Int) -> Unit = remember(onConfirm) {
            { value ->
                confirmationState.value = value
                onConfirm()
            }
        }
        val onPickerChange: (Int) -> Unit = remember {
            { value -> pickerState.value = value }
        }

        // Arguments are positional, so their order must match DetourBaseScreen's parameters;
        // Modifier is the empty default modifier.
        DetourBaseScreen(
            state,
            onClick,
            onSelectionChange,
            onItemSelect,
            onConfirmationChange,
            onItemChange,
            onCancel,
            onPickerChange,
            onItemToggle,
            onSubmit,
            Modifier,
            scaffoldPaddingValues,
        )
    }
}
