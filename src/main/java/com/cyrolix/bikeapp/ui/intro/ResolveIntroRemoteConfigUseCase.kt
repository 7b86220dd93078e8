/*
 * Races a remote config fetch against a three-second timeout and turns the outcome into an
 * IntroRemoteConfigResolution. Both the success path and the failure path wait until at least
 * MinLoadingDelay has passed since the start, then call buildResolution. A completed fetch gives
 * Resolved with REMOTE_CONFIG; a timeout or any other non-cancellation exception gives Fallback
 * with DEFAULTS, while the flags are still read from whatever RemoteConfigManager currently holds.
 */
package com.cyrolix.bikeapp.ui.intro

import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import timber.log.Timber

internal class ResolveIntroRemoteConfigUseCase(
  private val source: RemoteConfigIntroRemoteConfigSource,
) {
  suspend operator fun invoke(): IntroRemoteConfigResolution {
    // A monotonic mark keeps the elapsed time unaffected by wall-clock changes.
    val fetchStartedAt = TimeSource.Monotonic.markNow()

    val resolution =
      try {
        // When the timeout child throws, coroutineScope fails, cancels the fetch and rethrows, so
        // the exception reaches the catch below.
        coroutineScope {
          // Fails the whole scope when the fetch takes longer than LoadingThreshold,
          // which makes the resolution fall back to defaults.
          val timeout = async {
            delay(LoadingThreshold)
            throw TimeoutException()
          }
          val fetchJob = async { source.fetchAndActivate(MaxCacheValidity.inWholeSeconds) }
          select {
            fetchJob.onAwait {
              // coroutineScope waits for all of its children, so without this cancel a fast fetch
              // would still block for the full three seconds.
              timeout.cancel(null)
              // Elapsed is taken before the padding delay, so duration reports fetch time. For
              // example, a 500 ms fetch waits another 1200 ms but reports 500 ms.
              val elapsed = fetchStartedAt.elapsedNow()
              // Keeps the loading state visible for at least MinLoadingDelay.
              val remainingDelay = (MinLoadingDelay - elapsed).coerceAtLeast(Duration.ZERO)
              delay(remainingDelay)
              buildResolution(
                state = IntroRemoteConfigState.Resolved,
                resolutionSource = IntroRemoteConfigResolutionSource.REMOTE_CONFIG,
                elapsed = elapsed,
              )
            }
          }
        }
      } catch (e: Exception) {
        // Cancellation is rethrown so that cancelling the caller does not turn into a fallback;
        // TimeoutException is not a CancellationException and falls through.
        if (e is CancellationException) {
          throw e
        }
        Timber.i(e, "Intro remote config fetch failed, using defaults")
        val elapsed = fetchStartedAt.elapsedNow()
        // After a timeout, elapsed is about three seconds, so no extra delay is added.
        val remainingDelay = (MinLoadingDelay - elapsed).coerceAtLeast(Duration.ZERO)
        delay(remainingDelay)
        buildResolution(
          state = IntroRemoteConfigState.Fallback,
          resolutionSource = IntroRemoteConfigResolutionSource.DEFAULTS,
          elapsed = elapsed,
        )
      }
    Timber.d(
      "Intro remote config resolved state=%s consentsType=%s showGuestOption=%s carouselVariant=%s",
      resolution.state,
      resolution.signupConsentsType,
      resolution.showGuestOption,
      resolution.carouselVariant,
    )
    return resolution
  }

  private fun buildResolution(
    state: IntroRemoteConfigState,
    resolutionSource: IntroRemoteConfigResolutionSource,
    elapsed: Duration,
  ): IntroRemoteConfigResolution {
    val signupConsentsType =
      when (RemoteConfigManager.getSignupConsentsType().ordinal) {
        0 -> IntroSignupConsentsType.CHECKBOX
        1 -> IntroSignupConsentsType.IMPLICIT
        else -> throw NoWhenBranchMatchedException()
      }
    // The guest option is shown unless the disable_guest_login flag is true.
    val showGuestOption = !RemoteConfigManager.getRemoteConfig().getBoolean("disable_guest_login")
    return IntroRemoteConfigResolution(
      state = state,
      signupConsentsType = signupConsentsType,
      showGuestOption = showGuestOption,
      carouselVariant = RemoteConfigIntroRemoteConfigSource.getCarouselVariant(),
      source = resolutionSource,
      duration = elapsed,
    )
  }

  private companion object {
    val LoadingThreshold = 3.toDuration(DurationUnit.SECONDS)
    val MinLoadingDelay = 1_700.toDuration(DurationUnit.MILLISECONDS)
    val MaxCacheValidity = 30.toDuration(DurationUnit.SECONDS)
  }
}
