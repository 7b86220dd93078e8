/*
 * Holds the Compose-observable progress of the route loading screen: the shown message index, the
 * count of visible streamed characters, and the logo animation. Both suspend methods continue from
 * the current counters, so a relaunched coroutine resumes progress instead of restarting it.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.airbnb.lottie.compose.LottieAnimatable
import kotlin.time.Duration
import kotlinx.coroutines.delay

class RouteLoadingAnimationState {

  /**
   * This is plain state, used only to detect a new text and reset the character count.
   */
  private var streamingText: String? = null
  val logoAnimation = LottieAnimatable()
  var messageIndex by mutableIntStateOf(0)
  var visibleCharacterCount by mutableIntStateOf(0)
  var logoAnimationRestartKey by mutableIntStateOf(0)
  var restartLogoAnimationOnNextAnimate: Boolean = true

  suspend fun advanceToLastMessage(messageCount: Int, interval: Duration) {
    if (messageCount <= 1) return
    // With index 0 and count 3, it waits, shows 1, waits, then shows 2.
    for (index in (messageIndex + 1) until messageCount) {
      delay(interval)
      messageIndex = index
    }
  }

  suspend fun streamText(interval: Duration, text: String) {
    if (streamingText != text) {
      streamingText = text
      visibleCharacterCount = 0
    }
    // The clamp keeps the loop inside the text even if the count was set beyond its length.
    val currentCount = visibleCharacterCount.coerceIn(0, text.length)
    for (characterCount in (currentCount + 1)..text.length) {
      delay(interval)
      visibleCharacterCount = characterCount
    }
  }
}
