/*
 * Captures every argument of a phone-number entry call so that Compose can run it again later.
 * Each invoke passes the stored values unchanged to _FileSystems.EnterPhoneNumberUI with the
 * supplied composer.
 */
package com.firebase.ui.auth.ui.screens.phone

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil.util._FileSystems
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.firebase.ui.auth.data.CountryData

class EnterPhoneNumberScreen(
    private val modifier: Modifier,
    private val configuration: AuthUIConfiguration,
    private val isLoading: Boolean,
    private val phoneNumber: String,
    private val countryData: CountryData,
    private val onPhoneNumberChange: (Any?) -> Unit,
    private val onCountrySelected: (Any?) -> Unit,
    private val onBack: () -> Unit,
    private val defaultCountryCode: String,
    private val onSubmit: () -> Unit,
    private val changed: Int,
    flags: Int
) : (GapComposer, Int) -> Unit {
    // Default-argument mask, stored narrowed to a short.
    private val flags: Short = flags.toShort()

    override fun invoke(p1: GapComposer, p2: Int) {
        val composer = p1
        _FileSystems.EnterPhoneNumberUI(
            this.modifier,
            this.configuration,
            this.isLoading,
            this.phoneNumber,
            this.countryData,
            this.onPhoneNumberChange,
            this.onCountrySelected,
            this.onBack,
            this.defaultCountryCode,
            this.onSubmit,
            composer,
            Updater.updateChangedFlags(this.changed or 1),
            this.flags.toInt()
        )
    }
}
