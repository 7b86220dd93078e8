/*
 * Holds team state for the screens of one activity and turns repository results for joining and
 * leaving into UI state. team starts as Loading(null). A successful joinTeam sets it to Success
 * with the joined team, and a successful leaveTeam sets it to Success(null). A failure leaves it
 * unchanged. joinTeam maps each failure to a JoinTeamResult, so callers can choose a message
 * without reading HTTP codes.
 */
package com.cyrolix.bikeapp.ui.user.team

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.core.utils.network.ClientErrorException
import com.cyrolix.bikeapp.data.model.Team
import com.cyrolix.bikeapp.data.repository.TeamRepository
import com.cyrolix.bikeapp.preferences.UserPreferences
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class TeamViewModel(
    private val teamRepository: TeamRepository,
    preferences: UserPreferences
) : ViewModel() {

    /**
     * Only joinTeam and leaveTeam write this here, and each writes only on success. Collectors
     * that drop the first value react only to those writes.
     */
    val team = MutableStateFlow<Resource<Team?>>(Loading(null))

    /**
     * The leaderboard people preference, read only once this is first read.
     */
    val selectedPeople by lazy {
        preferences.leaderboardPeople
    }

    val isStatsExpanded = MutableStateFlow(true)

    var isConfirmationToShow: Boolean = false

    enum class JoinTeamResult {
        SUCCESS,
        TEAM_NOT_FOUND,
        TEAM_FULL,
        TEAM_LIMIT_REACHED,
        NO_NETWORK,
        SERVER_ERROR
    }

    suspend fun joinTeam(joinCode: String): JoinTeamResult {
        return when (val joinedTeamResult = teamRepository.joinTeam(joinCode)) {
            is ApiSuccess -> {
                val teamData = Success(joinedTeamResult.data)
                team.value = teamData
                JoinTeamResult.SUCCESS
            }
            is ApiFailure -> {
                // Checks run in order, so NO_NETWORK wins even over a client error, and any error
                // other than ClientErrorException becomes SERVER_ERROR. For example, 404 gives
                // TEAM_NOT_FOUND, 403 gives TEAM_LIMIT_REACHED, 422 gives TEAM_FULL, and 400 gives
                // SERVER_ERROR.
                when {
                    joinedTeamResult.errorCode == Resource.ErrorCode.NO_NETWORK -> JoinTeamResult.NO_NETWORK
                    joinedTeamResult.error !is ClientErrorException -> JoinTeamResult.SERVER_ERROR
                    else -> {
                        // The cast holds because the previous branch took every other error type.
                        when ((joinedTeamResult.error as ClientErrorException).statusCode) {
                            HttpURLConnection.HTTP_NOT_FOUND -> JoinTeamResult.TEAM_NOT_FOUND
                            HttpURLConnection.HTTP_FORBIDDEN -> JoinTeamResult.TEAM_LIMIT_REACHED
                            HttpURLConnection.HTTP_CONFLICT -> {
                                // A conflict is logged with the join code and then reported as
                                // SERVER_ERROR; it has no result of its own.
                                Timber.i("Already in team $joinCode")
                                JoinTeamResult.SERVER_ERROR
                            }
                            // Written as a literal because HttpURLConnection defines no constant
                            // for 422.
                            422 -> JoinTeamResult.TEAM_FULL
                            else -> JoinTeamResult.SERVER_ERROR
                        }
                    }
                }
            }
        }
    }

    suspend fun leaveTeam(teamId: String): Boolean {
        val leaveResult = teamRepository.leaveTeam(teamId)
        if (leaveResult is ApiSuccess) {
            // Success(null) tells observers that the user now has no team. On failure team keeps
            // its old value and the method returns false.
            team.value = Success(null)
        }
        return leaveResult is ApiSuccess
    }
}
