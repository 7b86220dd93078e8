/*
 * Fills an auth UI configuration builder with the application context, sign-in providers, theme,
 * terms and privacy URLs and the anonymous upgrade flag.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Context
import android.net.Uri
import androidx.compose.material3.`TimePickerKt$$ExternalSyntheticLambda28`
import com.firebase.ui.auth.configuration.AuthUIConfigurationBuilder
import com.firebase.ui.auth.configuration.auth_provider.AuthProvidersBuilder
import com.firebase.ui.auth.configuration.theme.AuthUITheme
import java.util.Locale

class BikeAppAuthScreenLambda1(
    val context: Context,
    val theme: AuthUITheme?,
    val isAnonymousUpgradeEnabled: Boolean,
    val showTermsFlag: Boolean,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?) {
        val p1 = p1 as AuthUIConfigurationBuilder
        p1.context = context.applicationContext
        // Providers block applied to a fresh builder, then copied into the configuration
        val providersBlock = `TimePickerKt$$ExternalSyntheticLambda28`(4, showTermsFlag)
        // The providers block runs against its own AuthProvidersBuilder, and only the resulting
        // provider list is appended to the configuration, so providers already in it stay.
        val providersBuilder = AuthProvidersBuilder()
        providersBlock.invoke(providersBuilder)
        p1.providers.addAll(providersBuilder.providers.toList())
        p1.theme = theme
        // The default locale's language code picks the terms page, e.g. language "de" fills %s
        // with de.
        p1.tosUrl = Uri.parse(String.format("https://legal.example/terms/%s", Locale.getDefault().language)).toString()
        p1.privacyPolicyUrl = Uri.parse("https://legal.example/privacyPolicy.php").toString()
        p1.isAnonymousUpgradeEnabled = isAnonymousUpgradeEnabled
    }
}
