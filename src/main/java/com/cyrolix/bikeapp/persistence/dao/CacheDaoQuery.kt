package com.cyrolix.bikeapp.persistence.dao

import com.cyrolix.bikeapp.core.data.repository.common.Error
import java.io.IOException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handlers for errors caught in cache flows: each logs the error and emits a fallback value.
 */
suspend fun FlowCollector<Error<Nothing>>.emitErrorOnError(e: Throwable) {
    // IOException is logged at debug level; any other error as a warning.
    if (e is IOException) Timber.d(e) else Timber.w(e)
    emit(Error(e))
}

suspend fun FlowCollector<Any?>.emitEmptyOnTimeout(e: Throwable) {
    // A timeout is logged only verbosely; either way null is emitted as empty.
    if (e is TimeoutCancellationException) Timber.v(e) else Timber.w(e, "Error finding user location")
    emit(null)
}

suspend fun FlowCollector<Any?>.emitEmptyOnError(e: Throwable) {
    Timber.w(e)
    emit(null)
}
