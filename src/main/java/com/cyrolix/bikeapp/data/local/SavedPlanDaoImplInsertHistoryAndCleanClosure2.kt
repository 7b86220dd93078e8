/*
 * Turns one insert-and-clean step into a suspend lambda; invoking it passes the stored DAO and
 * plan to ImageLoaders.insertHistoryAndClean.
 */
package com.cyrolix.bikeapp.data.local

import coil.ImageLoaders
import com.cyrolix.bikeapp.data.model.SavedPlan

class SavedPlanDaoImplInsertHistoryAndCleanClosure2(
    private val dao: SavedPlanDao_Impl,
    private val savedPlan: SavedPlan,
) : suspend () -> Unit {
    override suspend fun invoke() {
        ImageLoaders.insertHistoryAndClean(dao, savedPlan)
    }
}
