/*
 * Handles an error raised by a flow. Depending on classId, it either rethrows the error or emits a
 * fallback value so collection can continue.
 */
package com.cyrolix.bikeapp.location

import android.util.Log
import androidx.datastore.preferences.core.emptyPreferences
import com.cyrolix.bikeapp.core.data.repository.common.Error
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import timber.log.Timber

class NavigationServiceFirstNonNullOrNullInClosure3(private val classId: Int) :
  suspend (FlowCollector<Any?>, Throwable) -> Unit {
  override suspend fun invoke(
    collector: FlowCollector<Any?>,
    throwable: Throwable
  ) {
    when (classId) {
      0 -> {
        when (throwable) {
          is TimeoutCancellationException -> {
            collector.emit(null)
          }

          else -> {
            throw throwable
          }
        }
      }

      1 -> {
        val exception = throwable
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", exception)
        // Empty preferences let readers continue with no stored values instead of failing.
        collector.emit(emptyPreferences())
      }

      else -> {
          // IO errors log at debug level and others at warn. Both then emit an Error that wraps
          // the throwable.
          when (throwable) {
              is IOException -> Timber.d(throwable)
              else -> Timber.w(throwable)
          }
        collector.emit(Error<Nothing>(throwable))
      }
    }
  }
}
