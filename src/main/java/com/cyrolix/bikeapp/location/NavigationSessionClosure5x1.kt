/*
 * Handles a speech error by logging it at debug level and emitting SpeechDataMissingEvent on the
 * session's additional notification events, whose session collector ignores that event.
 */
package com.cyrolix.bikeapp.location

import tech.bralafen.navigation.android.components.VoiceInstructionManager
import tech.bralafen.navigation.base.navigation.NavigationNotificationEvent
import timber.log.Timber

class NavigationSessionClosure5x1(private val session: NavigationSession) :
  suspend (VoiceInstructionManager.ErrorMessage) -> Unit {
  override suspend fun invoke(it: VoiceInstructionManager.ErrorMessage) {
    Timber.d("Speech error %s", it.errorMessage)
    session.navigationManager.additionalNotificationEvents.tryEmit(
      NavigationNotificationEvent.SpeechDataMissingEvent
    )
  }
}
