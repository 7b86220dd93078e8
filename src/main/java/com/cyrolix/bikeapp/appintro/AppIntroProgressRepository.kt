/*
 * Contract for observing intro progress as a flow and saving updates through a suspend call.
 */
package com.cyrolix.bikeapp.appintro

import kotlinx.coroutines.flow.Flow

interface AppIntroProgressRepository {
    val progressFlow: Flow<AppIntroProgress?>
    suspend fun saveProgress(progress: AppIntroProgress)
}
