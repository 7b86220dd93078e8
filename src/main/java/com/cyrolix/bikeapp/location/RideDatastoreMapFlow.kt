package com.cyrolix.bikeapp.location

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: nothing runs until collect is called.
 */
internal class RideDatastoreMapFlow(
  private val flow: Flow<Any?>,
  private val datastore: RideDatastore,
  private val classId: Byte,
) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    // Ids 0..2 select their own mapping; any other id falls back to mapping 3.
    val mappingId: Byte = when (classId.toInt()) {
      0, 1, 2 -> classId
      else -> 3
    }
    // Each collect call collects the upstream again, through a fresh wrapping collector.
    flow.collect(RideDatastoreMapCollector(collector, datastore, mappingId.toInt()))
  }
}
