// Stand-in for FirebaseUI-Auth 10.x (not served here): the sign-in screen theme and the default
// provider button styles (keyed by provider id).
package com.firebase.ui.auth.configuration.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

class AuthUITheme(
    val colorScheme: ColorScheme,
    val typography: Typography,
    val shapes: Shapes,
    val providerStyles: Map<String, ProviderStyle> = ProviderStyleDefaults.default,
    val providerButtonShape: Shape? = null,
) {
    data class ProviderStyle(val backgroundColor: Color, val contentColor: Color, val elevation: Float = 2f)

    companion object {
        val Default = AuthUITheme(lightColorScheme(), Typography(), Shapes(), ProviderStyleDefaults.default, RoundedCornerShape(4.dp))
    }
}

object ProviderStyleDefaults {
    val Google = AuthUITheme.ProviderStyle(Color.White, Color(0xFF757575))
    val Facebook = AuthUITheme.ProviderStyle(Color(0xFF3B5998), Color.White)
    val Apple = AuthUITheme.ProviderStyle(Color.Black, Color.White)
    val Email = AuthUITheme.ProviderStyle(Color(0xFFD0021B), Color.White)
    val Phone = AuthUITheme.ProviderStyle(Color(0xFF43C5A5), Color.White)
    val Anonymous = AuthUITheme.ProviderStyle(Color(0xFFF4B400), Color.White)

    val default: Map<String, AuthUITheme.ProviderStyle> =
        mapOf(
            "google.com" to Google,
            "facebook.com" to Facebook,
            "apple.com" to Apple,
            "password" to Email,
            "phone" to Phone,
            "anonymous" to Anonymous,
        )
}
