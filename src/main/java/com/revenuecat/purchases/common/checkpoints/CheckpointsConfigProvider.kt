/*
 * Keeps a generation-tagged cache of checkpoint responses in step with remote config commits. A
 * commit launches warm on a background IO scope, while an invalidation passes its generation to
 * the cache synchronously on the caller's thread. warm reads the committed checkpoint rules topic,
 * fetches the entries flagged prefetch, keeps the non-null responses and stores them under that
 * generation.
 */
package com.revenuecat.purchases.common.checkpoints

import com.revenuecat.purchases.LogHandler
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.common.Config
import com.revenuecat.purchases.common.currentLogHandler
import com.revenuecat.purchases.common.remoteconfig.GenerationGuardedCache
import com.revenuecat.purchases.common.remoteconfig.RemoteConfigCommitListener
import com.revenuecat.purchases.common.remoteconfig.RemoteConfigManager
import com.revenuecat.purchases.common.remoteconfig.RemoteConfigTopic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Cache of checkpoint rules, warmed from the checkpoint rules remote-config topic.
 *
 * Listens to a [RemoteConfigManager]'s committed/invalidated cycle and pre-loads the cache for every
 * rules entry marked `prefetch` each time a new generation of remote config is committed.
 */
internal class CheckpointsConfigProvider(
    private val manager: RemoteConfigManager,
) : RemoteConfigCommitListener {

    /**
     * SupervisorJob keeps one failed warm from cancelling the scope and any later warms.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val cache = GenerationGuardedCache()

    override fun onConfigCommitted(generation: Int) {
        scope.launch { warm(generation) }
    }

    override fun onConfigInvalidated(generation: Int) {
        cache.invalidate(generation)
    }

    suspend fun warm(generation: Int) {
        // Returns early when the cache already holds this generation or a newer one.
        if (cache.isWarmAtOrAbove(generation)) return
        // Without a committed rules topic nothing is stored, so the cache is left as it was.
        val topic = manager.committedTopicOrNull(RemoteConfigTopic.CheckpointRules) ?: return
        val prefetchKeys = topic.items.filterValues { it.prefetch }.keys
        val results: List<Pair<String, CheckpointResponse?>> = coroutineScope {
            prefetchCheckpoints(prefetchKeys, this@CheckpointsConfigProvider)
        }
        // Null responses are dropped, so with 3 non-null results out of 5 prefetch keys the log
        // reads "3 of 5".
        val responses = results
            .mapNotNull { (checkpointId, response) -> response?.let { checkpointId to it } }
            .toMap()
        val level = LogLevel.VERBOSE
        val logHandler: LogHandler = currentLogHandler
        // Logs only when the configured level is at or below VERBOSE.
        if (Config.logLevel <= level) {
            logHandler.v(
                "[Purchases] - ${level.name}",
                "Warmed checkpoint rules cache: ${responses.size} of ${prefetchKeys.size} prefetch checkpoint(s).",
            )
        }
        cache.store(generation, responses)
    }

    fun warmAsync(generation: Int) {
        scope.launch { warm(generation) }
    }
}
