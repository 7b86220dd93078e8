package com.cyrolix.bikeapp.ui.user

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.util.SignInPreferenceManager
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.HtmlText
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType

/**
 * Stateless variant. Both consent flags come from the caller and are only reported back through
 * the callbacks.
 */
@Composable
fun AuthMethodPickerSheetContent(
    authProviders: List<AuthProvider>,
    preferred: SignInPreferenceManager.SignInPreference?,
    consentsType: IntroSignupConsentsType,
    consentsChecked: Boolean,
    anonymousConsentsChecked: Boolean,
    enabled: Boolean,
    onConsentChanged: (checked: Boolean) -> Unit,
    onAnonymousConsentChanged: () -> Unit,
    onSignInClick: (AuthProvider) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier,
    additionalHorizontalBottomPadding: Dp = 0.dp,
    onAnonymousSignInClick: (AuthProvider.Anonymous) -> Unit,
    onUrlClick: (String) -> Unit,
    content: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
) {
    val named = authProviders.filterNot { it is AuthProvider.Anonymous }
    // Only the first anonymous provider is used. It never gets a button in the provider list and
    // is offered through its own consent row further down.
    val anonymous = authProviders.filterIsInstance<AuthProvider.Anonymous>().firstOrNull()
    // Preferred provider first, then Google, then any other named provider
    val primary = named.firstOrNull { preferred != null && it.providerId == preferred.providerId }
        ?: named.filterIsInstance<AuthProvider.Google>().firstOrNull()
        ?: named.firstOrNull()
    // The sort is stable, so other providers keep their list order. Primary has already taken the
    // first provider matching the preferred id, so only a second provider with that same id can
    // rank 1 here.
    val providers = named.filterNot { it == primary }.sortedBy { provider ->
        val isPreferred =
            preferred != null && provider.providerId == preferred.providerId
        when {
            isPreferred -> 1
            else -> 2
        }
    }

    // A lone anonymous provider still shows the "other methods" heading, even with no outlined
    // buttons under it.
    val hasSecondaryContent = providers.isNotEmpty() || anonymous != null

    // IMPLICIT consent counts as given. Only CHECKBOX mode waits for the box to be ticked. Enabled
    // = false blocks every named provider regardless.
    val canSignUp = enabled && (consentsType == IntroSignupConsentsType.IMPLICIT || consentsChecked)
    // Error styling only appears where the checkbox is actually shown, as in the condition below.
    val showConsentsError = enabled && consentsType == IntroSignupConsentsType.CHECKBOX && !consentsChecked

    val containerColor = LocalBikeAppColors.current.container
    Box(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind {
                val dropShadowColor = containerColor
                val barHeight = 1.dp.toPx()
                val paddingPx = additionalHorizontalBottomPadding.toPx()
                drawRect(
                    color = dropShadowColor,
                    topLeft = Offset(0f, size.height),
                    size = Size(size.width, barHeight),
                )
                // With the default of 0.dp, only the bottom bar is drawn.
                if (paddingPx > 0) {
                    // Two side strips start below that bar, each paddingPx wide and as tall as the
                    // box. For example, with a width of 360px and padding of 16px, they cover x
                    // 0–16 and 344–360.
                    drawRect(
                        color = dropShadowColor,
                        topLeft = Offset(0f, size.height + barHeight),
                        size = Size(paddingPx, size.height),
                    )
                    drawRect(
                        color = dropShadowColor,
                        topLeft = Offset(size.width - paddingPx, size.height + barHeight),
                        size = Size(paddingPx, size.height),
                    )
                }
            }
    ) {
        SurfaceColumn(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .padding(contentPadding)
                .padding(horizontal = 32.dp, vertical = 28.dp),
            shape = LocalBikeAppShapes.current.sheetTop,
            color = containerColor,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
            Spacer(modifier = Modifier.height(32.dp))
            // Primary is null only when every provider is anonymous.
            if (primary != null) {
                Button(
                    onClick = { onSignInClick(primary) },
                    enabled = canSignUp,
                    shape = RoundedCornerShape(28.dp),
                    contentPadding = PaddingValues(0.dp),
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val icon = authProviderIcon(primary)
                        Image(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                        )
                        Text(
                            text = authProviderButtonText(primary),
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            if (hasSecondaryContent) {
                Text(
                    text = authMethodPickerOtherMethodsText(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                )
                providers.forEach { provider ->
                    OutlinedButton(
                        onClick = { onSignInClick(provider) },
                        enabled = canSignUp,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(
                            text = authProviderButtonText(provider),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            } else {
                // This stands in for the heading's space when there is nothing secondary, keeping
                // the gap before the footer.
                Spacer(modifier = Modifier.height(12.dp))
            }
            footer()
            if (enabled && consentsType == IntroSignupConsentsType.CHECKBOX) {
                ConsentsRow(
                    type = ConsentsType.SIGN_UP_PRIVACY_POLICY_CONSENT,
                    checked = consentsChecked,
                    onCheckedChanged = onConsentChanged,
                    onUrlClick = onUrlClick,
                    modifier = Modifier.fillMaxWidth(),
                    isError = showConsentsError,
                )
            }
            if (anonymous != null) {
                HtmlText(
                    text = stringResource(id = R.string.signup_through_anonymous),
                    onUrlClick = onUrlClick,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(modifier = Modifier.height(16.dp))
                ConsentsRow(
                    type = ConsentsType.SIGN_UP_ANONYMOUS_PRIVACY_POLICY_CONSENT,
                    checked = anonymousConsentsChecked,
                    onCheckedChanged = { onAnonymousConsentChanged() },
                    onUrlClick = onUrlClick,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Anonymous sign-in depends only on its own consent, not on enabled or canSignUp.
                TextButton(
                    onClick = { onAnonymousSignInClick(anonymous) },
                    enabled = anonymousConsentsChecked,
                ) {
                    Text(
                        text = stringResource(id = R.string.button_anonymous_signin),
                        textAlign = TextAlign.Center,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Stateful variant. It holds both consent flags locally and delegates all rendering to the
 * stateless overload.
 */
@Composable
fun AuthMethodPickerSheetContent(
    authProviders: List<AuthProvider>,
    preferred: SignInPreferenceManager.SignInPreference?,
    consentsType: IntroSignupConsentsType,
    onSignInClick: (AuthProvider) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    anonymousConsentsChecked: Boolean,
    enabled: Boolean = true,
    consentsChecked: Boolean,
    additionalHorizontalBottomPadding: Dp = 0.dp,
    onAnonymousSignInClick: (AuthProvider.Anonymous) -> Unit = {},
    onUrlClick: (String) -> Unit = {},
    content: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
) {
    // Keyed on both inputs, so a new consentsType or consentsChecked from the caller discards the
    // user's local toggle. IMPLICIT starts out checked.
    var consentsCheckedState by remember(consentsType, consentsChecked) {
        mutableStateOf(consentsType == IntroSignupConsentsType.IMPLICIT || consentsChecked)
    }
    // Reset to the caller's value whenever that value changes. Otherwise it is toggled locally.
    var anonymousConsentsCheckedState by remember(anonymousConsentsChecked) {
        mutableStateOf(anonymousConsentsChecked)
    }
    AuthMethodPickerSheetContent(
        authProviders = authProviders,
        preferred = preferred,
        consentsType = consentsType,
        consentsChecked = consentsCheckedState,
        anonymousConsentsChecked = anonymousConsentsCheckedState,
        enabled = enabled,
        onConsentChanged = { consentsCheckedState = it },
        onAnonymousConsentChanged = { anonymousConsentsCheckedState = !anonymousConsentsCheckedState },
        onSignInClick = onSignInClick,
        contentPadding = contentPadding,
        modifier = modifier,
        additionalHorizontalBottomPadding = additionalHorizontalBottomPadding,
        onAnonymousSignInClick = onAnonymousSignInClick,
        onUrlClick = onUrlClick,
        content = content,
        footer = footer,
    )
}
