/*
 * Turns each MutablePreferences snapshot from upstream into one decoded ride value, picked by
 * classId, and forwards it to the wrapped collector. Tracking and navigation are decoded by
 * RideDatastore readers. Mocking and sharing are decoded here from their JSON strings. A missing
 * key or an empty string is emitted as null, which matches the setter edits that store "" when
 * given null.
 */
package com.cyrolix.bikeapp.location

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads correct prop of [MutablePreferences] and emits it to underlying stream.
 */
class RideDatastoreFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val datastore: RideDatastore,
    private val classId: Byte
) : FlowCollector<Any?> {

    // classId selects the value: 0 tracking, 1 navigation, 2 mocking, otherwise location sharing
    override suspend fun emit(value: Any?) {
        when (classId.toInt()) {
            0 -> collector.emit(datastore.readCurrentTracking(value as MutablePreferences))
            1 -> collector.emit(datastore.readCurrentNavigation(value as MutablePreferences))

            // For example, after setCurrentMockingEdit(datastore, null) stores "", takeUnless
            // yields null, so this emits null without decoding.
            2 -> {
                collector.emit(
                    (value as MutablePreferences)[datastore.currentMockingKey]
                        ?.takeUnless { it.isEmpty() }
                        ?.let { datastore.json.decodeFromString(CurrentMocking.Companion.serializer(), it) }
                )
            }

            else -> {
                // Any classId other than 0, 1 or 2, such as 3 or -1, reaches this branch.
                collector.emit(
                    (value as MutablePreferences)[datastore.currentSharingKey]
                        ?.takeUnless { it.isEmpty() }
                        ?.let { datastore.json.decodeFromString(CurrentLocationSharing.serializer(), it) }
                )
            }
        }
    }
}
