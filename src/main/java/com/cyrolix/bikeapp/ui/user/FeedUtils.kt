/*
 * Compose UI for the sign-in and account-upgrade flow, the in-app rating dialogs, profile header
 * pieces and user search, plus small mapping and logout helpers. On the upgrade path,
 * AccountLinkingAuthHost prepares the anonymous account and embeds BikeAppAuthScreen. That screen
 * themes the library auth screen and reports each signed-in uid once, then shows
 * AccountUpgradeAuthenticatedContent, whose status picks one view in AccountUpgradeStatusContent.
 * The method picker runs from AccountAuthMethodPickerContent, which loads the saved sign-in
 * preference, through its layout into a state-holding AuthMethodPickerSheetContent that feeds the
 * stateless overload; its consent rows build linked text through AuthMethodPickerConsentText and
 * appendLinkedText. The rating prompts share one card layout, and logoutStep runs one cleanup
 * step, handing any failure to a recorder such as logLogoutFailure.
 */
@file:JvmName("FeedUtilsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.ui.user

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.firebase.ui.auth.AuthState
import com.firebase.ui.auth.FirebaseAuthUI
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.cyclenow.AccountWorkCoordinator
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.google.firebase.auth.AuthCredential
import kotlinx.coroutines.launch
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.buttonTextColorForSurface
import java.util.Locale
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.cyrolix.bikeapp.core.ButtonText
import android.util.Log
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import com.firebase.ui.auth.configuration.authUIConfiguration
import com.firebase.ui.auth.configuration.AuthUIConfigurationBuilder
import android.content.Context
import com.firebase.ui.auth.configuration.theme.AuthUITheme
import com.firebase.ui.auth.configuration.theme.ProviderStyleDefaults
import com.firebase.ui.auth.ui.screens.AuthSuccessUiContext
import com.firebase.ui.auth.ui.screens.FirebaseAuthScreen
import com.google.firebase.auth.AuthResult
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType
import com.cyrolix.bikeapp.ui.intro.IntroSplitSheetLayout
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.cyclenow.AuthProvider.UsersProviderId
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.zIndex
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.withLink
import co.touchlab.kermit.Logger
import com.google.firebase.auth.FirebaseUser
import com.cyrolix.bikeapp.data.config.RemoteConfigManager.SignupConsentsType
import com.cyrolix.bikeapp.ops.analytics.generated.RatingPromptAnswerTrigger
import com.cyrolix.bikeapp.ops.analytics.generated.RatingPromptShowTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.supervisorScope
import java.io.IOException
import java.util.concurrent.CancellationException
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.firebase.ui.auth.util.SignInPreferenceManager
import com.firebase.ui.auth.util.SignInPreferenceManager.SignInPreference
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.cyrolix.bikeapp.core.HtmlText
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import com.cyrolix.bikeapp.ui.utils.AsyncAvatar
import com.cyrolix.bikeapp.ui.utils.UserLevel
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.core.data.model.ReadableUser

/**
 * Moves an anonymous user's data onto the account signed in through the embedded auth screen. A
 * one-time setup runs first; after that, auth-state changes decide whether to go back, continue
 * with the new uid, or show the upgrade status. onContinue gets the uid only when the user is no
 * longer anonymous, no sync is running and no upgrade result is stored. onBack fires on cancel, on
 * an error while no result is stored, when the signed-in result carries no user, and when there is
 * no user while neither a result nor an error is held.
 */
@Composable
fun AccountLinkingAuthHost(
    email: String?,
    accountApi: LinkAnonymousAccountUseCase,
    coordinator: AccountWorkCoordinator,
    onContinue: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    illustration: (@Composable (Dp, Dp, IntroSignupConsentsType, Boolean) -> Unit)? = null
) {
    // One instance for this composition; it keys the uid, the auth-state flow and the setup
    // effect, so all three read the same auth UI. The uid is read once, before any sign-in here,
    // and falls back to an empty string when no user is signed in at that moment.
    val authUI = remember { FirebaseAuthUI.getInstance() }
    // The anonymous account whose data moves onto the account signed in here.
    val anonymousUid = remember(authUI) { authUI.user?.uid.orEmpty() }
    // Set by the setup effect before the auth screen is composed, so the success handler below
    // sees whatever value was read then.
    val anonymousToken = remember { mutableStateOf<String?>(null) }
    // Error and success handling launch into this scope, so their state writes stop when the host
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Gate opened by the setup effect; until it is true the host composes nothing, not even the
    // back handler.
    val emailChecked = remember { mutableStateOf(false) }
    // Starts as Idle until the flow emits; collection pauses while the lifecycle is below STARTED.
    val authState by remember(authUI) { authUI.authStateFlow() }.collectAsStateWithLifecycle(AuthState.Idle)
    // Effects and launched coroutines read these through .value, so those long-lived blocks always
    // call the latest lambdas.
    val currentOnContinue = rememberUpdatedState(onContinue)
    val currentOnBack = rememberUpdatedState(onBack)
    // Outcome of the data move: null before a move is attempted, Merging once accountApi's
    // progress callback fires, then Success or Failure. While it is non-null, the automatic back
    // and continue paths below stay quiet; Retry sets it back to null.
    val upgradeResult = remember { mutableStateOf<AccountUpgradeResult?>(null) }
    // True from the start of the success handler until its finally block. It is also a key of the
    // decision effect, so that effect runs again once syncing ends.
    val isSyncingRef = remember { mutableStateOf(false) }
    // Last error reported by the auth screen. While it is set, a missing user does not trigger
    // back, and it is cleared before continuing.
    val authError = remember { mutableStateOf<Exception?>(null) }
    val movingRidesTitle = stringResource(R.string.account_upgrade_moving_rides_title)
    // True while syncing or while the result is Merging or Completing; the back handler below is
    // disabled for as long as it holds.
    val isBusy = isSyncingRef.value ||
        upgradeResult.value is `AccountUpgradeResult$Merging` ||
        upgradeResult.value is `AccountUpgradeResult$Completing`

    // Setup runs once per authUI/coordinator pair, in this order: token read, coordinator paused,
    // gate opened. Because of that order, the auth screen and its callbacks never run before both
    // steps have finished.
    LaunchedEffect(authUI, coordinator) {
        // Read before the sign-in below replaces the anonymous user.
        anonymousToken.value = accountApi.anonymousToken()
        coordinator.pauseForLinking()
        emailChecked.value = true
    }
    // Nothing is shown until the linking has been prepared.
    if (!emailChecked.value) return

    // Null for every state other than Success and RequiresEmailVerification, for example the
    // initial Idle.
    val user = authState.authenticatedUserOrNull()
    // Re-evaluated whenever the email, the signed-in uid, its anonymous flag or the syncing flag
    // changes.
    LaunchedEffect(
        email,
        user?.let { it.uid },
        user?.isAnonymous,
        isSyncingRef.value
    ) {
        // With no user, the host leaves unless a move result or an auth error is on show, so a
        // status or error stays visible. Example: Idle with a null result and no error calls
        // onBack.
        if (user == null) {
            if (upgradeResult.value == null && authError.value == null) currentOnBack.value()
            return@LaunchedEffect
        }
        // A non-anonymous account with no sync running and no stored result hands its uid on.
        // Example: uid "u1", isAnonymous false, syncing false, result null → onContinue("u1").
        // Once a move has stored a result, this branch is skipped and the status view stays up.
        if (!user.isAnonymous && !isSyncingRef.value && upgradeResult.value == null) {
            authError.value = null
            currentOnContinue.value(user.uid)
        }
    }
    // Read from remote config on each composition and mapped one to one onto the intro consent
    // type.
    val boxOptions = RemoteConfigManager.getSignupConsentsType().toIntroSignupConsentsType()

    // Positional arguments are: showBack false, an empty onSignedIn, then cancel, error, modifier,
    // this host's authUI, the consent type, isEnabled as showTerms, and true as showPrivacy, which
    // also turns on anonymous upgrade in the config. They are followed by the success handler, the
    // screen content and no loading content. The trailing slot shows the upgrade status; there,
    // cancel and dismiss-failure both go back and retry clears the stored result.
    BikeAppAuthScreen(
        false,
        {},
        {
            // Clearing the stored result first means nothing keeps the status view up once the
            // host leaves.
            upgradeResult.value = null
            currentOnBack.value()
        },
        { error ->
            coroutineScope.launch {
                // The error is stored even when leaving, so the no-user branch of the decision
                // effect does not call back a second time.
                authError.value = error
                if (upgradeResult.value == null) currentOnBack.value()
            }
        },
        modifier,
        authUI,
        boxOptions,
        isEnabled,
        true,
        { signedInUser ->
            coroutineScope.launch {
                // Set before the call, so the decision effect does not pass the uid to onContinue
                // while data is moving.
                isSyncingRef.value = true
                try {
                    // Takes the last provider entry of the signed-in user; the result is null when
                    // the auth result carries no user.
                    val signedIn = signedInUser.user?.providerData?.last()
                    val result = signedIn?.let {
                        // accountApi is invoked with the anonymous uid, its token and a credential
                        // built from the provider id and the given email, or the provider's own
                        // email when none is given. Its callback marks the move as Merging, which
                        // shows the moving view and disables back. The linking result then maps
                        // one to one onto Success or Failure.
                        when (accountApi(anonymousUid, anonymousToken.value, AuthCredential(it.providerId, email ?: it.email)) { upgradeResult.value = `AccountUpgradeResult$Merging`.INSTANCE }) {
                            AccountLinkingResult.Success -> `AccountUpgradeResult$Success`.INSTANCE
                            AccountLinkingResult.Failure -> `AccountUpgradeResult$Failure`.INSTANCE
                        }
                    }
                    // A stored result keeps the status view up and blocks the automatic paths. A
                    // null result (no user on the auth result) leaves at once.
                    upgradeResult.value = result
                    if (result == null) currentOnBack.value()
                } finally {
                    // Runs even if the call throws, so back is re-enabled and the decision effect
                    // runs again under its new key.
                    isSyncingRef.value = false
                }
            }
        },
        { top, bottom, type, showTerms -> illustration?.invoke(top, bottom, type, showTerms) },
        null,
    ) { state, _ ->
        AccountUpgradeAuthenticatedContent(
            state,
            upgradeResult.value,
            currentOnBack.value,
            { upgradeResult.value = null },
            currentOnBack.value
        )
    }

    // Back is handled for the whole host but ignored while busy; otherwise it just leaves.
    BackHandler(enabled = !isBusy) { currentOnBack.value() }
}

/**
 * Turns the auth state and the stored move result into one UI status. An anonymous user means the
 * sign-in did not upgrade: onCancel runs once per uid and nothing is drawn. Otherwise a stored
 * Merging, Completing or Failure wins; with no result, a null user maps to Cancelled and any other
 * user to Completing. Example: a real account signed in with a null status → Completing, which
 * shows the finishing-setup message.
 */
@Composable
fun AccountUpgradeAuthenticatedContent(
    authState: AuthState,
    status: AccountUpgradeResult?,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onDismissFailure: () -> Unit
) {
    val user = authState.authenticatedUserOrNull()
    if (user != null && user.isAnonymous) {
        LaunchedEffect(user.uid) {
            onCancel()
        }
        return
    }
    val uiStatus = when {
        status is `AccountUpgradeResult$Merging` -> AccountUpgradeUiStatus.Merging
        status is `AccountUpgradeResult$Completing` -> AccountUpgradeUiStatus.Completing
        status is `AccountUpgradeResult$Failure` -> AccountUpgradeUiStatus.Failure
        user != null && user.isAnonymous -> AccountUpgradeUiStatus.PreparingOptions
        user == null -> AccountUpgradeUiStatus.Cancelled
        else -> AccountUpgradeUiStatus.Completing
    }

    // The effect below is keyed only on the status, so it reads the latest cancel callback through
    // this.
    val currentOnCancel by rememberUpdatedState(onCancel)
    // Fires once each time the status changes into Cancelled, not on every recomposition.
    LaunchedEffect(uiStatus) {
        if (uiStatus == AccountUpgradeUiStatus.Cancelled) {
            currentOnCancel()
        }
    }

    // Callbacks go in by position: the Cancelled view's retry calls onCancel, the Failure view's
    // close calls onDismissFailure, and its retry calls onRetry.
    AccountUpgradeStatusContent(
        uiStatus,
        onCancel,
        onDismissFailure,
        onRetry,
        Modifier
            .fillMaxSize()
            .padding(24.dp)
    )
}

/**
 * A centred title over a description, 12dp apart, in primary and secondary text colours.
 */
@Composable
fun AccountUpgradeMessage(
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = LocalBikeAppColors.current.primaryText,
            style = LocalBikeAppTextStyles.current.title
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = description,
            color = LocalBikeAppColors.current.secondaryText,
            style = LocalBikeAppTextStyles.current.body
        )
    }
}

