package com.cyrolix.bikeapp.ui.games.disciplines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.core.data.model.Badge
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.cyclenow.BadgeRepository
import com.cyrolix.bikeapp.data.repository.GameRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class DisciplineViewModel(
    private val gameRepository: GameRepository,
    private val badgeRepository: BadgeRepository,
) : ViewModel() {

    /** Set before [loadDiscipline]; which badge, leaderboard and challenges the screen shows. */
    var ids: Ids? = null

    /** The whole discipline (badge, leaderboard, challenges) with its loading state. */
    val discipline = MutableLiveData<Resource<GameRepository.DisciplineData>>()

    /** The badge alone, for a badge that has no discipline to show. */
    val badgeResource = MutableLiveData<Resource<Badge>>()

    /** The badge on screen, from whichever of the two loads delivered it last; null before any. */
    val badge: Badge?
        get() = discipline.value?.data?.badge ?: badgeResource.value?.data

    private var loadJob: Job? = null

    /** (Re)starts loading the discipline named by [ids]; a load still running is dropped. */
    fun loadDiscipline() {
        val ids = ids ?: return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            gameRepository.loadDiscipline(ids.badgeId, ids.leaderboardId, ids.disciplineId, ids.userId, ids.priority)
                // Data the database does not hold yet (badge or leaderboard missing) is not shown as a result.
                .filter { it !is Success || it.data != null }
                .collect(ReloadCollector(this@DisciplineViewModel))
        }
    }

    /** Shows the stored badge and keeps it current; the badge is downloaded again unless synced recently. */
    fun loadBadge(userId: String, badgeId: String) {
        loadJob?.cancel()
        badgeRepository.refreshBadge(userId, badgeId)
        loadJob = viewModelScope.launch {
            badgeRepository.getBadge(userId, badgeId).filterNotNull().collect(BadgeCollector(this@DisciplineViewModel))
        }
    }

    /**
     * Unlike the navigation args, every id here is non-null.
     */
    data class Ids(
        val badgeId: String,
        val userId: String,
        val leaderboardId: String,
        val disciplineId: String,
        val priority: Int,
    )
}
