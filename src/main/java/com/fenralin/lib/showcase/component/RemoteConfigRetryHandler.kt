/*
 * Error callback for one remote config fetch cycle that decides whether to try a fallback endpoint
 * or give up. When the caller signals a retry and nothing is cached, it queues a single request to
 * the first configured fallback base URL on the backend's remote config dispatcher and routes a
 * success to the manager's fallback handler. Each path that gives up calls releaseGuardIfOwned
 * with this cycle's id and logs only when that call returns true. A cycle whose id no longer
 * matches manager.epoch returns without releasing or logging.
 */
package com.fenralin.lib.showcase.component

import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.common.BackgroundAwareCallbackCacheKey
import com.revenuecat.purchases.common.Config
import com.revenuecat.purchases.common.Delay
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.common.GetRemoteConfigErrorHandlingBehavior
import com.revenuecat.purchases.common.currentLogHandler
import com.revenuecat.purchases.common.errorLog
import com.revenuecat.purchases.common.networking.Endpoint
import com.revenuecat.purchases.common.networking.HTTPResult
import com.revenuecat.purchases.common.remoteconfig.PersistedRemoteConfigurationState
import com.revenuecat.purchases.common.remoteconfig.RemoteConfigManager

/**
 * cycleId is checked against manager.epoch and passed to both releaseGuardIfOwned and
 * onFallbackConfigReceived; a non-null cachedConfig alone is enough to skip the fallback.
 */
internal class RemoteConfigRetryHandler(
    private val manager: RemoteConfigManager,
    private val cycleId: Int,
    private val appInBackground: Boolean,
    private val requestKey: String,
    private val cachedConfig: PersistedRemoteConfigurationState?,
) : (PurchasesError, GetRemoteConfigErrorHandlingBehavior) -> Unit {
    override fun invoke(
        newError: PurchasesError,
        behavior: GetRemoteConfigErrorHandlingBehavior,
    ) {
        if (
            behavior == GetRemoteConfigErrorHandlingBehavior.SHOULD_RETRY &&
            cachedConfig == null
        ) {
            // Only continue while this cycle is still the current one.
            if (manager.epoch.get() != cycleId) {
                return
            }
            // Main endpoint failed with nothing cached: try the fallback endpoint.
            val level = LogLevel.VERBOSE
            // The verbose message is built and sent only when Config.logLevel compares at or below
            // VERBOSE.
            if (Config.logLevel <= level) {
                currentLogHandler.v(
                    "[Purchases] - ${level.name}",
                    "Main remote config request failed with no cached config; trying the fallback endpoint."
                )
            }
            val backend = manager.backend
            // The missing-URL path and the queued request share this handler, so either failure
            // releases the gate the same way and logs only if this cycle still owned it.
            val onError: (PurchasesError) -> Unit = { fallbackError ->
                // Fallback also failed with nothing cached: no config to apply, release the gate.
                if (manager.releaseGuardIfOwned(cycleId)) {
                    fallbackError.errorLog()
                }
            }
            // Only the first fallback base URL is tried; an empty list is handled as a failure
            // through onError.
            val baseURL = backend.appConfig.fallbackBaseURLs.firstOrNull()
            if (baseURL == null) {
                val error = PurchasesError(
                    PurchasesErrorCode.UnknownError,
                    "No fallback base URL configured for remote config."
                )
                error.errorLog()
                onError(error)
            } else {
                val endpoint = Endpoint.GetRemoteConfigFallback(requestKey)
                // The cache key pairs the fallback path with the background flag, so foreground
                // and background calls to the same path get different keys.
                val cacheKey = BackgroundAwareCallbackCacheKey(listOf(endpoint.getPath()), appInBackground)
                // The request runs later on the dispatcher; it sends no body, signs no fields and
                // carries only the backend's authentication headers.
                val call = object : Dispatcher.AsyncCall() {
                    override fun call(): HTTPResult {
                        return backend.httpClient.performRequest(
                            baseURL,
                            endpoint,
                            body = null,
                            postFieldsToSign = null,
                            requestHeaders = backend.authenticationHeaders,
                        )
                    }
                }
                // The callback is registered while holding the backend's lock, with a delay from
                // Delay.jitterOnlyIfInBackground; the success half of the pair gives the response
                // to the manager tagged with this cycle id.
                synchronized(backend) {
                    val delay = Delay.jitterOnlyIfInBackground(appInBackground)
                    backend.addBackgroundAwareCallback(
                        backend.remoteConfigFallbackCallbacks,
                        call,
                        backend.remoteConfigDispatcher,
                        cacheKey,
                        Pair({ response -> manager.onFallbackConfigReceived(cycleId, response) }, onError),
                        delay,
                    )
                }
            }
        } else {
            // No fallback attempted (caller won't retry, or a config is already cached).
            // Release the gate and surface the original main-endpoint error.
            if (manager.releaseGuardIfOwned(cycleId)) {
                // A cycle that no longer owns the gate releases nothing and stays silent.
                newError.errorLog()
            }
        }
    }
}
