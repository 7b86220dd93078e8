/*
 * Re-runs AuthMethodPickerProviderButtonContent with a stored presentation, label, loading state
 * and weight.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restart scope of AuthMethodPickerProviderButtonContent.
private class SignInOptionsProviderContentWrapperAdapter(
    private val presentation: AuthMethodPickerProviderPresentation,
    private val label: String,
    private val isLoading: Boolean,
    private val weight: Float,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Like the other restart adapters, it ORs 1 into the saved changedFlags, so the call is forced
     * while the other change bits recorded at capture time still apply.
     */
    override fun invoke(composer: Composer, changed: Int) {
        com.cyrolix.bikeapp.ui.user.AuthMethodPickerProviderButtonContent(
            presentation = presentation,
            label = label,
            isLoading = isLoading,
            weight = weight,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
        )
    }
}