/**
 * Shows one status. The three progress states show only a message. Cancelled shows a title and one
 * full-width retry button. Failure shows the error message, then retry and close stacked full
 * width with 8dp between them.
 */
@Composable
fun AccountUpgradeStatusContent(status: AccountUpgradeUiStatus,
    onRetryCancelled: () -> Unit,
    onClose: () -> Unit,
    onRetryError: () -> Unit,
    modifier: Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        
        when (status) {
            AccountUpgradeUiStatus.PreparingOptions -> AccountUpgradeMessage(
              title = stringResource(R.string.account_upgrade_preparing_options_title),
              description = stringResource(R.string.account_upgrade_preparing_options_message))
            AccountUpgradeUiStatus.Merging -> AccountUpgradeMessage(
              title = stringResource(R.string.account_upgrade_moving_rides_title),
              description = stringResource(R.string.account_upgrade_moving_rides_message))
            AccountUpgradeUiStatus.Completing -> AccountUpgradeMessage(
              title = stringResource(R.string.account_upgrade_finishing_setup_title),
              description = stringResource(R.string.account_upgrade_finishing_setup_message))
            AccountUpgradeUiStatus.Cancelled -> {
                Text(
                  text = stringResource(R.string.account_upgrade_cancelled_title),
                  style = LocalBikeAppTextStyles.current.title,
                  color = LocalBikeAppColors.current.primaryText)
                Spacer(Modifier.height(24.dp))
                ColorButton(
                    onClick = onRetryCancelled,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.error_try_again)
                )
            }
            AccountUpgradeUiStatus.Failure -> {
                AccountUpgradeMessage(
                  title = stringResource(R.string.account_upgrade_error_title),
                  description = stringResource(R.string.account_upgrade_error_message))
                Spacer(Modifier.height(24.dp))
                ColorButton(
                    onClick = onRetryError,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.error_try_again)
                )
                Spacer(Modifier.height(8.dp))
                OutlineButton(
                    onClick = onClose,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.close)
                )
            }
        }
    }
}

/**
 * The whole row toggles consent, not just the box. The row carries the checkbox role for
 * accessibility and a fixed test tag for UI tests.
 */
@Composable
fun AuthMethodPickerCheckboxConsent(
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onLinkClick: (AuthMethodPickerLegalLink) -> Unit,
    modifier: Modifier
) {
    // Keyed on both values, so a row tap always sends the opposite of the current checked value
    // rather than one captured earlier.
    val toggleConsent = remember(checked, onCheckedChange) {
        { onCheckedChange(!checked) }
    }
    Row(modifier = modifier
        .clickable(enabled = enabled,
            role = Role.Checkbox,
            onClick = toggleConsent)
        .testTag("IntroMergedLoginConsent"), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The box reports its own new value straight to onCheckedChange, so tapping the box and
        // tapping the row send the same toggle.
        Checkbox(checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = LocalBikeAppColors.current.primary)
          )
        Spacer(Modifier.width(8.dp))
        AuthMethodPickerConsentText(R.string.consents_agreement_checkbox,
            textAlign = TextAlign.Start,
            onLinkClick = onLinkClick,
            modifier = Modifier)
    }
}

/**
 * Builds the consent sentence from a string resource in which two spans are wrapped in opening and
 * closing tags. The first tagged span becomes the terms link and the second the privacy link; the
 * text around them stays plain, and the tags themselves never appear.
 */
