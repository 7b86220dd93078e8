/*
 * Stores the consent text's arguments so AuthMethodPickerConsentText can be re-run with the same
 * string resource, style and link callback.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart scope of AuthMethodPickerConsentText.
private class SignInOptionsConsentTextWrapperAdapter(
    private val stringRes: Int,
    private val style: Byte,
    private val onLinkSelected: (AuthMethodPickerLegalLink) -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * The stored changedFlags get their lowest bit set before conversion, so the rerun is forced
     * while the other recorded change bits are kept.
     */
    override fun invoke(composer: Composer, changed: Int) {
        com.cyrolix.bikeapp.ui.user.AuthMethodPickerConsentText(
            text = stringRes,
            style = style,
            onLinkSelected = onLinkSelected,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
        )
    }
}
