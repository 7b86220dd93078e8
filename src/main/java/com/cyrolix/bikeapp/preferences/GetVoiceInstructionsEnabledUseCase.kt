/*
 * Decides whether voice instructions are on: both the user's setting and the unlocked features
 * must allow them.
 */
package com.cyrolix.bikeapp.preferences

import com.cyrolix.bikeapp.data.repository.PlusRepository
import kotlinx.coroutines.flow.first

class GetVoiceInstructionsEnabledUseCase(
    private val uiDataStore: UiDataStore,
    private val plusRepository: PlusRepository
) {

    suspend operator fun invoke(): Boolean {
        val isEnabledByUser = uiDataStore.voiceNavigation.first()
        // Returning early skips reading the unlocked features when the user has switched it off.
        if (!isEnabledByUser) {
            return false
        }

        val unlockedFeatures = plusRepository.unlockedFeatures.first()
        return unlockedFeatures.hasVoiceInstructions
    }
}