@Composable
fun AuthMethodPickerConsentText(
    @StringRes textRes: Int,
    textAlign: TextAlign,
    onLinkClick: (AuthMethodPickerLegalLink) -> Unit,
    modifier: Modifier
) {
    val uriHandler = LocalUriHandler.current
    val linkStyle = SpanStyle(primaryTextColorForSurface(),
        textDecoration = TextDecoration.Underline)
    val text = stringResource(textRes)

    val annotatedText = buildAnnotatedString {
        // Both links open with the same tag, so the position in the string decides which span is
        // terms and which is privacy: the second search starts after the first closing tag.
        val termsOpeningTag = "AHREFSTART"
        val linkOpeningTag = "AHREFSTART"
        val linkEndTag = "AHREFEND"
    
        // Locate the tags around the terms link and then the tags around the privacy link
        val termsOpeningTagIndex = text.indexOf(termsOpeningTag)
        // Each search starts where the previous span ended. Offsets derived from a missing tag are
        // never used, because the check below requires all four searches to succeed.
        val termsTextStart = termsOpeningTagIndex + termsOpeningTag.length
        val termsEndTagIndex = text.indexOf(linkEndTag, termsTextStart)
        val termsEnd = termsEndTagIndex + linkEndTag.length
        val linkOpeningTagIndex = text.indexOf(linkOpeningTag, termsEnd)
        val linkTextStart = linkOpeningTagIndex + linkOpeningTag.length
        val linkEndTagIndex = text.indexOf(linkEndTag, linkTextStart)
    
        // If any tag is missing, both tag kinds are stripped and the sentence is shown without
        // links.
        if (termsOpeningTagIndex == -1 || termsEndTagIndex == -1 || linkOpeningTagIndex == -1 || linkEndTagIndex == -1) {
          // If tags are not found, append the entire text without hyperlinks
          append(text.replace(termsOpeningTag, "").replace(linkEndTag, ""))
        } else {
          // Example with a 10-character opening tag S and an 8-character closing tag E, on
          // "A"+S+"T"+E+"B"+S+"P"+E+"C". The indices come out as opening 1, text start 11, close
          // 12, terms end 20, second opening 21, text start 31, close 32 and suffix from 40. The
          // output is "A", link "T", "B", link "P", "C".
          append(text.substring(0, termsOpeningTagIndex))
          // The terms address ends with Locale.getDefault().language, so it follows the system
          // language at composition time.
          appendLinkedText(text = text.substring(termsTextStart, termsEndTagIndex),
            url = Uri.parse("https://app-legal.example/terms/${Locale.getDefault().language}").toString(),
            handler = uriHandler,
            style = linkStyle,
            onClick = onLinkClick,
            link = AuthMethodPickerLegalLink.Terms)
          append(text.substring(termsEnd, linkOpeningTagIndex))
          appendLinkedText(text = text.substring(linkTextStart, linkEndTagIndex),
            url = Uri.parse("https://app-legal.example/privacyPolicy.php").toString(),
            handler = uriHandler,
            style = linkStyle,
            onClick = onLinkClick,
            link = AuthMethodPickerLegalLink.Privacy)
          append(text.substring(linkEndTagIndex + linkEndTag.length))
        }
    }
    // The body style, with the surface's secondary text colour and the requested alignment merged
    // over it.
    Text(text = annotatedText,
        modifier = modifier,
        style = LocalBikeAppTextStyles.current.body.merge(other = TextStyle(color = secondaryTextColorForSurface(),
          textAlign = textAlign))
        )
}

/**
 * Plain text used as a button, drawn in the disabled text colour when not enabled. While consent
 * is missing, a tap is also reported through onBlockedClick.
 */
