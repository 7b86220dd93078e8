/*
 * Wraps one TeamChallengeEntity insert as a function of an SQLiteConnection, returning either the
 * new row id or Unit depending on classId.
 */
package com.cyrolix.bikeapp.`data`.local.games

import androidx.sqlite.SQLiteConnection
import com.cyrolix.bikeapp.core.`data`.local.TeamChallengeEntity

internal class TeamChallengeDaoLambda3(
  public val dao: TeamChallengeDao_Impl,
  public val entity: TeamChallengeEntity,
  public val classId: Int,
) : Function1<SQLiteConnection, Any> {
  override fun invoke(p1: SQLiteConnection): Any {
    // Only 0 uses the id-returning adapter; any other value, negatives included, takes the plain
    // insert.
    when (classId) {
      0 -> {
        val _result: Long = dao.__insertAdapterOfTeamChallengeEntity_1.insertAndReturnId(p1, entity)
        return _result
      }
      else -> {
        dao.__insertAdapterOfTeamChallengeEntity.insert(p1, entity)
        return Unit
      }
    }
  }
}
