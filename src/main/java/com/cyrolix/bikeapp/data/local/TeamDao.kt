/*
 * Room queries for the team table, read as holding one team: getTeamFlow emits only the first row.
 * deleteWithoutUserId takes one snapshot of that flow and removes that team via deleteTeam; an
 * empty table leaves nothing to delete.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.Query
import com.cyrolix.bikeapp.data.model.Team
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

interface TeamDao {
    suspend fun saveTeam(team: Team)

    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM team")
    suspend fun getTeamCount(): Int

    @Query("DELETE FROM team WHERE id = :teamId")
    suspend fun deleteTeam(teamId: String)

    @Query("SELECT * FROM team LIMIT 1")
    fun getTeamFlow(): Flow<Team?>

    /** Drops the kept team unless [userId] is one of its members. */
    suspend fun deleteWithoutUserId(userId: String) =
        getTeamFlow().first()?.takeIf { team -> team.members.none { it.uid == userId } }?.let { deleteTeam(it.id) }
}
