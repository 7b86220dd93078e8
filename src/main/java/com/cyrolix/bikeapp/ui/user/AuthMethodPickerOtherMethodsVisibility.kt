/*
 * Supplies the collapsed-state body of an AnimatedVisibility: a single other-methods button at the
 * shared picker width.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class SignInOptionsOtherMethodsVisibilityAdapter(
    private val onOtherMethodsClick: () -> Unit,
    private val isPrimary: Boolean,
    private val isLoading: Boolean,
    private val onAction: (AuthMethodPickerAction) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The button is enabled only while isPrimary is true. Its secondary action always reports
        // AuthMethodPickerAction.OtherMethods through onAction, while a plain click goes to
        // onOtherMethodsClick.
        com.cyrolix.bikeapp.ui.user.AuthMethodPickerOtherMethodsButton(
            modifier = Modifier.authMethodPickerButtonWidth(),
            onClick = onOtherMethodsClick,
            onAction = { onAction(AuthMethodPickerAction.OtherMethods) },
            enabled = isPrimary,
            loading = isLoading,
        )
    }
}
