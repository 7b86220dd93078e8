/*
 * Stores all sixteen content arguments of the full AuthMethodPickerSheetContent overload,
 * including the guest and consent-link callbacks, so the whole sheet can be re-run as a (Composer,
 * Int) function. Compared with the padded overload's adapter, it adds onGuestClick and
 * onConsentLinkClick and keeps its default mask as a Char instead of a Short.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.util.SignInPreferenceManager
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType

// Restart scope of the full AuthMethodPickerSheetContent overload.
private class SignInOptionsSheetContentSizedWrapperAdapter(
    private val providers: List<AuthProvider>,
    private val preference: SignInPreferenceManager.SignInPreference?,
    private val consentsType: IntroSignupConsentsType,
    private val isPrimary: Boolean,
    private val isLoading: Boolean,
    private val showOther: Boolean,
    private val onProviderClick: (AuthProvider) -> Unit,
    private val onGuestClick: () -> Unit,
    private val onConsentChanged: (Boolean) -> Unit,
    private val paddingValues: PaddingValues,
    private val modifier: Modifier,
    private val weight: Float,
    private val onConsentLinkClick: (AuthMethodPickerLegalLink) -> Unit,
    private val onOtherClick: (AuthProvider) -> Unit,
    private val headerContent: @Composable () -> Unit,
    private val footerContent: @Composable () -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Char,
) : (Composer, Int) -> Unit {

    /**
     * Every field is passed by name. As in the padded adapter, the first changed word gets the
     * forced bit and the second is converted as stored. defaultFlags.code reads the Char as its
     * unsigned 16-bit value, from 0 to 65535, giving the Int bitmask that the default parameter
     * expects.
     */
    override fun invoke(composer: Composer, changed: Int) {
        com.cyrolix.bikeapp.ui.user.AuthMethodPickerSheetContent(
            providers = providers,
            preference = preference,
            consentsType = consentsType,
            isPrimary = isPrimary,
            isLoading = isLoading,
            showOther = showOther,
            onProviderClick = onProviderClick,
            onGuestClick = onGuestClick,
            onConsentChanged = onConsentChanged,
            paddingValues = paddingValues,
            modifier = modifier,
            weight = weight,
            onConsentLinkClick = onConsentLinkClick,
            onOtherClick = onOtherClick,
            headerContent = headerContent,
            footerContent = footerContent,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
            changed1 = updateChangedFlags(changedFlags2),
            default = defaultFlags.code,
        )
    }
}
