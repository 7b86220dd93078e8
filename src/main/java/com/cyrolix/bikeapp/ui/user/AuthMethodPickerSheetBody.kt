/*
 * Builds the body of the sign-in sheet as a ColumnScope block. It emits, in order: the caller's
 * header, a filled button for a preferred provider, an optional other-methods section,
 * caller-supplied extra content, and consent UI. The other-methods section pairs two
 * AnimatedVisibility blocks driven by the same isExpanded flag in opposite directions, so the full
 * provider list and the single other-methods button swap places. Provider clicks reach
 * onProviderClick with the provider object, while secondary actions reach onAction with the
 * provider's id. Consent state comes in as fields, and changes go out only through callbacks.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.util.SignInPreferenceManager
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType

private class SignInOptionsSheetBodyAdapter(
    private val headerContent: @Composable () -> Unit,
    private val provider: AuthProvider?,
    private val showOtherMethodsSection: Boolean,
    private val isExpanded: Boolean,
    private val extraContent: @Composable () -> Unit,
    private val consentsType: IntroSignupConsentsType,
    private val consentChecked: Boolean,
    private val consentRequired: Boolean,
    private val onConsentChanged: (Boolean) -> Unit,
    private val onConsentLinkClick: (AuthMethodPickerLegalLink) -> Unit,
    private val preference: SignInPreferenceManager.SignInPreference?,
    private val isPrimary: Boolean,
    private val onProviderClick: (AuthProvider) -> Unit,
    private val isLoading: Boolean,
    private val onAction: (AuthMethodPickerAction) -> Unit,
    private val providers: List<AuthProvider>,
    private val guestProvider: AuthProvider.Anonymous?,
    private val onOtherMethodsClick: () -> Unit,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            headerContent()
            // The local holds the provider after the null check for use in the lambdas below. When
            // provider is null, no filled button is drawn and the header is followed directly by
            // the rest of the body.
            val preferredProvider = provider
            if (preferredProvider != null) {
                // The identifier is only shown when the remembered sign-in used this provider.
                val identifier = preference?.takeIf { it.providerId == preferredProvider.providerId }?.identifier
                // showPreference and identifier use the same id test. If the stored preference has
                // the preferred provider's id, the button shows the preference and its identifier.
                // If the ids differ or preference is null, showPreference is false and identifier
                // is null.
                AuthMethodPickerProviderButton(
                    provider = preferredProvider,
                    style = AuthMethodPickerProviderButtonStyle.Filled,
                    isPrimary = isPrimary,
                    onClick = { onProviderClick(preferredProvider) },
                    isLoading = isLoading,
                    onOtherClick = { onAction(AuthMethodPickerAction.Provider(preferredProvider.providerId)) },
                    modifier = Modifier.authMethodPickerButtonWidth(),
                    showPreference = preference?.providerId == preferredProvider.providerId,
                    identifier = identifier,
                )
            }
            // When showOtherMethodsSection is false, neither the list nor the other-methods button
            // is emitted, so the filled button is the only provider choice in this block.
            if (showOtherMethodsSection) {
                Spacer(Modifier.height(12.dp))
                // This block is visible when expanded. Both blocks use the same top-anchored
                // expand or shrink plus a fade, so one grows downward as the other collapses
                // upward toward the same edge.
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
                    content = SignInOptionsProviderListAdapter(
                        providers,
                        guestProvider,
                        isPrimary,
                        onProviderClick,
                        isLoading,
                        onAction,
                    ),
                )
                // This block is visible only when collapsed. Its button calls onOtherMethodsClick,
                // and the expanded list appears only once the caller passes isExpanded as true.
                AnimatedVisibility(
                    visible = !isExpanded,
                    enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
                    content = SignInOptionsOtherMethodsVisibilityAdapter(
                        onOtherMethodsClick,
                        isPrimary,
                        isLoading,
                        onAction,
                    ),
                )
            }
            extraContent()
            // The 18 dp gap separates the extra content from the consent UI in both consent modes.
            Spacer(Modifier.height(18.dp))
            when (consentsType) {
                // In checkbox mode, consentChecked is shown as given, the error state is on
                // whenever consentRequired is true, and every toggle goes to onConsentChanged.
                IntroSignupConsentsType.Checkbox ->
                    AuthMethodPickerCheckboxConsent(
                        checked = consentChecked,
                        showError = consentRequired,
                        onCheckedChange = onConsentChanged,
                        onLinkSelected = onConsentLinkClick,
                        modifier = Modifier.fillMaxWidth(),
                    )

                // Implicit mode shows agreement text only, with no checkbox, so this branch never
                // calls onConsentChanged. Links inside the text still go to onConsentLinkClick.
                IntroSignupConsentsType.Implicit ->
                    AuthMethodPickerConsentText(
                        text = R.string.consents_agreement_implicit,
                        style = 3.toByte(),
                        onLinkSelected = onConsentLinkClick,
                        modifier = Modifier.fillMaxWidth(),
                    )
            }
        }
    }
}
