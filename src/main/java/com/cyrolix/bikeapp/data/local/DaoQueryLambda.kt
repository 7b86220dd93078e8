/*
 * Maps a one-byte selector to one fixed SQL body. invoke receives an open SQLiteConnection as an
 * untyped argument, prepares that statement, and either steps through rows to build model objects
 * or runs a DELETE once. Because classId is a val fixed at construction, a given instance runs the
 * same query on every call. Branches 0 to 28 each have their own SQL, and every other value falls
 * through to the team_challenges delete. Row readers first resolve column positions by name, then
 * loop with step, converting integer flags, JSON text and epoch milliseconds through
 * DataTypeConverters, TrackTypeConverters and kotlin.time.Instant; use closes each statement when
 * its branch returns or throws.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.common.io.Files
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.local.TeamChallengeEntity
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.core.utils.parseIsoToInstant
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.model.PlannedRideSyncState
import com.cyrolix.bikeapp.data.model.Team
import com.cyrolix.bikeapp.data.model.TripOverview
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone

// Database query bodies shared by several DAOs; classId selects the query to run on the connection.
@OptIn(ExperimentalTime::class)
class DaoQueryLambda(val classId: Byte) : Function1<Any?, Any?> {

    /**
     * The when is an expression, so the last value of the chosen branch is the result: a model, a
     * list, a nullable scalar or Unit. The return type is Any?, so callers have to cast the result
     * back to the type their branch produces. Every branch starts by casting arg to
     * SQLiteConnection, so passing anything else throws ClassCastException before any SQL is
     * prepared.
     */
    override fun invoke(arg: Any?): Any? = when (classId) {
        0.toByte() -> {
            // Reads the single team row, if there is one, and yields a Team, or null when the
            // table is empty.
            val connection = arg as SQLiteConnection
            // LIMIT 1 caps the read at one row. use closes the prepared statement after the block,
            // whether the block returns normally or throws.
            connection.prepare("SELECT * FROM team LIMIT 1").use { statement: SQLiteStatement ->
                val id: Int = Files.getColumnIndexOrThrow(statement, "id")
                val name: Int = Files.getColumnIndexOrThrow(statement, "name")
                val description: Int = Files.getColumnIndexOrThrow(statement, "description")
                val coverPhotoUrl: Int = Files.getColumnIndexOrThrow(statement, "coverPhotoUrl")
                val contactEmail: Int = Files.getColumnIndexOrThrow(statement, "contactEmail")
                val totalDistanceInM: Int = Files.getColumnIndexOrThrow(statement, "totalDistanceInM")
                val totalRidesThisMonth: Int = Files.getColumnIndexOrThrow(statement, "totalRidesThisMonth")
                val members: Int = Files.getColumnIndexOrThrow(statement, "members")
                // A single step is enough. true means a row is present; false means the table is
                // empty, and the branch then yields null.
                if (statement.step()) {
                    // id and name are read with getText and no null check, because Team takes them
                    // as non-null String.
                    val tmpId: String = statement.getText(id)
                    val tmpName: String = statement.getText(name)
                    // Optional columns are tested with isNull before they are read, so a SQL NULL
                    // becomes Kotlin null instead of an empty string or zero.
                    val tmpDescription: String? = if (statement.isNull(description)) null else statement.getText(description)
                    val tmpCoverPhotoUrl: String? = if (statement.isNull(coverPhotoUrl)) null else statement.getText(coverPhotoUrl)
                    val tmpContactEmail: String? = if (statement.isNull(contactEmail)) null else statement.getText(contactEmail)
                    // Integers come back as Long and are narrowed with toInt, which keeps the low
                    // 32 bits. A stored 2500 stays 2500, but 3000000000 would come out as
                    // -1294967296.
                    val tmpTotalDistanceInM: Int? = if (statement.isNull(totalDistanceInM)) null else statement.getLong(totalDistanceInM).toInt()
                    val tmpTotalRidesThisMonth: Int? = if (statement.isNull(totalRidesThisMonth)) null else statement.getLong(totalRidesThisMonth).toInt()
                    // members is required text; DataTypeConverters.restoreTeamUserList rebuilds
                    // Team's member list from it without a null check.
                    val tmpMembers = DataTypeConverters.restoreTeamUserList(statement.getText(members))
                    Team(id = tmpId, name = tmpName, description = tmpDescription, coverPhotoUrl = tmpCoverPhotoUrl, contactEmail = tmpContactEmail, totalDistanceInM = tmpTotalDistanceInM, totalRidesThisMonth = tmpTotalRidesThisMonth, members = tmpMembers)
                } else {
                    null
                }
            }
        }
        // Lists planned rides, skipping any whose syncState is 'PENDING_DELETE', newest createdAt
        // first.
        1.toByte() -> {
            val connection = arg as SQLiteConnection
            // The string comparison in the WHERE clause must match the text that the sync-state
            // converter stores for that state. Otherwise those rows would show up in this list.
            connection.prepare("SELECT * FROM scheduled_trips WHERE syncState != 'PENDING_DELETE' ORDER BY createdAt DESC").use { statement: SQLiteStatement ->
                val remoteId: Int = Files.getColumnIndexOrThrow(statement, "remoteId")
                val responseId: Int = Files.getColumnIndexOrThrow(statement, "responseId")
                val planId: Int = Files.getColumnIndexOrThrow(statement, "planId")
                val name: Int = Files.getColumnIndexOrThrow(statement, "name")
                val description: Int = Files.getColumnIndexOrThrow(statement, "description")
                val userSettingsMatch: Int = Files.getColumnIndexOrThrow(statement, "userSettingsMatch")
                val distanceMeters: Int = Files.getColumnIndexOrThrow(statement, "distanceMeters")
                val durationSeconds: Int = Files.getColumnIndexOrThrow(statement, "durationSeconds")
                val elevationGainMeters: Int = Files.getColumnIndexOrThrow(statement, "elevationGainMeters")
                val plannedDate: Int = Files.getColumnIndexOrThrow(statement, "plannedDate")
                val plannedTime: Int = Files.getColumnIndexOrThrow(statement, "plannedTime")
                val timeZone: Int = Files.getColumnIndexOrThrow(statement, "timeZone")
                val plannedAvgSpeedMps: Int = Files.getColumnIndexOrThrow(statement, "plannedAvgSpeedMps")
                val isPublic: Int = Files.getColumnIndexOrThrow(statement, "isPublic")
                val members: Int = Files.getColumnIndexOrThrow(statement, "members")
                val createdAt: Int = Files.getColumnIndexOrThrow(statement, "createdAt")
                val updatedAt: Int = Files.getColumnIndexOrThrow(statement, "updatedAt")
                val isLocalOnly: Int = Files.getColumnIndexOrThrow(statement, "isLocalOnly")
                val syncState: Int = Files.getColumnIndexOrThrow(statement, "syncState")
                val refreshedAt: Int = Files.getColumnIndexOrThrow(statement, "refreshedAt")
                val id: Int = Files.getColumnIndexOrThrow(statement, "id")
                val uid: Int = Files.getColumnIndexOrThrow(statement, "uid")
                val nickname: Int = Files.getColumnIndexOrThrow(statement, "nickname")
                val isHero: Int = Files.getColumnIndexOrThrow(statement, "isHero")
                val level: Int = Files.getColumnIndexOrThrow(statement, "level")
                // Rows are appended in cursor order, so the list keeps the ORDER BY. An empty
                // result gives an empty list, not null.
                val _result: MutableList<PlannedRide> = mutableListOf<PlannedRide>()
                // Each step advances one row and returns false after the last one, which ends the
                // loop. The indexes found above are reused for every row.
                while (statement.step()) {
                    val tmpRemoteId: String? = if (statement.isNull(remoteId)) null else statement.getText(remoteId)
                    val tmpResponseId: String = statement.getText(responseId)
                    val tmpPlanId: String = statement.getText(planId)
                    val tmpName: String = statement.getText(name)
                    val tmpDescription: String? = if (statement.isNull(description)) null else statement.getText(description)
                    val tmpUserSettingsMatch: Double? = if (statement.isNull(userSettingsMatch)) null else statement.getDouble(userSettingsMatch)
                    // distanceMeters and durationSeconds are required. The duration is narrowed
                    // from Long to Int, so 5400 stored gives 5400 seconds.
                    val tmpDistanceMeters: Double = statement.getDouble(distanceMeters)
                    val tmpDurationSeconds: Int = statement.getLong(durationSeconds).toInt()
                    val tmpElevationGainMeters: Double? = if (statement.isNull(elevationGainMeters)) null else statement.getDouble(elevationGainMeters)
                    // plannedDate and plannedTime are stored as integers. restoreLocalDate and
                    // restoreLocalTime are called only when the column is non-NULL; a NULL yields
                    // null without calling them.
                    val plannedDateValue: Int? = if (statement.isNull(plannedDate)) null else statement.getLong(plannedDate).toInt()
                    val tmpPlannedDate: LocalDate? = if (plannedDateValue == null) null else DataTypeConverters.restoreLocalDate(plannedDateValue)
                    val plannedTimeValue: Int? = if (statement.isNull(plannedTime)) null else statement.getLong(plannedTime).toInt()
                    val tmpPlannedTime: LocalTime? = if (plannedTimeValue == null) null else DataTypeConverters.restoreLocalTime(plannedTimeValue)
                    val timeZoneId: String? = if (statement.isNull(timeZone)) null else statement.getText(timeZone)
                    // TimeZone.of resolves the stored identifier. An identifier that
                    // kotlinx-datetime does not recognise throws, and that aborts the whole list
                    // rather than skipping one ride.
                    val tmpTimeZone: TimeZone? = if (timeZoneId == null) null else TimeZone.of(timeZoneId)
                    val tmpPlannedAvgSpeedMps: Double? = if (statement.isNull(plannedAvgSpeedMps)) null else statement.getDouble(plannedAvgSpeedMps)
                    val isPublicValue: Int = statement.getLong(isPublic).toInt()
                    // Boolean columns are integers, and any nonzero value reads as true. So 1 and
                    // 2 both give true, and only 0 gives false.
                    val tmpIsPublic: Boolean = isPublicValue != 0
                    // members is required JSON text, rebuilt by the same converter that the team
                    // row uses.
                    val tmpMembers = DataTypeConverters.restoreTeamUserList(statement.getText(members))
                    val createdAtMillis: Long = statement.getLong(createdAt)
                    // createdAt and updatedAt are required epoch milliseconds. For example, 1500
                    // gives an Instant 1.5 seconds after the epoch.
                    val tmpCreatedAt: Instant = Instant.fromEpochMilliseconds(createdAtMillis)
                    val updatedAtMillis: Long = statement.getLong(updatedAt)
                    val tmpUpdatedAt: Instant = Instant.fromEpochMilliseconds(updatedAtMillis)
                    val isLocalOnlyValue: Int = statement.getLong(isLocalOnly).toInt()
                    val tmpIsLocalOnly: Boolean = isLocalOnlyValue != 0
                    // The syncState text is turned back into PlannedRideSyncState by the
                    // converter. It is the same column that the WHERE clause above filters on.
                    val tmpSyncState: PlannedRideSyncState = DataTypeConverters.restorePlannedRideSyncState(statement.getText(syncState))
                    val refreshedAtMillis: Long? = if (statement.isNull(refreshedAt)) null else statement.getLong(refreshedAt)
                    // refreshedAt is optional, so a NULL gives a null Instant. createdAt and
                    // updatedAt, by contrast, are always read as values.
                    val tmpRefreshedAt: Instant? = if (refreshedAtMillis == null) null else Instant.fromEpochMilliseconds(refreshedAtMillis)
                    // id is the row's own Long id. It is passed as the last constructor argument
                    // below.
                    val tmpId: Long = statement.getLong(id)
                    val tmpUid: String = statement.getText(uid)
                    val tmpNickname: String = statement.getText(nickname)
                    val isHeroValue: Int = statement.getLong(isHero).toInt()
                    val tmpIsHero: Boolean = isHeroValue != 0
                    val tmpLevel: Int = statement.getLong(level).toInt()
                    // The author comes from the same scheduled_trips row, since the query has no
                    // join. Renaming any of these five columns in the table means updating the
                    // lookups above.
                    val tmpAuthor = ReadableUser(id = tmpUid, nickname = tmpNickname, isHero = tmpIsHero, level = tmpLevel)
                    // PlannedRide is built positionally, so these 22 arguments must stay in the
                    // constructor's parameter order. Swapping two of the same type, such as
                    // createdAt and updatedAt or name and description, would still compile and
                    // silently mix up fields.
                    val _item = PlannedRide(tmpRemoteId, tmpResponseId, tmpPlanId, tmpName, tmpDescription, tmpUserSettingsMatch, tmpDistanceMeters, tmpDurationSeconds, tmpElevationGainMeters, tmpPlannedDate, tmpPlannedTime, tmpTimeZone, tmpPlannedAvgSpeedMps, tmpIsPublic, tmpMembers, tmpAuthor, tmpCreatedAt, tmpUpdatedAt, tmpIsLocalOnly, tmpSyncState, tmpRefreshedAt, tmpId)
                    _result.add(_item)
                }
                // The list is the value of the use block and so becomes the branch result.
                _result
            }
        }
        // Lists every ride whose syncState is anything other than 'SYNCED', oldest createdAt
        // first. PENDING_DELETE rows are therefore included here, although branch 1 hides them.
        2.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT * FROM scheduled_trips WHERE syncState != 'SYNCED' ORDER BY createdAt ASC").use { statement: SQLiteStatement ->
                val remoteId: Int = Files.getColumnIndexOrThrow(statement, "remoteId")
                val responseId: Int = Files.getColumnIndexOrThrow(statement, "responseId")
                val planId: Int = Files.getColumnIndexOrThrow(statement, "planId")
                val name: Int = Files.getColumnIndexOrThrow(statement, "name")
                val description: Int = Files.getColumnIndexOrThrow(statement, "description")
                val userSettingsMatch: Int = Files.getColumnIndexOrThrow(statement, "userSettingsMatch")
                val distanceMeters: Int = Files.getColumnIndexOrThrow(statement, "distanceMeters")
                val durationSeconds: Int = Files.getColumnIndexOrThrow(statement, "durationSeconds")
                val elevationGainMeters: Int = Files.getColumnIndexOrThrow(statement, "elevationGainMeters")
                val plannedDate: Int = Files.getColumnIndexOrThrow(statement, "plannedDate")
                val plannedTime: Int = Files.getColumnIndexOrThrow(statement, "plannedTime")
                val timeZone: Int = Files.getColumnIndexOrThrow(statement, "timeZone")
                val plannedAvgSpeedMps: Int = Files.getColumnIndexOrThrow(statement, "plannedAvgSpeedMps")
                val isPublic: Int = Files.getColumnIndexOrThrow(statement, "isPublic")
                val members: Int = Files.getColumnIndexOrThrow(statement, "members")
                val createdAt: Int = Files.getColumnIndexOrThrow(statement, "createdAt")
                val updatedAt: Int = Files.getColumnIndexOrThrow(statement, "updatedAt")
                val isLocalOnly: Int = Files.getColumnIndexOrThrow(statement, "isLocalOnly")
                val syncState: Int = Files.getColumnIndexOrThrow(statement, "syncState")
                val refreshedAt: Int = Files.getColumnIndexOrThrow(statement, "refreshedAt")
                val id: Int = Files.getColumnIndexOrThrow(statement, "id")
                val uid: Int = Files.getColumnIndexOrThrow(statement, "uid")
                val nickname: Int = Files.getColumnIndexOrThrow(statement, "nickname")
                val isHero: Int = Files.getColumnIndexOrThrow(statement, "isHero")
                val level: Int = Files.getColumnIndexOrThrow(statement, "level")
                val _result: MutableList<PlannedRide> = mutableListOf<PlannedRide>()
                // Rows come out oldest first, so a caller that walks the list handles
                // earlier-created rides before later ones.
                while (statement.step()) {
                    val tmpRemoteId: String? = if (statement.isNull(remoteId)) null else statement.getText(remoteId)
                    val tmpResponseId: String = statement.getText(responseId)
                    val tmpPlanId: String = statement.getText(planId)
                    val tmpName: String = statement.getText(name)
                    val tmpDescription: String? = if (statement.isNull(description)) null else statement.getText(description)
                    val tmpUserSettingsMatch: Double? = if (statement.isNull(userSettingsMatch)) null else statement.getDouble(userSettingsMatch)
                    val tmpDistanceMeters: Double = statement.getDouble(distanceMeters)
                    val tmpDurationSeconds: Int = statement.getLong(durationSeconds).toInt()
                    val tmpElevationGainMeters: Double? = if (statement.isNull(elevationGainMeters)) null else statement.getDouble(elevationGainMeters)
                    val plannedDateValue: Int? = if (statement.isNull(plannedDate)) null else statement.getLong(plannedDate).toInt()
                    val tmpPlannedDate: LocalDate? = if (plannedDateValue == null) null else DataTypeConverters.restoreLocalDate(plannedDateValue)
                    val plannedTimeValue: Int? = if (statement.isNull(plannedTime)) null else statement.getLong(plannedTime).toInt()
                    val tmpPlannedTime: LocalTime? = if (plannedTimeValue == null) null else DataTypeConverters.restoreLocalTime(plannedTimeValue)
                    val timeZoneId: String? = if (statement.isNull(timeZone)) null else statement.getText(timeZone)
                    val tmpTimeZone: TimeZone? = if (timeZoneId == null) null else TimeZone.of(timeZoneId)
                    val tmpPlannedAvgSpeedMps: Double? = if (statement.isNull(plannedAvgSpeedMps)) null else statement.getDouble(plannedAvgSpeedMps)
                    val isPublicValue: Int = statement.getLong(isPublic).toInt()
                    val tmpIsPublic: Boolean = isPublicValue != 0
                    val tmpMembers = DataTypeConverters.restoreTeamUserList(statement.getText(members))
                    val createdAtMillis: Long = statement.getLong(createdAt)
                    val tmpCreatedAt: Instant = Instant.fromEpochMilliseconds(createdAtMillis)
                    val updatedAtMillis: Long = statement.getLong(updatedAt)
                    val tmpUpdatedAt: Instant = Instant.fromEpochMilliseconds(updatedAtMillis)
                    val isLocalOnlyValue: Int = statement.getLong(isLocalOnly).toInt()
                    val tmpIsLocalOnly: Boolean = isLocalOnlyValue != 0
                    // Here the converter sees rows of every non-SYNCED state, including
                    // PENDING_DELETE.
                    val tmpSyncState: PlannedRideSyncState = DataTypeConverters.restorePlannedRideSyncState(statement.getText(syncState))
                    val refreshedAtMillis: Long? = if (statement.isNull(refreshedAt)) null else statement.getLong(refreshedAt)
                    val tmpRefreshedAt: Instant? = if (refreshedAtMillis == null) null else Instant.fromEpochMilliseconds(refreshedAtMillis)
                    val tmpId: Long = statement.getLong(id)
                    val tmpUid: String = statement.getText(uid)
                    val tmpNickname: String = statement.getText(nickname)
                    val isHeroValue: Int = statement.getLong(isHero).toInt()
                    val tmpIsHero: Boolean = isHeroValue != 0
                    val tmpLevel: Int = statement.getLong(level).toInt()
                    val tmpAuthor = ReadableUser(id = tmpUid, nickname = tmpNickname, isHero = tmpIsHero, level = tmpLevel)
                    // This is the same positional PlannedRide call as in branch 1, with the same
                    // 22-argument ordering constraint.
                    val _item = PlannedRide(tmpRemoteId, tmpResponseId, tmpPlanId, tmpName, tmpDescription, tmpUserSettingsMatch, tmpDistanceMeters, tmpDurationSeconds, tmpElevationGainMeters, tmpPlannedDate, tmpPlannedTime, tmpTimeZone, tmpPlannedAvgSpeedMps, tmpIsPublic, tmpMembers, tmpAuthor, tmpCreatedAt, tmpUpdatedAt, tmpIsLocalOnly, tmpSyncState, tmpRefreshedAt, tmpId)
                    _result.add(_item)
                }
                _result
            }
        }
        // Removes every row of scheduled_trips, whatever its syncState, including rows not yet
        // synced.
        3.toByte() -> {
            val connection = arg as SQLiteConnection
            // A DELETE produces no result rows, so one step executes it. The boolean that step
            // returns is discarded, and the branch yields Unit.
            connection.prepare("DELETE FROM scheduled_trips").use { statement: SQLiteStatement ->
                statement.step()
            }
            Unit
        }
        // Empties the team table. TeamDao_Impl.deleteAll issues the same SQL through its own
        // statement.
        4.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("DELETE FROM team").use { statement: SQLiteStatement ->
                statement.step()
            }
            Unit
        }
        // Collects each distinct stored bikeType from header. DISTINCT treats NULLs as equal, so
        // at most one NULL value enters the list.
        5.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT DISTINCT bikeType FROM header").use { statement: SQLiteStatement ->
                val _result: MutableList<ModeOfTransport?> = mutableListOf<ModeOfTransport?>()
                while (statement.step()) {
                    val _item: ModeOfTransport?
                    val bikeType: String? = if (statement.isNull(0)) null else statement.getText(0)
                    // Unlike branch 8, a null result from the converter is kept, which is why the
                    // element type is ModeOfTransport?.
                    _item = TrackTypeConverters.restoreBikeType(bikeType)
                    _result.add(_item)
                }
                _result
            }
        }
        // Pairs each local track id with its remote id, for header rows that have one.
        6.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT id, remoteAuthTrackId FROM header WHERE remoteAuthTrackId IS NOT NULL").use { statement: SQLiteStatement ->
                val _result: MutableList<TrackAuthId> = mutableListOf<TrackAuthId>()
                while (statement.step()) {
                    // getText(1) needs no null check, because the WHERE clause already drops rows
                    // whose remoteAuthTrackId is NULL. Positions 0 and 1 follow the order of the
                    // select list.
                    val _item = TrackAuthId(trackId = statement.getLong(0), remoteAuthTrackId = statement.getText(1))
                    _result.add(_item)
                }
                _result
            }
        }
        // Returns the lineStringCoordinates text of each geojson row whose header has status 1.
        7.toByte() -> {
            val connection = arg as SQLiteConnection
            // The inner join drops geojson rows that have no matching header, so only coordinates
            // tied to a status 1 track are returned.
            connection.prepare("SELECT lineStringCoordinates FROM geojson INNER JOIN header ON geojson.headerId = header.id WHERE status = 1").use { statement: SQLiteStatement ->
                val _result: MutableList<String> = mutableListOf<String>()
                while (statement.step()) {
                    // The coordinates are read as a non-null String, with no isNull check, and
                    // added to the list unparsed.
                    val _item: String = statement.getText(0)
                    _result.add(_item)
                }
                _result
            }
        }
        // Works like branch 5, but only over status 1 headers, and the list element type is
        // non-null.
        8.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT DISTINCT bikeType FROM header WHERE status = 1").use { statement: SQLiteStatement ->
                val _result: MutableList<ModeOfTransport> = mutableListOf<ModeOfTransport>()
                while (statement.step()) {
                    val _item: ModeOfTransport
                    val bikeType: String? = if (statement.isNull(0)) null else statement.getText(0)
                    val restored: ModeOfTransport? = TrackTypeConverters.restoreBikeType(bikeType)
                    // A NULL bikeType, or a converter result of null, makes error throw
                    // IllegalStateException. The whole query then fails instead of skipping that
                    // row.
                    if (restored == null) {
                        error("Expected NON-NULL 'com.cyrolix.bikeapp.core.`data`.enums.ModeOfTransport', but it was NULL.")
                    } else {
                        _item = restored
                    }
                    _result.add(_item)
                }
                _result
            }
        }
        // Loads summary fields for all status 1 headers. The positions 0 to 6 used below follow
        // the select list, so adding or reordering columns in this SQL means shifting those
        // indexes.
        9.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints FROM header WHERE status = 1").use { statement: SQLiteStatement ->
                val _result: MutableList<RidePeriodStatsData> = mutableListOf<RidePeriodStatsData>()
                while (statement.step()) {
                    // gamePoints is the only column checked for NULL before it goes to
                    // restoreGamePointList. duration and startTimestamp stay Long, and
                    // elevationGain is narrowed to Int.
                    val _item = RidePeriodStatsData(id = statement.getLong(0), distance = statement.getDouble(1), duration = statement.getLong(2), maxSpeed = statement.getDouble(3), elevationGain = statement.getLong(4).toInt(), startTimestamp = statement.getLong(5), gamePoints = TrackTypeConverters.restoreGamePointList(if (statement.isNull(6)) null else statement.getText(6)))
                    _result.add(_item)
                }
                _result
            }
        }
        // Finds ids of status 0 headers that have more than 10 location rows.
        10.toByte() -> {
            val connection = arg as SQLiteConnection
            // The LEFT JOIN keeps headers with no locations. COUNT(location.headerId) counts only
            // matched rows, so such a header counts 0 and is dropped. A header with exactly 10
            // locations is excluded; one with 11 is included.
            connection.prepare("SELECT header.id FROM header LEFT JOIN location ON header.id = location.headerId GROUP BY header.id HAVING COUNT(location.headerId) > 10 AND status = 0").use { statement: SQLiteStatement ->
                val _result: MutableList<Long> = mutableListOf<Long>()
                while (statement.step()) {
                    // Each id is read from position 0, the only selected column.
                    val _item: Long = statement.getLong(0)
                    _result.add(_item)
                }
                _result
            }
        }
        // Returns the earliest startTimestamp among status 1 headers, or null.
        11.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT MIN(startTimestamp) FROM header WHERE status = 1").use { statement: SQLiteStatement ->
                val _tmp: Long?
                if (statement.step()) {
                    // An aggregate without GROUP BY still returns one row when nothing matches,
                    // and MIN then gives NULL. That is how an empty set maps to null. The outer
                    // else covers a statement that yields no row at all.
                    if (statement.isNull(0)) _tmp = null else _tmp = statement.getLong(0)
                } else {
                    _tmp = null
                }
                _tmp
            }
        }
        12.toByte() -> {
            val connection = arg as SQLiteConnection
            // Lists status 1 tracks that still have no remote id, each wrapped in a TrackIdOnly.
            connection.prepare("SELECT id FROM header WHERE status = 1 AND remoteAuthTrackId IS NULL").use { statement: SQLiteStatement ->
                val _result: MutableList<TrackIdOnly> = mutableListOf<TrackIdOnly>()
                while (statement.step()) {
                    val _item = TrackIdOnly(trackId = statement.getLong(0))
                    _result.add(_item)
                }
                _result
            }
        }
        // Counts status 1 headers.
        13.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT COUNT(*) FROM header WHERE status = 1").use { statement: SQLiteStatement ->
                val _result: Int
                // COUNT(*) always returns one row, so the fallback to 0 is reached only if step
                // yields none. The Long count is narrowed to Int.
                if (statement.step()) {
                    _result = statement.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            }
        }
        // Uses the same filter as branch 6, and also reads updatedAt and the processing flag for
        // each track.
        14.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT id, remoteAuthTrackId, updatedAt, processing FROM header WHERE remoteAuthTrackId IS NOT NULL").use { statement: SQLiteStatement ->
                val _result: MutableList<TrackInfo> = mutableListOf<TrackInfo>()
                while (statement.step()) {
                    // processing is an integer flag, with nonzero meaning true. updatedAt is
                    // passed as the raw Long instead of being turned into an Instant.
                    val _item = TrackInfo(id = statement.getLong(0), remoteAuthTrackId = statement.getText(1), updatedAt = statement.getLong(2), processing = statement.getLong(3).toInt() != 0)
                    _result.add(_item)
                }
                _result
            }
        }
        // Reads every trip overview, nearest first by distanceToTripOriginInMeters.
        15.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT * FROM trip_overview ORDER BY distanceToTripOriginInMeters ASC").use { statement: SQLiteStatement ->
                val id: Int = Files.getColumnIndexOrThrow(statement, "id")
                val operatorTripId: Int = Files.getColumnIndexOrThrow(statement, "operatorTripId")
                val photoUrls: Int = Files.getColumnIndexOrThrow(statement, "photoUrls")
                val category: Int = Files.getColumnIndexOrThrow(statement, "category")
                val lengthInMeters: Int = Files.getColumnIndexOrThrow(statement, "lengthInMeters")
                val distanceToTripOriginInMeters: Int = Files.getColumnIndexOrThrow(statement, "distanceToTripOriginInMeters")
                val name: Int = Files.getColumnIndexOrThrow(statement, "name")
                val characteristic: Int = Files.getColumnIndexOrThrow(statement, "characteristic")
                val labels: Int = Files.getColumnIndexOrThrow(statement, "labels")
                val bikeTypes: Int = Files.getColumnIndexOrThrow(statement, "bikeTypes")
                val areas: Int = Files.getColumnIndexOrThrow(statement, "areas")
                val partnerId: Int = Files.getColumnIndexOrThrow(statement, "partnerId")
                val createdBy: Int = Files.getColumnIndexOrThrow(statement, "createdBy")
                val _result: MutableList<TripOverview> = mutableListOf<TripOverview>()
                while (statement.step()) {
                    val tmpId: Long = statement.getLong(id)
                    val tmpOperatorTripId: String = statement.getText(operatorTripId)
                    // photoUrls is read as non-null text and decoded with the shared Json instance
                    // and the string list serializer.
                    val photoUrlsJson: String = statement.getText(photoUrls)
                    // An empty column is decoded as an empty list
                    val tmpPhotoUrls = DataTypeConverters.json.decodeFromString(photoUrlsJson.ifEmpty { "[]" }, DataTypeConverters.stringListSerializer)
                    val tmpCategory: String = statement.getText(category)
                    val tmpLengthInMeters: Int = statement.getLong(lengthInMeters).toInt()
                    val tmpDistanceToTripOriginInMeters: Int = statement.getLong(distanceToTripOriginInMeters).toInt()
                    val tmpName: String = statement.getText(name)
                    val tmpCharacteristic: String = statement.getText(characteristic)
                    // labels is required text, handed to restoreTripLabels without a null check.
                    val tmpLabels = DataTypeConverters.restoreTripLabels(statement.getText(labels))
                    // restoreBikeTypes accepts nullable text. A null result throws, so a single
                    // such row fails the entire list.
                    val tmpBikeTypes = DataTypeConverters.restoreBikeTypes(if (statement.isNull(bikeTypes)) null else statement.getText(bikeTypes))
                        ?: error("Expected NON-NULL 'kotlin.collections.Set<com.cyrolix.bikeapp.core.`data`.enums.ModeOfTransport>', but it was NULL.")
                    val areasJson: String = statement.getText(areas)
                    // areas gets the same empty-to-"[]" fallback as photoUrls before it is decoded
                    // with the area list serializer.
                    val tmpAreas = DataTypeConverters.json.decodeFromString(areasJson.ifEmpty { "[]" }, DataTypeConverters.areaListSerializer)
                    // partnerId and createdBy are the only optional columns in this row.
                    val tmpPartnerId: String? = if (statement.isNull(partnerId)) null else statement.getText(partnerId)
                    val tmpCreatedBy: String? = if (statement.isNull(createdBy)) null else statement.getText(createdBy)
                    val _item = TripOverview(id = tmpId, operatorTripId = tmpOperatorTripId, photoUrls = tmpPhotoUrls, category = tmpCategory, lengthInMeters = tmpLengthInMeters, distanceToTripOriginInMeters = tmpDistanceToTripOriginInMeters, name = tmpName, characteristic = tmpCharacteristic, labels = tmpLabels, bikeTypes = tmpBikeTypes, areas = tmpAreas, partnerId = tmpPartnerId, createdBy = tmpCreatedBy)
                    _result.add(_item)
                }
                _result
            }
        }
        // Clears trip_overview with a single step and yields Unit.
        16.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("DELETE FROM trip_overview").use { statement: SQLiteStatement ->
                statement.step()
            }
            Unit
        }
        // Yields the type of the visible vehicle with the lowest id whose type is not 'UNKNOWN',
        // or null when no vehicle qualifies.
        17.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT type FROM vehicle WHERE visible != 0 AND type != 'UNKNOWN' ORDER BY id LIMIT 1").use { statement: SQLiteStatement ->
                val _tmp: ModeOfTransport?
                if (statement.step()) {
                    val type: String? = if (statement.isNull(0)) null else statement.getText(0)
                    // This uses DataTypeConverters.restoreBikeType, the converter used for vehicle
                    // rows, rather than the TrackTypeConverters one that branches 5 and 8 use on
                    // header rows.
                    _tmp = DataTypeConverters.restoreBikeType(type)
                } else {
                    _tmp = null
                }
                _tmp
            }
        }
        18.toByte() -> {
            val connection = arg as SQLiteConnection
            // Loads only visible vehicles. visible != 0 matches any nonzero flag, in line with the
            // boolean reading below.
            connection.prepare("SELECT * FROM vehicle WHERE visible != 0").use { statement: SQLiteStatement ->
                val remoteId: Int = Files.getColumnIndexOrThrow(statement, "remoteId")
                val updatedAt: Int = Files.getColumnIndexOrThrow(statement, "updatedAt")
                val type: Int = Files.getColumnIndexOrThrow(statement, "type")
                val name: Int = Files.getColumnIndexOrThrow(statement, "name")
                val brand: Int = Files.getColumnIndexOrThrow(statement, "brand")
                val batteryCapacityInWh: Int = Files.getColumnIndexOrThrow(statement, "batteryCapacityInWh")
                val motorPowerInW: Int = Files.getColumnIndexOrThrow(statement, "motorPowerInW")
                val motorTorqueInNm: Int = Files.getColumnIndexOrThrow(statement, "motorTorqueInNm")
                val id: Int = Files.getColumnIndexOrThrow(statement, "id")
                val visible: Int = Files.getColumnIndexOrThrow(statement, "visible")
                val _result: MutableList<Vehicle> = mutableListOf<Vehicle>()
                while (statement.step()) {
                    val tmpRemoteId: String? = if (statement.isNull(remoteId)) null else statement.getText(remoteId)
                    // updatedAt is required epoch milliseconds, converted to an Instant.
                    val updatedAtMillis: Long = statement.getLong(updatedAt)
                    val tmpUpdatedAt: Instant = Instant.fromEpochMilliseconds(updatedAtMillis)
                    // type is read as non-null text, and the converter's result is stored as
                    // Vehicle.type as it is.
                    val tmpType = DataTypeConverters.restoreBikeType(statement.getText(type))
                    val tmpName: String? = if (statement.isNull(name)) null else statement.getText(name)
                    val tmpBrand: String? = if (statement.isNull(brand)) null else statement.getText(brand)
                    // Battery capacity, motor power and torque are optional, each becoming null
                    // when its column is NULL and otherwise narrowed to Int.
                    val tmpBatteryCapacityInWh: Int? = if (statement.isNull(batteryCapacityInWh)) null else statement.getLong(batteryCapacityInWh).toInt()
                    val tmpMotorPowerInW: Int? = if (statement.isNull(motorPowerInW)) null else statement.getLong(motorPowerInW).toInt()
                    val tmpMotorTorqueInNm: Int? = if (statement.isNull(motorTorqueInNm)) null else statement.getLong(motorTorqueInNm).toInt()
                    val tmpId: Long = statement.getLong(id)
                    val visibleValue: Int = statement.getLong(visible).toInt()
                    // visible is still mapped although the query filters on it, so every Vehicle
                    // from this branch has visible true.
                    val tmpVisible: Boolean = visibleValue != 0
                    val _item = Vehicle(remoteId = tmpRemoteId, updatedAt = tmpUpdatedAt, type = tmpType, name = tmpName, brand = tmpBrand, batteryCapacityInWh = tmpBatteryCapacityInWh, motorPowerInW = tmpMotorPowerInW, motorTorqueInNm = tmpMotorTorqueInNm, id = tmpId, visible = tmpVisible)
                    _result.add(_item)
                }
                _result
            }
        }
        // Deletes all vehicles, hidden ones included.
        19.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("DELETE FROM vehicle").use { statement: SQLiteStatement ->
                statement.step()
            }
            Unit
        }
        // Uses the same column mapping as branch 18, but without the visible filter. Hidden
        // vehicles are included here, and their visible field comes out false.
        20.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT * FROM vehicle").use { statement: SQLiteStatement ->
                val remoteId: Int = Files.getColumnIndexOrThrow(statement, "remoteId")
                val updatedAt: Int = Files.getColumnIndexOrThrow(statement, "updatedAt")
                val type: Int = Files.getColumnIndexOrThrow(statement, "type")
                val name: Int = Files.getColumnIndexOrThrow(statement, "name")
                val brand: Int = Files.getColumnIndexOrThrow(statement, "brand")
                val batteryCapacityInWh: Int = Files.getColumnIndexOrThrow(statement, "batteryCapacityInWh")
                val motorPowerInW: Int = Files.getColumnIndexOrThrow(statement, "motorPowerInW")
                val motorTorqueInNm: Int = Files.getColumnIndexOrThrow(statement, "motorTorqueInNm")
                val id: Int = Files.getColumnIndexOrThrow(statement, "id")
                val visible: Int = Files.getColumnIndexOrThrow(statement, "visible")
                val _result: MutableList<Vehicle> = mutableListOf<Vehicle>()
                while (statement.step()) {
                    val tmpRemoteId: String? = if (statement.isNull(remoteId)) null else statement.getText(remoteId)
                    val updatedAtMillis: Long = statement.getLong(updatedAt)
                    val tmpUpdatedAt: Instant = Instant.fromEpochMilliseconds(updatedAtMillis)
                    val tmpType = DataTypeConverters.restoreBikeType(statement.getText(type))
                    val tmpName: String? = if (statement.isNull(name)) null else statement.getText(name)
                    val tmpBrand: String? = if (statement.isNull(brand)) null else statement.getText(brand)
                    val tmpBatteryCapacityInWh: Int? = if (statement.isNull(batteryCapacityInWh)) null else statement.getLong(batteryCapacityInWh).toInt()
                    val tmpMotorPowerInW: Int? = if (statement.isNull(motorPowerInW)) null else statement.getLong(motorPowerInW).toInt()
                    val tmpMotorTorqueInNm: Int? = if (statement.isNull(motorTorqueInNm)) null else statement.getLong(motorTorqueInNm).toInt()
                    val tmpId: Long = statement.getLong(id)
                    val visibleValue: Int = statement.getLong(visible).toInt()
                    val tmpVisible: Boolean = visibleValue != 0
                    val _item = Vehicle(remoteId = tmpRemoteId, updatedAt = tmpUpdatedAt, type = tmpType, name = tmpName, brand = tmpBrand, batteryCapacityInWh = tmpBatteryCapacityInWh, motorPowerInW = tmpMotorPowerInW, motorTorqueInNm = tmpMotorTorqueInNm, id = tmpId, visible = tmpVisible)
                    _result.add(_item)
                }
                _result
            }
        }
        // Clears the individual challenges table.
        21.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("DELETE FROM challenges").use { statement: SQLiteStatement ->
                statement.step()
            }
            Unit
        }
        22.toByte() -> {
            val connection = arg as SQLiteConnection
            // Loads every individual challenge, ordered by id.
            connection.prepare("SELECT * FROM challenges ORDER BY id").use { statement: SQLiteStatement ->
                val id: Int = Files.getColumnIndexOrThrow(statement, "id")
                val title: Int = Files.getColumnIndexOrThrow(statement, "title")
                val logoURL: Int = Files.getColumnIndexOrThrow(statement, "logoURL")
                val disciplineId: Int = Files.getColumnIndexOrThrow(statement, "disciplineId")
                val progressValue: Int = Files.getColumnIndexOrThrow(statement, "progressValue")
                val displayValue: Int = Files.getColumnIndexOrThrow(statement, "displayValue")
                val maxValue: Int = Files.getColumnIndexOrThrow(statement, "maxValue")
                val unit: Int = Files.getColumnIndexOrThrow(statement, "unit")
                val challengeStart: Int = Files.getColumnIndexOrThrow(statement, "challengeStart")
                val challengeEnd: Int = Files.getColumnIndexOrThrow(statement, "challengeEnd")
                val info: Int = Files.getColumnIndexOrThrow(statement, "info")
                val sponsorLogoURL: Int = Files.getColumnIndexOrThrow(statement, "sponsorLogoURL")
                val sponsorLinkURL: Int = Files.getColumnIndexOrThrow(statement, "sponsorLinkURL")
                val priceName: Int = Files.getColumnIndexOrThrow(statement, "priceName")
                val priceLogoURL: Int = Files.getColumnIndexOrThrow(statement, "priceLogoURL")
                val priceLinkURL: Int = Files.getColumnIndexOrThrow(statement, "priceLinkURL")
                val friends: Int = Files.getColumnIndexOrThrow(statement, "friends")
                val milestones: Int = Files.getColumnIndexOrThrow(statement, "milestones")
                val syncedAt: Int = Files.getColumnIndexOrThrow(statement, "syncedAt")
                val _result: MutableList<IndividualChallengeEntity> = mutableListOf<IndividualChallengeEntity>()
                // Each row becomes one IndividualChallengeEntity, and an empty table yields an
                // empty list.
                while (statement.step()) {
                    val tmpId: String = statement.getText(id)
                    val tmpTitle: String? = if (statement.isNull(title)) null else statement.getText(title)
                    val tmpLogoURL: String? = if (statement.isNull(logoURL)) null else statement.getText(logoURL)
                    val tmpDisciplineId: String = statement.getText(disciplineId)
                    // progressValue is read as a Double, while maxValue is narrowed to Int.
                    // displayValue is required text.
                    val tmpProgressValue: Double = statement.getDouble(progressValue)
                    val tmpDisplayValue: String = statement.getText(displayValue)
                    val tmpMaxValue: Int = statement.getLong(maxValue).toInt()
                    val tmpUnit: String? = if (statement.isNull(unit)) null else statement.getText(unit)
                    // challengeStart and challengeEnd are required epoch milliseconds, converted
                    // to Instant.
                    val challengeStartMillis: Long = statement.getLong(challengeStart)
                    val tmpChallengeStart: Instant = Instant.fromEpochMilliseconds(challengeStartMillis)
                    val tmpChallengeEnd: Instant = Instant.fromEpochMilliseconds(statement.getLong(challengeEnd))
                    val tmpInfo: String? = if (statement.isNull(info)) null else statement.getText(info)
                    val tmpSponsorLogoURL: String? = if (statement.isNull(sponsorLogoURL)) null else statement.getText(sponsorLogoURL)
                    val tmpSponsorLinkURL: String? = if (statement.isNull(sponsorLinkURL)) null else statement.getText(sponsorLinkURL)
                    val tmpPriceName: String? = if (statement.isNull(priceName)) null else statement.getText(priceName)
                    val tmpPriceLogoURL: String? = if (statement.isNull(priceLogoURL)) null else statement.getText(priceLogoURL)
                    val tmpPriceLinkURL: String? = if (statement.isNull(priceLinkURL)) null else statement.getText(priceLinkURL)
                    val friendsJson: String? = if (statement.isNull(friends)) null else statement.getText(friends)
                    // friends and milestones are optional JSON. Only non-NULL text goes to
                    // restoreUserLBList, and both columns use that same converter.
                    val tmpFriends = if (friendsJson == null) null else DataTypeConverters.restoreUserLBList(friendsJson)
                    val milestonesJson: String? = if (statement.isNull(milestones)) null else statement.getText(milestones)
                    val tmpMilestones = if (milestonesJson == null) null else DataTypeConverters.restoreUserLBList(milestonesJson)
                    val syncedAtMillis: Long = statement.getLong(syncedAt)
                    // syncedAt is required and becomes an Instant.
                    val tmpSyncedAt: Instant = Instant.fromEpochMilliseconds(syncedAtMillis)
                    val _item = IndividualChallengeEntity(id = tmpId, title = tmpTitle, logoURL = tmpLogoURL, disciplineId = tmpDisciplineId, progressValue = tmpProgressValue, displayValue = tmpDisplayValue, maxValue = tmpMaxValue, unit = tmpUnit, challengeStart = tmpChallengeStart, challengeEnd = tmpChallengeEnd, info = tmpInfo, sponsorLogoURL = tmpSponsorLogoURL, sponsorLinkURL = tmpSponsorLinkURL, priceName = tmpPriceName, priceLogoURL = tmpPriceLogoURL, priceLinkURL = tmpPriceLinkURL, friends = tmpFriends, milestones = tmpMilestones, syncedAt = tmpSyncedAt)
                    _result.add(_item)
                }
                _result
            }
        }
        // Runs the same SQL and mapping as branch 22. Each branch holds its own copy of the code,
        // so an edit to one must be repeated in the other.
        23.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("SELECT * FROM challenges ORDER BY id").use { statement: SQLiteStatement ->
                val id: Int = Files.getColumnIndexOrThrow(statement, "id")
                val title: Int = Files.getColumnIndexOrThrow(statement, "title")
                val logoURL: Int = Files.getColumnIndexOrThrow(statement, "logoURL")
                val disciplineId: Int = Files.getColumnIndexOrThrow(statement, "disciplineId")
                val progressValue: Int = Files.getColumnIndexOrThrow(statement, "progressValue")
                val displayValue: Int = Files.getColumnIndexOrThrow(statement, "displayValue")
                val maxValue: Int = Files.getColumnIndexOrThrow(statement, "maxValue")
                val unit: Int = Files.getColumnIndexOrThrow(statement, "unit")
                val challengeStart: Int = Files.getColumnIndexOrThrow(statement, "challengeStart")
                val challengeEnd: Int = Files.getColumnIndexOrThrow(statement, "challengeEnd")
                val info: Int = Files.getColumnIndexOrThrow(statement, "info")
                val sponsorLogoURL: Int = Files.getColumnIndexOrThrow(statement, "sponsorLogoURL")
                val sponsorLinkURL: Int = Files.getColumnIndexOrThrow(statement, "sponsorLinkURL")
                val priceName: Int = Files.getColumnIndexOrThrow(statement, "priceName")
                val priceLogoURL: Int = Files.getColumnIndexOrThrow(statement, "priceLogoURL")
                val priceLinkURL: Int = Files.getColumnIndexOrThrow(statement, "priceLinkURL")
                val friends: Int = Files.getColumnIndexOrThrow(statement, "friends")
                val milestones: Int = Files.getColumnIndexOrThrow(statement, "milestones")
                val syncedAt: Int = Files.getColumnIndexOrThrow(statement, "syncedAt")
                val _result: MutableList<IndividualChallengeEntity> = mutableListOf<IndividualChallengeEntity>()
                while (statement.step()) {
                    val tmpId: String = statement.getText(id)
                    val tmpTitle: String? = if (statement.isNull(title)) null else statement.getText(title)
                    val tmpLogoURL: String? = if (statement.isNull(logoURL)) null else statement.getText(logoURL)
                    val tmpDisciplineId: String = statement.getText(disciplineId)
                    val tmpProgressValue: Double = statement.getDouble(progressValue)
                    val tmpDisplayValue: String = statement.getText(displayValue)
                    val tmpMaxValue: Int = statement.getLong(maxValue).toInt()
                    val tmpUnit: String? = if (statement.isNull(unit)) null else statement.getText(unit)
                    val challengeStartMillis: Long = statement.getLong(challengeStart)
                    val tmpChallengeStart: Instant = Instant.fromEpochMilliseconds(challengeStartMillis)
                    val tmpChallengeEnd: Instant = Instant.fromEpochMilliseconds(statement.getLong(challengeEnd))
                    val tmpInfo: String? = if (statement.isNull(info)) null else statement.getText(info)
                    val tmpSponsorLogoURL: String? = if (statement.isNull(sponsorLogoURL)) null else statement.getText(sponsorLogoURL)
                    val tmpSponsorLinkURL: String? = if (statement.isNull(sponsorLinkURL)) null else statement.getText(sponsorLinkURL)
                    val tmpPriceName: String? = if (statement.isNull(priceName)) null else statement.getText(priceName)
                    val tmpPriceLogoURL: String? = if (statement.isNull(priceLogoURL)) null else statement.getText(priceLogoURL)
                    val tmpPriceLinkURL: String? = if (statement.isNull(priceLinkURL)) null else statement.getText(priceLinkURL)
                    val friendsJson: String? = if (statement.isNull(friends)) null else statement.getText(friends)
                    val tmpFriends = if (friendsJson == null) null else DataTypeConverters.restoreUserLBList(friendsJson)
                    val milestonesJson: String? = if (statement.isNull(milestones)) null else statement.getText(milestones)
                    val tmpMilestones = if (milestonesJson == null) null else DataTypeConverters.restoreUserLBList(milestonesJson)
                    val syncedAtMillis: Long = statement.getLong(syncedAt)
                    val tmpSyncedAt: Instant = Instant.fromEpochMilliseconds(syncedAtMillis)
                    val _item = IndividualChallengeEntity(id = tmpId, title = tmpTitle, logoURL = tmpLogoURL, disciplineId = tmpDisciplineId, progressValue = tmpProgressValue, displayValue = tmpDisplayValue, maxValue = tmpMaxValue, unit = tmpUnit, challengeStart = tmpChallengeStart, challengeEnd = tmpChallengeEnd, info = tmpInfo, sponsorLogoURL = tmpSponsorLogoURL, sponsorLinkURL = tmpSponsorLinkURL, priceName = tmpPriceName, priceLogoURL = tmpPriceLogoURL, priceLinkURL = tmpPriceLinkURL, friends = tmpFriends, milestones = tmpMilestones, syncedAt = tmpSyncedAt)
                    _result.add(_item)
                }
                _result
            }
        }
        24.toByte() -> {
            val connection = arg as SQLiteConnection
            // Loads every competition, ordered by id.
            connection.prepare("SELECT * FROM competitions ORDER BY id").use { statement: SQLiteStatement ->
                val id: Int = Files.getColumnIndexOrThrow(statement, "id")
                val title: Int = Files.getColumnIndexOrThrow(statement, "title")
                val shortcut: Int = Files.getColumnIndexOrThrow(statement, "shortcut")
                val webURL: Int = Files.getColumnIndexOrThrow(statement, "webURL")
                val info: Int = Files.getColumnIndexOrThrow(statement, "info")
                val signupPageURL: Int = Files.getColumnIndexOrThrow(statement, "signupPageURL")
                val logoURL: Int = Files.getColumnIndexOrThrow(statement, "logoURL")
                val competitionStart: Int = Files.getColumnIndexOrThrow(statement, "competitionStart")
                val competitionEnd: Int = Files.getColumnIndexOrThrow(statement, "competitionEnd")
                val joined: Int = Files.getColumnIndexOrThrow(statement, "joined")
                val _result: MutableList<Competition> = mutableListOf<Competition>()
                while (statement.step()) {
                    val tmpId: String = statement.getText(id)
                    val tmpTitle: String? = if (statement.isNull(title)) null else statement.getText(title)
                    val tmpShortcut: String? = if (statement.isNull(shortcut)) null else statement.getText(shortcut)
                    val tmpWebURL: String? = if (statement.isNull(webURL)) null else statement.getText(webURL)
                    val tmpInfo: String? = if (statement.isNull(info)) null else statement.getText(info)
                    val tmpSignupPageURL: String? = if (statement.isNull(signupPageURL)) null else statement.getText(signupPageURL)
                    val tmpLogoURL: String? = if (statement.isNull(logoURL)) null else statement.getText(logoURL)
                    // Competition start and end are stored as ISO text rather than milliseconds.
                    // parseIsoToInstant is called only for non-NULL text; a NULL gives a null
                    // Instant.
                    val competitionStartText: String? = if (statement.isNull(competitionStart)) null else statement.getText(competitionStart)
                    val tmpCompetitionStart: Instant? = if (competitionStartText == null) null else parseIsoToInstant(competitionStartText)
                    val competitionEndText: String? = if (statement.isNull(competitionEnd)) null else statement.getText(competitionEnd)
                    val tmpCompetitionEnd: Instant? = if (competitionEndText == null) null else parseIsoToInstant(competitionEndText)
                    val joinedValue: Int = statement.getLong(joined).toInt()
                    // joined is an integer flag, with nonzero meaning true.
                    val tmpJoined: Boolean = joinedValue != 0
                    val _item = Competition(id = tmpId, title = tmpTitle, shortcut = tmpShortcut, webURL = tmpWebURL, info = tmpInfo, signupPageURL = tmpSignupPageURL, logoURL = tmpLogoURL, competitionStart = tmpCompetitionStart, competitionEnd = tmpCompetitionEnd, joined = tmpJoined)
                    _result.add(_item)
                }
                _result
            }
        }
        // Clears the competitions table.
        25.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("DELETE FROM competitions").use { statement: SQLiteStatement ->
                statement.step()
            }
            Unit
        }
        26.toByte() -> {
            val connection = arg as SQLiteConnection
            // Lists leaderboards by ascending priority, with NULL priorities last. The first key,
            // priority IS NULL, is 0 for set values and 1 for NULL. So priorities 2, NULL, 1 come
            // out as 1, 2, NULL.
            connection.prepare("SELECT * FROM leaderboards ORDER BY priority IS NULL, priority").use { statement: SQLiteStatement ->
                val id: Int = Files.getColumnIndexOrThrow(statement, "id")
                val milestones: Int = Files.getColumnIndexOrThrow(statement, "milestones")
                val leaderboardSize: Int = Files.getColumnIndexOrThrow(statement, "leaderboardSize")
                val icon: Int = Files.getColumnIndexOrThrow(statement, "icon")
                val name: Int = Files.getColumnIndexOrThrow(statement, "name")
                val heroOnly: Int = Files.getColumnIndexOrThrow(statement, "heroOnly")
                val syncedAt: Int = Files.getColumnIndexOrThrow(statement, "syncedAt")
                val priority: Int = Files.getColumnIndexOrThrow(statement, "priority")
                val position: Int = Files.getColumnIndexOrThrow(statement, "position")
                val uid: Int = Files.getColumnIndexOrThrow(statement, "uid")
                val nickname: Int = Files.getColumnIndexOrThrow(statement, "nickname")
                val value: Int = Files.getColumnIndexOrThrow(statement, "value")
                val unit: Int = Files.getColumnIndexOrThrow(statement, "unit")
                val hero: Int = Files.getColumnIndexOrThrow(statement, "hero")
                val level: Int = Files.getColumnIndexOrThrow(statement, "level")
                val disciplineId: Int = Files.getColumnIndexOrThrow(statement, "disciplineId")
                val modeOfTransport: Int = Files.getColumnIndexOrThrow(statement, "modeOfTransport")
                val modesOfTransport: Int = Files.getColumnIndexOrThrow(statement, "modesOfTransport")
                val disciplineDescription: Int = Files.getColumnIndexOrThrow(statement, "disciplineDescription")
                val _result: MutableList<LeaderboardEntity> = mutableListOf<LeaderboardEntity>()
                while (statement.step()) {
                    val tmpId: String = statement.getText(id)
                    val milestonesJson: String? = if (statement.isNull(milestones)) null else statement.getText(milestones)
                    // milestones JSON is decoded only when present.
                    val tmpMilestones = if (milestonesJson == null) null else DataTypeConverters.restoreUserLBList(milestonesJson)
                    val tmpLeaderboardSize: Int? = if (statement.isNull(leaderboardSize)) null else statement.getLong(leaderboardSize).toInt()
                    val tmpIcon: String? = if (statement.isNull(icon)) null else statement.getText(icon)
                    val tmpName: String? = if (statement.isNull(name)) null else statement.getText(name)
                    val heroOnlyValue: Int = statement.getLong(heroOnly).toInt()
                    val tmpHeroOnly: Boolean = heroOnlyValue != 0
                    // syncedAt stays a raw Long here, unlike the challenge tables, where it
                    // becomes an Instant.
                    val tmpSyncedAt: Long = statement.getLong(syncedAt)
                    val tmpPriority: Int? = if (statement.isNull(priority)) null else statement.getLong(priority).toInt()
                    // The current user's entry is absent when all of its columns are NULL
                    val tmpCurrentUser: UserLB?
                    if (statement.isNull(position) && statement.isNull(uid) && statement.isNull(nickname) && statement.isNull(value) && statement.isNull(unit) && statement.isNull(hero) && statement.isNull(level)) {
                        tmpCurrentUser = null
                    } else {
                        // Once any of the seven user columns is non-NULL, position, uid, value and
                        // hero are read as required values. nickname, unit and level keep their
                        // own null checks.
                        val tmpPosition: Int = statement.getLong(position).toInt()
                        val tmpUid: String = statement.getText(uid)
                        val tmpNickname: String? = if (statement.isNull(nickname)) null else statement.getText(nickname)
                        val tmpValue: Int = statement.getLong(value).toInt()
                        val tmpUnit: String? = if (statement.isNull(unit)) null else statement.getText(unit)
                        val heroValue: Int = statement.getLong(hero).toInt()
                        val tmpHero: Boolean = heroValue != 0
                        val tmpLevel: Int? = if (statement.isNull(level)) null else statement.getLong(level).toInt()
                        tmpCurrentUser = UserLB(position = tmpPosition, uid = tmpUid, nickname = tmpNickname, value = tmpValue, unit = tmpUnit, hero = tmpHero, level = tmpLevel)
                    }
                    val tmpDisciplineId: String? = if (statement.isNull(disciplineId)) null else statement.getText(disciplineId)
                    val tmpModeOfTransport: String? = if (statement.isNull(modeOfTransport)) null else statement.getText(modeOfTransport)
                    val tmpModesOfTransport = DataTypeConverters.restoreBikeTypes(if (statement.isNull(modesOfTransport)) null else statement.getText(modesOfTransport))
                    val tmpDisciplineDescription: String? = if (statement.isNull(disciplineDescription)) null else statement.getText(disciplineDescription)
                    // Discipline is constructed for every row, even when all four of its columns
                    // are NULL, so no LeaderboardEntity from this query has a null Discipline.
                    val tmpDiscipline = Discipline(id = tmpDisciplineId, modeOfTransport = tmpModeOfTransport, modesOfTransport = tmpModesOfTransport, description = tmpDisciplineDescription)
                    // LeaderboardEntity is built positionally, so these ten arguments must match
                    // its parameter order.
                    val _item = LeaderboardEntity(tmpId, tmpCurrentUser, tmpMilestones, tmpLeaderboardSize, tmpIcon, tmpName, tmpDiscipline, tmpHeroOnly, tmpSyncedAt, tmpPriority)
                    _result.add(_item)
                }
                _result
            }
        }
        // Clears the leaderboards table.
        27.toByte() -> {
            val connection = arg as SQLiteConnection
            connection.prepare("DELETE FROM leaderboards").use { statement: SQLiteStatement ->
                statement.step()
            }
            Unit
        }
        28.toByte() -> {
            val connection = arg as SQLiteConnection
            // Loads team challenges ordered by id. The columns mirror the individual challenge
            // table, except that a single members column takes the place of friends and
            // milestones.
            connection.prepare("SELECT * FROM team_challenges ORDER BY id").use { statement: SQLiteStatement ->
                val id: Int = Files.getColumnIndexOrThrow(statement, "id")
                val title: Int = Files.getColumnIndexOrThrow(statement, "title")
                val logoURL: Int = Files.getColumnIndexOrThrow(statement, "logoURL")
                val disciplineId: Int = Files.getColumnIndexOrThrow(statement, "disciplineId")
                val progressValue: Int = Files.getColumnIndexOrThrow(statement, "progressValue")
                val displayValue: Int = Files.getColumnIndexOrThrow(statement, "displayValue")
                val maxValue: Int = Files.getColumnIndexOrThrow(statement, "maxValue")
                val unit: Int = Files.getColumnIndexOrThrow(statement, "unit")
                val challengeStart: Int = Files.getColumnIndexOrThrow(statement, "challengeStart")
                val challengeEnd: Int = Files.getColumnIndexOrThrow(statement, "challengeEnd")
                val info: Int = Files.getColumnIndexOrThrow(statement, "info")
                val sponsorLogoURL: Int = Files.getColumnIndexOrThrow(statement, "sponsorLogoURL")
                val sponsorLinkURL: Int = Files.getColumnIndexOrThrow(statement, "sponsorLinkURL")
                val priceName: Int = Files.getColumnIndexOrThrow(statement, "priceName")
                val priceLogoURL: Int = Files.getColumnIndexOrThrow(statement, "priceLogoURL")
                val priceLinkURL: Int = Files.getColumnIndexOrThrow(statement, "priceLinkURL")
                val members: Int = Files.getColumnIndexOrThrow(statement, "members")
                val syncedAt: Int = Files.getColumnIndexOrThrow(statement, "syncedAt")
                val _result: MutableList<TeamChallengeEntity> = mutableListOf<TeamChallengeEntity>()
                while (statement.step()) {
                    val tmpId: String = statement.getText(id)
                    val tmpTitle: String? = if (statement.isNull(title)) null else statement.getText(title)
                    val tmpLogoURL: String? = if (statement.isNull(logoURL)) null else statement.getText(logoURL)
                    val tmpDisciplineId: String = statement.getText(disciplineId)
                    val tmpProgressValue: Double = statement.getDouble(progressValue)
                    val tmpDisplayValue: String = statement.getText(displayValue)
                    val tmpMaxValue: Int = statement.getLong(maxValue).toInt()
                    val tmpUnit: String? = if (statement.isNull(unit)) null else statement.getText(unit)
                    val challengeStartMillis: Long = statement.getLong(challengeStart)
                    val tmpChallengeStart: Instant = Instant.fromEpochMilliseconds(challengeStartMillis)
                    val tmpChallengeEnd: Instant = Instant.fromEpochMilliseconds(statement.getLong(challengeEnd))
                    val tmpInfo: String? = if (statement.isNull(info)) null else statement.getText(info)
                    val tmpSponsorLogoURL: String? = if (statement.isNull(sponsorLogoURL)) null else statement.getText(sponsorLogoURL)
                    val tmpSponsorLinkURL: String? = if (statement.isNull(sponsorLinkURL)) null else statement.getText(sponsorLinkURL)
                    val tmpPriceName: String? = if (statement.isNull(priceName)) null else statement.getText(priceName)
                    val tmpPriceLogoURL: String? = if (statement.isNull(priceLogoURL)) null else statement.getText(priceLogoURL)
                    val tmpPriceLinkURL: String? = if (statement.isNull(priceLinkURL)) null else statement.getText(priceLinkURL)
                    val membersJson: String? = if (statement.isNull(members)) null else statement.getText(members)
                    // members is decoded directly with the team challenge member serializer, and
                    // only a SQL NULL maps to null. Unlike trip_overview, there is no empty-string
                    // fallback, so any non-NULL text has to be JSON that this serializer accepts.
                    val tmpMembers = if (membersJson == null) null else DataTypeConverters.json.decodeFromString(membersJson, DataTypeConverters.teamChallengeMemberValueSerializer)
                    val syncedAtMillis: Long = statement.getLong(syncedAt)
                    // syncedAt is required epoch milliseconds, like the individual challenge
                    // table.
                    val tmpSyncedAt: Instant = Instant.fromEpochMilliseconds(syncedAtMillis)
                    val _item = TeamChallengeEntity(id = tmpId, title = tmpTitle, logoURL = tmpLogoURL, disciplineId = tmpDisciplineId, progressValue = tmpProgressValue, displayValue = tmpDisplayValue, maxValue = tmpMaxValue, unit = tmpUnit, challengeStart = tmpChallengeStart, challengeEnd = tmpChallengeEnd, info = tmpInfo, sponsorLogoURL = tmpSponsorLogoURL, sponsorLinkURL = tmpSponsorLinkURL, priceName = tmpPriceName, priceLogoURL = tmpPriceLogoURL, priceLinkURL = tmpPriceLinkURL, members = tmpMembers, syncedAt = tmpSyncedAt)
                    _result.add(_item)
                }
                _result
            }
        }
        else -> {
            // The else branch has no condition, so it handles classId 29 and any value not listed
            // above. In each case it clears team_challenges and yields Unit.
            val connection = arg as SQLiteConnection
            connection.prepare("DELETE FROM team_challenges").use { statement: SQLiteStatement ->
                statement.step()
            }
            Unit
        }
    }
}
