/*
 * Lays out the expanded list of sign-in choices inside an AnimatedVisibility: a centred Column
 * with 12 dp gaps, one outlined button per provider in list order, then an optional guest button
 * last. All buttons share the picker width, use isPrimary as their enabled state and take
 * isLoading. A plain click hands the provider object to onProviderClick. A secondary action sends
 * AuthMethodPickerAction.Provider with the provider's id to onAction.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider

private class SignInOptionsProviderListAdapter(
    private val providers: List<AuthProvider>,
    private val guestProvider: AuthProvider.Anonymous?,
    private val isPrimary: Boolean,
    private val onProviderClick: (AuthProvider) -> Unit,
    private val isLoading: Boolean,
    private val onAction: (AuthMethodPickerAction) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        with(animatedVisibilityScope) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // An empty providers list draws no provider buttons; the Column then holds only
                // the guest button, or nothing when guestProvider is null.
                providers.forEach { provider ->
                    AuthMethodPickerProviderButton(
                        provider = provider,
                        style = AuthMethodPickerProviderButtonStyle.Outline,
                        isPrimary = isPrimary,
                        isLoading = isLoading,
                        onClick = { onProviderClick(provider) },
                        onOtherClick = { onAction(AuthMethodPickerAction.Provider(provider.providerId)) },
                        modifier = Modifier.authMethodPickerButtonWidth(),
                    )
                }
                // The null check smart-casts guestProvider, so the lambdas below capture a
                // non-null Anonymous provider and can read its providerId directly.
                if (guestProvider != null) {
                    AuthMethodPickerGuestButton(
                        modifier = Modifier.authMethodPickerButtonWidth(),
                        onClick = { onProviderClick(guestProvider) },
                        onAction = { onAction(AuthMethodPickerAction.Provider(guestProvider.providerId)) },
                        enabled = isPrimary,
                        loading = isLoading,
                    )
                }
            }
        }
    }
}
