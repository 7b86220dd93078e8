// Stand-in for FirebaseUI-Auth 10.x (not served here): the sign-in screen configuration and its
// builder DSL.
package com.firebase.ui.auth.configuration

import android.content.Context
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.configuration.theme.AuthUITheme

class AuthUIConfiguration(
    val context: Context,
    val providers: List<AuthProvider>,
    val theme: AuthUITheme?,
    val tosUrl: String?,
    val privacyPolicyUrl: String?,
    val isAnonymousUpgradeEnabled: Boolean,
)

class AuthUIConfigurationBuilder {
    var context: Context? = null
    val providers = ArrayList<AuthProvider>()
    var theme: AuthUITheme? = null
    var tosUrl: String? = null
    var privacyPolicyUrl: String? = null
    var isAnonymousUpgradeEnabled: Boolean = false

    fun build(): AuthUIConfiguration =
        AuthUIConfiguration(
            requireNotNull(context) { "context must be set" },
            providers.toList(),
            theme,
            tosUrl,
            privacyPolicyUrl,
            isAnonymousUpgradeEnabled,
        )
}

fun authUIConfiguration(block: AuthUIConfigurationBuilder.() -> Unit): AuthUIConfiguration = AuthUIConfigurationBuilder().apply(block).build()
