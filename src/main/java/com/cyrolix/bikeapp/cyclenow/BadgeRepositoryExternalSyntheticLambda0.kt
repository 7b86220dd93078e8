/*
 * Packs one of five deferred jobs into a single Runnable. The constructor used fixes classId, and
 * run casts first and second back to that constructor's argument types before doing the job. The
 * jobs are a badge refresh, finishing a platform job, handing a Provider to an OptionalProvider,
 * taking a CPU reading, and caching a GeoJSON layer.
 */
package com.cyrolix.bikeapp.cyclenow

import android.app.job.JobParameters
import android.app.job.JobService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.components.OptionalProvider
import com.google.firebase.components.`OptionalProvider$$ExternalSyntheticLambda1`
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.CpuMetricReading
import com.cyrolix.bikeapp.dbtasks.GeoJsonRepository
import com.cyrolix.bikeapp.persistence.model.CacheEntity
import java.io.IOException
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import timber.log.Timber

/**
 * Runnable that performs one of several deferred tasks, selected by [classId].
 */
class BadgeRepositoryExternalSyntheticLambda0 private constructor(
    val classId: Int,
    val first: Any,
    val second: Any,
) : Runnable {

    constructor(service: JobInfoSchedulerService, parameters: JobParameters) : this(1, service, parameters)

    constructor(provider: OptionalProvider<*>, provider1: Provider<*>) : this(2, provider, provider1)

    constructor(collector: CpuGaugeCollector, timer: Timer) : this(3, collector, timer)

    /**
     * This constructor gives classId 0 even though it is declared after ids 1 to 3. The when in
     * run matches the number, not the declaration order.
     */
    constructor(repository: BadgeRepository, userId: String) : this(0, repository, userId)

    /**
     * Id 4 has no branch of its own in run and falls to else, as any unlisted id would.
     */
    constructor(repository: GeoJsonRepository, layerId: String) : this(4, repository, layerId)

    override fun run() {
        when (classId) {
            0 -> {
                val repository = first as BadgeRepository
                val userId = second as String
                // Runs the same freshness check, download and replace as the task queued by
                // BadgeRepository.forceCurrentUserRefresh, with the skip condition written
                // inverted.
                val lastBadgeUpdate = repository.badgeDao.freshForUser(
                    userId,
                    (System.currentTimeMillis() - 1000L * 60 * 60)
                        .coerceAtLeast(repository.invalidatedTimestamp)
                )
                if ((lastBadgeUpdate ?: 0L) <= 0L) {
                    val freshBadges = repository.cycleNowEngine.downloadBadges(userId)
                    if (freshBadges.isEmpty()) return
                    val freshBadgesWithNewFlag =
                        repository.markUpdated(freshBadges, repository.badgeDao.loadSync(userId, 0L))
                    repository.badgeDao.deleteForUser(userId)
                    repository.badgeDao.replaceAll(freshBadgesWithNewFlag)
                }
            }
            1 -> {
                val service: JobService = first as JobInfoSchedulerService
                val parameters = second as JobParameters
                // Passing false to jobFinished tells the scheduler that this job needs no
                // reschedule.
                service.jobFinished(parameters, false)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val provider = first as OptionalProvider<Any?>
                @Suppress("UNCHECKED_CAST")
                val provider1 = second as Provider<Any?>
                // provide() can succeed only while the delegate is still INSTANCE. After one run
                // the delegate is provider1, so a second run throws.
                if (provider.delegate !== `OptionalProvider$$ExternalSyntheticLambda1`.INSTANCE) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Handler and delegate are swapped under the provider's lock, so other code
                // locking that object sees both changes together. The old handler is taken out to
                // be called afterwards.
                val handler: Deferred.DeferredHandler<Any?> = synchronized(provider) {
                    val current = provider.handler
                    provider.handler = null
                    provider.delegate = provider1
                    current
                }
                // handle runs outside the synchronized block, so the lock is not held while the
                // handler executes.
                handler.handle(provider1)
            }
            3 -> {
                val collector = first as CpuGaugeCollector
                val timer = second as Timer
                // The reading is collected on whatever thread runs this Runnable, and a null
                // result is not stored.
                val reading: CpuMetricReading? = collector.syncCollectCpuMetric(timer)
                if (reading != null) {
                    collector.cpuMetricReadings.add(reading)
                }
            }
            else -> {
                val repository = first as GeoJsonRepository
                val layerId = second as String
                try {
                    // The time is taken before the request, so the cache entry records when the
                    // fetch began, not when it finished.
                    val currentTimeMillis = System.currentTimeMillis()
                    // runBlocking lets this plain Runnable call the suspend API and blocks the
                    // executing thread until the response arrives.
                    val response: Response<String> = runBlocking {
                        repository.geoJsonApi.getMapDataGeoJson(layerId)
                    }
                    // Unsuccessful responses and null bodies write nothing to cacheDao.
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            repository.cacheDao.insert(CacheEntity(layerId, currentTimeMillis, "TODO", body))
                        }
                    }
                } catch (e: IOException) {
                    // Network failures are only logged at info level and are not rethrown.
                    // Exceptions other than IOException are not caught here.
                    Timber.i(e)
                }
            }
        }
    }
}
