/*
 * Suspending closure that loads tile regions on the repository scope's context and either returns
 * them untouched or folds them into a TileRegionInfo summary.
 */
package com.cyrolix.bikeapp.data.repository

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.withContext

class OfflineMapRepositoryOfflineMapInfoClosure(
    private val repository: OfflineMapRepository,
    private val classId: Int
) : suspend (Unit) -> Any? {
    override suspend fun invoke(p1: Unit): Any? {
        // classId 0 builds the sorted summary, any other id returns the loaded regions as they are
        when (classId) {
            0 -> {
                // Items are sorted newest request first, and null timestamps count as lowest so
                // they end up last; the summary holds that list, its summed size and a flag that
                // is true when the summed required resource count exceeds 675 (700 gives true, 675
                // gives false).
                return (withContext(
                    repository.coroutineScope.coroutineContext,
                    OfflineMapRepositoryGetTileRegionsClosure2(repository, 0)
                ) as Iterable<TileRegionItem>)
                    .sortedByDescending { it.requestTimestamp }
                    .toPersistentList().let { tileRegions ->
                        TileRegionInfo(
                            tileRegions,
                            tileRegions.fold(0L) { sum, region -> sum + region.size },
                            tileRegions.fold(0L) { sum, region -> sum + region.requiredResourceCount }
                                .let { it.toDouble() > 675.0 }
                        )
                    }
            }
            else -> {
                // The result of loader id 1 is passed on untyped.
                return withContext(
                    repository.coroutineScope.coroutineContext,
                    OfflineMapRepositoryGetTileRegionsClosure2(repository, 1)
                )
            }
        }
    }
}