@Composable
fun AuthMethodPickerGuestButton(
    enabled: Boolean,
    onClick: () -> Unit,
    consentBlocked: Boolean,
    onBlockedClick: () -> Unit,
    modifier: Modifier
) {
    val text = stringResource(R.string.fui_sign_in_anonymously)
    val textColor = if (enabled) {
        buttonTextColorForSurface()
    } else {
        LocalBikeAppColors.current.disabledText
    }
    // Clip comes before clickable so the press ripple follows the large shape; padding comes
    // after, so the 24dp by 12dp padding counts as part of the touch area.
    Text(text = text,
        modifier = modifier
            .clip(LocalBikeAppShapes.current.large)
            .observeConsentBlockedClick(consentBlocked, onBlockedClick)
            .clickable(enabled = enabled,
                role = Role.Button,
                onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        color = textColor,
        textAlign = TextAlign.Center,
        style = LocalBikeAppTextStyles.current.button)
}

/**
 * An outlined button with an empty content slot. It is clickable only while showOther is true and
 * is coloured primary then, and the disabled colour otherwise.
 */
@Composable
fun AuthMethodPickerOtherMethodsButton(
    onClick: () -> Unit,
    showOther: Boolean,
    enabled: Boolean,
    onBlockedClick: () -> Unit,
    modifier: Modifier
) {
    val buttonColor = if (showOther) {
        LocalBikeAppColors.current.primary
    } else {
        LocalBikeAppColors.current.disabled
      }
    
    OutlineButton(onClick = onClick,
        modifier = modifier
        .observeConsentBlockedClick(enabled, onBlockedClick)
        .testTag("IntroMergedLoginOtherMethods"),
        color = buttonColor,
        enabled = showOther) {

    }
}

/**
 * Picks a label, icon and tint for the provider kind, then draws the result as a filled or
 * outlined button. isContinue switches between the continue-with and sign-in-with labels.
 * Anonymous and unmatched providers get no icon, and unmatched ones show their provider name.
 * Example: Apple with isContinue true → the continue-with-Apple label and the white Apple icon
 * tinted dark grey.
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
            AuthMethodPickerProviderPresentation(
                label = stringResource(id = com.cyrolix.bikeapp.R.string.fui_sign_in_anonymously),
                icon = null,
                tint = null,
            )
        }

        else -> {
            AuthMethodPickerProviderPresentation(
                label = provider.providerName,
                icon = null,
                tint = null,
            )
        }
    }

    // Both styles add the consent-blocked tap observer and a test tag built from the provider id.
    // Only the filled style passes the note on.
    when (style) {
        AuthMethodPickerProviderButtonStyle.Filled -> {
            ColorButton(
                onClick = onClick,
                content = {
                    AuthMethodPickerProviderButtonContent(presentation, note, enabled, 0.dp)
                },
                modifier = modifier.observeConsentBlockedClick(consentBlocked, onConsentBlockedClick)
                    .testTag("IntroMergedLoginProvider:${provider.providerId}"),
                color = LocalBikeAppColors.current.primary,
                enabled = enabled,
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
                minHeight = 44.dp,
            )
        }

        AuthMethodPickerProviderButtonStyle.Outline -> {
            OutlineButton(
                onClick,
                modifier.observeConsentBlockedClick(consentBlocked, onConsentBlockedClick)
                    .testTag("IntroMergedLoginProvider:${provider.providerId}"),
                if (enabled) {
                    LocalBikeAppColors.current.primary
                } else {
                    LocalBikeAppColors.current.disabled
                },
                enabled,
            ) {
                AuthMethodPickerProviderButtonContent(presentation, null, enabled, 0.dp)
            }
        }
    }
}

/**
 * Pins the icon to the start and centres the label across the full width, so labels line up
 * whether or not an icon is present.
 */
@Composable
fun AuthMethodPickerProviderButtonContent(
    presentation: AuthMethodPickerProviderPresentation,
    note: String?,
    enabled: Boolean,
    verticalPadding: Dp,
) {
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
        // The badge is 36dp across: 24dp of icon inside 6dp padding on a container-coloured
        // circle. The label column's 36dp side padding matches that width.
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
            // A null or blank note is skipped entirely, 2dp spacer included. A shown note uses the
            // content colour at 72% alpha.
            if (!note.isNullOrBlank()) {
                Spacer(Modifier.height(2.dp))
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

// Default for the auth screen's secondary content slot; renders nothing.
val DefaultAuthScreenContent: @Composable () -> Unit = {}

/**
 * Wraps the library auth screen in the app's look. App colours, text styles and shapes are mapped
 * onto a Material theme, the configuration is built from that theme, and every callback is wrapped
 * so the library always reaches the latest one. onSignedIn fires at most once per uid, whether the
 * sign-in arrives through onSuccess or through the authenticated content.
 */
@Composable
fun BikeAppAuthScreen(
    showBack: Boolean,
    onSignedIn: () -> Unit,
    onCancel: () -> Unit,
    onError: (Exception) -> Unit,
    modifier: Modifier = Modifier,
    ui: FirebaseAuthUI = FirebaseAuthUI.getInstance(),
    type: IntroSignupConsentsType = IntroSignupConsentsType.CHECKBOX,
    showTerms: Boolean = false,
    showPrivacy: Boolean = false,
    onSuccess: ((AuthResult) -> Unit)? = null,
    screenContent: @Composable (topPadding: Dp, bottomPadding: Dp, type: IntroSignupConsentsType, showTerms: Boolean) -> Unit,
    loadingContent: (@Composable () -> Unit)? = null,
    authenticatedContent: (@Composable (authState: AuthState, context: AuthSuccessUiContext) -> Unit)? = null
) {
    val context = LocalContext.current
    val colors = LocalBikeAppColors.current
    val textStyles = LocalBikeAppTextStyles.current
    val shapes = LocalBikeAppShapes.current

    // Error maps to the accent colour. Text on primary, primary container, secondary and error
    // uses the inverse text colour.
    val colorScheme = lightColorScheme(
        primary = colors.primary,
        onPrimary = colors.primaryTextInverse,
        primaryContainer = colors.accent,
        onPrimaryContainer = colors.primaryTextInverse,
        secondary = colors.secondaryInteractive,
        onSecondary = colors.primaryTextInverse,
        background = colors.surface,
        onBackground = colors.primaryText,
        surface = colors.surface,
        onSurface = colors.primaryText,
        surfaceVariant = colors.container,
        onSurfaceVariant = colors.secondaryText,
        error = colors.accent,
        onError = colors.primaryTextInverse,
        outline = colors.separator
    )
    // Every Material role, regular and emphasized, collapses onto five app styles: title, toolbar
    // title, section title, body and button.
    val typography = Typography(
        displayLarge = textStyles.title,
        displayMedium = textStyles.title,
        displaySmall = textStyles.title,
        headlineLarge = textStyles.title,
        headlineMedium = textStyles.title,
        headlineSmall = textStyles.title,
        titleLarge = textStyles.toolbarTitle,
        titleMedium = textStyles.sectionTitle,
        titleSmall = textStyles.sectionTitle,
        bodyLarge = textStyles.body,
        bodyMedium = textStyles.body,
        bodySmall = textStyles.body,
        labelLarge = textStyles.button,
        labelMedium = textStyles.button,
        labelSmall = textStyles.button,
        displayLargeEmphasized = textStyles.title,
        displayMediumEmphasized = textStyles.title,
        displaySmallEmphasized = textStyles.title,
        headlineLargeEmphasized = textStyles.title,
        headlineMediumEmphasized = textStyles.title,
        headlineSmallEmphasized = textStyles.title,
        titleLargeEmphasized = textStyles.toolbarTitle,
        titleMediumEmphasized = textStyles.sectionTitle,
        titleSmallEmphasized = textStyles.sectionTitle,
        bodyLargeEmphasized = textStyles.body,
        bodyMediumEmphasized = textStyles.body,
        bodySmallEmphasized = textStyles.body,
        labelLargeEmphasized = textStyles.button,
        labelMediumEmphasized = textStyles.button,
        labelSmallEmphasized = textStyles.button
    )
    // Material has five shape sizes and the app supplies three, so extraSmall reuses small and
    // extraLarge reuses large.
    val materialShapes = Shapes(
        extraSmall = shapes.small,
        small = shapes.small,
        medium = shapes.medium,
        large = shapes.large,
        extraLarge = shapes.large
    )
    // Map addition keeps the defaults and replaces the password and anonymous entries, because
    // later keys win.
    val providerStyles = ProviderStyleDefaults.default + mapOf(
        "password" to ProviderStyleDefaults.Email.copy(
            backgroundColor = colors.accent,
            contentColor = colors.primaryTextInverse
        ),
        "anonymous" to ProviderStyleDefaults.Anonymous.copy(
            backgroundColor = colors.primary,
            contentColor = colors.primaryTextInverse
        )
    )

    val bikeAppAuthTheme = AuthUITheme(
        colorScheme,
        typography,
        materialShapes,
        providerStyles,
        shapes.large
    )

    // Always forward to the latest callbacks.
    val currentOnSignedIn = rememberUpdatedState(onSignedIn)
    val currentOnCancel = rememberUpdatedState(onCancel)
    val currentOnError = rememberUpdatedState(onError)
    val currentOnSuccess = rememberUpdatedState(onSuccess)

    // Uid that [onSignedIn] was last reported for.
    val handledUid = remember { mutableStateOf<String?>(null) }

    // Falls back to the empty default composable when no loading content is given.
    val finalLoadingContent = loadingContent ?: DefaultAuthScreenContent

    // Reports a signed-in user once per uid.
    val handleSignedIn: (String) -> Unit = remember(currentOnSignedIn) {
        { uid: String ->
            if (handledUid.value != uid) {
                // Example: a success for uid "a" followed by the authenticated content for "a" →
                // onSignedIn runs once; a later uid "b" → it runs once more.
                handledUid.value = uid
                currentOnSignedIn.value()
            }
        }
    }

    // Rebuild the UI configuration only when one of its inputs changes.
    val authUiConfiguration = remember(context, showBack, bikeAppAuthTheme, showPrivacy) {
        authUIConfiguration {
            BikeAppAuthScreenConfig(this, context, bikeAppAuthTheme, showPrivacy, showBack)
        }
    }

    // Calculate padding values from insets
    val topPadding = ScaffoldDefaults.contentWindowInsets.asPaddingValues().calculateTopPadding()
    // Both values come from the Scaffold content insets and are only handed to screenContent.
    val bottomPadding = ScaffoldDefaults.contentWindowInsets.asPaddingValues().calculateBottomPadding()

    // Calls the optional success callback first, then reports the uid; a result without a user
    // reports nothing.
    val onSuccessHandler = remember(currentOnSuccess, handleSignedIn) {
        { result: AuthResult ->
            currentOnSuccess.value?.invoke(result)
            result.user?.uid?.let(handleSignedIn)
            // The explicit Unit fixes the lambda's type as (AuthResult) -> Unit.
            Unit
        }
    }
    val onErrorHandler = remember(currentOnError) {
        { exception: Exception ->
            currentOnError.value(exception)
        }
    }
    val onCancelHandler = remember(currentOnCancel) {
        {
            currentOnCancel.value()
        }
    }

    // The authenticated slot goes through BikeAppAuthenticatedContent, so the uid is reported
    // there as well as in the success handler; handledUid keeps the two paths from both firing.
    FirebaseAuthScreen(
        authUiConfiguration,
        onSuccessHandler,
        onErrorHandler,
        onCancelHandler,
        modifier,
        ui,
        content = { screenContent(topPadding, bottomPadding, type, showTerms) },
        loadingContent = finalLoadingContent,
        authenticatedContent = { authState, uiContext ->
            BikeAppAuthenticatedContent(authState, uiContext, handleSignedIn, authenticatedContent)
        }
    )
}

/**
 * A signed-in user (Success, or RequiresEmailVerification, which counts as signed in) has its uid
 * reported once per uid, and the caller's content is shown if there is any. Any other state gets a
 * spinner on a primary-coloured surface.
 */
@Composable
fun BikeAppAuthenticatedContent(
    state: AuthState,
    context: AuthSuccessUiContext,
    onSignedIn: (String) -> Unit,
    content: (@Composable (authState: AuthState, context: AuthSuccessUiContext) -> Unit)?
) {
    val user = state.authenticatedUserOrNull()

    // When signed in (including IsNewUser) call the provided content
    if (user != null) {
        val uid = user.uid
        LaunchedEffect(uid) {
            onSignedIn(uid)
        }
        content?.invoke(state, context)
    } else {
        // Logs once per distinct state instead of on every recomposition.
        LaunchedEffect(state) {
            // Log the raw state for debugging.
            Log.d("BikeAppAuthScreen", "Not authenticated: $state")
        }
        // Fallback UI when not authenticated – show a progress indicator
        SurfaceColumn(
            modifier = Modifier.fillMaxSize(),
            color = LocalBikeAppColors.current.primary,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * A tap outside or system back calls onClose. Inside the card, the main action calls onDismiss,
 * Later calls onNegative and Never calls onNeutral.
 */
@Composable
fun NegativeRatingScreen(
    onDismiss: () -> Unit,
    onNegative: () -> Unit,
    onNeutral: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    showHint: Boolean
) {
    Dialog(onDismissRequest = onClose) {
        NegativeRatingContent(showHint = showHint,
            onNegative = { onNegative() },
            onNeutral = { onNeutral() },
            onClose = { onDismiss() })
    }
}

/**
 * Same wiring as the negative dialog; rating is passed through as the card's message resource.
 */
@Composable
fun PositiveRatingScreen(
    rating: Int,
    onDismiss: () -> Unit,
    onNegative: () -> Unit,
    onNeutral: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    showHint: Boolean
) {
    Dialog(onDismissRequest = onClose) {
        PositiveRatingContent(rating = rating,
            showHint = showHint,
            onNegative = { onNegative() },
            onNeutral = { onNeutral() },
            onClose = { onDismiss() })
    }
}

/**
 * A tap outside, system back and the close icon all call onDismiss; No calls onAction and Yes
 * calls onConfirm.
 */
@Composable
fun PreCheckRatingScreen(
    onConfirm: () -> Unit,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Dialog(onDismissRequest = onDismiss) {
        PreCheckRatingDialogContent(onDismiss, onAction, onConfirm)
    }
}

/** After a negative answer: asks for feedback with Later and Write us, and Never while showHint. */
@Composable
fun NegativeRatingContent(showHint: Boolean, onNegative: () -> Unit, onNeutral: () -> Unit, onClose: () -> Unit) {
    // Later calls onNegative, Write us calls onClose and Never calls onNeutral. The 88dp icon
    // takes the button text colour for the current surface.
    RatingPromptCard(
        { Image(painterResource(R.drawable.message_text_outline), null, Modifier.size(88.dp), colorFilter = ColorFilter.tint(buttonTextColorForSurface())) },
        R.string.smart_feedback_give_us_feedback, R.string.rating_write_us, showHint, onNeutral, onNegative, onClose,
    )
}

/** After a positive answer: the rating message (a string resource) with Later and Rate now, and Never while showHint. */
@Composable
fun PositiveRatingContent(rating: Int, showHint: Boolean, onNegative: () -> Unit, onNeutral: () -> Unit, onClose: () -> Unit) {
    // Same wiring as the negative card. Animation layers matched by the given key path are
    // recoloured with the primary colour.
    RatingPromptCard(
        { RatingAnimation(R.raw.rating, contentColorKeys = arrayOf("**", "Fill 12")) },
        rating, R.string.rating_rate_now, showHint, onNeutral, onNegative, onClose,
    )
}

/** The rating prompt card: a picture, the message, Later beside the main action, and Never below them if shown. */
@Composable
private fun RatingPromptCard(
    picture: @Composable () -> Unit,
    @StringRes message: Int,
    @StringRes mainAction: Int,
    showNever: Boolean,
    onNever: () -> Unit,
    onLater: () -> Unit,
    onMainAction: () -> Unit,
) {
    // A surface-coloured card with medium rounded corners and 16dp side padding; its items are
    // centred.
    Column(
        Modifier
            .background(LocalBikeAppColors.current.surface, LocalBikeAppShapes.current.medium)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(16.dp))
        picture()
        Text(stringResource(message), style = getMessageTextStyle())
        Spacer(Modifier.height(16.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // Each button may take up to half the row (weight 0.5 with fill false), so short
            // labels stay compact with the 8dp gap between them. Later gets the surface background
            // colour and the main action the button text colour for the surface.
            ColorButton(onLater, stringResource(R.string.rating_later), Modifier.weight(0.5f, false), LocalSurfaceBackground.current)
            Spacer(Modifier.width(8.dp))
            ColorButton(onMainAction, stringResource(mainAction), Modifier.weight(0.5f, false), buttonTextColorForSurface())
        }
        // Sits below the row, without a weight, only while showNever is true.
        if (showNever) ColorButton(onNever, stringResource(R.string.rating_never), color = LocalSurfaceBackground.current)
        Spacer(Modifier.height(12.dp))
    }
}

/** Asks whether the user is satisfied: No calls onAction, Yes calls onConfirm, the close icon onDismiss. */
@Composable
fun PreCheckRatingDialogContent(onDismiss: () -> Unit, onAction: () -> Unit, onConfirm: () -> Unit) {
    val colors = LocalBikeAppColors.current
    Column(
        Modifier.background(colors.surface, LocalBikeAppShapes.current.medium).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(Modifier.fillMaxWidth()) {
            // zIndex 1 keeps the close icon above the animation that shares this box, and clip
            // gives its press effect a circular shape.
            Image(
                painterResource(R.drawable.close_material_24),
                stringResource(R.string.close),
                Modifier.align(Alignment.TopEnd).zIndex(1f).size(48.dp).clip(CircleShape).padding(8.dp).clickable(onClick = onDismiss),
            )
            // Centred 16dp below the card top, with the layers matched by this key path recoloured
            // in primary.
            RatingAnimation(R.raw.question, Modifier.align(Alignment.TopCenter).padding(top = 16.dp), arrayOf("Rectangle 6 Copy", "*", "*"))
        }
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.smart_feedback_satisfied), Modifier.padding(horizontal = 16.dp), style = getMessageTextStyle())
        Spacer(Modifier.height(16.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Each button is at least 96dp wide, the two are spread evenly, and both use the
            // container colour.
            ColorButton(onAction, stringResource(R.string.no), Modifier.widthIn(min = 96.dp), colors.container)
            ColorButton(onConfirm, stringResource(R.string.yes), Modifier.widthIn(min = 96.dp), colors.container)
        }
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * An avatar with two overlays: a bike-type icon at the bottom start and, when level is non-null, a
 * level badge at the bottom end that is clickable only when onClick is given. The 11dp padding
 * around the 98dp avatar makes a 120dp box, so the 40dp overlays sit over the avatar's lower
 * corners.
 */
@Composable
fun ProfileAvatar(
    avatarUrl: String?,
    @DrawableRes imageRes: Int,
    level: Int?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
) {
    val colors = LocalBikeAppColors.current
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        AsyncAvatar(
            avatarUrl,
            modifier =
            Modifier
                .padding(11.dp)
                .size(98.dp)
                .shadow(elevation = 2.dp, shape = CircleShape),
        )
        // SrcIn keeps the icon's shape and paints it in the primary text colour. The circular
        // shadow, surface fill and 1dp primary ring are applied in that order.
        Image(
            painter = painterResource(imageRes),
            contentDescription = "Bike type",
            modifier =
            Modifier
                .size(40.dp)
                .align(Alignment.BottomStart)
                .shadow(elevation = 4.dp, shape = CircleShape)
                .background(colors.surface, shape = CircleShape)
                .border(1.dp, colors.primary, CircleShape),
            colorFilter = BlendModeColorFilter(colors.primaryText, BlendMode.SrcIn),
        )

        level?.let {
            UserLevel(
                level = level,
                modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .shadow(elevation = 4.dp, shape = CircleShape)
                    .then(
                        if (onClick != null) {
                            Modifier.clickable(
                                role = Role.Button,
                                onClick = onClick,
                            )
                        } else {
                            Modifier
                        },
                    ),
                iconSize = 20.sp,
                containerSize = 40.dp,
            )
        }
    }
}

/**
 * Centres the card content in a SurfaceCard; the arguments go to ProfileComposableCardContent by
 * position.
 */
@Composable
fun ProfileComposableCard(
    title: String,
    @DrawableRes titleRes: Int,
    level: Int?,
    onClick: () -> Unit,
    subtitle: String?,
    showEditIcon: Boolean,
    providerId: UsersProviderId,
    footer: String?,
    modifier: Modifier,
) {
    SurfaceCard(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        ProfileComposableCardContent(title, titleRes, level, onClick, subtitle, showEditIcon, providerId, footer)
    }
}

/** The profile card's content: avatar, name with the Plus badge for Plus users, and the sign-in provider with the e-mail. */
@Composable
fun ProfileComposableCardContent(
    avatarUrl: String,
    @DrawableRes bikeTypeRes: Int,
    level: Int?,
    onLevelClick: () -> Unit,
    name: String?,
    isPlus: Boolean,
    providerId: UsersProviderId,
    email: String?,
) {
    val colors = LocalBikeAppColors.current
    val textStyles = LocalBikeAppTextStyles.current
    ProfileAvatar(avatarUrl, bikeTypeRes, level, onClick = onLevelClick)
    Spacer(Modifier.height(8.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A weight with fill false lets a long name shrink and leave room for the badge, while a
        // short name takes only its own width. A null name shows as empty text.
        Text(name.orEmpty(), Modifier.weight(1f, false), style = textStyles.title)
        if (isPlus) {
            // The badge is 80% of the title font size tall; a 20sp title, for example, gives a
            // 16sp badge.
            com.cyrolix.bikeapp.ui.common.PlusFeatureBadge(
                Modifier.padding(start = 4.dp).then(com.cyrolix.bikeapp.core.heightBySp(textStyles.title.fontSize * 0.8f)),
            )
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null tint keeps the icon's own colours.
        val (icon, tint) = when (providerId) {
            UsersProviderId.Google -> R.drawable.fui_ic_googleg_color_24dp to null
            UsersProviderId.Facebook -> R.drawable.com_facebook_favicon_blue to null
            UsersProviderId.Email -> R.drawable.email_24 to colors.icon
            UsersProviderId.AppleId -> R.drawable.fui_ic_apple_white_24dp to Color.Black
            UsersProviderId.FirebaseGuest -> R.drawable.link_off to colors.icon
            UsersProviderId.Unknown -> R.drawable.empty to null
        }
        // The enum constant's name serves as the icon's content description.
        Image(painterResource(icon), providerId.name, Modifier.size(24.dp), colorFilter = tint?.let { ColorFilter.tint(it) })
        Spacer(Modifier.width(8.dp))
        // With no email, a guest string is shown in its place.
        Text(email ?: stringResource(R.string.guest_no_linked_email), style = textStyles.body)
    }
}

/** The dot on a profile menu row's icon while the row has something new. */
@Composable
fun ProfileMenuBadge(show: Boolean) {
    if (show) androidx.compose.material3.Badge(containerColor = LocalBikeAppColors.current.accent)
}

/**
 * A clickable row at least 48dp tall: the login icon, a dot badge while badge is true, and the
 * label taking the rest of the width. Clip comes before clickable so the ripple stays inside the
 * medium shape.
 */
@Composable
fun ProfileMenuRow(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    badge: Boolean,
) {
    Row(
        modifier =
        Modifier
            .clip(LocalBikeAppShapes.current.medium)
            .clickable(
                role = Role.Button,
                onClick = onClick,
            )
            .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(Modifier.width(8.dp))
        BadgedBox(
            badge = { ProfileMenuBadge(badge) },
        ) {
            Icon(painter = painterResource(R.drawable.login), contentDescription = null)
        }
        Spacer(Modifier.width(16.dp))
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp)
                .padding(end = 16.dp),
            style = LocalBikeAppTextStyles.current.body,
            fontWeight = FontWeight.W500,
            color = primaryTextColorForSurface(),
        )
    }
}

/**
 * Plays a raw Lottie animation. When keys are given, layers matching that key path are recoloured
 * with the primary colour using SRC_ATOP. Without keys, no dynamic properties are set and the
 * animation keeps its own colours.
 */
@Composable
fun RatingAnimation(@RawRes rawRes: Int, modifier: Modifier = Modifier, contentColorKeys: Array<String>?) {
    val dynamicProperties = contentColorKeys?.let {
        val color =
            LocalBikeAppColors.current.primary.toArgb()
        val colorFilter =
            if (Build.VERSION.SDK_INT >= 29) {
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    color,
                    BlendModeCompat.SRC_ATOP,
                )
            } else {
                @Suppress("DEPRECATION")
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }

        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                LottieProperty.COLOR_FILTER,
                colorFilter,
                keyPath = *contentColorKeys,
            ),
        )
    }

    // The composition loads asynchronously and stays null until it is ready.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))

    LottieAnimation(composition, modifier = modifier, dynamicProperties = dynamicProperties)
}

/**
 * A login sheet on a primary background. Every provider click goes to onAction, the anonymous one
 * included. It uses the state-holding sheet overload, so the checkbox consent starts unchecked
 * unless the type is IMPLICIT, and the anonymous box starts unchecked.
 */
@Composable
fun RequireLoginScreen(
    technologies: List<AuthProvider>,
    type: IntroSignupConsentsType,
    onAction: (AuthProvider) -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 0.dp,
) {
    val primary = LocalBikeAppColors.current.primary
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .drawBehind {
                // Shifts the rectangle by the paddings, so the primary colour starts
                // horizontalPadding from the left and verticalPadding from the top; the strips
                // before that show whatever lies behind.
                translate(left = horizontalPadding.toPx(), top = verticalPadding.toPx()) {
                    drawRect(color = primary)
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Content below reads primary as its surface background.
        CompositionLocalProvider(LocalSurfaceBackground provides primary) {
            AuthMethodPickerSheetContent(
                authProviders = technologies,
                preferred = null,
                consentsType = type,
                onSignInClick = onAction,
                contentPadding = PaddingValues(top = verticalPadding),
                anonymousConsentsChecked = false,
                consentsChecked = false,
                onAnonymousSignInClick = onAction,
            )
        }
    }
}

/**
 * Appends text as a URL link in the given style. Because a listener is set, Compose does not open
 * the URL by itself: the listener reports which legal link was tapped and then opens it through
 * the handler.
 */
fun AnnotatedString.Builder.appendLinkedText(
    text: String,
    url: String,
    handler: UriHandler,
    style: SpanStyle,
    link: AuthMethodPickerLegalLink,
    onClick: (AuthMethodPickerLegalLink) -> Unit
) {
    withLink(
        LinkAnnotation.Url(
            url = url,
            styles = TextLinkStyles(style = style),
            linkInteractionListener = {
                onClick(link)
                handler.openUri(url)
            }
        )
    ) {
        append(text)
    }
}
 
/**
 * Configures the sign-in screen: the app's theme, the anonymous provider the stand-in signs in
 * with, and the privacy policy link when it is to be shown. The stand-in has no back option, so
 * showBack changes nothing here.
 */
fun BikeAppAuthScreenConfig(
    builder: AuthUIConfigurationBuilder,
    context: Context,
    theme: AuthUITheme,
    showPrivacy: Boolean,
    showBack: Boolean,
) {
    builder.context = context
    builder.theme = theme
    // Anonymous is added on each build, in addition to whatever providers the builder already
    // holds.
    builder.providers.add(AuthProvider.Anonymous)
    // The account upgrade's host passes true here: its anonymous user is offered the sign-in.
    builder.isAnonymousUpgradeEnabled = showPrivacy
    // Set only when the policy is to be shown; otherwise the builder keeps its own value.
    if (showPrivacy) builder.privacyPolicyUrl = Uri.parse("https://legal.example/privacyPolicy.php").toString()
}

/** The consent a [ConsentsRow] asks for; both sign-up paths agree to the same terms and policy. */
enum class ConsentsType(@StringRes val textRes: Int) {
    SIGN_UP_PRIVACY_POLICY_CONSENT(R.string.consents_agreement_checkbox),
    SIGN_UP_ANONYMOUS_PRIVACY_POLICY_CONSENT(R.string.consents_agreement_checkbox),
}

/** A consent checkbox with its linked text; the box takes the error colour while isError. */
@Composable
fun ConsentsRow(
    type: ConsentsType,
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    onUrlClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
) {
    // A tap anywhere on the row flips the current value, while the box itself reports its own new
    // value.
    Row(modifier = modifier.clickable(role = Role.Checkbox) { onCheckedChanged(!checked) }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChanged,
            colors = CheckboxDefaults.colors(
                checkedColor = LocalBikeAppColors.current.primary,
                uncheckedColor = if (isError) LocalBikeAppColors.current.accent else LocalBikeAppColors.current.secondaryText,
            ),
        )
        Spacer(Modifier.width(8.dp))
        AuthMethodPickerConsentText(type.textRes, TextAlign.Start, {}, Modifier)
    }
}

/** The provider's brand icon on the primary sign-in button. */
@DrawableRes
fun authProviderIcon(provider: AuthProvider): Int = when (provider) {
    is AuthProvider.Google -> R.drawable.fui_ic_googleg_color_24dp
    is AuthProvider.Facebook -> R.drawable.com_facebook_favicon_blue
    is AuthProvider.Apple -> R.drawable.fui_ic_apple_white_24dp
    else -> R.drawable.fui_ic_mail_white_24dp
}

/** "Sign in with ..." for the provider; providers without a string use their own name. */
@Composable
fun authProviderButtonText(provider: AuthProvider): String = when (provider) {
    is AuthProvider.Google -> stringResource(R.string.fui_sign_in_with_google)
    is AuthProvider.Facebook -> stringResource(R.string.fui_sign_in_with_facebook)
    is AuthProvider.Apple -> stringResource(R.string.fui_sign_in_with_apple)
    is AuthProvider.Email -> stringResource(R.string.fui_sign_in_with_email)
    is AuthProvider.Phone -> stringResource(R.string.fui_sign_in_with_phone)
    is AuthProvider.Anonymous -> stringResource(R.string.fui_sign_in_anonymously)
}

/** The heading above the secondary sign-in methods. */
@Composable
fun authMethodPickerOtherMethodsText(): String = stringResource(R.string.intro_login_other_methods)

/**
 * At least 200dp and at most 320dp, filling the available width in between: a 280dp parent gives
 * 280dp, a 400dp parent gives 320dp.
 */
fun authMethodPickerButtonWidth(): Modifier {
  return Modifier.widthIn(min = 200.dp, max = 320.dp).fillMaxWidth()
}
 
/**
 * Treats RequiresEmailVerification as signed in and logs that the requirement is ignored; every
 * other state gives null.
 */
fun AuthState.authenticatedUserOrNull(): FirebaseUser? {
  return when (this) {
    is AuthState.Success -> user
    is AuthState.RequiresEmailVerification -> {
      Logger.withTag("BikeAppAuthScreen").d { "Ignoring email verification requirement" }
      user
    }

    else -> null
  }
}
 
/**
 * Adds a tap detector only while consents are missing. It is keyed on the callback, so passing a
 * new callback restarts detection. Otherwise the modifier is returned unchanged.
 */
fun Modifier.observeConsentBlockedClick(
    consentsMissing: Boolean,
    onDismissConsents: () -> Unit
): Modifier {
  return this.then(
      if (consentsMissing) {
        Modifier.pointerInput(onDismissConsents) {
          detectTapGestures { onDismissConsents() }
        }
      } else {
        Modifier
      }
  )
}
 
/**
 * The nickname, followed for members by an inline placeholder under the same id that
 * plusIconInlineContent uses. The Text that shows it needs that map to draw the icon.
 */
fun formattedNickname(
    displayName: String,
    isMember: Boolean
): AnnotatedString {
  return buildAnnotatedString {
    append(displayName)
    if (isMember) {
      appendInlineContent("[plus-icon]")
    }
  }
}
 
/**
 * The body style at 16sp, in the primary text colour for the current surface.
 */
@Composable
fun getMessageTextStyle(): TextStyle {
  return LocalBikeAppTextStyles.current.body.copy(
      color = primaryTextColorForSurface(), fontSize = 16.sp)
}
 
/**
 * Runs one logout cleanup operation, recording a failure instead of letting it propagate.
 */
suspend fun logoutStep(
    operation: String,
    recordError: (operation: String, throwable: Throwable) -> Unit,
    block: suspend CoroutineScope.() -> Unit
) {
  // supervisorScope returns only after every child launched in block has finished. A failing child
  // does not cancel its siblings, and an exception thrown by the block itself reaches the catch.
  // Only Exception is caught, so Errors propagate.
  try {
    supervisorScope(block)
  } catch (e: Exception) {
    // Rethrows if the calling coroutine was cancelled, so cancellation is not recorded as an error.
    currentCoroutineContext().ensureActive()
    // Example: an IOException thrown in step "x" reaches the recorder as ("x", e), and the caller
    // goes on to its next step.
    recordError(operation, e)
  }
}
 
/**
 * The key must match formattedNickname's id. The placeholder is a 24sp square, vertically centred,
 * filled by a 24dp accent-tinted icon.
 */
fun plusIconInlineContent(): Map<String, InlineTextContent> {
  return mapOf("[plus-icon]" to InlineTextContent(
        Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.Center),
    ) {
      Icon(
          painter = painterResource(R.drawable.ic_plus_circle),
          contentDescription = "Plus member",
          tint = colorResource(R.color.ds_accent),
          modifier = Modifier.size(24.dp)
      )
    })
}
 
/**
 * An exhaustive one-to-one mapping; a new config value will not compile here until it is mapped.
 */
fun SignupConsentsType.toIntroSignupConsentsType(): IntroSignupConsentsType {
  return when (this) {
    SignupConsentsType.CHECKBOX -> IntroSignupConsentsType.CHECKBOX
    SignupConsentsType.IMPLICIT -> IntroSignupConsentsType.IMPLICIT
  }
}
 
/**
 * The same trigger feeds two analytics types: this one for showing the prompt, the next for its
 * answer.
 */
fun RatingTrigger.toRatingPromptShowTrigger(): RatingPromptShowTrigger {
  return when (this) {
    RatingTrigger.SESSION_COUNT -> RatingPromptShowTrigger.SessionCount
    RatingTrigger.RIDE_COUNT -> RatingPromptShowTrigger.RideCount
    RatingTrigger.POSITIVE_RIDE_RATING -> RatingPromptShowTrigger.PositiveRideRating
    RatingTrigger.ROUTING_COUNT -> RatingPromptShowTrigger.RoutingCount
  }
}
 
/**
 * Maps each trigger one to one onto the answer event's trigger type.
 */
fun RatingTrigger.toRatingPromptAnswerTrigger(): RatingPromptAnswerTrigger {
  return when (this) {
    RatingTrigger.SESSION_COUNT -> RatingPromptAnswerTrigger.SessionCount
    RatingTrigger.RIDE_COUNT -> RatingPromptAnswerTrigger.RideCount
    RatingTrigger.POSITIVE_RIDE_RATING -> RatingPromptAnswerTrigger.PositiveRideRating
    RatingTrigger.ROUTING_COUNT -> RatingPromptAnswerTrigger.RoutingCount
  }
}

/**
 * java.util.concurrent.CancellationException is the class that coroutine cancellation uses on the
 * JVM, so cancelled steps join IO failures in logging only the step and the exception class name.
 * Any other exception is logged as a warning with the throwable attached.
 */
internal fun logLogoutFailure(step: String, throwable: Exception) {
  when (throwable) {
    is CancellationException,
    is IOException -> {
      // Interrupted or network-related failures are expected and logged at debug level only.
      Logger.d { "Logout step did not complete step=$step reason=${throwable::class.java.simpleName}" }
    }
    else -> Logger.w(throwable) { "Logout step failed step=$step" }
  }
}

/**
 * Holds the plus icon's inline composable under a fixed key; the map is built anew to take it out.
 */
@JvmField
internal val lambda565039982 = ComposableLambdaImpl(565039982, false, plusIconInlineContent().getValue("[plus-icon]").children)
/**
 * This field and the similar ones below each hold the empty default content under their own key.
 */
@JvmField
internal val lambdaNeg1357767601 = ComposableLambdaImpl(-1357767601, false, DefaultAuthScreenContent)
@JvmField
internal val lambda1419235614 = ComposableLambdaImpl(1419235614, false, DefaultAuthScreenContent)
@JvmField
internal val lambda1313088720 = ComposableLambdaImpl(1313088720, false, DefaultAuthScreenContent)
@JvmField
internal val lambdaNeg1147773921 = ComposableLambdaImpl(-1147773921, false, DefaultAuthScreenContent)
@JvmField
internal val lambda1494183302 = ComposableLambdaImpl(1494183302, false, DefaultAuthScreenContent)
/**
 * Holds a composable that ignores its string argument and draws the plus badge filling its bounds
 * with 2dp padding.
 */
@JvmField
internal val lambdaNeg1559768117 = ComposableLambdaImpl(-1559768117, false, @Composable { _: String -> Image(painterResource(R.drawable.bralafen_plus_badge), null, Modifier.fillMaxSize().padding(2.dp)) })
@JvmField
internal val lambdaNeg864794008 = ComposableLambdaImpl(-864794008, false, DefaultAuthScreenContent)


    /**
     * Centres a 240dp logo (208dp of image inside 16dp padding) in a box at least 240dp tall,
     * matching the layout's topMinHeight.
     */
    @Composable
    fun AccountAuthLogo(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier.heightIn(min = 240.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.auth_logo_inverted),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier
                    .size(240.dp)
                    .padding(16.dp),
            )
        }
    }

