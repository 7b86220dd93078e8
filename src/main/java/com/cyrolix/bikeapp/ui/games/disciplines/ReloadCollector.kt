/*
 * Two collectors feed DisciplineViewModel, each posting every flow value to one of its LiveData
 * fields, so emission may run on any thread.
 */
package com.cyrolix.bikeapp.ui.games.disciplines

import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.repository.GameRepository
import kotlinx.coroutines.flow.FlowCollector

class ReloadCollector(
    private val viewModel: DisciplineViewModel,
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        @Suppress("UNCHECKED_CAST")
        viewModel.discipline.postValue(value as Resource<GameRepository.DisciplineData>)
    }
}

class BadgeCollector(
    private val viewModel: DisciplineViewModel,
) : FlowCollector<Badge> {
    override suspend fun emit(value: Badge) {
        // Each badge is wrapped as Success, so no loading or error state reaches badgeResource
        // from here.
        viewModel.badgeResource.postValue(Success(value))
    }
}
