/*
 * Lays out the login reminder in Compose. A full-size column draws its background through a
 * remembered draw lambda, then splits into a weighted top area and the auth method sheet. The top
 * area stacks the centered logo with a close button in the top-end corner. The sheet lists the
 * sign-in methods minus the anonymous one, heads them with a status block and ends with a "not
 * now" button. The close button and the "not now" button both call onClose, and every child sees
 * the brand color as LocalSurfaceBackground.
 */
package com.cyrolix.bikeapp.ui.user.loginreminder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType
import com.cyrolix.bikeapp.ui.user.AccountAuthLogo
import com.cyrolix.bikeapp.ui.user.AuthMethodPickerSheetContent
import com.cyrolix.bikeapp.ui.user.RequireLoginScreenLambda0
import com.cyrolix.bikeapp.ui.user.trips.TripFilterLambda8

@Composable
fun LoginReminderScreen(
    methods: List<AuthProvider>,
    status: UserStatus?,
    type: IntroSignupConsentsType,
    onMethodSelected: (AuthProvider) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    scrimOffset: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
) {
    // Drops anonymous providers; a list of three providers that includes one Anonymous becomes
    // two.
    val brandMethods = methods.filter { it !is AuthProvider.Anonymous }
    val brandColor = LocalBikeAppColors.current.primary
    Column(
        modifier.fillMaxSize().drawBehind(
            remember(scrimOffset, bottomPadding, brandColor) {
                RequireLoginScreenLambda0(scrimOffset, bottomPadding, brandColor, 2.toByte())
            },
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Children reading LocalSurfaceBackground get the brand primary color, matching the drawn
        // background.
        CompositionLocalProvider(LocalSurfaceBackground provides brandColor) {
            Box(
                Modifier
                    .weight(1f, fill = true)
                    .fillMaxWidth(1f)
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The logo and the close button share one Box; alignment places them
                // independently, so the button overlays the top-end corner.
                AccountAuthLogo(Modifier.align(Alignment.Center))
                LoginReminderCloseButton(
                    Modifier.align(Alignment.TopEnd),
                    onClose,
                )
            }

            AuthMethodPickerSheetContent(
                authProviders = brandMethods,
                preferred = null,
                consentsType = type,
                onSignInClick = onMethodSelected,
                contentPadding = PaddingValues(bottom = bottomPadding),
                anonymousConsentsChecked = false,
                consentsChecked = false,
                // The status header stands at the top of the sheet, above the methods.
                content = remember(status) { TripFilterLambda8(status, 19.toByte()) },
                // Below the methods: the guest may go on without an account.
                footer = {
                    Spacer(Modifier.height(12.dp))
                    TextButton(onClick = onClose) { Text(stringResource(R.string.not_now)) }
                },
            )
        }
    }
}

@Composable
fun LoginReminderCloseButton(modifier: Modifier, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier.requiredSize(48.dp),
    ) {
        Icon(Icons.Filled.Close, contentDescription = null)
    }
}
