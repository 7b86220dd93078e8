/*
 * Binds one Room statement to one entity for about twenty tables: plan data, scheduled trips,
 * track headers, vehicles, leaderboards, badges, cache entries, messages and places. The
 * constructor's classId picks both the SQL that createQuery returns and the branch that bind runs.
 * Room compiles that SQL into a statement and calls bind to fill its placeholders from each entity
 * passed in. Each bind branch casts the entity to the type its statement expects and fills
 * placeholders in the exact column order of the matching query string. Changing a column list in
 * one `when` therefore needs the same change in the other.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.cyrolix.bikeapp.data.local.games.LeaderboardDao.LeaderboardEntityRemoteData
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao.TeamLeaderboardEntityRemoteData
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.persistence.dao.BadgeDao.BadgeIsSeenUpdate
import com.cyrolix.bikeapp.persistence.model.CacheEntity
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.persistence.model.Place

import kotlinx.serialization.json.Json

/**
 * classId is fixed for the adapter's lifetime. Both `when` blocks switch on it, so 0 to 19 name
 * specific statements and any other value, negative ones included, falls to the `places` delete
 * and the `Place` cast.
 */
class PlanDao_Impl2(database: RoomDatabase, val classId: Int) :
    EntityInsertionAdapter<Any>(database) {
    /**
     * Returns the same string on every call for a given instance because classId never changes.
     * The statement Room compiles from it therefore always lines up with the bind branch for that
     * id.
     */
    override fun createQuery(): String {
        return when (classId) {
            // The key `responseId` is also written in the SET list. bind puts the same value in
            // placeholders 1 and 5, so the row keeps its key and only `plans`, `planHash` and
            // `timestamp` really change.
            0 -> "UPDATE OR ABORT `plan_data` SET `responseId` = ?,`plans` = ?,`planHash` = ?,`timestamp` = ? WHERE `responseId` = ?"
            // There are 22 SET placeholders plus one WHERE placeholder, 23 in all. The last four
            // columns hold the creator's fields, flattened into the trip row.
            1 -> "UPDATE OR ABORT `scheduled_trips` SET `id` = ?,`remoteId` = ?,`responseId` = ?,`planId` = ?,`name` = ?,`description` = ?,`userSettingsMatch` = ?,`distanceMeters` = ?,`durationSeconds` = ?,`plannedDate` = ?,`plannedTime` = ?,`timeZone` = ?,`plannedAvgSpeedMps` = ?,`isPublic` = ?,`members` = ?,`createdAt` = ?,`updatedAt` = ?,`refreshedAt` = ?,`uid` = ?,`nickname` = ?,`isHero` = ?,`level` = ? WHERE `id` = ?"
            // Touches only the member list of a trip. `id` is rewritten with its own value so that
            // the WHERE placeholder can be bound from the same field.
            2 -> "UPDATE OR ABORT `scheduled_trips` SET `id` = ?,`members` = ? WHERE `id` = ?"
            // Deletes a header row by its local numeric key.
            3 -> "DELETE FROM `header` WHERE `id` = ?"
            // Deletes by the remote auth track id instead of the local key. This removes every
            // header row that shares that remote id.
            4 -> "DELETE FROM `header` WHERE `remoteAuthTrackId` = ?"
            5 -> "UPDATE OR ABORT `header` SET `id` = ?,`gamePoints` = ? WHERE `id` = ?"
            6 -> "UPDATE OR ABORT `header` SET `id` = ?,`remoteAuthTrackId` = ?,`remoteAnonTrackId` = ? WHERE `id` = ?"
            7 -> "UPDATE OR ABORT `header` SET `id` = ?,`remoteAnonTrackId` = ? WHERE `id` = ?"
            8 -> "UPDATE OR ABORT `header` SET `id` = ?,`destination` = ? WHERE `id` = ?"
            9 -> "UPDATE OR ABORT `header` SET `id` = ?,`staticImageUrl` = ?,`imageUrls` = ? WHERE `id` = ?"
            10 -> "UPDATE OR ABORT `header` SET `id` = ?,`imageUrls` = ? WHERE `id` = ?"
            11 -> "UPDATE OR ABORT `header` SET `id` = ?,`status` = ? WHERE `id` = ?"
            12 -> "UPDATE OR ABORT `header` SET `id` = ?,`competitions` = ? WHERE `id` = ?"
            // Deletes a vehicle by local id. Only placeholder 1 is bound, from `Vehicle.id`.
            13 -> "DELETE FROM `vehicle` WHERE `id` = ?"
            // `id` is the ninth SET column here, not the first. bind therefore writes it at index
            // 9 and again at index 11 for the WHERE clause.
            14 -> "UPDATE OR ABORT `vehicle` SET `remoteId` = ?,`updatedAt` = ?,`type` = ?,`name` = ?,`brand` = ?,`batteryCapacityInWh` = ?,`motorPowerInW` = ?,`motorTorqueInNm` = ?,`id` = ?,`visible` = ? WHERE `id` = ?"
            // There are 18 SET placeholders plus the WHERE key, 19 in all. Columns `position`
            // through `level` come from an optional user entry, and the last four come from the
            // discipline.
            15 -> "UPDATE OR ABORT `leaderboards` SET `id` = ?,`milestones` = ?,`leaderboardSize` = ?,`icon` = ?,`name` = ?,`heroOnly` = ?,`syncedAt` = ?,`position` = ?,`uid` = ?,`nickname` = ?,`value` = ?,`unit` = ?,`hero` = ?,`level` = ?,`disciplineId` = ?,`modeOfTransport` = ?,`modesOfTransport` = ?,`disciplineDescription` = ? WHERE `id` = ?"
            // There are 14 SET placeholders plus the key, 15 in all. Columns 4 to 10 come from the
            // nested team and 11 to 14 from the discipline.
            16 -> "UPDATE OR ABORT `team_leaderboards` SET `id` = ?,`name` = ?,`iconUrl` = ?,`teamId` = ?,`teamName` = ?,`position` = ?,`value` = ?,`unit` = ?,`containsRequester` = ?,`avatarPhotoUrl` = ?,`disciplineId` = ?,`modeOfTransport` = ?,`modesOfTransport` = ?,`disciplineDescription` = ? WHERE `id` = ?"
            // Badges are keyed by the pair userId and badgeId. Both appear twice, once in SET and
            // once in WHERE, giving five placeholders.
            17 -> "UPDATE OR ABORT `badges` SET `userId` = ?,`badgeId` = ?,`seen` = ? WHERE `userId` = ? AND `badgeId` = ?"
            // OR REPLACE, unlike the OR ABORT used elsewhere, lets SQLite delete any other row
            // whose unique constraint the update would break instead of failing the statement.
            18 -> "UPDATE OR REPLACE `cache` SET `name` = ?,`creationTimestamp` = ?,`hash` = ?,`data` = ? WHERE `name` = ?"
            // This also uses OR REPLACE. There are 14 SET columns plus the id key, 15 placeholders
            // in all.
            19 -> "UPDATE OR REPLACE `messages` SET `id` = ?,`created` = ?,`displayFrom` = ?,`validUntil` = ?,`status` = ?,`screen` = ?,`title` = ?,`body` = ?,`imageUrl` = ?,`actionLabel` = ?,`actionUri` = ?,`options` = ?,`type` = ?,`watermark` = ? WHERE `id` = ?"
            else -> "DELETE FROM `places` WHERE `id` = ?"
        }
    }

    /**
     * Placeholder indices are 1-based and must follow the column order of the matching createQuery
     * string. An entity of the wrong class fails the `as` cast with a ClassCastException before
     * anything is bound.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (classId) {
            0 -> {
                val param = entity as PlanDao.PlanDataOnlyUpdate
                statement.bindString(1, param.responseId)
                // The plan list is stored as a blob. A null result from the converter becomes SQL
                // NULL rather than an empty blob.
                val encodedList = DataTypeConverters.savePlanList(param.plans)
                if (encodedList == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindBlob(2, encodedList)
                }
                // A null hash is stored as NULL, so a row with no hash and a row with an
                // empty-string hash stay distinct.
                val str = param.planHash
                if (str == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, str)
                }
                statement.bindLong(4, param.timestamp)
                // The same responseId goes into the WHERE placeholder. This keeps the key in SET
                // and WHERE identical.
                statement.bindString(5, param.responseId)
            }
            1 -> {
                val param = entity as PlannedRideDao.PlannedRideUpdate
                // The trip id is bound first and again at index 23 for the WHERE clause.
                statement.bindLong(1, param.id)
                val str = param.remoteId
                if (str == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, str)
                }
                statement.bindString(3, param.responseId)
                statement.bindString(4, param.planId)
                statement.bindString(5, param.name)
                val description = param.description
                if (description == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, description)
                }
                // A nullable Double is bound as NULL when absent, never as 0.0. That way "no match
                // score" and a score of zero stay distinct.
                val d = param.userSettingsMatch
                if (d == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, d)
                }
                statement.bindDouble(8, param.distanceMeters)
                // The Int duration is widened to Long because SQLite binding has no Int variant.
                // For example, 3600 seconds is stored as 3600.
                statement.bindLong(9, param.durationSeconds.toLong())
                // The date goes through the shared converter only when present. A null date skips
                // the converter and binds NULL at index 10.
                val num = param.plannedDate?.let {
                    DataTypeConverters.saveLocalDate(it)
                }
                if (num == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, num.toLong())
                }
                // The time is stored as milliseconds since midnight. For example, 08:30 becomes
                // 8.5 × 3,600,000 = 30,600,000.
                val num2 = param.plannedTime?.let {
                    it.toMillisecondOfDay()
                }
                if (num2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, num2.toLong())
                }
                // The zone is stored by its textual id, such as "Europe/Berlin", so reading it
                // back needs a zone lookup by that id.
                val str2 = param.timeZone?.let {
                    it.id
                }
                if (str2 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, str2)
                }
                val d2 = param.plannedAvgSpeedMps
                if (d2 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindDouble(13, d2)
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The same
                // encoding is used for every boolean column in this class.
                statement.bindLong(14, if (param.isPublic) 1 else 0)
                // The member list is bound with bindString without a null check. The converter's
                // result is expected to be non-null here.
                val str3 = DataTypeConverters.saveTeamUserList(param.members)
                statement.bindString(15, str3)
                statement.bindLong(16, DataTypeConverters.saveInstant(param.createdAt))
                statement.bindLong(17, DataTypeConverters.saveInstant(param.updatedAt))
                val etm = param.refreshedAt
                // refreshedAt is optional and stored as epoch milliseconds. createdAt and
                // updatedAt above are non-null and go through saveInstant instead.
                val etm2 = if (etm == null) null else etm.toEpochMilliseconds()
                if (etm2 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, etm2)
                }
                // The creator object is flattened into four columns: uid, nickname, hero flag as
                // 1/0, and level widened to Long.
                val reqUser = param.createdBy
                statement.bindString(19, reqUser.uid)
                statement.bindString(20, reqUser.nickname)
                statement.bindLong(21, if (reqUser.isHero) 1 else 0)
                statement.bindLong(22, reqUser.level.toLong())
                statement.bindLong(23, param.id)
            }
            2 -> {
                // Binds only the id (twice) and the encoded member list. The trip's other columns
                // are left untouched.
                val param = entity as PlannedRideDao.PlannedRideMembersUpdate
                statement.bindLong(1, param.id)
                val str = DataTypeConverters.saveTeamUserList(param.members)
                statement.bindString(2, str)
                statement.bindLong(3, param.id)
            }
            3 -> {
                // Binds only the local id used by the delete's WHERE clause.
                val param = entity as TrackIdOnly
                statement.bindLong(1, param.id)
            }
            4 -> {
                // Binds the remote auth id. Every header row matching it is deleted.
                val param = entity as TrackAuthIdOnly
                statement.bindString(1, param.remoteAuthTrackId)
            }
            5, 7, 9 -> throw NullPointerException()
            6 -> {
                // Either remote id may be null and is then stored as NULL. The local id fills both
                // the first and the last placeholder.
                val param = entity as TrackRemoteIdsOnly
                statement.bindLong(1, param.id)
                val str = param.remoteAuthTrackId
                if (str == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, str)
                }
                val str3 = param.remoteAnonTrackId
                if (str3 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, str3)
                }
                statement.bindLong(4, param.id)
            }
            8 -> {
                // A null destination clears the column to NULL.
                val param = entity as TrackDestinationOnly
                statement.bindLong(1, param.id)
                val str = param.destination
                if (str == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, str)
                }
                statement.bindLong(3, param.id)
            }
            10 -> {
                val param = entity as TrackPhotosUpdate
                statement.bindLong(1, param.id)
                // The image list is encoded by the track converters. A null result clears
                // `imageUrls`, and only that column is written.
                val encoded = TrackTypeConverters.saveStringList(param.imageUrls)
                if (encoded == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, encoded)
                }
                statement.bindLong(3, param.id)
            }
            11 -> {
                val param = entity as TrackStatusOnly
                statement.bindLong(1, param.id)
                statement.bindLong(2, -1)
                statement.bindLong(3, param.id)
            }
            12 -> {
                val param = entity as TrackCompetitionsOnly
                statement.bindLong(1, param.id)
                // The competition set is JSON-encoded with the default Json instance. A null set
                // is stored as NULL rather than encoded.
                val encoded = param.competitions?.let {
                    Json.encodeToString(TrackTypeConverters.stringSetSerializer, it)
                }
                if (encoded == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, encoded)
                }
                statement.bindLong(3, param.id)
            }
            13 -> {
                // Only the id is read from the Vehicle for the delete. Its other fields are
                // ignored.
                val param = entity as Vehicle
                statement.bindLong(1, param.id)
            }
            14 -> {
                val param = entity as Vehicle
                val str = param.remoteId
                if (str == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, str)
                }
                statement.bindLong(2, DataTypeConverters.saveInstant(param.updatedAt))
                // The vehicle type is stored by enum constant name. Renaming a constant changes
                // the stored text and breaks matching against rows already written.
                statement.bindString(3, param.type.name)
                val str2 = param.name
                if (str2 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, str2)
                }
                val str3 = param.brand
                if (str3 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, str3)
                }
                // Battery, power and torque are optional Ints, widened to Long when present and
                // bound as NULL when absent.
                val num = param.batteryCapacityInWh
                if (num == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, num.toLong())
                }
                val num2 = param.motorPowerInW
                if (num2 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, num2.toLong())
                }
                val num3 = param.motorTorqueInNm
                if (num3 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, num3.toLong())
                }
                // Index 9 is the `id` column in SET and index 11 is the WHERE key. Both take the
                // same value, so the row is never re-keyed.
                statement.bindLong(9, param.id)
                statement.bindLong(10, if (param.visible) 1 else 0)
                statement.bindLong(11, param.id)
            }
            15 -> {
                val param = entity as LeaderboardEntityRemoteData
                statement.bindString(1, param.id)
                // Milestones go through the shared converter. A null result is stored as NULL at
                // index 2.
                val str = DataTypeConverters.saveUserLBList(param.milestones)
                if (str == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, str)
                }
                val num = param.leaderboardSize
                if (num == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, num.toLong())
                }
                val str3 = param.icon
                if (str3 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, str3)
                }
                val str5 = param.name
                if (str5 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, str5)
                }
                statement.bindLong(6, if (param.heroOnly) 1 else 0)
                statement.bindLong(7, param.syncedAt)
                // The user entry is optional. When it is present, its nickname, unit and level can
                // still each be null on their own.
                val pos = param.user
                if (pos != null) {
                    statement.bindLong(8, pos.position.toLong())
                    statement.bindString(9, pos.uid)
                    val str8 = pos.nickname
                    if (str8 == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(10, str8)
                    }
                    statement.bindLong(11, pos.value)
                    val str10 = pos.unit
                    if (str10 == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindString(12, str10)
                    }
                    statement.bindLong(13, if (pos.hero) 1 else 0)
                    val num5 = pos.level
                    if (num5 == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindLong(14, num5.toLong())
                    }
                } else {
                    // With no user entry, all seven user columns (8 to 14) are cleared. Stale
                    // values from an earlier entry do not remain on the row.
                    statement.bindNull(8)
                    statement.bindNull(9)
                    statement.bindNull(10)
                    statement.bindNull(11)
                    statement.bindNull(12)
                    statement.bindNull(13)
                    statement.bindNull(14)
                }
                // The discipline itself is always present, but each of its four fields may be null
                // and is bound as NULL when it is.
                val discipline = param.discipline
                val str13 = discipline.disciplineId
                if (str13 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, str13)
                }
                val str14 = discipline.modeOfTransport
                if (str14 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, str14)
                }
                // The list of modes of transport is encoded to text by the converter. A null
                // result is stored as NULL.
                val str15 = DataTypeConverters.saveBikeTypes(discipline.modesOfTransport)
                if (str15 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, str15)
                }
                val str17 = discipline.disciplineDescription
                if (str17 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, str17)
                }
                // The leaderboard id closes the statement at index 19, matching the WHERE clause.
                statement.bindString(19, param.id)
            }
            16 -> {
                val param = entity as TeamLeaderboardEntityRemoteData
                statement.bindString(1, param.id)
                val str = param.name
                if (str == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, str)
                }
                val str3 = param.iconUrl
                if (str3 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, str3)
                }
                // The team is required: teamId and teamName are bound without null checks. Its
                // position, unit and avatar URL are optional.
                val team = param.team
                statement.bindString(4, team.teamId)
                statement.bindString(5, team.teamName)
                val num = team.position
                if (num == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, num.toLong())
                }
                statement.bindLong(7, team.value)
                val str5 = team.unit
                if (str5 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, str5)
                }
                // The requester flag is stored as 1 or 0.
                statement.bindLong(9, if (team.containsRequester) 1 else 0)
                val str7 = team.avatarPhotoUrl
                if (str7 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, str7)
                }
                val discipline = param.discipline
                val str9 = discipline.disciplineId
                if (str9 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, str9)
                }
                val str11 = discipline.modeOfTransport
                if (str11 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, str11)
                }
                val str13 = DataTypeConverters.saveBikeTypes(discipline.modesOfTransport)
                if (str13 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, str13)
                }
                val str14 = discipline.disciplineDescription
                if (str14 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, str14)
                }
                statement.bindString(15, param.id)
            }
            17 -> {
                // The badge pair fills indices 1–2 and again 4–5. Only `seen` at index 3 really
                // changes.
                val param = entity as BadgeIsSeenUpdate
                statement.bindString(1, param.userId)
                statement.bindString(2, param.badgeId)
                statement.bindLong(3, if (param.seen) 1 else 0)
                statement.bindString(4, param.userId)
                statement.bindString(5, param.badgeId)
            }
            18 -> {
                // The cache name is both the first SET value and the WHERE key at index 5.
                val param = entity as CacheEntity
                statement.bindString(1, param.name)
                statement.bindLong(2, param.creationTimestamp)
                val str = param.hash
                if (str == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, str)
                }
                // The payload is optional. A null payload stores NULL at index 4.
                val str3 = param.data
                if (str3 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, str3)
                }
                statement.bindString(5, param.name)
            }
            19 -> {
                val param = entity as MessageRecord
                statement.bindString(1, param.id)
                // All three instants go through saveInstant and are bound as longs without null
                // checks.
                statement.bindLong(2, DataTypeConverters.saveInstant(param.created))
                statement.bindLong(3, DataTypeConverters.saveInstant(param.displayFrom))
                statement.bindLong(4, DataTypeConverters.saveInstant(param.validUntil))
                // The Int status is widened to Long for binding.
                statement.bindLong(5, param.status.toLong())
                val str = param.screen
                if (str == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, str)
                }
                // The message body fields are flattened into columns 7 to 14. Each one is bound as
                // NULL when missing.
                val msg = param.message
                val str3 = msg.title
                if (str3 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, str3)
                }
                val str5 = msg.body
                if (str5 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, str5)
                }
                val str7 = msg.imageUrl
                if (str7 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, str7)
                }
                val str9 = msg.actionLabel
                if (str9 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, str9)
                }
                val str11 = msg.actionUri
                if (str11 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, str11)
                }
                // The poll options are JSON-encoded with the converters' own `json` instance, not
                // the default Json used for competitions. A null list is stored as NULL.
                val encoded = msg.options?.let {
                    DataTypeConverters.json.encodeToString(DataTypeConverters.pollOptionListSerializer, it)
                }
                if (encoded == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, encoded)
                }
                // The message type and watermark are optional Ints, widened to Long when present.
                val num = msg.type
                if (num == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, num.toLong())
                }
                val num2 = msg.watermark
                if (num2 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, num2.toLong())
                }
                // The record id is bound again at index 15 for the WHERE clause.
                statement.bindString(15, param.id)
            }
            else -> {
                // This is the fallback branch for any classId not matched above. It expects a
                // Place, and its Int id is widened to Long for the delete key.
                val param = entity as Place
                statement.bindLong(1, param.id.toLong())
            }
        }
    }
}
