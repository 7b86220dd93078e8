/*
 * Wraps an upstream Flow so that collecting it sends every upstream value through a
 * FeatureDiscoveryDataStoreMap1Collector, built from the downstream collector, the store and a
 * byte id. Nothing runs until collect is called, and each call collects the upstream flow again
 * with a new collector.
 */
package com.cyrolix.bikeapp.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The classId is kept as given here and only checked at collection time, so any byte value is
 * accepted.
 */
class FeatureDiscoveryDataStoreMap1(
    private val flow: Flow<Any?>,
    private val store: FeatureDiscoveryDataStore,
    private val classId: Byte,
) : Flow<Any?> {
    /**
     * Suspends until the upstream flow completes, and rethrows whatever the upstream or the
     * collector throws.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Ids 0 to 12 reach the collector unchanged, so 5 stays 5, while 20 or -1 becomes 13.
        when (classId) {
            (0).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (1).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (2).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (3).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (4).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (5).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (6).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (7).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (8).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (9).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (10).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (11).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            (12).toByte() -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, classId))
            // Any other id is mapped by the collector's last mapping (id 13).
            else -> flow.collect(FeatureDiscoveryDataStoreMap1Collector(collector, store, (13).toByte()))
        }
    }
}
