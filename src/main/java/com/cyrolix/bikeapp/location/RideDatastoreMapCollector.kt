/*
 * Turns each preferences snapshot into one piece of stored ride state and emits it to the wrapped
 * downstream collector, one value per snapshot, in upstream order. The classId fixed at
 * construction picks the mapping: tracking and navigation are read through the datastore, while
 * mocking and sharing are decoded here from JSON strings using the datastore's json instance.
 */
package com.cyrolix.bikeapp.location

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

class RideDatastoreMapCollector(
    val collector: FlowCollector<Any?>,
    val datastore: RideDatastore,
    val classId: Int,
) : FlowCollector<Any?> {
    /**
     * Runs once for each upstream value, and a decoding exception thrown here ends the collection.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> collector.emit(
                datastore.readCurrentTracking(
                    value as MutablePreferences,
                ),
            )

            1 -> collector.emit(
                datastore.readCurrentNavigation(
                    value as MutablePreferences,
                ),
            )

            2 -> {
                // A missing key and an empty string both emit null. For example, "" is turned into
                // null before decoding, so decodeFromString only ever receives non-empty text.
                var str: String? =
                    (value as MutablePreferences)[datastore.currentMockingKey]
                collector.emit(
                    if (str != null) {
                        // an empty stored value means no mocking
                        if (str.length == 0) str = null
                        if (str != null) datastore.json.decodeFromString(
                            CurrentMocking.Companion.serializer(),
                            str,
                        ) else null
                    } else {
                        null
                    },
                )
            }

            else -> {
                // Any classId other than 0, 1 or 2 ends up here and reads the sharing key, using
                // the same null rules as mocking.
                var str: String? =
                    (value as MutablePreferences)[datastore.currentSharingKey]
                collector.emit(
                    if (str != null) {
                        // an empty stored value means no location sharing
                        if (str.length == 0) str = null
                        if (str != null) datastore.json.decodeFromString(
                            CurrentLocationSharing.serializer(),
                            str,
                        ) else null
                    } else {
                        null
                    },
                )
            }
        }
    }
}
