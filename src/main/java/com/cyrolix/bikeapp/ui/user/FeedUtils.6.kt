package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.touchlab.kermit.Logger
import com.firebase.ui.auth.AuthState
import com.google.firebase.auth.FirebaseUser
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.data.config.RemoteConfigManager.SignupConsentsType
import com.cyrolix.bikeapp.ops.analytics.generated.RatingPromptAnswerTrigger
import com.cyrolix.bikeapp.ops.analytics.generated.RatingPromptShowTrigger
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.supervisorScope

fun AnnotatedString.Builder.appendLinkedText(
    label: String,
    url: String,
    uriHandler: UriHandler,
    linkStyle: SpanStyle,
    legalLink: AuthMethodPickerLegalLink,
    onEvent: (AuthMethodPickerLegalLink) -> Unit
) {
    withLink(
        LinkAnnotation.Url(
            url = url,
            styles = TextLinkStyles(style = linkStyle),
            linkInteractionListener = {
                onEvent(legalLink)
                uriHandler.openUri(url)
            }
        )
    ) {
        append(label)
    }
}
 
fun authMethodPickerButtonWidth(): Modifier {
  // widthIn comes first, so fillMaxWidth is clamped: a 400dp parent gives 320dp.
  return Modifier.widthIn(min = 200.dp, max = 320.dp).fillMaxWidth()
}
 
fun AuthState.authenticatedUserOrNull(): FirebaseUser? {
  return when (this) {
    is AuthState.Success -> user
    is AuthState.RequiresEmailVerification -> {
      Logger.d(
          tag = "BikeAppAuthScreen",
      ) { "Ignoring email verification requirement" }
      // The user still counts as signed in while email verification is pending.
      user
    }

    else -> null
  }
}
 
fun Modifier.observeConsentBlockedClick(
    consentsMissing: Boolean,
    onDismissConsents: () -> Unit
): Modifier {
  return this.then(
      if (consentsMissing) {
        // Keyed on the callback so gesture detection restarts with the new lambda instead of
        // calling a stale one.
        Modifier.pointerInput(onDismissConsents) {
          detectTapGestures { onDismissConsents() }
        }
      } else {
        // No tap interception when consents are given, so clicks reach the content normally.
        Modifier
      }
  )
}
 
fun formattedNickname(
    displayName: String,
    isMember: Boolean
): AnnotatedString {
  return buildAnnotatedString {
    append(displayName)
    if (isMember) {
      // Renders only if the inline content map has this exact key, as plusIconInlineContent does.
      appendInlineContent("[plus-icon]")
    }
  }
}
 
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
  try {
    // supervisorScope keeps a failing child launched in block from cancelling the caller, so later
    // logout steps still run; exceptions thrown by block itself land in the catch.
    supervisorScope(block)
  } catch (e: Exception) {
    // Rethrows if the calling coroutine was cancelled, so cancellation is not recorded as an error.
    currentCoroutineContext().ensureActive()
    // Reached only while the caller is still active, so a CancellationException raised inside
    // block, such as its own timeout, is recorded like any other failure.
    recordError(operation, e)
  }
}
 
fun plusIconInlineContent(): Map<String, InlineTextContent> {
  // The key must match the one formattedNickname appends.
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
 
fun SignupConsentsType.toIntroSignupConsentsType(): IntroSignupConsentsType {
  // No else branch, so a new enum value stops this compiling until it is mapped. The same holds
  // for the rating trigger mappings below.
  return when (this) {
    SignupConsentsType.CHECKBOX -> IntroSignupConsentsType.CHECKBOX
    SignupConsentsType.IMPLICIT -> IntroSignupConsentsType.IMPLICIT
  }
}
 
fun RatingTrigger.toRatingPromptShowTrigger(): RatingPromptShowTrigger {
  return when (this) {
    RatingTrigger.SessionCount -> RatingPromptShowTrigger.SessionCount
    RatingTrigger.RideCount -> RatingPromptShowTrigger.RideCount
    RatingTrigger.PositiveRideRating -> RatingPromptShowTrigger.PositiveRideRating
    RatingTrigger.RoutingCount -> RatingPromptShowTrigger.RoutingCount
  }
}
 
fun RatingTrigger.toRatingPromptAnswerTrigger(): RatingPromptAnswerTrigger {
  return when (this) {
    RatingTrigger.SessionCount -> RatingPromptAnswerTrigger.SessionCount
    RatingTrigger.RideCount -> RatingPromptAnswerTrigger.RideCount
    RatingTrigger.PositiveRideRating -> RatingPromptAnswerTrigger.PositiveRideRating
    RatingTrigger.RoutingCount -> RatingPromptAnswerTrigger.RoutingCount
  }
}
