package com.cyrolix.bikeapp.ui.user

import co.touchlab.kermit.Logger
import java.io.IOException
import java.util.concurrent.CancellationException

internal fun logLogoutFailure(step: String, throwable: Exception) {
  // On the JVM, coroutine cancellation exceptions extend this CancellationException, so they also
  // get debug logging.
  when (throwable) {
    is CancellationException,
    is IOException -> {
      // Interrupted or network-related failures are expected and logged at debug level only.
      Logger.d { "Logout step did not complete step=$step reason=${throwable::class.java.simpleName}" }
    }
    else -> Logger.w(throwable) { "Logout step failed step=$step" }
  }
}
