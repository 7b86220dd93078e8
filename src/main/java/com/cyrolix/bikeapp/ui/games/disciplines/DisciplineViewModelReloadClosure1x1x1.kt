/*
 * Sends each value collected from a flow to one of two holders on DisciplineViewModel, chosen by a
 * classId fixed when the collector is built.
 */
package com.cyrolix.bikeapp.ui.games.disciplines

import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.repository.GameRepository
import kotlinx.coroutines.flow.FlowCollector

// classId selects the target: DISCIPLINE forwards discipline resources, anything else wraps badges in Success.
class DisciplineViewModelReloadClosure1x1x1(
    private val viewModel: DisciplineViewModel,
    private val classId: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (classId) {
            DISCIPLINE -> {
                // The cast only checks for Resource, not its type argument, so a mismatched
                // payload is not caught here. The Badge cast below throws ClassCastException at
                // once.
                @Suppress("UNCHECKED_CAST")
                viewModel.discipline.postValue(value as Resource<GameRepository.DisciplineData>)
            }
            else -> viewModel.badgeResource.postValue(Success(value as Badge))
        }
    }

    companion object {
        /**
         * Only 0 picks the discipline branch. Every other id, including negatives, goes to badges.
         */
        const val DISCIPLINE = 0
    }
}
