package com.cyrolix.bikeapp.routing.data

/**
 * 30 days × 86,400,000 ms is 2,592,000,000 ms; the cutoff follows the device wall clock.
 */
internal suspend fun PlanRepository.deleteOutdatedPlans() {
    // Cached plans older than 30 days are removed
    planCacheDao.deleteOutdated(System.currentTimeMillis() - 2592000000L)
}
