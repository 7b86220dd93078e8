/*
 * Supplies the SQL text and parameter bindings for single-row deletes and updates on the header,
 * plan_data, scheduled_trips, vehicle, leaderboards, team_leaderboards, badges and places tables.
 * Each instance is fixed to one statement by the immutable classId: createQuery returns that
 * statement's SQL, and bind writes one entity's values into its numbered placeholders. The two
 * methods must stay in step, because bind assumes the placeholder order of the SQL chosen by the
 * same classId. Kotlin values reach SQLite storage through DataTypeConverters, through
 * Json.Default with TrackTypeConverters' serializers, or through inline code for dates, times,
 * zones and booleans.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteStatement

import coil.util._Lifecycles

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.TeamLb
import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.data.local.games.LeaderboardDao.LeaderboardEntityRemoteData
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao.TeamLeaderboardEntityRemoteData
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.persistence.dao.BadgeDao.BadgeIsSeenUpdate
import com.cyrolix.bikeapp.persistence.model.Place

import kotlin.time.Instant

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json

// One adapter class shared by several DAOs; classId selects the statement and its bindings.
class PlaceDeletionAdapter(@JvmField val classId: Int) :
    _Lifecycles() {
    /**
     * Returns the SQL for this instance's classId, and the result is the same on every call
     * because classId cannot change. Every update uses UPDATE OR ABORT, so in SQLite a constraint
     * violation aborts the statement instead of replacing or ignoring rows.
     */
    override fun createQuery(): String {
        // Any classId outside 0 to 14, negative values included, falls through to the places
        // delete in the else branch.
        return when (classId) {
            // Deletes one header row by its numeric key, and bind case 0 fills the single
            // placeholder from TrackIdOnly.id.
            0 ->
                "DELETE FROM `header` WHERE `id` = ?"

            // Updates repeat the key column in SET and in WHERE, so the key is bound twice: once
            // as its new value and once to find the row. Here responseId fills both placeholder 1
            // and placeholder 5.
            1 ->
                """
        UPDATE OR ABORT `plan_data` SET `responseId` = ?,`plans` = ?,`planHash` = ?,`timestamp` = ? WHERE `responseId` = ?
        """.trimIndent()

            // Has twenty-three placeholders: twenty-two SET columns and then the id in WHERE. The
            // last four SET columns (uid, nickname, isHero, level) hold the creator's fields,
            // stored flat in the row.
            2 ->
                """
        UPDATE OR ABORT `scheduled_trips` SET `id` = ?,`remoteId` = ?,`responseId` = ?,`planId` = ?,`name` = ?,`description` = ?,`userSettingsMatch` = ?,`distanceMeters` = ?,`durationSeconds` = ?,`plannedDate` = ?,`plannedTime` = ?,`timeZone` = ?,`plannedAvgSpeedMps` = ?,`isPublic` = ?,`members` = ?,`createdAt` = ?,`updatedAt` = ?,`refreshedAt` = ?,`uid` = ?,`nickname` = ?,`isHero` = ?,`level` = ? WHERE `id` = ?
        """.trimIndent()

            // Rewrites only the members column of a scheduled trip and leaves every other column
            // as it is.
            3 ->
                """
        UPDATE OR ABORT `scheduled_trips` SET `id` = ?,`members` = ? WHERE `id` = ?
        """.trimIndent()

            // Matches on the remote track id string, not the numeric id, so every header row with
            // that remoteAuthTrackId is removed.
            4 ->
                """
        DELETE FROM `header` WHERE `remoteAuthTrackId` = ?
        """.trimIndent()

            // Cases 5 to 9 each rewrite a narrow set of header columns keyed by id. A caller can
            // change one aspect of a track without writing the whole row.
            5 ->
                """
        UPDATE OR ABORT `header` SET `id` = ?,`remoteAuthTrackId` = ?,`remoteAnonTrackId` = ? WHERE `id` = ?
        """.trimIndent()

            6 ->
                """
        UPDATE OR ABORT `header` SET `id` = ?,`destination` = ? WHERE `id` = ?
        """.trimIndent()

            7 ->
                """
        UPDATE OR ABORT `header` SET `id` = ?,`imageUrls` = ? WHERE `id` = ?
        """.trimIndent()

            // The status value comes from bind case 8, which binds the constant -1 and not a field
            // of the entity.
            8 ->
                """
        UPDATE OR ABORT `header` SET `id` = ?,`status` = ? WHERE `id` = ?
        """.trimIndent()

            9 ->
                """
        UPDATE OR ABORT `header` SET `id` = ?,`competitions` = ? WHERE `id` = ?
        """.trimIndent()

            // Deletes a vehicle by id, and bind case 10 reads only Vehicle.id.
            10 ->
                "DELETE FROM `vehicle` WHERE `id` = ?"

            // Updates the full vehicle row. The id appears as SET column 9 and again as the WHERE
            // key at placeholder 11.
            11 ->
                """
        UPDATE OR ABORT `vehicle` SET `remoteId` = ?,`updatedAt` = ?,`type` = ?,`name` = ?,`brand` = ?,`batteryCapacityInWh` = ?,`motorPowerInW` = ?,`motorTorqueInNm` = ?,`id` = ?,`visible` = ? WHERE `id` = ?
        """.trimIndent()

            // Columns 8 to 14 (position through level) come from the leaderboard's optional user
            // entry, and columns 15 to 18 come from its discipline.
            12 ->
                """
        UPDATE OR ABORT `leaderboards` SET `id` = ?,`milestones` = ?,`leaderboardSize` = ?,`icon` = ?,`name` = ?,`heroOnly` = ?,`syncedAt` = ?,`position` = ?,`uid` = ?,`nickname` = ?,`value` = ?,`unit` = ?,`hero` = ?,`level` = ?,`disciplineId` = ?,`modeOfTransport` = ?,`modesOfTransport` = ?,`disciplineDescription` = ? WHERE `id` = ?
        """.trimIndent()

            // Follows the layout of case 12 but for teams. Columns 4 to 10 come from the team
            // entry and columns 11 to 14 from the discipline.
            13 ->
                """
        UPDATE OR ABORT `team_leaderboards` SET `id` = ?,`name` = ?,`iconUrl` = ?,`teamId` = ?,`teamName` = ?,`position` = ?,`value` = ?,`unit` = ?,`containsRequester` = ?,`avatarPhotoUrl` = ?,`disciplineId` = ?,`modeOfTransport` = ?,`modesOfTransport` = ?,`disciplineDescription` = ? WHERE `id` = ?
        """.trimIndent()

            // Uses a composite key: the row is found by userId and badgeId together, and each is
            // bound twice, once in SET and once in WHERE.
            14 ->
                """
        UPDATE OR ABORT `badges` SET `userId` = ?,`badgeId` = ?,`seen` = ? WHERE `userId` = ? AND `badgeId` = ?
        """.trimIndent()

            else ->
                "DELETE FROM `places` WHERE `id` = ?"
        }
    }

    /**
     * Binds fields of entity to the placeholders of the statement that createQuery returns for the
     * same classId, using SQLite's 1-based indexes. Each case casts entity to the type it expects,
     * so a null or wrongly typed entity throws before anything is bound. Nullable values go
     * through bindNull, so the column receives NULL.
     */
    override fun bind(statement: SQLiteStatement, entity: Any?) {
        // The case numbers here mirror those in createQuery. A new statement needs a case with the
        // same number in both methods.
        when (classId) {
            0 -> {
                val _tmpEntity = entity as TrackIdOnly
                statement.bindLong(1, _tmpEntity.id)
            }

            1 -> {
                val _tmpEntity = entity as PlanCacheDao.PlanDataOnlyUpdate
                statement.bindText(1, _tmpEntity.responseId)
                // savePlanList may return null, and then plans is stored as NULL. Otherwise the
                // list is stored as a blob.
                val _tmp: ByteArray? = DataTypeConverters.savePlanList(_tmpEntity.plans)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindBlob(2, _tmp)
                }
                val _tmpPlanHash: String? = _tmpEntity.planHash
                if (_tmpPlanHash == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpPlanHash)
                }
                statement.bindLong(4, _tmpEntity.timestamp)
                // Binds responseId again, this time for WHERE. Because SET and WHERE get the same
                // value, the row keeps its key.
                statement.bindText(5, _tmpEntity.responseId)
            }

            2 -> {
                val _tmpEntity = entity as PlannedRideDao.PlannedRideUpdate
                statement.bindLong(1, _tmpEntity.id)
                val _tmpRemoteId: String? = _tmpEntity.remoteId
                if (_tmpRemoteId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpRemoteId)
                }
                statement.bindText(3, _tmpEntity.responseId)
                statement.bindText(4, _tmpEntity.planId)
                statement.bindText(5, _tmpEntity.name)
                val _tmpDescription: String? = _tmpEntity.description
                if (_tmpDescription == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpDescription)
                }
                val _tmpUserSettingsMatch: Double? = _tmpEntity.userSettingsMatch
                if (_tmpUserSettingsMatch == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, _tmpUserSettingsMatch)
                }
                statement.bindDouble(8, _tmpEntity.distanceMeters)
                statement.bindLong(9, _tmpEntity.durationSeconds)
                val _tmpPlannedDate: LocalDate? = _tmpEntity.plannedDate
                val _tmp_1: Int?
                if (_tmpPlannedDate == null) {
                    _tmp_1 = null
                } else {
                    // Dates are stored as days since 1970-01-01, so 1970-01-11 becomes 10. The
                    // count is narrowed with toInt before it is widened back to Long for binding.
                    _tmp_1 = _tmpPlannedDate.toEpochDays().toInt()
                }
                if (_tmp_1 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmp_1.toLong())
                }
                val _tmpPlannedTime: LocalTime? = _tmpEntity.plannedTime
                val _tmp_2: Int?
                if (_tmpPlannedTime == null) {
                    _tmp_2 = null
                } else {
                    // Times are stored as milliseconds since midnight, so 01:30 becomes 5,400,000.
                    _tmp_2 = _tmpPlannedTime.toMillisecondOfDay()
                }
                if (_tmp_2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmp_2.toLong())
                }
                val _tmpTimeZone: TimeZone? = _tmpEntity.timeZone
                val _tmp_3: String?
                if (_tmpTimeZone == null) {
                    _tmp_3 = null
                } else {
                    // Zones are stored by their id string, for example "UTC".
                    _tmp_3 = _tmpTimeZone.id
                }
                if (_tmp_3 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmp_3)
                }
                val _tmpPlannedAvgSpeedMps: Double? = _tmpEntity.plannedAvgSpeedMps
                if (_tmpPlannedAvgSpeedMps == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindDouble(13, _tmpPlannedAvgSpeedMps)
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The same
                // mapping is used for isHero, visible, heroOnly, hero and containsRequester.
                val _tmp_4: Int = if (_tmpEntity.isPublic) 1 else 0
                statement.bindLong(14, _tmp_4.toLong())
                // members is non-nullable, and the text from saveTeamUserList is bound directly
                // with no null branch.
                statement.bindText(15, DataTypeConverters.saveTeamUserList(_tmpEntity.members))
                // createdAt and updatedAt go through DataTypeConverters.saveInstant. The nullable
                // refreshedAt below is converted inline instead.
                val _tmp_5: Long = DataTypeConverters.saveInstant(_tmpEntity.createdAt)
                statement.bindLong(16, _tmp_5)
                val _tmp_6: Long = DataTypeConverters.saveInstant(_tmpEntity.updatedAt)
                statement.bindLong(17, _tmp_6)
                val _tmpRefreshedAt: Instant? = _tmpEntity.refreshedAt
                val _tmp_7: Long?
                _tmp_7 = if (_tmpRefreshedAt == null) {
                    null
                } else {
                    // Converts to epoch milliseconds, so an instant one second after the epoch is
                    // stored as 1000.
                    _tmpRefreshedAt.toEpochMilliseconds()
                }
                if (_tmp_7 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmp_7)
                }
                // The creator is a ReadableUser whose four fields are spread across placeholders
                // 19 to 22 instead of being serialized into one column.
                val _tmpCreatedBy: ReadableUser = _tmpEntity.createdBy
                statement.bindText(19, _tmpCreatedBy.uid)
                statement.bindText(20, _tmpCreatedBy.nickname)
                val _tmp_8: Int = if (_tmpCreatedBy.isHero) 1 else 0
                statement.bindLong(21, _tmp_8.toLong())
                statement.bindLong(22, _tmpCreatedBy.level.toLong())
                // Placeholder 23 is the WHERE id and holds the same value as placeholder 1.
                statement.bindLong(23, _tmpEntity.id)
            }

            3 -> {
                val _tmpEntity = entity as PlannedRideDao.PlannedRideMembersUpdate
                statement.bindLong(1, _tmpEntity.id)
                // Converts only members. The id is bound at placeholders 1 and 3, so the key stays
                // the same.
                statement.bindText(2, DataTypeConverters.saveTeamUserList(_tmpEntity.members))
                statement.bindLong(3, _tmpEntity.id)
            }

            4 -> {
                val _tmpEntity = entity as TrackAuthIdOnly
                // Binds remoteAuthTrackId directly as text for the WHERE match of case 4.
                statement.bindText(1, _tmpEntity.remoteAuthTrackId)
            }

            5 -> {
                val _tmpEntity = entity as TrackRemoteIdsOnly
                statement.bindLong(1, _tmpEntity.id)
                val _tmpRemoteAuthTrackId: String? = _tmpEntity.remoteAuthTrackId
                // Either remote id may be null, and a null binds NULL, which clears that column
                // instead of keeping its old value.
                if (_tmpRemoteAuthTrackId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpRemoteAuthTrackId)
                }
                val _tmpRemoteAnonTrackId: String? = _tmpEntity.remoteAnonTrackId
                if (_tmpRemoteAnonTrackId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpRemoteAnonTrackId)
                }
                statement.bindLong(4, _tmpEntity.id)
            }

            6 -> {
                val _tmpEntity = entity as TrackDestinationOnly
                statement.bindLong(1, _tmpEntity.id)
                statement.bindText(2, _tmpEntity.destination)
                statement.bindLong(3, _tmpEntity.id)
            }

            7 -> {
                val _tmpEntity = entity as TrackPhotosUpdate
                statement.bindLong(1, _tmpEntity.id)
                val _tmpImageUrls: List<String>? = _tmpEntity.imageUrls
                val _tmp_12: String?
                if (_tmpImageUrls == null) {
                    _tmp_12 = null
                } else {
                    // Serializes the URL list to a JSON string with Json.Default and
                    // stringListSerializer. A null list stores NULL, while an empty list is still
                    // encoded.
                    _tmp_12 =
                        Json.Default.encodeToString(TrackTypeConverters.stringListSerializer, _tmpImageUrls)
                }
                if (_tmp_12 == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp_12)
                }
                statement.bindLong(3, _tmpEntity.id)
            }

            8 -> {
                val _tmpEntity = entity as TrackStatusOnly
                statement.bindLong(1, _tmpEntity.id)
                // Binds the status placeholder to -1 whatever TrackStatusOnly holds. Only the
                // entity's id is read.
                statement.bindLong(2, -1L)
                statement.bindLong(3, _tmpEntity.id)
            }

            9 -> {
                val _tmpEntity = entity as TrackCompetitionsOnly
                statement.bindLong(1, _tmpEntity.id)
                // The competitions set is always encoded with stringSetSerializer, because this
                // branch has no null check.
                val _tmp_11: String =
                    Json.Default.encodeToString(
                        TrackTypeConverters.stringSetSerializer,
                        _tmpEntity.competitions
                    )
                statement.bindText(2, _tmp_11)
                statement.bindLong(3, _tmpEntity.id)
            }

            10 -> {
                val _tmpEntity = entity as Vehicle
                // Reads only the vehicle's id. Every other field is ignored for the delete.
                statement.bindLong(1, _tmpEntity.id)
            }

            11 -> {
                val _tmpEntity = entity as Vehicle
                val _tmpVehicleRemoteId: String? = _tmpEntity.remoteId
                if (_tmpVehicleRemoteId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpVehicleRemoteId)
                }
                val _tmp_9: Long = DataTypeConverters.saveInstant(_tmpEntity.updatedAt)
                statement.bindLong(2, _tmp_9)
                val _tmpType: ModeOfTransport = _tmpEntity.type
                // Stores the mode of transport by its enum constant name, so renaming a
                // ModeOfTransport constant changes the text written.
                statement.bindText(3, _tmpType.name)
                val _tmpName: String? = _tmpEntity.name
                if (_tmpName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpName)
                }
                val _tmpBrand: String? = _tmpEntity.brand
                if (_tmpBrand == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpBrand)
                }
                val _tmpBatteryCapacityInWh: Int? = _tmpEntity.batteryCapacityInWh
                if (_tmpBatteryCapacityInWh == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpBatteryCapacityInWh.toLong())
                }
                val _tmpMotorPowerInW: Int? = _tmpEntity.motorPowerInW
                if (_tmpMotorPowerInW == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpMotorPowerInW.toLong())
                }
                val _tmpMotorTorqueInNm: Int? = _tmpEntity.motorTorqueInNm
                if (_tmpMotorTorqueInNm == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpMotorTorqueInNm.toLong())
                }
                // Placeholder 9 is the SET id and placeholder 11 is the WHERE id. Both come from
                // the same field, so the vehicle keeps its id.
                statement.bindLong(9, _tmpEntity.id)
                val _tmp_10: Int = if (_tmpEntity.visible) 1 else 0
                statement.bindLong(10, _tmp_10.toLong())
                statement.bindLong(11, _tmpEntity.id)
            }

            12 -> {
                val _tmpEntity = entity as LeaderboardEntityRemoteData
                statement.bindText(1, _tmpEntity.id)
                // saveUserLBList may return null, and then milestones is stored as NULL.
                val _tmp_13: String? = DataTypeConverters.saveUserLBList(_tmpEntity.milestones)
                if (_tmp_13 == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp_13)
                }
                val _tmpLeaderboardSize: Int? = _tmpEntity.leaderboardSize
                if (_tmpLeaderboardSize == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpLeaderboardSize.toLong())
                }
                val _tmpIcon: String? = _tmpEntity.icon
                if (_tmpIcon == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpIcon)
                }
                val _tmpName_1: String? = _tmpEntity.name
                if (_tmpName_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpName_1)
                }
                val _tmp_14: Int = if (_tmpEntity.heroOnly) 1 else 0
                statement.bindLong(6, _tmp_14.toLong())
                // syncedAt is a non-null Long and is bound unchanged.
                statement.bindLong(7, _tmpEntity.syncedAt)
                val _tmpUser: UserLB? = _tmpEntity.user
                // When a user entry is present, its fields fill placeholders 8 to 14. A null user
                // binds NULL to all seven, clearing those columns.
                if (_tmpUser != null) {
                    statement.bindLong(8, _tmpUser.position.toLong())
                    statement.bindText(9, _tmpUser.uid)
                    val _tmpNickname: String? = _tmpUser.nickname
                    if (_tmpNickname == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindText(10, _tmpNickname)
                    }
                    statement.bindLong(11, _tmpUser.value)
                    val _tmpUnit: String? = _tmpUser.unit
                    if (_tmpUnit == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindText(12, _tmpUnit)
                    }
                    val _tmp_15: Int = if (_tmpUser.hero) 1 else 0
                    statement.bindLong(13, _tmp_15.toLong())
                    val _tmpLevel: Int? = _tmpUser.level
                    if (_tmpLevel == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindLong(14, _tmpLevel.toLong())
                    }
                } else {
                    statement.bindNull(8)
                    statement.bindNull(9)
                    statement.bindNull(10)
                    statement.bindNull(11)
                    statement.bindNull(12)
                    statement.bindNull(13)
                    statement.bindNull(14)
                }
                val _tmpDiscipline: Discipline = _tmpEntity.discipline
                val _tmpDisciplineId: String? = _tmpDiscipline.disciplineId
                if (_tmpDisciplineId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpDisciplineId)
                }
                val _tmpModeOfTransport: String? = _tmpDiscipline.modeOfTransport
                if (_tmpModeOfTransport == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpModeOfTransport)
                }
                // saveBikeTypes turns the discipline's modesOfTransport into text or null, and
                // null is stored as NULL.
                val _tmp_16: String? = DataTypeConverters.saveBikeTypes(_tmpDiscipline.modesOfTransport)
                if (_tmp_16 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmp_16)
                }
                val _tmpDisciplineDescription: String? = _tmpDiscipline.disciplineDescription
                if (_tmpDisciplineDescription == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpDisciplineDescription)
                }
                // The id string at placeholder 19 selects the row. It equals placeholder 1, so the
                // key is unchanged.
                statement.bindText(19, _tmpEntity.id)
            }

            13 -> {
                val _tmpEntity = entity as TeamLeaderboardEntityRemoteData
                statement.bindText(1, _tmpEntity.id)
                val _tmpName_2: String? = _tmpEntity.name
                if (_tmpName_2 == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpName_2)
                }
                val _tmpIconUrl: String? = _tmpEntity.iconUrl
                if (_tmpIconUrl == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpIconUrl)
                }
                // The team is non-nullable, so unlike case 12 there is no all-NULL branch. Only
                // the team's individual nullable fields can bind NULL.
                val _tmpTeam: TeamLb = _tmpEntity.team
                statement.bindText(4, _tmpTeam.teamId)
                statement.bindText(5, _tmpTeam.teamName)
                val _tmpPosition: Int? = _tmpTeam.position
                if (_tmpPosition == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpPosition.toLong())
                }
                statement.bindLong(7, _tmpTeam.value)
                val _tmpUnit_1: String? = _tmpTeam.unit
                if (_tmpUnit_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpUnit_1)
                }
                val _tmp_17: Int = if (_tmpTeam.containsRequester) 1 else 0
                statement.bindLong(9, _tmp_17.toLong())
                val _tmpAvatarPhotoUrl: String? = _tmpTeam.avatarPhotoUrl
                if (_tmpAvatarPhotoUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpAvatarPhotoUrl)
                }
                val _tmpDiscipline_1: Discipline = _tmpEntity.discipline
                val _tmpDisciplineId_1: String? = _tmpDiscipline_1.disciplineId
                if (_tmpDisciplineId_1 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpDisciplineId_1)
                }
                val _tmpModeOfTransport_1: String? = _tmpDiscipline_1.modeOfTransport
                if (_tmpModeOfTransport_1 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpModeOfTransport_1)
                }
                val _tmp_18: String? = DataTypeConverters.saveBikeTypes(_tmpDiscipline_1.modesOfTransport)
                if (_tmp_18 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmp_18)
                }
                val _tmpDisciplineDescription_1: String? =
                    _tmpDiscipline_1.disciplineDescription
                if (_tmpDisciplineDescription_1 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpDisciplineDescription_1)
                }
                // Binds the WHERE id, which is the same value as placeholder 1.
                statement.bindText(15, _tmpEntity.id)
            }

            14 -> {
                val _tmpEntity = entity as BadgeIsSeenUpdate
                statement.bindText(1, _tmpEntity.userId)
                statement.bindText(2, _tmpEntity.badgeId)
                // Always sets seen to 1, so this update can only mark a badge as seen. The entity
                // supplies only the key.
                val _tmp_19: Int = 1
                statement.bindLong(3, _tmp_19.toLong())
                // Placeholders 4 and 5 repeat userId and badgeId for the composite WHERE match.
                statement.bindText(4, _tmpEntity.userId)
                statement.bindText(5, _tmpEntity.badgeId)
            }

            else -> {
                // Handles every classId outside 0 to 14, so the entity must be a Place, and only
                // its id is bound for the DELETE.
                val _tmpEntity = entity as Place
                statement.bindLong(1, _tmpEntity.id)
            }
        }
    }
}
