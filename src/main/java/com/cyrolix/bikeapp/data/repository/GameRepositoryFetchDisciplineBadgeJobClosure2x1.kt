package com.cyrolix.bikeapp.data.repository

import kotlinx.coroutines.CoroutineScope

// classId 0 fetches the user badge, any other value the challenges of the discipline.
class GameRepositoryFetchDisciplineBadgeJobClosure2x1(
    private val repository: GameRepository,
    private val badgeId: String,
    private val classId: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope is not used; the call runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (classId) {
            // badgeId goes to both calls unchanged, as a badge id here and as a discipline id
            // otherwise.
            0 -> repository.gamificationApi.getUserBadge(badgeId)
            else -> repository.gamificationApi.getChallengesByDiscipline(badgeId)
        }
}