/**
 * Loads the stored sign-in preference and passes it to the layout. Until the load finishes the
 * preference is null, so the primary button falls back to Google or to the first named provider.
 */
@Composable
fun AccountAuthMethodPickerContent(
    signInOptions: List<AuthProvider>,
    onLoginOptionClick: (AuthProvider) -> Unit,
    modifier: Modifier,
    topBarTopPadding: Dp,
    bottomPadding: Dp,
    signupConsentsType: IntroSignupConsentsType?,
    showEmailSignup: Boolean,
) {
    val context = LocalContext.current
    val signInPreferenceState = remember { mutableStateOf<SignInPreference?>(null) }
    // Loads the stored sign-in preference again whenever the context changes.
    LaunchedEffect(context) {
        signInPreferenceState.value = SignInPreferenceManager.getSignInPreference(context)
    }

    val signInPreference = signInPreferenceState.value

    // The given modifier is not forwarded; the layout always gets a plain Modifier.
    AccountAuthMethodPickerLayout(
        signInOptions = signInOptions,
        signInPreference = signInPreference,
        onLoginOptionClick = onLoginOptionClick,
        modifier = Modifier,
        topPaddingDp = topBarTopPadding,
        bottomPadding = bottomPadding,
        signupConsentsType = signupConsentsType,
        showEmailSignup = showEmailSignup,
    )
}

