/*
 * Starts nine tasks at once in the caller's coroutine scope, each yielding a Kotlin Result. Two of
 * them set the flag passed to the worker's unified-config hook, which runs before the other tasks
 * are awaited. Then all results are collected, their failures are logged, and any failure fails
 * the run.
 */
package com.cyrolix.bikeapp.cyclenow

import androidx.work.ListenableWorker
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import timber.log.Timber

internal suspend fun CoroutineScope.runStartupSync(worker: StartupSyncWorker): ListenableWorker.Result {
    val devicePages = async { pageFetcherFlow(2, 3) }
    val areaSync = async { areas(worker, 0) }
    val areaLayers = async { areas(worker, 4) }
    val appGamesHome = async { avatar(worker, 0) }
    val areaParkings = async { areas(worker, 3) }
    val appGamesScroll = async { avatar(worker, 1) }
    val animationPreloading = async { lottieAnimate(worker) }
    val areaDownloads = async { areas(worker, 1) }
    val areaIndexes = async { areas(worker, 2) }

    // Both results are awaited before combining, so neither is skipped.
    val unifiedConfigUpdated = devicePages.await().getOrDefault(false) or
            areaParkings.await().getOrDefault(false)
    // A failed Result counts as false here, so true from either task alone is passed on, while the
    // failure is still reported below.
    worker.afterUnifiedConfigUpdate(unifiedConfigUpdated)

    val failures = awaitAll(
        devicePages,
        areaSync,
        areaLayers,
        appGamesHome,
        appGamesScroll,
        animationPreloading,
        areaDownloads,
        areaIndexes,
        areaParkings,
    )
        .mapNotNull { it.exceptionOrNull() }
        .onEach { e ->
            if (e is IOException || e is FirebaseRemoteConfigClientException) {
                Timber.i(e)
            } else {
                Timber.w(e)
            }
        }
    // A single failure among nine is enough: eight successes plus one IOException still return
    // failure().
    return if (failures.isNotEmpty()) ListenableWorker.Result.failure() else ListenableWorker.Result.success()
}
