/*
 * Builds the signed-in user's ReadableUser from the auth uid, the stored nickname and level, and
 * the Plus unlock state. It returns null unless both the uid and the nickname are present.
 */
package com.cyrolix.bikeapp.cyclenow.profile

import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.UserPreferences
import kotlinx.coroutines.flow.firstOrNull

class GetCurrentUserUseCase(
    private val authProvider: AuthProvider,
    private val userPreferences: UserPreferences,
    private val plusRepository: PlusRepository,
) {

    suspend operator fun invoke(): ReadableUser? {
        val uid = authProvider.uid
        val nickname = userPreferences.nickname
        // firstOrNull reads only the first emission. An empty flow or a null value gives false.
        val hasPlusProfileMarker = plusRepository.unlockedFeatures.firstOrNull()
            ?.hasPlusProfileMarker ?: false
        if (uid != null && nickname != null) {
            // A missing level reads as 0.
            val level = userPreferences.preferences.getInt("com.cyrolix.bikeapp.USER_LEVEL", 0)
            return ReadableUser(
                uid = uid,
                nickname = nickname,
                isHero = hasPlusProfileMarker,
                level = level,
            )
        }
        return null
    }
}