/**
 * Hides the email provider unless showEmailSignup is true. A null consent type counts as IMPLICIT:
 * no consent row is shown, and sign-in is enabled straight away.
 */
@Composable
fun AccountAuthMethodPickerLayout(
    signInOptions: List<AuthProvider>,
    signInPreference: SignInPreference?,
    onLoginOptionClick: (AuthProvider) -> Unit,
    modifier: Modifier = Modifier,
    topPaddingDp: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
    signupConsentsType: IntroSignupConsentsType? = IntroSignupConsentsType.CHECKBOX,
    showEmailSignup: Boolean,
) {
    // Resolves to the state-holding overload, which keeps the consent flags itself.
    val content: @Composable () -> Unit = {
        AuthMethodPickerSheetContent(
            authProviders = if (showEmailSignup) signInOptions else signInOptions.filterNot { it is AuthProvider.Email },
            preferred = signInPreference,
            consentsType = signupConsentsType ?: IntroSignupConsentsType.IMPLICIT,
            onSignInClick = onLoginOptionClick,
            contentPadding = PaddingValues(),
            anonymousConsentsChecked = false,
            consentsChecked = false,
            onAnonymousSignInClick = onLoginOptionClick,
        )
    }

    // Logo on top and a scrollable sheet below; the top and bottom paddings apply to the whole
    // split layout.
    IntroSplitSheetLayout(
        topContent = { AccountAuthLogo() },
        modifier = modifier.padding(top = topPaddingDp, bottom = bottomPadding),
        topMinHeight = 240.dp,
        scrollable = true,
        sheetContent = content,
    )
}

