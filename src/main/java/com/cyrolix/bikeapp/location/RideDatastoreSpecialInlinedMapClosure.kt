/*
 * Adapts a flow of preferences into a flow of one kind of stored ride state by collecting the
 * upstream through a RideDatastoreMapCollector. Nothing is read until collect is called, and each
 * call to collect starts its own upstream collection.
 */
package com.cyrolix.bikeapp.location

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// classId selects which stored ride state the preferences are mapped to
class RideDatastoreSpecialInlinedMapClosure(
    val upstream: Flow<Preferences>,
    val datastore: RideDatastore,
    val classId: Int,
) : Flow<Any?> {
    /**
     * Ids 0 to 2 are passed on unchanged, and every other classId becomes 3, which the collector
     * handles in its sharing branch. For example, classId 7 yields sharing values.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            0 -> upstream.collect(
                RideDatastoreMapCollector(
                    collector,
                    datastore,
                    0,
                ),
            )

            1 -> upstream.collect(
                RideDatastoreMapCollector(
                    collector,
                    datastore,
                    1,
                ),
            )

            2 -> upstream.collect(
                RideDatastoreMapCollector(
                    collector,
                    datastore,
                    2,
                ),
            )

            else -> upstream.collect(
                RideDatastoreMapCollector(
                    collector,
                    datastore,
                    3,
                ),
            )
        }
    }
}
