/*
 * Adapts AuthMethodPickerSheetContent to a @Composable (PaddingValues) -> Unit slot, the shape of
 * a content slot that hands its padding to the body, such as Scaffold's content.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.util.SignInPreferenceManager
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType

private class SignInOptionsOptionsWithPaddingAdapter(
    private val providers: List<AuthProvider>,
    private val preference: SignInPreferenceManager.SignInPreference?,
    private val consentsType: IntroSignupConsentsType,
    private val onOtherClick: (AuthProvider) -> Unit,
    private val isPrimary: Boolean,
    private val showOther: Boolean,
) : @Composable (PaddingValues) -> Unit {

    /**
     * Only the six stored values and the incoming padding are passed. Every other parameter of the
     * callee, including loading state and the other click callbacks, takes its default.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        com.cyrolix.bikeapp.ui.user.AuthMethodPickerSheetContent(
            providers = providers,
            preference = preference,
            consentsType = consentsType,
            onOtherClick = onOtherClick,
            paddingValues = paddingValues,
            isPrimary = isPrimary,
            showOther = showOther,
        )
    }
}
