package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.cyrolix.bikeapp.core.ButtonText
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.buttonTextColorForSurface

/**
 * Renders one sign-in provider button. isContinue picks "continue with" wording over "sign in
 * with", and style picks a filled or outlined button.
 */
@Composable
fun AuthMethodPickerProviderButton(
    provider: AuthProvider,
    style: AuthMethodPickerProviderButtonStyle,
    enabled: Boolean,
    onClick: () -> Unit,
    consentBlocked: Boolean,
    onConsentBlockedClick: () -> Unit,
    modifier: Modifier,
    isContinue: Boolean = false,
    note: String? = null,
) {
    val presentation = when (provider) {
        is AuthProvider.Google -> {
            // A null tint keeps the multicolour brand artwork. Apple and email use white glyphs,
            // so they get DarkGray or the primary colour instead.
            AuthMethodPickerProviderPresentation(
                label = stringResource(
                    id = if (isContinue) {
                        com.cyrolix.bikeapp.R.string.fui_continue_with_google
                    } else {
                        com.cyrolix.bikeapp.R.string.fui_sign_in_with_google
                    },
                ),
                icon = painterResource(id = com.cyrolix.bikeapp.R.drawable.fui_ic_googleg_color_24dp),
                tint = null,
            )
        }

        is AuthProvider.Facebook -> {
            AuthMethodPickerProviderPresentation(
                label = stringResource(
                    id = if (isContinue) {
                        com.cyrolix.bikeapp.R.string.fui_continue_with_facebook
                    } else {
                        com.cyrolix.bikeapp.R.string.fui_sign_in_with_facebook
                    },
                ),
                icon = painterResource(id = com.cyrolix.bikeapp.R.drawable.com_facebook_favicon_blue),
                tint = null,
            )
        }

        is AuthProvider.Apple -> {
            AuthMethodPickerProviderPresentation(
                label = stringResource(
                    id = if (isContinue) {
                        com.cyrolix.bikeapp.R.string.fui_continue_with_apple
                    } else {
                        com.cyrolix.bikeapp.R.string.fui_sign_in_with_apple
                    },
                ),
                icon = painterResource(id = com.cyrolix.bikeapp.R.drawable.fui_ic_apple_white_24dp),
                tint = Color.DarkGray,
            )
        }

        is AuthProvider.Email -> {
            AuthMethodPickerProviderPresentation(
                label = stringResource(
                    id = if (isContinue) {
                        com.cyrolix.bikeapp.R.string.fui_continue_with_email
                    } else {
                        com.cyrolix.bikeapp.R.string.fui_sign_in_with_email
                    },
                ),
                icon = painterResource(id = com.cyrolix.bikeapp.R.drawable.fui_ic_mail_white_24dp),
                tint = LocalBikeAppColors.current.primary,
            )
        }

        is AuthProvider.Anonymous -> {
            // Anonymous ignores isContinue and always uses the sign-in-anonymously label, with no
            // icon.
            AuthMethodPickerProviderPresentation(
                label = stringResource(id = com.cyrolix.bikeapp.R.string.fui_sign_in_anonymously),
                icon = null,
                tint = null,
            )
        }

        else -> {
            // Other providers have no bundled string or icon, so the label falls back to the
            // provider's own name and the icon badge is left out.
            AuthMethodPickerProviderPresentation(
                label = provider.providerName,
                icon = null,
                tint = null,
            )
        }
    }

    // Both styles wrap the caller's modifier in observeConsentBlockedClick and tag it with the
    // provider id, so tests find each button the same way whichever style is picked.
    when (style) {
        AuthMethodPickerProviderButtonStyle.TEXT_BUTTON -> {
            // Vertical spacing comes from contentPadding and minHeight, so the content gets 0.dp
            // of vertical padding of its own.
            ColorButton(
                onClick = onClick,
                content = {
                    AuthMethodPickerProviderButtonContent(presentation, note, enabled, 0.dp)
                },
                modifier = observeConsentBlockedClick(modifier, consentBlocked, onConsentBlockedClick)
                    .testTag("IntroMergedLoginProvider:${provider.providerId}"),
                color = LocalBikeAppColors.current.primary,
                enabled = enabled,
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
                minHeight = 44.dp,
            )
        }

        // The border colour follows enabled, switching to the disabled colour, and enabled is also
        // passed on to the button itself.
        AuthMethodPickerProviderButtonStyle.OUTLINED_BRAND_BUTTON -> {
            OutlineButton(
                onClick,
                observeConsentBlockedClick(modifier, consentBlocked, onConsentBlockedClick)
                    .testTag("IntroMergedLoginProvider:${provider.providerId}"),
                if (enabled) {
                    LocalBikeAppColors.current.primary
                } else {
                    LocalBikeAppColors.current.disabled
                },
                enabled,
            ) {
                // The outlined style always passes null for the note, so a note given to this
                // button only shows in TEXT_BUTTON style.
                AuthMethodPickerProviderButtonContent(presentation, null, enabled, 0.dp)
            }
        }
    }
}

/**
 * Centres the label and optional note, with an optional icon badge on the leading edge.
 */
@Composable
fun AuthMethodPickerProviderButtonContent(
    presentation: AuthMethodPickerProviderPresentation,
    note: String?,
    enabled: Boolean,
    verticalPadding: Dp,
) {
    // A disabled button uses the disabled text colour for both label and note.
    val buttonContentColor = if (enabled) {
        buttonTextColorForSurface()
    } else {
        LocalBikeAppColors.current.disabledText
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = verticalPadding),
    ) {
        val icon = presentation.icon
        if (icon != null) {
            // Leading brand icon inside a circular badge, tinted with SrcIn when a tint is set
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(36.dp)
                    .background(
                        color = LocalBikeAppColors.current.container,
                        shape = CircleShape,
                    )
                    .padding(6.dp),
                colorFilter = presentation.tint?.let { ColorFilter.tint(it) },
            )
        }

        // Horizontal padding keeps the centered label clear of the leading icon
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 36.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ButtonText(
                presentation.label,
                color = buttonContentColor,
            )
            // A null, empty or whitespace-only note adds neither the spacer nor the text, so the
            // label sits alone.
            if (!note.isNullOrBlank()) {
                Spacer(Modifier.height(2.dp))
                // The note takes the content colour at 72% alpha, so it reads below the label and
                // also follows the disabled colour.
                Text(
                    text = note,
                    color = buttonContentColor.copy(alpha = 0.72f),
                    textAlign = TextAlign.Center,
                    style = LocalBikeAppTextStyles.current.body,
                )
            }
        }
    }
}
