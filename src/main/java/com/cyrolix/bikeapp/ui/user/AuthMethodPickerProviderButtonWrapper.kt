/*
 * Keeps every argument of AuthMethodPickerProviderButton so the button can be re-run as a
 * (Composer, Int) function with the same inputs.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider

// Restart scope of AuthMethodPickerProviderButton.
private class SignInOptionsProviderButtonWrapperAdapter(
    private val provider: AuthProvider,
    private val style: AuthMethodPickerProviderButtonStyle,
    private val isPrimary: Boolean,
    private val onClick: () -> Unit,
    private val isLoading: Boolean,
    private val onOtherClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val identifier: String?,
    private val defaultFlags: Short,
) : (Composer, Int) -> Unit {

    /**
     * The field named enabled goes to showPreference, not to an enabled state. The changed
     * argument is the fixed value 49 passed through updateChangedFlags. defaultFlags is widened
     * from Short to the Int bitmask that the callee's default parameter expects, which marks the
     * parameters that take their defaults.
     */
    override fun invoke(composer: Composer, changed: Int) {
        com.cyrolix.bikeapp.ui.user.AuthMethodPickerProviderButton(
            provider = provider,
            style = style,
            isPrimary = isPrimary,
            onClick = onClick,
            isLoading = isLoading,
            onOtherClick = onOtherClick,
            modifier = modifier,
            showPreference = enabled,
            identifier = identifier,
            composer = composer,
            changed = updateChangedFlags(49),
            default = defaultFlags.toInt(),
        )
    }
}
