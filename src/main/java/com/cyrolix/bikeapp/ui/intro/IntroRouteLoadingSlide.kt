/*
 * Shows a full-screen loading slide while a route is being planned: a looping logo animation above
 * a caption that types itself out character by character. Two coroutines cycle the caption every
 * couple of seconds and reveal its letters. Both write into the shared RouteLoadingAnimationState,
 * so the caption, revealed letters and logo progress live there rather than in local state.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.NavigationBarForDarkBackgroundEffect
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileTitle
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * Default time each caption stays up before the next one.
 */
private val RouteLoadingMessageRotation = 2000.milliseconds

@Composable
fun IntroRouteLoadingSlide(
    profile: RoutingFactorProfile,
    modifier: Modifier,
    durationPerMessage: Duration = RouteLoadingMessageRotation,
    state: RouteLoadingAnimationState,
) {
    val profileTitle = stringResource(routingProfileTitle(profile))
    // Four captions in fixed order; the second one has the routing profile's title inserted.
    val loadingSubheadings =
        listOf(
            stringResource(R.string.intro_route_loading_subheading_1),
            stringResource(R.string.intro_route_loading_subheading_2_template, profileTitle),
            stringResource(R.string.intro_route_loading_subheading_3),
            stringResource(R.string.intro_route_loading_subheading_after),
        )
    NavigationBarForDarkBackgroundEffect()
    val messageCount = loadingSubheadings.size
    // Keyed on state, message count and duration, so any change restarts the loop. It resumes from
    // the index already stored in state, wrapped into range: a stored 5 with four captions starts
    // at 1. It then advances one caption per interval, wrapping 3 back to 0, until the effect
    // leaves composition.
    LaunchedEffect(state, messageCount, durationPerMessage) {
        var messageIndex = (state.messageIndex % loadingSubheadings.size)
        while (true) {
            state.messageIndex = messageIndex
            delay(durationPerMessage)
            messageIndex = (messageIndex + 1) % loadingSubheadings.size
        }
    }
    // Safe-drawing insets are applied before the 32dp padding, so the padding is added inside the
    // system bars and cutouts while the background still fills the whole screen.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LocalBikeAppColors.current.primary)
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .padding(32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Caps the content at 640dp so it stays narrow on wide screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 640.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.loading_animation_bralafen_logo_thinking),
            )
            // Changing this key relaunches the effect below, which restarts the logo animation.
            val animationSpeed = state.logoAnimationRestartKey
            // Composition is also a key, so animate runs again once the raw resource has finished
            // loading.
            LaunchedEffect(state, composition, animationSpeed) {
                state.logoAnimation.animate(composition)
            }
            // "**" matches layers at any depth, so every layer's "Fill 1" is painted white over
            // the dark background.
            val dynamicProperties =
                rememberLottieDynamicProperties(
                    rememberLottieDynamicProperty(
                        LottieProperty.COLOR,
                        Color.White.toArgb(),
                        "**",
                        "Fill 1",
                    ),
                )
            LottieAnimation(
                composition = state.logoAnimation.composition,
                progress = { state.logoAnimation.progress },
                dynamicProperties = dynamicProperties,
                modifier = Modifier.size(64.dp),
            )
            Spacer(modifier = Modifier.size(16.dp))
            // The index is clamped into range, so a stale or oversized value in state cannot throw
            // here.
            StreamingText(
                text = loadingSubheadings[
                    state.messageIndex.coerceIn(loadingSubheadings.indices),
                ],
                state = state,
                textStyle =
                    LocalBikeAppTextStyles.current.body.copy(
                        color = LocalBikeAppColors.current.primaryTextInverse,
                        fontSize = 32.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = 42.sp,
                    ).copy(fontSize = 24.sp, textAlign = TextAlign.Center, lineHeight = 34.sp),
            )
        }
    }
}

/**
 * Reveals text one character at a time, keeping the revealed count in the shared state.
 */
@Composable
private fun StreamingText(
    text: String,
    state: RouteLoadingAnimationState,
    modifier: Modifier = Modifier,
    durationPerCharacter: Duration = 25.milliseconds,
    textStyle: TextStyle,
) {
    // A new text resets the count to 0 and restarts the reveal. At 25ms per character, an
    // 80-character caption takes 2000ms, the same as a default caption's display time.
    LaunchedEffect(text, state, durationPerCharacter) {
        state.visibleCharacterCount = 0
        while (state.visibleCharacterCount < text.length) {
            delay(durationPerCharacter)
            state.visibleCharacterCount += 1
        }
    }
    val visibleText =
        buildAnnotatedString {
            // The count is clamped because it can exceed the new text's length until the effect
            // resets it.
            append(text.take(state.visibleCharacterCount.coerceIn(0, text.length)))
            // The not yet revealed rest is drawn transparent so the layout stays stable while typing
            withStyle(style = SpanStyle(color = Color.Transparent)) {
                append(text.drop(state.visibleCharacterCount.coerceIn(0, text.length)))
            }
        }
    // Three minimum lines reserve the same height for short and long captions, so swapping
    // captions does not shift the logo.
    Text(
        text = visibleText,
        modifier = modifier,
        minLines = 3,
        style = textStyle,
    )
}
