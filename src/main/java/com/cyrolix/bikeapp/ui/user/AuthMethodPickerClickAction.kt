/*
 * Turns a click on the anonymous provider into a call of onClick, with the payload chosen by kind.
 */
package com.cyrolix.bikeapp.ui.user

import com.firebase.ui.auth.configuration.auth_provider.AuthProvider

private class SignInOptionsClickActionAdapter(
    private val onClick: (Any) -> Unit,
    private val provider: AuthProvider.Anonymous,
    private val kind: Int,
) : () -> Unit {

    /**
     * When kind is 0, onClick gets the AuthProvider.Anonymous object itself; any other value, such
     * as 1, sends AuthMethodPickerAction.Provider(provider.providerId) instead, so onClick must
     * accept both types.
     */
    override fun invoke() {
        when (kind) {
            0 -> onClick(provider)
            else -> onClick(AuthMethodPickerAction.Provider(provider.providerId))
        }
    }
}
