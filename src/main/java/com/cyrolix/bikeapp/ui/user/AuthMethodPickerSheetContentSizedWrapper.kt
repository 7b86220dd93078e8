/*
 * Holds the arguments of the AuthMethodPickerSheetContent overload that takes an onOtherClick
 * provider callback and explicit padding, so the sheet can be re-run as a (Composer, Int) function
 * with identical inputs. Besides the fourteen content arguments, it keeps two changed-flag words
 * and a default mask, all captured when the adapter is built.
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

// Restart scope of the padded AuthMethodPickerSheetContent overload.
private class SignInOptionsSheetContentWrapperAdapter(
    private val providers: List<AuthProvider>,
    private val preference: SignInPreferenceManager.SignInPreference?,
    private val consentsType: IntroSignupConsentsType,
    private val onOtherClick: (AuthProvider) -> Unit,
    private val paddingValues: PaddingValues,
    private val modifier: Modifier,
    private val isPrimary: Boolean,
    private val isLoading: Boolean,
    private val showOther: Boolean,
    private val weight: Float,
    private val onProviderClick: (AuthProvider) -> Unit,
    private val onConsentChanged: (Boolean) -> Unit,
    private val headerContent: @Composable () -> Unit,
    private val footerContent: @Composable () -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Short,
) : (Composer, Int) -> Unit {

    /**
     * Compose packs the change flags of a limited number of parameters into each Int, so this call
     * uses two words. Only the first word gets the forced bit (or 1); the second is converted as
     * stored. defaultFlags is widened from Short to Int for the default parameter.
     */
    override fun invoke(composer: Composer, changed: Int) {
        com.cyrolix.bikeapp.ui.user.AuthMethodPickerSheetContent(
            providers = providers,
            preference = preference,
            consentsType = consentsType,
            onOtherClick = onOtherClick,
            paddingValues = paddingValues,
            modifier = modifier,
            isPrimary = isPrimary,
            isLoading = isLoading,
            showOther = showOther,
            weight = weight,
            onProviderClick = onProviderClick,
            onConsentChanged = onConsentChanged,
            headerContent = headerContent,
            footerContent = footerContent,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
            changed1 = updateChangedFlags(changedFlags2),
            default = defaultFlags.toInt(),
        )
    }
}