/**
 * A stateless sheet: the caller owns both consent flags and receives their changes. Named
 * providers become one primary button and outlined secondary buttons, followed by an optional
 * consent row and, for an anonymous provider, its own consent box and button. Named buttons work
 * only while enabled and consent is given; anonymous sign-in needs only its own box.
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
    // Only the first anonymous provider is used.
    val named = authProviders.filterNot { it is AuthProvider.Anonymous }
    val anonymous = authProviders.filterIsInstance<AuthProvider.Anonymous>().firstOrNull()
    // Preferred provider first, then Google, then any other named provider
    val primary = named.firstOrNull { preferred != null && it.providerId == preferred.providerId }
        ?: named.filterIsInstance<AuthProvider.Google>().firstOrNull()
        ?: named.firstOrNull()
    // The secondary list keeps input order except for the primary. sortedBy is stable, and a
    // provider matching the preference ranks ahead. Example: [Email, Google, Facebook] with a
    // Facebook preference → primary Facebook, secondary [Email, Google]; with no preference →
    // primary Google, secondary [Email, Facebook].
    val providers = named.filterNot { it == primary }.sortedBy { provider ->
        val isPreferred =
            preferred != null && provider.providerId == preferred.providerId
        when {
            isPreferred -> 1
            else -> 2
        }
    }

    // Decides whether the other-methods heading is shown; with neither secondary providers nor an
    // anonymous one, a 12dp spacer takes its place.
    val hasSecondaryContent = providers.isNotEmpty() || anonymous != null

    // Example: CHECKBOX, enabled, unchecked → the buttons are disabled and the box shows the error
    // colour. IMPLICIT → the buttons are enabled whatever consentsChecked says.
    val canSignUp = enabled && (consentsType == IntroSignupConsentsType.IMPLICIT || consentsChecked)
    val showConsentsError = enabled && consentsType == IntroSignupConsentsType.CHECKBOX && !consentsChecked

    val containerColor = LocalBikeAppColors.current.container
    Box(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind {
                // Draws outside the bounds: a 1dp bar just below the bottom edge and, when side
                // padding is set, two strips of that width and of the box's height under the bar
                // at both edges. Example: a 400px-wide box with 32px of padding gets strips at x 0
                // and x 368.
                val dropShadowColor = containerColor
                val barHeight = 1.dp.toPx()
                val paddingPx = additionalHorizontalBottomPadding.toPx()
                drawRect(
                    color = dropShadowColor,
                    topLeft = Offset(0f, size.height),
                    size = Size(size.width, barHeight),
                )
                if (paddingPx > 0) {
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
        // animateContentSize smooths height changes such as the consent row appearing.
        // contentPadding sits outside the fixed 32dp and 28dp inner padding.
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
            if (primary != null) {
                // Full width and 48dp tall, with the icon at the start and the label centred in
                // the remaining space.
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
                Spacer(modifier = Modifier.height(12.dp))
            }
            footer()
            // Shown only for the CHECKBOX type while enabled, and marked as an error while
            // unchecked.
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
            // The anonymous section: explanatory text with links, its own consent box toggled
            // through onAnonymousConsentChanged, and a text button enabled by that box alone.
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
 * Keeps both consent flags locally for callers that do not track them. The checkbox consent starts
 * true for IMPLICIT and at consentsChecked otherwise, and it resets when either of those inputs
 * changes. The anonymous flag resets when its input changes and flips on each tap.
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
    var consentsCheckedState by remember(consentsType, consentsChecked) {
        mutableStateOf(consentsType == IntroSignupConsentsType.IMPLICIT || consentsChecked)
    }
    var anonymousConsentsCheckedState by remember(anonymousConsentsChecked) {
        mutableStateOf(anonymousConsentsChecked)
    }
    // Calls the stateless overload with the local flags and their setters.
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

/**
 * A full-width row at least 60dp tall; a tap anywhere passes the user to onClick. The avatar is
 * loaded from the user's uid, and the plus badge, described by the hero string, shows only for
 * heroes.
 */
