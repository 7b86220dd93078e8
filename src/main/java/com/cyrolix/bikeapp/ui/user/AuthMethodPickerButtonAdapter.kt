/*
 * Holds the arguments of the guest and other-methods buttons so each can be called again as a
 * (Composer, Int) function that re-runs the same composable with the stored values. Both adapters
 * pass every field by name, so the constructor order does not need to match the callee's parameter
 * order. Both pass updateChangedFlags(1), which sets only the lowest changed bit, the bit Compose
 * reads as a forced call.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart scope of AuthMethodPickerGuestButton.
private class AuthMethodPickerGuestButtonAdapter(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val loading: Boolean,
    private val onAction: () -> Unit,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        AuthMethodPickerGuestButton(
            modifier = modifier,
            onClick = onClick,
            onAction = onAction,
            enabled = enabled,
            loading = loading,
            composer = composer,
            changed = updateChangedFlags(1),
        )
    }
}

// Restart scope of AuthMethodPickerOtherMethodsButton.
private class AuthMethodPickerOtherMethodsButtonAdapter(
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val loading: Boolean,
    private val onAction: () -> Unit,
    private val modifier: Modifier,
) : (Composer, Int) -> Unit {

    /**
     * Passes the same five fields as the guest adapter and differs only in which button composable
     * it re-runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        AuthMethodPickerOtherMethodsButton(
            modifier = modifier,
            onClick = onClick,
            onAction = onAction,
            enabled = enabled,
            loading = loading,
            composer = composer,
            changed = updateChangedFlags(1),
        )
    }
}
