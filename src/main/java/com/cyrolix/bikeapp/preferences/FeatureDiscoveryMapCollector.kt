/*
 * Turns a flow of preference snapshots into a flow of single feature-discovery values. Each
 * snapshot that reaches emit is cast to MutablePreferences, the key chosen by classId is read, and
 * the result goes to the wrapped collector. A missing flag falls back to a constant, or to a
 * comparison of the stored creation version code with a per-key threshold, which suspends on the
 * store's flow. Branch 4 may also write to the data store.
 */
package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// Maps stored preferences to a single feature-discovery value; classId selects which preference is read.
class FeatureDiscoveryMapCollector(private val collector: FlowCollector<Any?>, private val store: FeatureDiscoveryDataStore, private val classId: Int) :
    FlowCollector<Any?> {
        /**
         * Each branch forwards exactly one value per incoming snapshot, so downstream emissions
         * match upstream ones one for one.
         */
        override suspend fun emit(value: Any?) {
            // The unchecked cast throws ClassCastException if upstream emits anything other than
            // MutablePreferences.
            val prefs = value as MutablePreferences
            // Only 0 to 11 have their own branches; any other classId, including negatives, reads
            // the route-choice-layers key in the else branch.
            when (classId) {
                0 -> {
                    collector.emit(prefs[store.importMatchDiscoveryKey] ?: true)
                }
                1 -> {
                    // When the flag is unset and the stored creation version code is 700, then 700
                    // <= 754 emits true; 800 emits false.
                    val hasValue = prefs[store.routeRemoveDiscoveryKey]
                    if (hasValue != null) {
                        collector.emit(hasValue)
                    } else {
                        // Unset flags default to whether the data was created at or before the given version code
                        collector.emit(store.getCreationVersionCode().first() <= 754)
                    }
                }
                2 -> {
                    val hasValue_2 = prefs[store.routeReverseDiscoveryKey]
                    if (hasValue_2 != null) {
                        collector.emit(hasValue_2)
                    } else {
                        collector.emit(store.getCreationVersionCode().first() <= 754)
                    }
                }
                3 -> {
                    val hasValue_3 = prefs[store.factorRoutingPopupKey]
                    if (hasValue_3 != null) {
                        collector.emit(hasValue_3)
                    } else {
                        // This follows the same fallback pattern but uses its own threshold, so a
                        // creation code of 780 yields true here.
                        collector.emit(store.getCreationVersionCode().first() <= 792)
                    }
                }
                4 -> {
                    val hasValue_4 = prefs[store.discoveryCreationVersionCodeKey]
                    if (hasValue_4 != null) {
                        collector.emit(hasValue_4)
                    } else {
                        // Persist the current version code as the creation version before publishing it
                        store.getDataStore(store.context).edit { it[store.discoveryCreationVersionCodeKey] = 842 }
                        val publish = 842
                        collector.emit(publish)
                    }
                }
                5 -> {
                    collector.emit(prefs[store.importEvaluateDiscoveryKey] ?: true)
                }
                6 -> {
                    collector.emit(prefs[store.planDetailDiscoveryKey] ?: false)
                }
                7 -> {
                    collector.emit(prefs[store.gpxExportDiscoveryKey] ?: false)
                }
                8 -> {
                    // Counters default to 0, unlike flag branches, which default to a Boolean.
                    collector.emit(prefs[store.routeDetailViewCountKey] ?: 0)
                }
                9 -> {
                    collector.emit(prefs[store.routeShareDiscoveryCountKey] ?: 0)
                }
                10 -> {
                    collector.emit(prefs[store.navigationPanelExpandCountKey] ?: 0)
                }
                11 -> {
                    val hasValue_5 = prefs[store.rideEditDiscoveryVisibleKey]
                    if (hasValue_5 != null) {
                        collector.emit(hasValue_5)
                    } else {
                        collector.emit(store.getCreationVersionCode().first() <= 728)
                    }
                }
                else -> {
                    val hasValue_6 = prefs[store.routeChoiceLayersDiscoveryVisibleKey]
                    if (hasValue_6 != null) {
                        collector.emit(hasValue_6)
                    } else {
                        // Unknown classIds also reach this branch, so they use threshold 748 when
                        // the key is unset.
                        collector.emit(store.getCreationVersionCode().first() <= 748)
                    }
                }
            }
        }
    }
