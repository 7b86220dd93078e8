/*
 * Starts loading a value in the background at construction and lets callers read it, blocking
 * until the load finishes if needed, or replace it. A failed load yields defaultOnError's result,
 * and a value already set is never overwritten by a late load.
 */
package io.intercom.android.sdk.utilities

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PreloadedValue(scope: CoroutineScope, dispatcher: CoroutineDispatcher, private val defaultOnError: () -> Any?, private val loader: suspend () -> Any?) {
    @Volatile
    private var value: Any? = null
    private val lock = Any()
    private val preload = scope.async(dispatcher) {
        try {
            loader()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine cancels instead of producing the default.
            throw e
        } catch (e: Exception) {
            defaultOnError()
        }
    }

    init {
        scope.launch(dispatcher) {
            val loaded = preload.await()
            synchronized(lock) {
                // A value stored earlier by set or get is kept.
                if (value == null) {
                    value = loaded
                }
            }
        }
    }

    internal fun get(): Any? {
        // A null value, including a load that returned null, falls through to awaiting the preload
        // again.
        value?.let { return it }

        return try {
            val loaded = runBlocking { preload.await() }
            synchronized(lock) {
                value ?: loaded.also { value = it }
            }
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt() // restore the flag we just consumed
            defaultOnError()
        } catch (e: Exception) {
            // Reached when await throws, for example after the preload was cancelled; the default
            // is cached unless a value already exists.
            synchronized(lock) {
                value ?: defaultOnError().also {
                    value = it
                }
            }
        }
    }

    internal fun set(value: Any?) = synchronized(lock) { this.value = value }
}
