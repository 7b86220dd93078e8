// Stand-in for FirebaseUI-Auth 10.x (not served here): the sign-in providers and their builder.
package com.firebase.ui.auth.configuration.auth_provider

sealed class AuthProvider(val providerId: String, val providerName: String) {
    class Email(val isEmailLinkSignInEnabled: Boolean = false) : AuthProvider("password", "Email") {
        companion object {
            const val KEY_EMAIL = "com.firebase.ui.auth.data.client.email"
            const val KEY_PROVIDER = "com.firebase.ui.auth.data.client.provider"
            const val KEY_ANONYMOUS_USER_ID = "com.firebase.ui.auth.data.client.auid"
            const val KEY_SESSION_ID = "com.firebase.ui.auth.data.client.sid"
            const val KEY_IDP_TOKEN = "com.firebase.ui.auth.data.client.idpToken"
            const val KEY_IDP_SECRET = "com.firebase.ui.auth.data.client.idpSecret"
        }
    }

    class Phone(val defaultCountryCode: String? = null) : AuthProvider("phone", "Phone")

    class Google(val scopes: List<String> = emptyList(), val serverClientId: String? = null) : AuthProvider("google.com", "Google")

    class Facebook(val applicationId: String? = null) : AuthProvider("facebook.com", "Facebook")

    class Apple : AuthProvider("apple.com", "Apple")

    object Anonymous : AuthProvider("anonymous", "Guest")
}

class AuthProvidersBuilder {
    val providers = ArrayList<AuthProvider>()

    fun provider(provider: AuthProvider) {
        providers.add(provider)
    }
}
