/*
 * Turns each upstream value, expected to be MutablePreferences, into one feature-discovery setting
 * and forwards it downstream, acting like a map step inside a flow. The byte classId, fixed at
 * construction, picks which key of the store is read and which default applies when that key is
 * missing. Boolean flags fall back either to a constant or to a comparison of the first value of
 * store.creationVersionCode with a threshold. Counters fall back to 0, and one branch writes a
 * default Int back into the data store before emitting it.
 */
package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Wraps a downstream collector. The store supplies the keys, the creationVersionCode flow and the
 * data store handle that the branches use.
 */
class FeatureDiscoveryDataStoreSpecialInlinedMap12(
    private val collector: FlowCollector<Any>,
    private val store: FeatureDiscoveryDataStore,
    private val classId: Byte
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Codes 0 to 12 have their own branches. Any other byte falls through to the else branch,
        // so an unmatched classId still emits a Boolean rather than failing.
        when (classId) {
            (0).toByte() -> {
                // Every branch casts the incoming value, so a value of any other type throws
                // ClassCastException before anything is emitted.
                val pref = value as MutablePreferences
                val keyImport = store.importMatchDiscoveryKey
                FeatureDiscoveryDataStore.Companion
                // A stored value always wins. With nothing stored, this branch emits true.
                val enabled = pref[keyImport] ?: true
                collector.emit(enabled)
            }
            (1).toByte() -> {
                val pref = value as MutablePreferences
                val discoveryVisibleKey = store.routeColoringDiscoveryVisibleKey
                val shownForDiscoverySince: Int = 857
                // Example: with nothing stored and a first creation code of 900, 900 >= 857 gives
                // true, while 800 gives false. This is the only branch that compares with >=.
                val visible = pref[discoveryVisibleKey] ?: run {
                    // Only consulted when the preference has not been stored yet
                    val shownForDiscovery = store.creationVersionCode.first() >= shownForDiscoverySince
                    shownForDiscovery
                }
                collector.emit((visible as Boolean))
            }
            (2).toByte() -> {
                val pref = value as MutablePreferences
                val removeDiscoveryKey = store.routeRemoveDiscoveryKey
                val shownForDiscoverySince: Int = 754
                val removeDiscovery = pref[removeDiscoveryKey] ?: run {
                    // Here the test is reversed. With nothing stored, a first code of 700 gives
                    // 700 <= 754, which is true, and 760 gives false. The call to first() suspends
                    // until creationVersionCode emits once.
                    val shownForDiscovery = store.creationVersionCode.first() <= shownForDiscoverySince
                    shownForDiscovery
                }
                collector.emit((removeDiscovery as Boolean))
            }
            (3).toByte() -> {
                val pref = value as MutablePreferences
                val reverseDiscoveryKey = store.routeReverseDiscoveryKey
                val shownForDiscoverySince: Int = 754
                val reverseDiscovery = pref[reverseDiscoveryKey] ?: run {
                    val shownForDiscovery = store.creationVersionCode.first() <= shownForDiscoverySince
                    shownForDiscovery
                }
                collector.emit((reverseDiscovery as Boolean))
            }
            (4).toByte() -> {
                val pref = value as MutablePreferences
                val factorRoutingKey = store.factorRoutingPopupKey
                val shownForDiscoverySince: Int = 792
                val factorRoutingPopup = pref[factorRoutingKey] ?: run {
                    // Same pattern with threshold 792: a first code of exactly 792 still yields
                    // true, and 793 yields false.
                    val shownForDiscovery = store.creationVersionCode.first() <= shownForDiscoverySince
                    shownForDiscovery
                }
                collector.emit((factorRoutingPopup as Boolean))
            }
            (5).toByte() -> {
                val pref = value as MutablePreferences
                val key = store.discoveryCreationVersionCodeKey
                // When the key is missing, 874 is both written into the data store and emitted, so
                // later reads find the stored value and skip this block.
                val result = pref[key] ?: run {
                    val oldVersion: Int = 874
                    // The write goes through edit, which suspends until the change is stored, so
                    // the emit below runs only after the write has finished.
                    val context = store.context
                    // Persist the creation version code the first time it is read
                    store.getDataStore(context).edit { preferences ->
                        preferences[store.discoveryCreationVersionCodeKey] = oldVersion
                    }

                    val returnValue = oldVersion
                    returnValue
                }
                collector.emit(result)
            }
            (6).toByte() -> {
                val pref = value as MutablePreferences
                val keyImport = store.importEvaluateDiscoveryKey
                FeatureDiscoveryDataStore.Companion
                val enabled = pref[keyImport] ?: true
                collector.emit(enabled)
            }
            (7).toByte() -> {
                val pref = value as MutablePreferences
                val keyPlanDetail = store.planDetailDiscoveryKey
                FeatureDiscoveryDataStore.Companion
                // Unlike branches 0 and 6, the plan detail and GPX export flags default to false
                // when unset.
                val defaultlnsEnabled = pref[keyPlanDetail] ?: false
                collector.emit(defaultlnsEnabled)
            }
            (8).toByte() -> {
                val pref = value as MutablePreferences
                val keyGpxExport = store.gpxExportDiscoveryKey
                FeatureDiscoveryDataStore.Companion
                val defaultlnsEnabled = pref[keyGpxExport] ?: false
                collector.emit(defaultlnsEnabled)
            }
            (9).toByte() -> {
                val pref = value as MutablePreferences
                val defaultCount: Int = 0
                // Counter branches read an Int key and emit 0 when the key has never been written.
                val count = pref[store.routeDetailViewCountKey] ?: defaultCount
                collector.emit((count as Int))
            }
            (10).toByte() -> {
                val pref = value as MutablePreferences
                val defaultCount: Int = 0
                val count = pref[store.routeShareDiscoveryCountKey] ?: defaultCount
                collector.emit((count as Int))
            }
            (11).toByte() -> {
                val pref = value as MutablePreferences
                val defaultCount: Int = 0
                val count = pref[store.navigationPanelExpandCountKey] ?: defaultCount
                collector.emit((count as Int))
            }
            (12).toByte() -> {
                val pref = value as MutablePreferences
                val discoveryVisibleKey = store.rideEditDiscoveryVisibleKey
                val shownForDiscoverySince: Int = 728
                val visible = pref[discoveryVisibleKey] ?: run {
                    // With threshold 728, a first code of 728 or lower yields true when the flag
                    // is unset.
                    val shownForDiscovery = store.creationVersionCode.first() <= shownForDiscoverySince
                    shownForDiscovery
                }
                collector.emit((visible as Boolean))
            }
            else -> {
                // Any byte not matched above, including negative values, reads the route choice
                // layers flag with threshold 748.
                val pref = value as MutablePreferences
                val discoveryVisibleKey = store.routeChoiceLayersDiscoveryVisibleKey
                val shownForDiscoverySince: Int = 748
                val visible = pref[discoveryVisibleKey] ?: run {
                    val shownForDiscovery = store.creationVersionCode.first() <= shownForDiscoverySince
                    shownForDiscovery
                }
                collector.emit((visible as Boolean))
            }
        }
    }
}