@Composable
fun UserRow(
    user: ReadableUser,
    modifier: Modifier = Modifier,
    onClick: (ReadableUser) -> Unit,
) {
    val colors = LocalBikeAppColors.current
    Row(
        modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .background(colors.surface, RectangleShape)
            .clickable(role = Role.Button, onClick = { onClick(user) })
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar with the level badge drawn over its bottom end corner
        Box {
            AsyncAvatar(
                user.uid,
                Modifier
                    .padding(top = 2.dp, end = 6.dp, bottom = 2.dp)
                    .size(40.dp)
                    .align(Alignment.CenterStart)
            )
            // Drawn after the avatar in the same box, so it sits over the avatar at the bottom
            // end.
            UserLevel(user.level, Modifier.align(Alignment.BottomEnd))
        }
        Spacer(Modifier.width(16.dp))
        Text(
            user.nickname,
            fontFamily = LocalMainFontFamily.current,
        )
        if (user.isHero) {
            Image(
                painterResource(R.drawable.bralafen_plus_badge),
                stringResource(R.string.hero),
                Modifier
                    .padding(start = 8.dp)
                    .size(24.dp),
            )
        }
    }
}

/**
 * A search field with back and clear actions, then the content for the current state, then an
 * invite row, with spacers for the system bars at the top and bottom.
 */
@Composable
fun UserSearchScreen(
    query: String,
    state: UserSearchState,
    onBack: () -> Unit,
    onQueryChange: (String) -> Unit,
    onUserClick: (ReadableUser) -> Unit,
    onInvite: () -> Unit,
    modifier: Modifier = Modifier
) {
    val focusRequester = remember { FocusRequester() }
    val colors = LocalBikeAppColors.current
    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // As tall as the top system bar inset, so the field sits below the status bar.
        Spacer(Modifier.windowInsetsTopHeight(WindowInsets.systemBars))

        Row(
            Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .border(1.dp, colors.icon, LocalBikeAppShapes.current.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.arrow_left),
                contentDescription = stringResource(R.string.back),
                Modifier
                    .clickable { onBack() }
                    .padding(12.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(colors.icon),
            )
            Box(modifier = Modifier.weight(1f)) {
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                )
                // A hint drawn over the empty field; it disappears with the first character.
                if (query.isEmpty()) {
                    Text(
                        stringResource(R.string.nickname),
                        fontFamily = LocalMainFontFamily.current,
                    )
                }
            }
            // Clearing resets the query through onQueryChange, the same way typing does.
            if (query.isNotEmpty()) {
                Image(
                    painter = painterResource(R.drawable.close_material_24),
                    contentDescription = stringResource(R.string.clear),
                    Modifier
                        .clickable { onQueryChange("") }
                        .padding(12.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(colors.icon),
                )
            }
        }

        when (state) {
            UserSearchState.Error -> {
                Text(
                    stringResource(R.string.error_general),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    fontFamily = LocalMainFontFamily.current,
                )
            }
            // Nothing is drawn while the query is too short. The invite row below still shows.
            UserSearchState.QueryTooShort -> {}
            is UserSearchState.NoUserFound -> {
                Text(
                    stringResource(R.string.user_not_found_invite, state.query),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .heightIn(min = 60.dp),
                    fontFamily = LocalMainFontFamily.current,
                )
            }
            is UserSearchState.Result -> {
                // Each result is a UserRow, and all of them are composed in the plain column
                // rather than lazily.
                state.users.forEach { user ->
                    UserRow(user, onClick = onUserClick)
                }
            }
        }

        // The invite row is the only element that takes the caller's modifier, and it is shown in
        // every state.
        Row(
            modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .clickable { onInvite() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(R.drawable.email_24),
                null,
                Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colors.icon),
            )
            Spacer(Modifier.width(16.dp))
            Text(
                stringResource(R.string.invite_friend),
                fontFamily = LocalMainFontFamily.current,
            )
        }

        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))

        // Keyed on Unit, so focus is requested once when the screen enters composition and not
        // after each recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
