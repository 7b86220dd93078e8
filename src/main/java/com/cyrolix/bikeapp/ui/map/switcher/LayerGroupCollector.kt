/*
 * Wraps a downstream flow collector and transforms each emitted value before forwarding it, with
 * classId selecting the transformation.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.data.model.PlannedRide
import kotlinx.coroutines.flow.FlowCollector

class LayerGroupCollector(
    private val collector: FlowCollector<Any?>,
    private val groupId: String,
    private val classId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            // classId 0 expects a Resource of group lists and forwards it through Resource.map,
            // reduced to the first group whose id equals groupId, or null if none matches.
            0 -> collector.emit((value as Resource<List<MapLayerGroup>>).map { groups ->
                groups.find { it.id == groupId }
            })
            else -> {
                // Any other classId expects a plain list of planned rides and keeps only rides
                // with a member whose uid equals groupId; a value of another outer type makes the
                // cast throw.
                val data = value as List<PlannedRide>
                collector.emit(data.filter { ride ->
                    ride.members.any { it.uid == groupId }
                })
            }
        }
    }
}
