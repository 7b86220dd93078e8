/*
 * Binds entity values into prepared SQLite statements for single-row deletes and updates across
 * track headers, plan caches, scheduled trips, text details, vehicles, leaderboards, badges and
 * places. One instance serves one operation, chosen by classId. createQuery returns the SQL text
 * for that id, and bind casts the given entity to the matching type and fills the statement's
 * placeholders. Both methods switch on the same classId, so the positional indexes in each bind
 * branch must match, one for one, the question marks in the query string with the same number. An
 * instance holds nothing but classId, so it can be reused for any number of entities.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteStatement

import coil3.decode.ImageSourceKt

import com.cyrolix.bikeapp.data.local.games.LeaderboardDao.LeaderboardEntityRemoteData
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao.TeamLeaderboardEntityRemoteData
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.data.model.plan.RoutePlanTextDetailsEntity
import com.cyrolix.bikeapp.persistence.dao.BadgeDao.BadgeIsSeenUpdate
import com.cyrolix.bikeapp.persistence.model.Place

import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalTime
import kotlinx.serialization.json.Json

/**
 * Delete/update adapter shared by several entities; [classId] selects the SQL statement
 * and how the entity is bound to it.
 */
class BadgeSeenUpdateAdapter(
    val classId: Byte,
) : ImageSourceKt() {

    /**
     * Accepts a TrackDao_Impl but discards it and keeps only classId, so adapters built this way
     * behave exactly like those from the primary constructor.
     */
    constructor(impl: TrackDao_Impl, classId: Byte) : this(classId)

    /**
     * Casts entity to the type that belongs to classId, so passing any other type throws
     * ClassCastException before anything is bound. Nullable fields bind SQL NULL instead of being
     * skipped, which keeps every placeholder filled, and Booleans bind as 1 or 0. Update branches
     * bind the key twice, once in SET and again in WHERE, so a matched row keeps the same key.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (classId.toInt()) {
            0 -> {
                // Case 0 deletes the header row whose id matches, and its single placeholder is
                // that WHERE key.
                val value = entity as TrackIdOnly
                statement.bindLong(1, value.id)
            }
            1 -> {
                // responseId is both the value set at index 1 and the WHERE key at index 6, so the
                // row is matched and rewritten under an unchanged key. When savePlanList yields
                // null, the plans column becomes NULL.
                val entity = entity as PlanCacheDao.PlanDataOnlyUpdate
                statement.bindText(1, entity.responseId)
                val plans = DataTypeConverters.savePlanList(entity.plans)
                if (plans == null) statement.bindNull(2) else statement.bindBlob(2, plans)
                val planHash = entity.planHash
                if (planHash == null) statement.bindNull(3) else statement.bindText(3, planHash)
                statement.bindLong(4, entity.timestamp)
                statement.bindLong(5, if (entity.isComplete) 1L else 0L)
                statement.bindText(6, entity.responseId)
            }
            2 -> {
                val entity = entity as PlannedRide
                val remoteId = entity.remoteId
                if (remoteId == null) statement.bindNull(1) else statement.bindText(1, remoteId)
                statement.bindText(2, entity.responseId)
                statement.bindText(3, entity.planId)
                statement.bindText(4, entity.name)
                val description = entity.description
                if (description == null) statement.bindNull(5) else statement.bindText(5, description)
                val userSettingsMatch = entity.userSettingsMatch
                if (userSettingsMatch == null) statement.bindNull(6) else statement.bindDouble(6, userSettingsMatch)
                statement.bindDouble(7, entity.distanceMeters)
                statement.bindLong(8, entity.durationSeconds)
                val elevationGainMeters = entity.elevationGainMeters
                if (elevationGainMeters == null) statement.bindNull(9) else statement.bindDouble(9, elevationGainMeters)
                // Date as epoch day, time as milliseconds of the day
                val plannedDate = entity.plannedDate?.toJavaLocalDate()?.toEpochDay()?.toInt()
                // Example: a planned date of 1970-01-11 becomes epoch day 10, and dates before
                // 1970 give negative numbers. A missing date binds NULL.
                if (plannedDate == null) statement.bindNull(10) else statement.bindLong(10, plannedDate.toLong())
                // Integer division of nanos of day by 1,000,000 truncates to whole milliseconds,
                // so 08:30:00 gives 30,600,000. The largest possible value, 86,399,999 just before
                // midnight, fits in an Int.
                val plannedTime = entity.plannedTime?.let { (it.toJavaLocalTime().toNanoOfDay() / 1000000L).toInt() }
                if (plannedTime == null) statement.bindNull(11) else statement.bindLong(11, plannedTime.toLong())
                // Only the zone's id text is stored, and a null zone binds NULL.
                val timeZone = entity.timeZone?.id
                if (timeZone == null) statement.bindNull(12) else statement.bindText(12, timeZone)
                val plannedAvgSpeedMps = entity.plannedAvgSpeedMps
                if (plannedAvgSpeedMps == null) statement.bindNull(13) else statement.bindDouble(13, plannedAvgSpeedMps)
                statement.bindLong(14, if (entity.isPublic) 1L else 0L)
                // A null members list is encoded as an empty JSON list rather than NULL, so this
                // column always holds JSON text.
                statement.bindText(
                    15,
                    DataTypeConverters.json.encodeToString(
                        DataTypeConverters.readableUserSerializer,
                        entity.members ?: emptyList(),
                    ),
                )
                // createdAt and updatedAt go through saveInstant as longs and are never NULL,
                // while refreshedAt below is stored as epoch milliseconds or NULL.
                statement.bindLong(16, DataTypeConverters.saveInstant(entity.createdAt))
                statement.bindLong(17, DataTypeConverters.saveInstant(entity.updatedAt))
                statement.bindLong(18, if (entity.isLocalOnly) 1L else 0L)
                statement.bindText(19, entity.syncState.name)
                val refreshedAt = entity.refreshedAt?.toEpochMilliseconds()
                if (refreshedAt == null) statement.bindNull(20) else statement.bindLong(20, refreshedAt)
                // id is written at index 21 and matched again at 26 with the same value. The
                // creator's uid, nickname, hero flag and level fill indexes 22 to 25 as flat
                // columns of the same row, with level widened to Long.
                statement.bindLong(21, entity.id)
                statement.bindText(22, entity.createdBy.uid)
                statement.bindText(23, entity.createdBy.nickname)
                statement.bindLong(24, if (entity.createdBy.isHero) 1L else 0L)
                statement.bindLong(25, entity.createdBy.level.toLong())
                statement.bindLong(26, entity.id)
            }
            3 -> {
                // Case 3 identifies the row by the three-part key of responseId, planId and
                // locale, rebound at indexes 7 to 9 in the same order for the WHERE clause.
                val entity = entity as RoutePlanTextDetailsEntity
                statement.bindText(1, entity.responseId)
                statement.bindText(2, entity.planId)
                statement.bindText(3, entity.locale)
                statement.bindText(4, entity.title)
                val description = entity.description
                if (description == null) statement.bindNull(5) else statement.bindText(5, description)
                // expiresAt is bound as a plain long with no conversion.
                statement.bindLong(6, entity.expiresAt)
                statement.bindText(7, entity.responseId)
                statement.bindText(8, entity.planId)
                statement.bindText(9, entity.locale)
            }
            4 -> {
                // Case 4 deletes by remoteAuthTrackId rather than by id, so every header row
                // carrying that value is removed.
                val value = entity as TrackAuthIdOnly
                statement.bindText(1, value.remoteAuthTrackId)
            }
            5 -> {
                // Case 5 rewrites both remote track ids together, and a null for either one clears
                // that column.
                val value = entity as TrackRemoteIdsOnly
                statement.bindLong(1, value.id)
                val remoteAuthTrackId = value.remoteAuthTrackId
                if (remoteAuthTrackId == null) statement.bindNull(2) else statement.bindText(2, remoteAuthTrackId)
                val remoteAnonTrackId = value.remoteAnonTrackId
                if (remoteAnonTrackId == null) statement.bindNull(3) else statement.bindText(3, remoteAnonTrackId)
                statement.bindLong(4, value.id)
            }
            6 -> {
                val value = entity as TrackDestinationOnly
                statement.bindLong(1, value.id)
                statement.bindText(2, value.destination)
                statement.bindLong(3, value.id)
            }
            7 -> {
                val entity = entity as TrackFeedbackUpdate
                statement.bindLong(1, entity.id)
                val name = entity.name
                if (name == null) statement.bindNull(2) else statement.bindText(2, name)
                val description = entity.description
                if (description == null) statement.bindNull(3) else statement.bindText(3, description)
                val feedback = entity.feedback
                if (feedback == null) {
                    statement.bindNull(4)
                } else {
                    // The feedback enum is turned into text through TrackDao_Impl's converter,
                    // while a null feedback binds NULL.
                    statement.bindText(4, TrackDao_Impl.__UserFeedbackType_enumToString(feedback))
                }
                val imageUrls = entity.imageUrls
                if (imageUrls == null) {
                    statement.bindNull(5)
                } else {
                    // Image URLs are stored as a JSON list string. A null list binds NULL, which
                    // is different from an empty list that encodes to "[]".
                    statement.bindText(5, Json.Default.encodeToString(TrackTypeConverters.stringListSerializer, imageUrls))
                }
                // The bike type goes through saveBikeType first, and a null result from it binds
                // NULL.
                val bikeType = TrackTypeConverters.saveBikeType(entity.bikeType)
                if (bikeType == null) statement.bindNull(6) else statement.bindText(6, bikeType)
                statement.bindLong(7, entity.id)
            }
            8 -> {
                val entity = entity as TrackPhotosUpdate
                statement.bindLong(1, entity.id)
                val imageUrls = entity.imageUrls
                if (imageUrls == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, Json.Default.encodeToString(TrackTypeConverters.stringListSerializer, imageUrls))
                }
                statement.bindLong(3, entity.id)
            }
            9 -> {
                val value = entity as TrackStatusOnly
                statement.bindLong(1, value.id)
                // Only the id is read from the entity, and the status written is always the
                // constant -1.
                statement.bindLong(2, -1L)
                statement.bindLong(3, value.id)
            }
            10 -> {
                val entity = entity as TrackCompetitionsOnly
                statement.bindLong(1, entity.id)
                // The competitions set is always stored as JSON text, so an empty set becomes "[]"
                // and never NULL.
                statement.bindText(2, Json.Default.encodeToString(TrackTypeConverters.stringSetSerializer, entity.competitions))
                statement.bindLong(3, entity.id)
            }
            11 -> {
                // Case 11 writes the trip's totals and time range in one statement, together with
                // a fixed status.
                val entity = entity as TrackPostTrip
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.duration)
                statement.bindDouble(3, entity.distance)
                statement.bindLong(4, entity.startTimestamp)
                statement.bindLong(5, entity.endTimestamp)
                statement.bindLong(6, entity.trackHash)
                statement.bindText(7, TrackDao_Impl.__TrackLabel_enumToString(entity.trackLabel))
                val maxSpeed = entity.maxSpeed
                // maxSpeed is widened to Double before binding, and a null value binds NULL.
                if (maxSpeed == null) statement.bindNull(8) else statement.bindDouble(8, maxSpeed.toDouble())
                // status is always set to 1 here, whatever the entity holds.
                statement.bindLong(9, 1L)
                statement.bindLong(10, entity.id)
            }
            12 -> {
                // Cases 12 and 13 both take a Vehicle. Case 12 deletes by id, while case 13
                // rewrites every column, so the two classIds must not be swapped.
                val value = entity as Vehicle
                statement.bindLong(1, value.id)
            }
            13 -> {
                val entity = entity as Vehicle
                val remoteId = entity.remoteId
                if (remoteId == null) statement.bindNull(1) else statement.bindText(1, remoteId)
                statement.bindLong(2, DataTypeConverters.saveInstant(entity.updatedAt))
                statement.bindText(3, entity.type.name)
                val name = entity.name
                if (name == null) statement.bindNull(4) else statement.bindText(4, name)
                val brand = entity.brand
                if (brand == null) statement.bindNull(5) else statement.bindText(5, brand)
                val batteryCapacityInWh = entity.batteryCapacityInWh
                // Integer specifications are widened to Long, and a missing value is stored as
                // NULL.
                if (batteryCapacityInWh == null) statement.bindNull(6) else statement.bindLong(6, batteryCapacityInWh.toLong())
                val motorPowerInW = entity.motorPowerInW
                if (motorPowerInW == null) statement.bindNull(7) else statement.bindLong(7, motorPowerInW.toLong())
                val motorTorqueInNm = entity.motorTorqueInNm
                if (motorTorqueInNm == null) statement.bindNull(8) else statement.bindLong(8, motorTorqueInNm.toLong())
                statement.bindLong(9, entity.id)
                // visible is stored as 1 or 0, and the id is bound again at index 11 as the WHERE
                // key.
                statement.bindLong(10, if (entity.visible) 1L else 0L)
                statement.bindLong(11, entity.id)
            }
            14 -> {
                val entity = entity as LeaderboardEntityRemoteData
                statement.bindText(1, entity.id)
                // The milestones list is stored as text produced by saveUserLBList, and a null
                // result binds NULL.
                val milestones = DataTypeConverters.saveUserLBList(entity.milestones)
                if (milestones == null) statement.bindNull(2) else statement.bindText(2, milestones)
                val leaderboardSize = entity.leaderboardSize
                if (leaderboardSize == null) statement.bindNull(3) else statement.bindLong(3, leaderboardSize.toLong())
                val icon = entity.icon
                if (icon == null) statement.bindNull(4) else statement.bindText(4, icon)
                val name = entity.name
                if (name == null) statement.bindNull(5) else statement.bindText(5, name)
                statement.bindLong(6, if (entity.heroOnly) 1L else 0L)
                statement.bindLong(7, entity.syncedAt)
                val user = entity.user
                // With a user, the user's position, uid, value and hero flag are always written,
                // while nickname, unit and level may individually be NULL.
                if (user != null) {
                    statement.bindLong(8, user.position.toLong())
                    statement.bindText(9, user.uid)
                    val nickname = user.nickname
                    if (nickname == null) statement.bindNull(10) else statement.bindText(10, nickname)
                    statement.bindLong(11, user.value)
                    val unit = user.unit
                    if (unit == null) statement.bindNull(12) else statement.bindText(12, unit)
                    statement.bindLong(13, if (user.hero) 1L else 0L)
                    val level = user.level
                    if (level == null) statement.bindNull(14) else statement.bindLong(14, level.toLong())
                } else {
                    // With no user, all seven user columns (indexes 8 to 14) are set to NULL,
                    // which clears any standing stored earlier in this row.
                    statement.bindNull(8)
                    statement.bindNull(9)
                    statement.bindNull(10)
                    statement.bindNull(11)
                    statement.bindNull(12)
                    statement.bindNull(13)
                    statement.bindNull(14)
                }
                // discipline itself is read as non-null, and only its inner fields can bind NULL.
                // The list of modes goes through saveBikeTypes as text.
                val discipline = entity.discipline
                val disciplineId = discipline.disciplineId
                if (disciplineId == null) statement.bindNull(15) else statement.bindText(15, disciplineId)
                val modeOfTransport = discipline.modeOfTransport
                if (modeOfTransport == null) statement.bindNull(16) else statement.bindText(16, modeOfTransport)
                val modesOfTransport = DataTypeConverters.saveBikeTypes(discipline.modesOfTransport)
                if (modesOfTransport == null) statement.bindNull(17) else statement.bindText(17, modesOfTransport)
                val disciplineDescription = discipline.disciplineDescription
                if (disciplineDescription == null) statement.bindNull(18) else statement.bindText(18, disciplineDescription)
                // The leaderboard id is bound at index 1 for SET and again at index 19 for WHERE.
                statement.bindText(19, entity.id)
            }
            15 -> {
                val entity = entity as TeamLeaderboardEntityRemoteData
                statement.bindText(1, entity.id)
                val name = entity.name
                if (name == null) statement.bindNull(2) else statement.bindText(2, name)
                val iconUrl = entity.iconUrl
                if (iconUrl == null) statement.bindNull(3) else statement.bindText(3, iconUrl)
                // team is read as non-null, and its teamId and teamName are always bound as text,
                // while position, unit and avatarPhotoUrl may be NULL.
                val team = entity.team
                statement.bindText(4, team.teamId)
                statement.bindText(5, team.teamName)
                val position = team.position
                if (position == null) statement.bindNull(6) else statement.bindLong(6, position.toLong())
                statement.bindLong(7, team.value)
                val unit = team.unit
                if (unit == null) statement.bindNull(8) else statement.bindText(8, unit)
                // containsRequester is stored as 1 or 0.
                statement.bindLong(9, if (team.containsRequester) 1L else 0L)
                val avatarPhotoUrl = team.avatarPhotoUrl
                if (avatarPhotoUrl == null) statement.bindNull(10) else statement.bindText(10, avatarPhotoUrl)
                val discipline = entity.discipline
                val disciplineId = discipline.disciplineId
                if (disciplineId == null) statement.bindNull(11) else statement.bindText(11, disciplineId)
                val modeOfTransport = discipline.modeOfTransport
                if (modeOfTransport == null) statement.bindNull(12) else statement.bindText(12, modeOfTransport)
                val modesOfTransport = DataTypeConverters.saveBikeTypes(discipline.modesOfTransport)
                if (modesOfTransport == null) statement.bindNull(13) else statement.bindText(13, modesOfTransport)
                val disciplineDescription = discipline.disciplineDescription
                if (disciplineDescription == null) statement.bindNull(14) else statement.bindText(14, disciplineDescription)
                // The team leaderboard's id is rebound as the WHERE key at index 15, the last
                // placeholder of its query.
                statement.bindText(15, entity.id)
            }
            16 -> {
                // The row is matched on the pair of userId and badgeId, both bound again at
                // indexes 4 and 5.
                val update = entity as BadgeIsSeenUpdate
                statement.bindText(1, update.userId)
                statement.bindText(2, update.badgeId)
                // seen is always written as 1, so this operation can only mark a badge as seen and
                // never unset it.
                statement.bindLong(3, 1L)
                statement.bindText(4, update.userId)
                statement.bindText(5, update.badgeId)
            }
            else -> {
                // Any classId outside 0 to 16 lands here, casts the entity to Place and binds its
                // id, in step with the else branch of createQuery that deletes from places.
                val value = entity as Place
                statement.bindLong(1, value.id)
            }
        }
    }

    /**
     * Returns the SQL text for classId and must stay aligned with bind's branch of the same
     * number. Under UPDATE OR ABORT, a constraint violation such as a clashing key stops the
     * statement, undoes its changes and raises an error.
     */
    override fun createQuery(): String = when (classId.toInt()) {
        0 -> "DELETE FROM `header` WHERE `id` = ?"
        1 -> "UPDATE OR ABORT `plan_data` SET `responseId` = ?,`plans` = ?,`planHash` = ?,`timestamp` = ?,`isComplete` = ? WHERE `responseId` = ?"
        2 -> "UPDATE OR ABORT `scheduled_trips` SET `remoteId` = ?,`responseId` = ?,`planId` = ?,`name` = ?,`description` = ?,`userSettingsMatch` = ?,`distanceMeters` = ?,`durationSeconds` = ?,`elevationGainMeters` = ?,`plannedDate` = ?,`plannedTime` = ?,`timeZone` = ?,`plannedAvgSpeedMps` = ?,`isPublic` = ?,`members` = ?,`createdAt` = ?,`updatedAt` = ?,`isLocalOnly` = ?,`syncState` = ?,`refreshedAt` = ?,`id` = ?,`uid` = ?,`nickname` = ?,`isHero` = ?,`level` = ? WHERE `id` = ?"
        // Plain UPDATE uses SQLite's default conflict handling, which is ABORT, so it behaves like
        // the other updates.
        3 -> "UPDATE `route_plan_text_details` SET `responseId` = ?,`planId` = ?,`locale` = ?,`title` = ?,`description` = ?,`expiresAt` = ? WHERE `responseId` = ? AND `planId` = ? AND `locale` = ?"
        4 -> "DELETE FROM `header` WHERE `remoteAuthTrackId` = ?"
        // Setting id to the value it is matched on leaves the primary key unchanged, and this SET
        // and WHERE pattern repeats for the header, vehicle and leaderboard updates.
        5 -> "UPDATE OR ABORT `header` SET `id` = ?,`remoteAuthTrackId` = ?,`remoteAnonTrackId` = ? WHERE `id` = ?"
        6 -> "UPDATE OR ABORT `header` SET `id` = ?,`destination` = ? WHERE `id` = ?"
        7 -> "UPDATE OR ABORT `header` SET `id` = ?,`name` = ?,`description` = ?,`feedback` = ?,`imageUrls` = ?,`bikeType` = ? WHERE `id` = ?"
        8 -> "UPDATE OR ABORT `header` SET `id` = ?,`imageUrls` = ? WHERE `id` = ?"
        9 -> "UPDATE OR ABORT `header` SET `id` = ?,`status` = ? WHERE `id` = ?"
        10 -> "UPDATE OR ABORT `header` SET `id` = ?,`competitions` = ? WHERE `id` = ?"
        // The columns here follow the bind order of case 11, with status the ninth placeholder and
        // id the tenth.
        11 -> "UPDATE OR ABORT `header` SET `id` = ?,`duration` = ?,`distance` = ?,`startTimestamp` = ?,`endTimestamp` = ?,`trackHash` = ?,`trackLabel` = ?,`maxSpeed` = ?,`status` = ? WHERE `id` = ?"
        12 -> "DELETE FROM `vehicle` WHERE `id` = ?"
        13 -> "UPDATE OR ABORT `vehicle` SET `remoteId` = ?,`updatedAt` = ?,`type` = ?,`name` = ?,`brand` = ?,`batteryCapacityInWh` = ?,`motorPowerInW` = ?,`motorTorqueInNm` = ?,`id` = ?,`visible` = ? WHERE `id` = ?"
        14 -> "UPDATE OR ABORT `leaderboards` SET `id` = ?,`milestones` = ?,`leaderboardSize` = ?,`icon` = ?,`name` = ?,`heroOnly` = ?,`syncedAt` = ?,`position` = ?,`uid` = ?,`nickname` = ?,`value` = ?,`unit` = ?,`hero` = ?,`level` = ?,`disciplineId` = ?,`modeOfTransport` = ?,`modesOfTransport` = ?,`disciplineDescription` = ? WHERE `id` = ?"
        15 -> "UPDATE OR ABORT `team_leaderboards` SET `id` = ?,`name` = ?,`iconUrl` = ?,`teamId` = ?,`teamName` = ?,`position` = ?,`value` = ?,`unit` = ?,`containsRequester` = ?,`avatarPhotoUrl` = ?,`disciplineId` = ?,`modeOfTransport` = ?,`modesOfTransport` = ?,`disciplineDescription` = ? WHERE `id` = ?"
        // The badge row is found by the pair of userId and badgeId, so the pair must match an
        // existing row for anything to change.
        16 -> "UPDATE OR ABORT `badges` SET `userId` = ?,`badgeId` = ?,`seen` = ? WHERE `userId` = ? AND `badgeId` = ?"
        else -> "DELETE FROM `places` WHERE `id` = ?"
    }
}
