package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import com.cyrolix.bikeapp.data.repository.PlannedRideRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * True while the user has saved plans (the list the saved-plans tab shows), so the planner intro
 * offers its saved-plans shortcut only when there is something to open.
 */
class ShouldShowSavedPlansShortcut(
    private val plannedRideRepository: PlannedRideRepository,
) {
    operator fun invoke(): Flow<Boolean> =
        plannedRideRepository.plannedRideDao.observeAll().map { it.isNotEmpty() }.distinctUntilChanged()
}
