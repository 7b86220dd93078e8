/*
 * Runs one of several operations on a single string, selected by an integer fixed when the object
 * is built, and exposes them all through one Function1 entry point. The operations are: indent a
 * line of text, build a PublicProfile from a wire object, run a one-parameter SQLite query or
 * delete on a caller-supplied SQLiteConnection, log an analytics event, or test whether a Reaction
 * matches a user. Every database operation follows the same steps. It prepares the SQL, binds the
 * string as parameter 1, resolves column indexes, steps through the result, copies columns into
 * model objects and closes the statement in a finally block. The only state is the two constructor
 * values, which never change.
 */
package kotlin.text

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.api.backend.user.PublicProfile
import com.cyrolix.bikeapp.api.backend.user.PublicProfileWire
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.local.TeamChallengeEntity
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.TeamLb
import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.data.local.DataTypeConverters
import com.cyrolix.bikeapp.data.local.TrackIdOnly
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.model.feed.Reaction
import com.cyrolix.bikeapp.data.model.plan.PlanData
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.persistence.dao.CacheEntityMetadata
import com.cyrolix.bikeapp.persistence.model.CacheEntity
import com.cyrolix.bikeapp.persistence.model.InAppMessage
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import androidx.room.util.getColumnIndexOrThrow
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone

/**
 * The value field is the one string every branch works with: the indent prefix, the extra
 * PublicProfile argument, the bound SQL parameter, the analytics ride id or the uid to compare.
 * classId picks the branch. Both fields are set once and never reassigned, so repeated calls run
 * the same branch with the same argument. Repeating the delete and logging branches repeats their
 * side effects.
 */
public class StringsKt_IndentLambda0(
    private val value: String,
    private val classId: Int,
) : Function1<Any?, Any?> {
    // Dispatches to the callback selected by classId
    override fun invoke(input: Any?): Any? =
        when (classId) {
            // The input is cast with "as" before any work starts, so passing the wrong type for
            // the chosen classId throws ClassCastException at once. The result type depends on the
            // branch: a String, a model object or null, a List, a Boolean, or Unit for the delete
            // and logging branches. For example, classId 4 with a connection returns a Boolean
            // typed as Any?.
            0 -> indentLine(input as String)
            // The wire object is passed first and value second to the PublicProfile constructor,
            // and the result is returned directly.
            1 -> PublicProfile(input as PublicProfileWire, value)
            // Branches 2 to 20 and 22 to 27 all expect a SQLiteConnection. Each closes only the
            // statement it prepared and leaves the connection open for the caller, who owns it.
            2 -> getAreaById(input as SQLiteConnection)
            3 -> getPlanDataByResponseId(input as SQLiteConnection)
            4 -> planDataExists(input as SQLiteConnection)
            5 -> getPlannedRideByRemoteId(input as SQLiteConnection)
            6 -> getPlannedRideIdByRemoteId(input as SQLiteConnection)
            7 -> deleteTeamById(input as SQLiteConnection)
            8 -> getTrackIdByRemoteIdLimited(input as SQLiteConnection)
            9 -> getTrackIdByRemoteId(input as SQLiteConnection)
            10 -> getChallengesByDiscipline(input as SQLiteConnection)
            11 -> getChallengeSyncedAt(input as SQLiteConnection)
            12 -> getChallengeById(input as SQLiteConnection)
            13 -> deleteChallengeById(input as SQLiteConnection)
            14 -> getLeaderboardById(input as SQLiteConnection)
            15 -> getLeaderboardSyncedAt(input as SQLiteConnection)
            16 -> deleteTeamChallengeById(input as SQLiteConnection)
            17 -> getTeamChallengeSyncedAt(input as SQLiteConnection)
            18 -> getTeamChallengeById(input as SQLiteConnection)
            19 -> getTeamLeaderboardsByDiscipline(input as SQLiteConnection)
            20 -> getTeamLeaderboardSyncedAt(input as SQLiteConnection)
            // This is the only branch that ignores input, so any argument, including null, is
            // accepted here.
            21 -> logGroupRideCreated()
            22 -> getBadgesByUserId(input as SQLiteConnection)
            23 -> deleteBadgesByUserId(input as SQLiteConnection)
            24 -> getRecentBadges(input as SQLiteConnection)
            25 -> getCacheMetadata(input as SQLiteConnection)
            26 -> getCacheEntity(input as SQLiteConnection)
            27 -> getMessageById(input as SQLiteConnection)
            // Branch 28 and the else branch both cast input to Reaction. Any classId outside 0 to
            // 28, including negative numbers or 30 and above, falls through to the dislike check
            // rather than failing on the selector itself.
            28 -> isLikeBy(input as Reaction)
            else -> isDislikeBy(input as Reaction)
        }

    // Blank lines keep their own whitespace when it is at least as long as the indent
    private fun indentLine(it: String): String =
        if (it.isBlank()) {
            // Example with value set to four spaces: the empty string becomes four spaces, a tab
            // alone (length 1) becomes four spaces, and six spaces stay as they are. isBlank
            // counts strings made only of whitespace, not just the empty string.
            if (it.length >= value.length) it else value
        } else {
            // Non-blank lines are always prefixed, even when they already start with whitespace.
            // With a four-space value, "foo" becomes "    foo" and "  bar" becomes "      bar".
            value + it
        }

    /**
     * Looks up the area whose id equals value. It returns only the first row the query yields, or
     * null when nothing matches. Only countryId may be NULL.
     */
    private fun getAreaById(_connection: SQLiteConnection): Area? {
        val _sql: String = "SELECT * FROM area WHERE id = ?"
        // The statement is closed in finally, so it is released even when a column lookup, a
        // getter or the Area constructor throws. The result is built in full before the close.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            if (value == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, value)
            }
            // Indexes are found by name because SELECT * returns columns in table-definition
            // order. getColumnIndexOrThrow throws if a name is missing, so a renamed column fails
            // here before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _result: Area?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpCountryId: String?
                if (_stmt.isNull(_columnIndexOfCountryId)) {
                    _tmpCountryId = null
                } else {
                    _tmpCountryId = _stmt.getText(_columnIndexOfCountryId)
                }
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                _result = Area(_tmpId, _tmpCountryId, _tmpName)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads the plan_data row for the response id in value and converts it into a PlanData, or
     * returns null.
     */
    private fun getPlanDataByResponseId(_connection: SQLiteConnection): PlanData? {
        // The SQL also filters out rows whose plans column is NULL. A row that exists with no
        // plans therefore gives null here, while planDataExists still reports true for the same
        // response id.
        val _sql: String = "SELECT * FROM plan_data WHERE responseId = ? AND plans IS NOT NULL"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
            val _columnIndexOfPlans: Int = getColumnIndexOrThrow(_stmt, "plans")
            val _columnIndexOfPlanHash: Int = getColumnIndexOrThrow(_stmt, "planHash")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfSavedResponseId: Int = getColumnIndexOrThrow(_stmt, "savedResponseId")
            val _columnIndexOfSavedPlanId: Int = getColumnIndexOrThrow(_stmt, "savedPlanId")
            val _result: PlanData?
            if (_stmt.step()) {
                val _tmpResponseId: String
                _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
                val _tmp: ByteArray?
                if (_stmt.isNull(_columnIndexOfPlans)) {
                    _tmp = null
                } else {
                    // Plans are stored as a BLOB and read as raw bytes. Decoding them into a plan
                    // list is left to DataTypeConverters.loadPlanList.
                    _tmp = _stmt.getBlob(_columnIndexOfPlans)
                }
                // The converter receives the nullable byte array as it is, so it decides what a
                // missing blob turns into.
                val _tmpPlans = DataTypeConverters.loadPlanList(_tmp)
                val _tmpPlanHash: String?
                if (_stmt.isNull(_columnIndexOfPlanHash)) {
                    _tmpPlanHash = null
                } else {
                    _tmpPlanHash = _stmt.getText(_columnIndexOfPlanHash)
                }
                val _tmpTimestamp: Long
                // The timestamp is kept as a raw Long and not wrapped in an Instant, unlike the
                // time columns of other tables in this class.
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpSavedResponseId: String?
                if (_stmt.isNull(_columnIndexOfSavedResponseId)) {
                    _tmpSavedResponseId = null
                } else {
                    _tmpSavedResponseId = _stmt.getText(_columnIndexOfSavedResponseId)
                }
                val _tmpSavedPlanId: Int?
                if (_stmt.isNull(_columnIndexOfSavedPlanId)) {
                    _tmpSavedPlanId = null
                } else {
                    // The integer is read as 64 bits and narrowed with toInt, which keeps the low
                    // 32 bits. Values within Int range are unchanged, while 4294967297 would
                    // become 1.
                    _tmpSavedPlanId = _stmt.getLong(_columnIndexOfSavedPlanId).toInt()
                }
                // PlanData takes its arguments by position, so this order must follow the
                // constructor's parameter order exactly.
                _result =
                    PlanData(
                        _tmpResponseId,
                        _tmpPlans,
                        _tmpPlanHash,
                        _tmpTimestamp,
                        _tmpSavedResponseId,
                        _tmpSavedPlanId,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reports whether any plan_data row has responseId equal to value, regardless of whether its
     * plans column is filled.
     */
    private fun planDataExists(_connection: SQLiteConnection): Boolean {
        // The outer SELECT EXISTS always produces exactly one row, holding 1 when the inner query
        // finds a match and 0 otherwise. LIMIT 1 lets the inner query stop at the first match.
        val _sql: String = "SELECT EXISTS (SELECT responseId FROM plan_data WHERE responseId = ? LIMIT 1)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _result: Boolean
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                // Any non-zero value counts as true: 1 gives true and 0 gives false.
                _result = _tmp != 0
            } else {
                // False is used as the answer when step yields no row at all.
                _result = false
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads the scheduled ride whose remoteId equals value, with its creator, dates and member
     * list decoded. Returns null when no row matches.
     */
    private fun getPlannedRideByRemoteId(_connection: SQLiteConnection): PlannedRide? {
        // LIMIT 1 ends the scan at the first match, so if several rows share a remoteId, the one
        // returned follows SQLite's scan order.
        val _sql: String = "SELECT * FROM scheduled_trips WHERE remoteId = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
            val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
            val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            // The last five lookups (id, uid, nickname, isHero, level) come from the same row. id
            // becomes the ride's local id, and the other four make up the creator object.
            val _columnIndexOfUserSettingsMatch: Int =
                getColumnIndexOrThrow(_stmt, "userSettingsMatch")
            val _columnIndexOfDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "distanceMeters")
            val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
            val _columnIndexOfElevationGainMeters: Int =
                getColumnIndexOrThrow(_stmt, "elevationGainMeters")
            val _columnIndexOfPlannedDate: Int = getColumnIndexOrThrow(_stmt, "plannedDate")
            val _columnIndexOfPlannedTime: Int = getColumnIndexOrThrow(_stmt, "plannedTime")
            val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "timeZone")
            val _columnIndexOfPlannedAvgSpeedMps: Int =
                getColumnIndexOrThrow(_stmt, "plannedAvgSpeedMps")
            val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
            val _columnIndexOfMembers: Int = getColumnIndexOrThrow(_stmt, "members")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfIsLocalOnly: Int = getColumnIndexOrThrow(_stmt, "isLocalOnly")
            val _columnIndexOfRefreshedAt: Int = getColumnIndexOrThrow(_stmt, "refreshedAt")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
            val _columnIndexOfIsHero: Int = getColumnIndexOrThrow(_stmt, "isHero")
            val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
            val _result: PlannedRide?
            if (_stmt.step()) {
                // A row found by "remoteId = ?" never has a NULL remoteId, because SQL equality
                // never matches NULL. The null branch only follows the column's declared
                // nullability.
                val _tmpRemoteId: String?
                if (_stmt.isNull(_columnIndexOfRemoteId)) {
                    _tmpRemoteId = null
                } else {
                    _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
                }
                val _tmpResponseId: String
                _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
                val _tmpPlanId: String
                _tmpPlanId = _stmt.getText(_columnIndexOfPlanId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpUserSettingsMatch: Double?
                if (_stmt.isNull(_columnIndexOfUserSettingsMatch)) {
                    _tmpUserSettingsMatch = null
                } else {
                    _tmpUserSettingsMatch = _stmt.getDouble(_columnIndexOfUserSettingsMatch)
                }
                val _tmpDistanceMeters: Double
                _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters)
                val _tmpDurationSeconds: Int
                // durationSeconds is narrowed from Long to Int, keeping the low 32 bits.
                _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
                val _tmpElevationGainMeters: Double?
                if (_stmt.isNull(_columnIndexOfElevationGainMeters)) {
                    _tmpElevationGainMeters = null
                } else {
                    _tmpElevationGainMeters = _stmt.getDouble(_columnIndexOfElevationGainMeters)
                }
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfPlannedDate)) {
                    _tmp = null
                } else {
                    // The date is stored as an integer. It goes through two null steps: SQL NULL
                    // becomes a null Int, and a null Int becomes a null LocalDate. As a result,
                    // restoreLocalDate only ever receives a non-null number.
                    _tmp = _stmt.getLong(_columnIndexOfPlannedDate).toInt()
                }
                val _tmpPlannedDate: LocalDate?
                if (_tmp == null) {
                    _tmpPlannedDate = null
                } else {
                    _tmpPlannedDate = DataTypeConverters.restoreLocalDate(_tmp)
                }
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfPlannedTime)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfPlannedTime).toInt()
                }
                val _tmpPlannedTime: LocalTime?
                if (_tmp_1 == null) {
                    _tmpPlannedTime = null
                } else {
                    // The planned time follows the same two-step pattern. restoreLocalTime is
                    // called only when the column holds a value.
                    _tmpPlannedTime = DataTypeConverters.restoreLocalTime(_tmp_1)
                }
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfTimeZone)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfTimeZone)
                }
                val _tmpTimeZone: TimeZone?
                if (_tmp_2 == null) {
                    _tmpTimeZone = null
                } else {
                    // The zone is stored as its text id. TimeZone.of throws for an id
                    // kotlinx-datetime does not recognise, so one bad stored zone makes the whole
                    // read fail instead of producing a ride without a zone.
                    _tmpTimeZone = TimeZone.of(_tmp_2)
                }
                val _tmpPlannedAvgSpeedMps: Double?
                if (_stmt.isNull(_columnIndexOfPlannedAvgSpeedMps)) {
                    _tmpPlannedAvgSpeedMps = null
                } else {
                    _tmpPlannedAvgSpeedMps = _stmt.getDouble(_columnIndexOfPlannedAvgSpeedMps)
                }
                val _tmpIsPublic: Boolean
                // Booleans are stored as integers, and any non-zero value reads as true.
                _tmpIsPublic = _stmt.getLong(_columnIndexOfIsPublic).toInt() != 0
                // members is read without a null check and handed, as text, to
                // restoreTeamUserList, which builds the member list.
                val _tmpMembers = DataTypeConverters.restoreTeamUserList(_stmt.getText(_columnIndexOfMembers))
                val _tmpCreatedAt: Instant
                // createdAt and updatedAt hold epoch milliseconds. A stored 1500 becomes an
                // Instant one and a half seconds after the epoch.
                _tmpCreatedAt = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfCreatedAt))
                val _tmpUpdatedAt: Instant
                _tmpUpdatedAt = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfUpdatedAt))
                val _tmpIsLocalOnly: Boolean
                _tmpIsLocalOnly = _stmt.getLong(_columnIndexOfIsLocalOnly).toInt() != 0
                val _tmp_3: Long?
                if (_stmt.isNull(_columnIndexOfRefreshedAt)) {
                    _tmp_3 = null
                } else {
                    // refreshedAt is optional. NULL stays null and is not turned into epoch zero.
                    _tmp_3 = _stmt.getLong(_columnIndexOfRefreshedAt)
                }
                val _tmpRefreshedAt: Instant?
                if (_tmp_3 == null) {
                    _tmpRefreshedAt = null
                } else {
                    _tmpRefreshedAt = Instant.fromEpochMilliseconds(_tmp_3)
                }
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpUid: String
                _tmpUid = _stmt.getText(_columnIndexOfUid)
                val _tmpNickname: String
                _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                val _tmpIsHero: Boolean
                _tmpIsHero = _stmt.getLong(_columnIndexOfIsHero).toInt() != 0
                val _tmpLevel: Int
                _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
                val _tmpCreator: ReadableUser
                // The creator is always built from the same row's uid, nickname, isHero and level.
                // There is no all-columns-NULL check like the one for the leaderboard hero, so a
                // PlannedRide never has a null creator.
                _tmpCreator = ReadableUser(_tmpUid, _tmpNickname, _tmpIsHero, _tmpLevel)
                // The arguments are positional. The creator comes after the members and before
                // createdAt, and the local id is last, so reordering the columns read above does
                // not change this list, but changing PlannedRide's parameters does.
                _result =
                    PlannedRide(
                        _tmpRemoteId,
                        _tmpResponseId,
                        _tmpPlanId,
                        _tmpName,
                        _tmpDescription,
                        _tmpUserSettingsMatch,
                        _tmpDistanceMeters,
                        _tmpDurationSeconds,
                        _tmpElevationGainMeters,
                        _tmpPlannedDate,
                        _tmpPlannedTime,
                        _tmpTimeZone,
                        _tmpPlannedAvgSpeedMps,
                        _tmpIsPublic,
                        _tmpMembers,
                        _tmpCreator,
                        _tmpCreatedAt,
                        _tmpUpdatedAt,
                        _tmpIsLocalOnly,
                        _tmpRefreshedAt,
                        _tmpId,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns only the local id of the first scheduled ride whose remoteId equals value.
     */
    private fun getPlannedRideIdByRemoteId(_connection: SQLiteConnection): Long? {
        val _sql: String = "SELECT id FROM scheduled_trips WHERE remoteId = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _result: Long?
            if (_stmt.step()) {
                val _tmp: Long?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes team rows whose id equals value. A single step() runs the DELETE, and no
     * affected-row count is returned. An id that matches nothing simply changes nothing.
     */
    private fun deleteTeamById(_connection: SQLiteConnection) {
        val _sql: String = "DELETE FROM team WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Finds the local id of the header row whose remoteAuthTrackId equals value and wraps it in
     * TrackIdOnly. Returns null when there is no match.
     */
    private fun getTrackIdByRemoteIdLimited(_connection: SQLiteConnection): TrackIdOnly? {
        val _sql: String = "SELECT id FROM header WHERE remoteAuthTrackId = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _result: TrackIdOnly?
            if (_stmt.step()) {
                val _tmpId: Long
                // The id is read with getLong without an isNull check, so it is treated as always
                // present on a matching row.
                _tmpId = _stmt.getLong(0)
                _result = TrackIdOnly(_tmpId)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same lookup as the LIMIT 1 variant but without the LIMIT. step() is still called once, so
     * only the first row is used and any others are dropped when the statement closes.
     */
    private fun getTrackIdByRemoteId(_connection: SQLiteConnection): TrackIdOnly? {
        val _sql: String = "SELECT id FROM header WHERE remoteAuthTrackId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _result: TrackIdOnly?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(0)
                _result = TrackIdOnly(_tmpId)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns every challenge whose disciplineId equals value as a list of
     * IndividualChallengeEntity, built one row at a time.
     */
    private fun getChallengesByDiscipline(_connection: SQLiteConnection): List<IndividualChallengeEntity> {
        // id is read as text, so ORDER BY id sorts by text comparison: an id "10" comes before
        // "9".
        val _sql: String = "SELECT * FROM challenges WHERE disciplineId = ? ORDER BY id"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            // Column indexes are resolved once before the loop and reused for every row, because
            // the result layout does not change between rows.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfLogoURL: Int = getColumnIndexOrThrow(_stmt, "logoURL")
            val _columnIndexOfDisciplineId: Int = getColumnIndexOrThrow(_stmt, "disciplineId")
            val _columnIndexOfProgressValue: Int = getColumnIndexOrThrow(_stmt, "progressValue")
            val _columnIndexOfDisplayValue: Int = getColumnIndexOrThrow(_stmt, "displayValue")
            val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "maxValue")
            val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
            val _columnIndexOfChallengeStart: Int = getColumnIndexOrThrow(_stmt, "challengeStart")
            val _columnIndexOfChallengeEnd: Int = getColumnIndexOrThrow(_stmt, "challengeEnd")
            val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
            val _columnIndexOfSponsorLogoURL: Int = getColumnIndexOrThrow(_stmt, "sponsorLogoURL")
            val _columnIndexOfSponsorLinkURL: Int = getColumnIndexOrThrow(_stmt, "sponsorLinkURL")
            val _columnIndexOfPriceName: Int = getColumnIndexOrThrow(_stmt, "priceName")
            val _columnIndexOfPriceLogoURL: Int = getColumnIndexOrThrow(_stmt, "priceLogoURL")
            val _columnIndexOfPriceLinkURL: Int = getColumnIndexOrThrow(_stmt, "priceLinkURL")
            val _columnIndexOfFriends: Int = getColumnIndexOrThrow(_stmt, "friends")
            val _columnIndexOfMilestones: Int = getColumnIndexOrThrow(_stmt, "milestones")
            val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
            val _result: MutableList<IndividualChallengeEntity> = mutableListOf()
            // Each successful step() adds one entity. When nothing matches, the loop never runs
            // and an empty list is returned, never null.
            while (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpLogoURL: String?
                if (_stmt.isNull(_columnIndexOfLogoURL)) {
                    _tmpLogoURL = null
                } else {
                    _tmpLogoURL = _stmt.getText(_columnIndexOfLogoURL)
                }
                val _tmpDisciplineId: String
                _tmpDisciplineId = _stmt.getText(_columnIndexOfDisciplineId)
                val _tmpProgressValue: Double
                _tmpProgressValue = _stmt.getDouble(_columnIndexOfProgressValue)
                val _tmpDisplayValue: String
                _tmpDisplayValue = _stmt.getText(_columnIndexOfDisplayValue)
                val _tmpMaxValue: Int
                // maxValue is narrowed from Long to Int.
                _tmpMaxValue = _stmt.getLong(_columnIndexOfMaxValue).toInt()
                val _tmpUnit: String?
                if (_stmt.isNull(_columnIndexOfUnit)) {
                    _tmpUnit = null
                } else {
                    _tmpUnit = _stmt.getText(_columnIndexOfUnit)
                }
                val _tmpChallengeStart: Instant
                // Start and end are stored as epoch milliseconds and both are required, since they
                // are read without null checks.
                _tmpChallengeStart = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfChallengeStart))
                val _tmpChallengeEnd: Instant
                _tmpChallengeEnd = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfChallengeEnd))
                val _tmpInfo: String?
                if (_stmt.isNull(_columnIndexOfInfo)) {
                    _tmpInfo = null
                } else {
                    _tmpInfo = _stmt.getText(_columnIndexOfInfo)
                }
                val _tmpSponsorLogoURL: String?
                if (_stmt.isNull(_columnIndexOfSponsorLogoURL)) {
                    _tmpSponsorLogoURL = null
                } else {
                    _tmpSponsorLogoURL = _stmt.getText(_columnIndexOfSponsorLogoURL)
                }
                val _tmpSponsorLinkURL: String?
                if (_stmt.isNull(_columnIndexOfSponsorLinkURL)) {
                    _tmpSponsorLinkURL = null
                } else {
                    _tmpSponsorLinkURL = _stmt.getText(_columnIndexOfSponsorLinkURL)
                }
                val _tmpPriceName: String?
                if (_stmt.isNull(_columnIndexOfPriceName)) {
                    _tmpPriceName = null
                } else {
                    _tmpPriceName = _stmt.getText(_columnIndexOfPriceName)
                }
                val _tmpPriceLogoURL: String?
                if (_stmt.isNull(_columnIndexOfPriceLogoURL)) {
                    _tmpPriceLogoURL = null
                } else {
                    _tmpPriceLogoURL = _stmt.getText(_columnIndexOfPriceLogoURL)
                }
                val _tmpPriceLinkURL: String?
                if (_stmt.isNull(_columnIndexOfPriceLinkURL)) {
                    _tmpPriceLinkURL = null
                } else {
                    _tmpPriceLinkURL = _stmt.getText(_columnIndexOfPriceLinkURL)
                }
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfFriends)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfFriends)
                }
                // Friends are stored as text and restored by restoreUserLBList. A NULL column
                // gives a null list rather than an empty one, so callers can tell "not stored"
                // from "stored but empty".
                val _tmpFriends: List<UserLB>? = if (_tmp == null) {
                    null
                } else {
                    DataTypeConverters.restoreUserLBList(_tmp)
                }
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfMilestones)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfMilestones)
                }
                // Milestones use the same UserLB list converter as friends, with the same
                // null-versus-empty distinction.
                val _tmpMilestones: List<UserLB>? = if (_tmp_1 == null) {
                    null
                } else {
                    DataTypeConverters.restoreUserLBList(_tmp_1)
                }
                val _tmpSyncedAt: Instant
                _tmpSyncedAt = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfSyncedAt))
                // The constructor takes its arguments by position, and the same order is used in
                // getChallengeById. Both must change together if IndividualChallengeEntity's
                // parameters move.
                _result.add(
                    IndividualChallengeEntity(
                        _tmpId,
                        _tmpTitle,
                        _tmpLogoURL,
                        _tmpDisciplineId,
                        _tmpProgressValue,
                        _tmpDisplayValue,
                        _tmpMaxValue,
                        _tmpUnit,
                        _tmpChallengeStart,
                        _tmpChallengeEnd,
                        _tmpInfo,
                        _tmpSponsorLogoURL,
                        _tmpSponsorLinkURL,
                        _tmpPriceName,
                        _tmpPriceLogoURL,
                        _tmpPriceLinkURL,
                        _tmpFriends,
                        _tmpMilestones,
                        _tmpSyncedAt,
                    )
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns only the stored syncedAt for the challenge with this id, as raw epoch milliseconds.
     * getChallengeById wraps the same column in an Instant instead. Both a missing row and a NULL
     * value give null.
     */
    private fun getChallengeSyncedAt(_connection: SQLiteConnection): Long? {
        val _sql: String = "SELECT syncedAt FROM challenges WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _result: Long?
            if (_stmt.step()) {
                val _tmp: Long?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads one challenge by id with the same column-to-field mapping as
     * getChallengesByDiscipline, reading only the first row. Returns null when the id is not
     * found.
     */
    private fun getChallengeById(_connection: SQLiteConnection): IndividualChallengeEntity? {
        val _sql: String = "SELECT * FROM challenges WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfLogoURL: Int = getColumnIndexOrThrow(_stmt, "logoURL")
            val _columnIndexOfDisciplineId: Int = getColumnIndexOrThrow(_stmt, "disciplineId")
            val _columnIndexOfProgressValue: Int = getColumnIndexOrThrow(_stmt, "progressValue")
            val _columnIndexOfDisplayValue: Int = getColumnIndexOrThrow(_stmt, "displayValue")
            val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "maxValue")
            val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
            val _columnIndexOfChallengeStart: Int = getColumnIndexOrThrow(_stmt, "challengeStart")
            val _columnIndexOfChallengeEnd: Int = getColumnIndexOrThrow(_stmt, "challengeEnd")
            val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
            val _columnIndexOfSponsorLogoURL: Int = getColumnIndexOrThrow(_stmt, "sponsorLogoURL")
            val _columnIndexOfSponsorLinkURL: Int = getColumnIndexOrThrow(_stmt, "sponsorLinkURL")
            val _columnIndexOfPriceName: Int = getColumnIndexOrThrow(_stmt, "priceName")
            val _columnIndexOfPriceLogoURL: Int = getColumnIndexOrThrow(_stmt, "priceLogoURL")
            val _columnIndexOfPriceLinkURL: Int = getColumnIndexOrThrow(_stmt, "priceLinkURL")
            val _columnIndexOfFriends: Int = getColumnIndexOrThrow(_stmt, "friends")
            val _columnIndexOfMilestones: Int = getColumnIndexOrThrow(_stmt, "milestones")
            val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
            val _result: IndividualChallengeEntity?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpLogoURL: String?
                if (_stmt.isNull(_columnIndexOfLogoURL)) {
                    _tmpLogoURL = null
                } else {
                    _tmpLogoURL = _stmt.getText(_columnIndexOfLogoURL)
                }
                val _tmpDisciplineId: String
                _tmpDisciplineId = _stmt.getText(_columnIndexOfDisciplineId)
                val _tmpProgressValue: Double
                _tmpProgressValue = _stmt.getDouble(_columnIndexOfProgressValue)
                val _tmpDisplayValue: String
                _tmpDisplayValue = _stmt.getText(_columnIndexOfDisplayValue)
                val _tmpMaxValue: Int
                _tmpMaxValue = _stmt.getLong(_columnIndexOfMaxValue).toInt()
                val _tmpUnit: String?
                if (_stmt.isNull(_columnIndexOfUnit)) {
                    _tmpUnit = null
                } else {
                    _tmpUnit = _stmt.getText(_columnIndexOfUnit)
                }
                val _tmpChallengeStart: Instant
                _tmpChallengeStart = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfChallengeStart))
                val _tmpChallengeEnd: Instant
                _tmpChallengeEnd = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfChallengeEnd))
                val _tmpInfo: String?
                if (_stmt.isNull(_columnIndexOfInfo)) {
                    _tmpInfo = null
                } else {
                    _tmpInfo = _stmt.getText(_columnIndexOfInfo)
                }
                val _tmpSponsorLogoURL: String?
                if (_stmt.isNull(_columnIndexOfSponsorLogoURL)) {
                    _tmpSponsorLogoURL = null
                } else {
                    _tmpSponsorLogoURL = _stmt.getText(_columnIndexOfSponsorLogoURL)
                }
                val _tmpSponsorLinkURL: String?
                if (_stmt.isNull(_columnIndexOfSponsorLinkURL)) {
                    _tmpSponsorLinkURL = null
                } else {
                    _tmpSponsorLinkURL = _stmt.getText(_columnIndexOfSponsorLinkURL)
                }
                val _tmpPriceName: String?
                if (_stmt.isNull(_columnIndexOfPriceName)) {
                    _tmpPriceName = null
                } else {
                    _tmpPriceName = _stmt.getText(_columnIndexOfPriceName)
                }
                val _tmpPriceLogoURL: String?
                if (_stmt.isNull(_columnIndexOfPriceLogoURL)) {
                    _tmpPriceLogoURL = null
                } else {
                    _tmpPriceLogoURL = _stmt.getText(_columnIndexOfPriceLogoURL)
                }
                val _tmpPriceLinkURL: String?
                if (_stmt.isNull(_columnIndexOfPriceLinkURL)) {
                    _tmpPriceLinkURL = null
                } else {
                    _tmpPriceLinkURL = _stmt.getText(_columnIndexOfPriceLinkURL)
                }
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfFriends)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfFriends)
                }
                val _tmpFriends: List<UserLB>? = if (_tmp == null) {
                    null
                } else {
                    DataTypeConverters.restoreUserLBList(_tmp)
                }
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfMilestones)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfMilestones)
                }
                val _tmpMilestones: List<UserLB>? = if (_tmp_1 == null) {
                    null
                } else {
                    DataTypeConverters.restoreUserLBList(_tmp_1)
                }
                val _tmpSyncedAt: Instant
                _tmpSyncedAt = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfSyncedAt))
                _result =
                    IndividualChallengeEntity(
                        _tmpId,
                        _tmpTitle,
                        _tmpLogoURL,
                        _tmpDisciplineId,
                        _tmpProgressValue,
                        _tmpDisplayValue,
                        _tmpMaxValue,
                        _tmpUnit,
                        _tmpChallengeStart,
                        _tmpChallengeEnd,
                        _tmpInfo,
                        _tmpSponsorLogoURL,
                        _tmpSponsorLinkURL,
                        _tmpPriceName,
                        _tmpPriceLogoURL,
                        _tmpPriceLinkURL,
                        _tmpFriends,
                        _tmpMilestones,
                        _tmpSyncedAt,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes the challenge row or rows whose id equals value and returns nothing. A missing id is
     * a no-op.
     */
    private fun deleteChallengeById(_connection: SQLiteConnection) {
        val _sql: String = "DELETE FROM challenges WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads one leaderboard by id. Its hero entry and its discipline are not stored separately:
     * each is rebuilt from a group of columns in the same row.
     */
    private fun getLeaderboardById(_connection: SQLiteConnection): LeaderboardEntity? {
        val _sql: String = "SELECT * FROM leaderboards WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            // The columns from position through level form the hero UserLB. disciplineId through
            // disciplineDescription form the Discipline.
            val _columnIndexOfMilestones: Int = getColumnIndexOrThrow(_stmt, "milestones")
            val _columnIndexOfLeaderboardSize: Int = getColumnIndexOrThrow(_stmt, "leaderboardSize")
            val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfHeroOnly: Int = getColumnIndexOrThrow(_stmt, "heroOnly")
            val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
            val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
            val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
            val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
            val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
            val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
            val _columnIndexOfHero: Int = getColumnIndexOrThrow(_stmt, "hero")
            val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
            val _columnIndexOfDisciplineId: Int = getColumnIndexOrThrow(_stmt, "disciplineId")
            val _columnIndexOfModeOfTransport: Int = getColumnIndexOrThrow(_stmt, "modeOfTransport")
            val _columnIndexOfModesOfTransport: Int = getColumnIndexOrThrow(_stmt, "modesOfTransport")
            val _columnIndexOfDisciplineDescription: Int =
                getColumnIndexOrThrow(_stmt, "disciplineDescription")
            val _result: LeaderboardEntity?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpMilestones: String?
                if (_stmt.isNull(_columnIndexOfMilestones)) {
                    _tmpMilestones = null
                } else {
                    _tmpMilestones = _stmt.getText(_columnIndexOfMilestones)
                }
                // The milestones text is restored to a UserLB list only when present. A NULL
                // column stays null.
                val _tmpMilestones_1: List<UserLB>? = if (_tmpMilestones == null) {
                    null
                } else {
                    DataTypeConverters.restoreUserLBList(_tmpMilestones)
                }
                val _tmpLeaderboardSize: Int?
                if (_stmt.isNull(_columnIndexOfLeaderboardSize)) {
                    _tmpLeaderboardSize = null
                } else {
                    _tmpLeaderboardSize = _stmt.getLong(_columnIndexOfLeaderboardSize).toInt()
                }
                val _tmpIcon: String?
                if (_stmt.isNull(_columnIndexOfIcon)) {
                    _tmpIcon = null
                } else {
                    _tmpIcon = _stmt.getText(_columnIndexOfIcon)
                }
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpHeroOnly: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfHeroOnly).toInt()
                // heroOnly is stored as an integer, and any non-zero value is true.
                _tmpHeroOnly = _tmp != 0
                val _tmpSyncedAt: Long
                // syncedAt is kept as a raw Long here, while challenges convert the same kind of
                // column to an Instant.
                _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
                val _tmpPriority: Int?
                if (_stmt.isNull(_columnIndexOfPriority)) {
                    _tmpPriority = null
                } else {
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                }
                // The hero is null only when all seven of its columns are NULL. If even one has a
                // value, a full UserLB is built from the group.
                val _tmpHero: UserLB?
                if (
                    _stmt.isNull(_columnIndexOfPosition) &&
                        _stmt.isNull(_columnIndexOfUid) &&
                        _stmt.isNull(_columnIndexOfNickname) &&
                        _stmt.isNull(_columnIndexOfValue) &&
                        _stmt.isNull(_columnIndexOfUnit) &&
                        _stmt.isNull(_columnIndexOfHero) &&
                        _stmt.isNull(_columnIndexOfLevel)
                ) {
                    _tmpHero = null
                } else {
                    val _tmpPosition: Int
                    // position, value and hero are read without isNull checks, so they are treated
                    // as present whenever the hero group is not entirely NULL. Only nickname, unit
                    // and level keep their own null checks.
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpUid: String
                    // uid is read as non-null text once the group is known to be present.
                    _tmpUid = _stmt.getText(_columnIndexOfUid)
                    val _tmpNickname: String?
                    if (_stmt.isNull(_columnIndexOfNickname)) {
                        _tmpNickname = null
                    } else {
                        _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                    }
                    val _tmpValue: Int
                    _tmpValue = _stmt.getLong(_columnIndexOfValue).toInt()
                    val _tmpUnit: String?
                    if (_stmt.isNull(_columnIndexOfUnit)) {
                        _tmpUnit = null
                    } else {
                        _tmpUnit = _stmt.getText(_columnIndexOfUnit)
                    }
                    val _tmpHero_1: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHero).toInt()
                    _tmpHero_1 = _tmp_1 != 0
                    val _tmpLevel: Int?
                    if (_stmt.isNull(_columnIndexOfLevel)) {
                        _tmpLevel = null
                    } else {
                        _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
                    }
                    _tmpHero = UserLB(
                        _tmpPosition,
                        _tmpUid,
                        _tmpNickname,
                        _tmpValue,
                        _tmpUnit,
                        _tmpHero_1,
                        _tmpLevel,
                    )
                }
                // The discipline is always built, even if all four of its columns are NULL.
                // Badges, by contrast, map an all-NULL discipline to null.
                val _tmpDiscipline: Discipline
                val _tmpDisciplineId: String?
                if (_stmt.isNull(_columnIndexOfDisciplineId)) {
                    _tmpDisciplineId = null
                } else {
                    _tmpDisciplineId = _stmt.getText(_columnIndexOfDisciplineId)
                }
                val _tmpModeOfTransport: String?
                if (_stmt.isNull(_columnIndexOfModeOfTransport)) {
                    _tmpModeOfTransport = null
                } else {
                    _tmpModeOfTransport = _stmt.getText(_columnIndexOfModeOfTransport)
                }
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfModesOfTransport)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfModesOfTransport)
                }
                // restoreBikeTypes receives the nullable text directly, so it decides how a
                // missing list of transport modes is represented.
                val _tmpModesOfTransport = DataTypeConverters.restoreBikeTypes(_tmp_2)
                val _tmpDisciplineDescription: String?
                if (_stmt.isNull(_columnIndexOfDisciplineDescription)) {
                    _tmpDisciplineDescription = null
                } else {
                    _tmpDisciplineDescription = _stmt.getText(_columnIndexOfDisciplineDescription)
                }
                _tmpDiscipline = Discipline(
                    _tmpDisciplineId,
                    _tmpModeOfTransport,
                    _tmpModesOfTransport,
                    _tmpDisciplineDescription,
                )
                // The order is positional: the hero comes before the milestones list, and the
                // discipline after the name, matching LeaderboardEntity's parameter order.
                _result =
                    LeaderboardEntity(
                        _tmpId,
                        _tmpHero,
                        _tmpMilestones_1,
                        _tmpLeaderboardSize,
                        _tmpIcon,
                        _tmpName,
                        _tmpDiscipline,
                        _tmpHeroOnly,
                        _tmpSyncedAt,
                        _tmpPriority,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns the raw syncedAt milliseconds for the leaderboard with this id. It is null for both
     * a missing row and a NULL column.
     */
    private fun getLeaderboardSyncedAt(_connection: SQLiteConnection): Long? {
        val _sql: String = "SELECT syncedAt FROM leaderboards WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _result: Long?
            if (_stmt.step()) {
                val _tmp: Long?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes team challenge rows whose id equals value. Nothing is returned and a missing id
     * changes nothing.
     */
    private fun deleteTeamChallengeById(_connection: SQLiteConnection) {
        val _sql: String = "DELETE FROM team_challenges WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns the raw syncedAt milliseconds of the team challenge with this id, or null when the
     * row or value is absent.
     */
    private fun getTeamChallengeSyncedAt(_connection: SQLiteConnection): Long? {
        val _sql: String = "SELECT syncedAt FROM team_challenges WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _result: Long?
            if (_stmt.step()) {
                val _tmp: Long?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads one team challenge by id. It shares the title, progress, sponsor and price columns
     * with individual challenges, but stores members where they have friends and milestones.
     */
    private fun getTeamChallengeById(_connection: SQLiteConnection): TeamChallengeEntity? {
        val _sql: String = "SELECT * FROM team_challenges WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfLogoURL: Int = getColumnIndexOrThrow(_stmt, "logoURL")
            val _columnIndexOfDisciplineId: Int = getColumnIndexOrThrow(_stmt, "disciplineId")
            val _columnIndexOfProgressValue: Int = getColumnIndexOrThrow(_stmt, "progressValue")
            val _columnIndexOfDisplayValue: Int = getColumnIndexOrThrow(_stmt, "displayValue")
            val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "maxValue")
            val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
            val _columnIndexOfChallengeStart: Int = getColumnIndexOrThrow(_stmt, "challengeStart")
            val _columnIndexOfChallengeEnd: Int = getColumnIndexOrThrow(_stmt, "challengeEnd")
            val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
            val _columnIndexOfSponsorLogoURL: Int = getColumnIndexOrThrow(_stmt, "sponsorLogoURL")
            val _columnIndexOfSponsorLinkURL: Int = getColumnIndexOrThrow(_stmt, "sponsorLinkURL")
            val _columnIndexOfPriceName: Int = getColumnIndexOrThrow(_stmt, "priceName")
            val _columnIndexOfPriceLogoURL: Int = getColumnIndexOrThrow(_stmt, "priceLogoURL")
            val _columnIndexOfPriceLinkURL: Int = getColumnIndexOrThrow(_stmt, "priceLinkURL")
            // This table has a single members column and no friends or milestones columns.
            val _columnIndexOfMembers: Int = getColumnIndexOrThrow(_stmt, "members")
            val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
            val _result: TeamChallengeEntity?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpLogoURL: String?
                if (_stmt.isNull(_columnIndexOfLogoURL)) {
                    _tmpLogoURL = null
                } else {
                    _tmpLogoURL = _stmt.getText(_columnIndexOfLogoURL)
                }
                val _tmpDisciplineId: String
                _tmpDisciplineId = _stmt.getText(_columnIndexOfDisciplineId)
                val _tmpProgressValue: Double
                _tmpProgressValue = _stmt.getDouble(_columnIndexOfProgressValue)
                val _tmpDisplayValue: String
                _tmpDisplayValue = _stmt.getText(_columnIndexOfDisplayValue)
                val _tmpMaxValue: Int
                _tmpMaxValue = _stmt.getLong(_columnIndexOfMaxValue).toInt()
                val _tmpUnit: String?
                if (_stmt.isNull(_columnIndexOfUnit)) {
                    _tmpUnit = null
                } else {
                    _tmpUnit = _stmt.getText(_columnIndexOfUnit)
                }
                val _tmpChallengeStart: Instant
                _tmpChallengeStart = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfChallengeStart))
                val _tmpChallengeEnd: Instant
                _tmpChallengeEnd = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfChallengeEnd))
                val _tmpInfo: String?
                if (_stmt.isNull(_columnIndexOfInfo)) {
                    _tmpInfo = null
                } else {
                    _tmpInfo = _stmt.getText(_columnIndexOfInfo)
                }
                val _tmpSponsorLogoURL: String?
                if (_stmt.isNull(_columnIndexOfSponsorLogoURL)) {
                    _tmpSponsorLogoURL = null
                } else {
                    _tmpSponsorLogoURL = _stmt.getText(_columnIndexOfSponsorLogoURL)
                }
                val _tmpSponsorLinkURL: String?
                if (_stmt.isNull(_columnIndexOfSponsorLinkURL)) {
                    _tmpSponsorLinkURL = null
                } else {
                    _tmpSponsorLinkURL = _stmt.getText(_columnIndexOfSponsorLinkURL)
                }
                val _tmpPriceName: String?
                if (_stmt.isNull(_columnIndexOfPriceName)) {
                    _tmpPriceName = null
                } else {
                    _tmpPriceName = _stmt.getText(_columnIndexOfPriceName)
                }
                val _tmpPriceLogoURL: String?
                if (_stmt.isNull(_columnIndexOfPriceLogoURL)) {
                    _tmpPriceLogoURL = null
                } else {
                    _tmpPriceLogoURL = _stmt.getText(_columnIndexOfPriceLogoURL)
                }
                val _tmpPriceLinkURL: String?
                if (_stmt.isNull(_columnIndexOfPriceLinkURL)) {
                    _tmpPriceLinkURL = null
                } else {
                    _tmpPriceLinkURL = _stmt.getText(_columnIndexOfPriceLinkURL)
                }
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfMembers)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfMembers)
                }
                // Members are stored as JSON and decoded with the shared json instance and
                // teamChallengeMemberValueSerializer. decodeFromString throws on malformed JSON,
                // and the exception leaves this method after the statement is closed in finally.
                val _tmpMembers = if (_tmp != null) {
                    DataTypeConverters.json.decodeFromString(
                        DataTypeConverters.teamChallengeMemberValueSerializer,
                        _tmp,
                    )
                } else {
                    null
                }
                val _tmpSyncedAt: Instant
                _tmpSyncedAt = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfSyncedAt))
                // TeamChallengeEntity is built positionally, with members just before syncedAt.
                _result =
                    TeamChallengeEntity(
                        _tmpId,
                        _tmpTitle,
                        _tmpLogoURL,
                        _tmpDisciplineId,
                        _tmpProgressValue,
                        _tmpDisplayValue,
                        _tmpMaxValue,
                        _tmpUnit,
                        _tmpChallengeStart,
                        _tmpChallengeEnd,
                        _tmpInfo,
                        _tmpSponsorLogoURL,
                        _tmpSponsorLinkURL,
                        _tmpPriceName,
                        _tmpPriceLogoURL,
                        _tmpPriceLinkURL,
                        _tmpMembers,
                        _tmpSyncedAt,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Filters by disciplineId but returns a single entity, built from the first row step() yields.
     * Any further matching rows are not read.
     */
    private fun getTeamLeaderboardsByDiscipline(_connection: SQLiteConnection):
        TeamLeaderboardEntity?
    {
        val _sql: String = "SELECT * FROM team_leaderboards WHERE disciplineId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
            val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
            val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
            // teamId through avatarPhotoUrl make up the embedded TeamLb entry, and the last four
            // columns make up the Discipline.
            val _columnIndexOfTeamId: Int = getColumnIndexOrThrow(_stmt, "teamId")
            val _columnIndexOfTeamName: Int = getColumnIndexOrThrow(_stmt, "teamName")
            val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
            val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
            val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
            val _columnIndexOfContainsRequester: Int =
                getColumnIndexOrThrow(_stmt, "containsRequester")
            val _columnIndexOfAvatarPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "avatarPhotoUrl")
            val _columnIndexOfDisciplineId: Int = getColumnIndexOrThrow(_stmt, "disciplineId")
            val _columnIndexOfModeOfTransport: Int = getColumnIndexOrThrow(_stmt, "modeOfTransport")
            val _columnIndexOfModesOfTransport: Int =
                getColumnIndexOrThrow(_stmt, "modesOfTransport")
            val _columnIndexOfDisciplineDescription: Int =
                getColumnIndexOrThrow(_stmt, "disciplineDescription")
            val _result: TeamLeaderboardEntity?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpIconUrl: String?
                if (_stmt.isNull(_columnIndexOfIconUrl)) {
                    _tmpIconUrl = null
                } else {
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                }
                val _tmpSyncedAt: Long
                _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
                val _tmpPriority: Int?
                if (_stmt.isNull(_columnIndexOfPriority)) {
                    _tmpPriority = null
                } else {
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                }
                val _tmpUsr: TeamLb
                val _tmpTeamId: String
                // The team entry is always built. teamId and teamName are read as required text,
                // with no check for an all-NULL group.
                _tmpTeamId = _stmt.getText(_columnIndexOfTeamId)
                val _tmpTeamName: String
                _tmpTeamName = _stmt.getText(_columnIndexOfTeamName)
                val _tmpPosition: Int?
                if (_stmt.isNull(_columnIndexOfPosition)) {
                    _tmpPosition = null
                } else {
                    // Unlike the individual leaderboard hero, the team position is nullable and
                    // checked on its own.
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                }
                val _tmpValue: Int
                _tmpValue = _stmt.getLong(_columnIndexOfValue).toInt()
                val _tmpUnit: String?
                if (_stmt.isNull(_columnIndexOfUnit)) {
                    _tmpUnit = null
                } else {
                    _tmpUnit = _stmt.getText(_columnIndexOfUnit)
                }
                val _tmpContainsRequester: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfContainsRequester).toInt()
                // containsRequester is stored as an integer, and any non-zero value is true.
                _tmpContainsRequester = _tmp != 0
                val _tmpAvatarPhotoUrl: String?
                if (_stmt.isNull(_columnIndexOfAvatarPhotoUrl)) {
                    _tmpAvatarPhotoUrl = null
                } else {
                    _tmpAvatarPhotoUrl = _stmt.getText(_columnIndexOfAvatarPhotoUrl)
                }
                _tmpUsr = TeamLb(
                    _tmpTeamId,
                    _tmpTeamName,
                    _tmpPosition,
                    _tmpValue,
                    _tmpUnit,
                    _tmpContainsRequester,
                    _tmpAvatarPhotoUrl,
                )
                val _tmpDiscipline: Discipline
                val _tmpDisciplineId: String?
                if (_stmt.isNull(_columnIndexOfDisciplineId)) {
                    _tmpDisciplineId = null
                } else {
                    _tmpDisciplineId = _stmt.getText(_columnIndexOfDisciplineId)
                }
                val _tmpModeOfTransport: String?
                if (_stmt.isNull(_columnIndexOfModeOfTransport)) {
                    _tmpModeOfTransport = null
                } else {
                    _tmpModeOfTransport = _stmt.getText(_columnIndexOfModeOfTransport)
                }
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfModesOfTransport)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfModesOfTransport)
                }
                // As with the individual leaderboard, the discipline is always built and the
                // nullable modes text goes straight to restoreBikeTypes.
                val _tmpModesOfTransport = DataTypeConverters.restoreBikeTypes(_tmp_1)
                val _tmpDisciplineDescription: String?
                if (_stmt.isNull(_columnIndexOfDisciplineDescription)) {
                    _tmpDisciplineDescription = null
                } else {
                    _tmpDisciplineDescription = _stmt.getText(_columnIndexOfDisciplineDescription)
                }
                _tmpDiscipline = Discipline(
                    _tmpDisciplineId,
                    _tmpModeOfTransport,
                    _tmpModesOfTransport,
                    _tmpDisciplineDescription,
                )
                // The constructor takes its arguments by position: the team entry is third and the
                // discipline fourth, before iconUrl, syncedAt and priority.
                _result =
                    TeamLeaderboardEntity(
                        _tmpId,
                        _tmpName,
                        _tmpUsr,
                        _tmpDiscipline,
                        _tmpIconUrl,
                        _tmpSyncedAt,
                        _tmpPriority,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads syncedAt from the team leaderboard rows of a discipline, using the same filter as
     * getTeamLeaderboardsByDiscipline. With several matching rows, only the first one step()
     * returns is used.
     */
    private fun getTeamLeaderboardSyncedAt(_connection: SQLiteConnection): Long? {
        val _sql: String = "SELECT syncedAt FROM team_leaderboards WHERE disciplineId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _result: Long?
            if (_stmt.step()) {
                val _tmp: Long?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    // Only the first six characters of the ride id are reported
    private fun logGroupRideCreated() {
        // The event carries one property, "ride_id", wrapped in StringValue, under the event name
        // "GroupRideCreated". take(6) returns the whole string when it is shorter, so "abc" is
        // logged as "abc" and "abcdefgh" as "abcdef".
        AnswersUtils.logEvent(
            AnalyticsEvent.Geocoding(mapOf("ride_id" to StringValue(value.take(6))), "GroupRideCreated")
        )
    }

    /**
     * Returns all badges of the user whose id is value, each with an optional discipline rebuilt
     * from four embedded columns.
     */
    private fun getBadgesByUserId(_connection: SQLiteConnection): List<BadgeEntity> {
        // ORDER BY priority sorts ascending, so the lowest priority number comes first. Badges
        // with equal priority have no defined order between them.
        val _sql: String = "SELECT * FROM badges WHERE userId = ? ORDER BY priority"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
            val _columnIndexOfBadgeId: Int = getColumnIndexOrThrow(_stmt, "badgeId")
            // The level field is read from the column named badgeLevel, not level.
            val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "badgeLevel")
            val _columnIndexOfCurrentValue: Int = getColumnIndexOrThrow(_stmt, "currentValue")
            val _columnIndexOfNextLevelValue: Int = getColumnIndexOrThrow(_stmt, "nextLevelValue")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfCallForAction: Int = getColumnIndexOrThrow(_stmt, "callForAction")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfAchievement: Int = getColumnIndexOrThrow(_stmt, "achievement")
            val _columnIndexOfPartnershipLevel: Int = getColumnIndexOrThrow(_stmt, "partnershipLevel")
            val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoURL")
            val _columnIndexOfGearUrl: Int = getColumnIndexOrThrow(_stmt, "gearURL")
            val _columnIndexOfPartnerLogoUrl: Int = getColumnIndexOrThrow(_stmt, "partnerLogoURL")
            val _columnIndexOfPartnerWeb: Int = getColumnIndexOrThrow(_stmt, "partnerWeb")
            val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
            val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
            val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
            val _columnIndexOfDisciplineId: Int = getColumnIndexOrThrow(_stmt, "disciplineId")
            val _columnIndexOfModeOfTransport: Int = getColumnIndexOrThrow(_stmt, "modeOfTransport")
            val _columnIndexOfModesOfTransport: Int =
                getColumnIndexOrThrow(_stmt, "modesOfTransport")
            val _columnIndexOfDisciplineDescription: Int =
                getColumnIndexOrThrow(_stmt, "disciplineDescription")
            val _result: MutableList<BadgeEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: BadgeEntity
                val _tmpUserId: String
                _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                val _tmpBadgeId: String
                _tmpBadgeId = _stmt.getText(_columnIndexOfBadgeId)
                val _tmpLevel: Int
                _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
                val _tmpCurrentValue: Int
                _tmpCurrentValue = _stmt.getLong(_columnIndexOfCurrentValue).toInt()
                val _tmpNextLevelValue: Int
                _tmpNextLevelValue = _stmt.getLong(_columnIndexOfNextLevelValue).toInt()
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpCallForAction: String?
                if (_stmt.isNull(_columnIndexOfCallForAction)) {
                    _tmpCallForAction = null
                } else {
                    _tmpCallForAction = _stmt.getText(_columnIndexOfCallForAction)
                }
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpAchievement: String?
                if (_stmt.isNull(_columnIndexOfAchievement)) {
                    _tmpAchievement = null
                } else {
                    _tmpAchievement = _stmt.getText(_columnIndexOfAchievement)
                }
                // partnershipLevel is required and read without a null check.
                val _tmpPartnershipLevel: Int
                _tmpPartnershipLevel = _stmt.getLong(_columnIndexOfPartnershipLevel).toInt()
                val _tmpLogoUrl: String?
                if (_stmt.isNull(_columnIndexOfLogoUrl)) {
                    _tmpLogoUrl = null
                } else {
                    _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
                }
                val _tmpGearUrl: String?
                if (_stmt.isNull(_columnIndexOfGearUrl)) {
                    _tmpGearUrl = null
                } else {
                    _tmpGearUrl = _stmt.getText(_columnIndexOfGearUrl)
                }
                val _tmpPartnerLogoUrl: String?
                if (_stmt.isNull(_columnIndexOfPartnerLogoUrl)) {
                    _tmpPartnerLogoUrl = null
                } else {
                    _tmpPartnerLogoUrl = _stmt.getText(_columnIndexOfPartnerLogoUrl)
                }
                val _tmpPartnerWeb: String?
                if (_stmt.isNull(_columnIndexOfPartnerWeb)) {
                    _tmpPartnerWeb = null
                } else {
                    _tmpPartnerWeb = _stmt.getText(_columnIndexOfPartnerWeb)
                }
                val _tmpPriority: Int
                _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                val _tmpSyncedAt: Long
                _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
                val _tmpSeen: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfSeen).toInt()
                // seen is stored as an integer, and any non-zero value is true.
                _tmpSeen = _tmp != 0
                // The discipline is null only when all four discipline columns are NULL. Otherwise
                // it is built, with each column's own NULL becoming a null field.
                val _tmpDiscipline: Discipline?
                if (
                    _stmt.isNull(_columnIndexOfDisciplineId) &&
                        _stmt.isNull(_columnIndexOfModeOfTransport) &&
                        _stmt.isNull(_columnIndexOfModesOfTransport) &&
                        _stmt.isNull(_columnIndexOfDisciplineDescription)
                ) {
                    _tmpDiscipline = null
                } else {
                    val _tmpDisciplineId: String?
                    if (_stmt.isNull(_columnIndexOfDisciplineId)) {
                        _tmpDisciplineId = null
                    } else {
                        _tmpDisciplineId = _stmt.getText(_columnIndexOfDisciplineId)
                    }
                    val _tmpModeOfTransport: String?
                    if (_stmt.isNull(_columnIndexOfModeOfTransport)) {
                        _tmpModeOfTransport = null
                    } else {
                        _tmpModeOfTransport = _stmt.getText(_columnIndexOfModeOfTransport)
                    }
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfModesOfTransport)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfModesOfTransport)
                    }
                    // The transport modes text, possibly null, is converted by restoreBikeTypes.
                    val _tmpModesOfTransport = DataTypeConverters.restoreBikeTypes(_tmp_1)
                    val _tmpDescription_1: String?
                    if (_stmt.isNull(_columnIndexOfDisciplineDescription)) {
                        _tmpDescription_1 = null
                    } else {
                        _tmpDescription_1 = _stmt.getText(_columnIndexOfDisciplineDescription)
                    }
                    _tmpDiscipline = Discipline(
                        _tmpDisciplineId,
                        _tmpModeOfTransport,
                        _tmpModesOfTransport,
                        _tmpDescription_1,
                    )
                }
                // BadgeEntity is built positionally, with the discipline placed after partnerWeb
                // and before priority, syncedAt and seen. getRecentBadges uses the same order.
                _item =
                    BadgeEntity(
                        _tmpUserId,
                        _tmpBadgeId,
                        _tmpLevel,
                        _tmpCurrentValue,
                        _tmpNextLevelValue,
                        _tmpName,
                        _tmpCallForAction,
                        _tmpDescription,
                        _tmpAchievement,
                        _tmpPartnershipLevel,
                        _tmpLogoUrl,
                        _tmpGearUrl,
                        _tmpPartnerLogoUrl,
                        _tmpPartnerWeb,
                        _tmpDiscipline,
                        _tmpPriority,
                        _tmpSyncedAt,
                        _tmpSeen,
                    )
                // The row is appended in the order the query returns it, so the list keeps the
                // priority order.
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes every badge of the user in value and returns nothing. The SQL writes the column as
     * userID, which still matches userId because SQLite compares identifiers without regard to
     * case.
     */
    private fun deleteBadgesByUserId(_connection: SQLiteConnection) {
        val _sql: String = "DELETE FROM badges WHERE userID = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            if (value == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, value)
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns the user's badges whose syncedAt is above a threshold, mapped exactly as in
     * getBadgesByUserId. No ORDER BY is given, so the list follows SQLite's scan order.
     */
    private fun getRecentBadges(_connection: SQLiteConnection): List<BadgeEntity> {
        val _sql: String = "SELECT * FROM badges WHERE userId = ? AND syncedAt > ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            _argIndex = 2
            // The second parameter is always bound to 0, not taken from value. Only rows with
            // syncedAt greater than zero are returned, so a badge with syncedAt 0 is excluded and
            // one with 1 is kept.
            _stmt.bindLong(_argIndex, 0)
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
            val _columnIndexOfBadgeId: Int = getColumnIndexOrThrow(_stmt, "badgeId")
            val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "badgeLevel")
            val _columnIndexOfCurrentValue: Int = getColumnIndexOrThrow(_stmt, "currentValue")
            val _columnIndexOfNextLevelValue: Int = getColumnIndexOrThrow(_stmt, "nextLevelValue")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfCallForAction: Int = getColumnIndexOrThrow(_stmt, "callForAction")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfAchievement: Int = getColumnIndexOrThrow(_stmt, "achievement")
            val _columnIndexOfPartnershipLevel: Int = getColumnIndexOrThrow(_stmt, "partnershipLevel")
            val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoURL")
            val _columnIndexOfGearUrl: Int = getColumnIndexOrThrow(_stmt, "gearURL")
            val _columnIndexOfPartnerLogoUrl: Int = getColumnIndexOrThrow(_stmt, "partnerLogoURL")
            val _columnIndexOfPartnerWeb: Int = getColumnIndexOrThrow(_stmt, "partnerWeb")
            val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
            val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
            val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
            val _columnIndexOfDisciplineId: Int = getColumnIndexOrThrow(_stmt, "disciplineId")
            val _columnIndexOfModeOfTransport: Int = getColumnIndexOrThrow(_stmt, "modeOfTransport")
            val _columnIndexOfModesOfTransport: Int =
                getColumnIndexOrThrow(_stmt, "modesOfTransport")
            val _columnIndexOfDisciplineDescription: Int =
                getColumnIndexOrThrow(_stmt, "disciplineDescription")
            // When nothing matches, the result is an empty list, not null.
            val _result: MutableList<BadgeEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: BadgeEntity
                val _tmpUserId: String
                _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                val _tmpBadgeId: String
                _tmpBadgeId = _stmt.getText(_columnIndexOfBadgeId)
                val _tmpLevel: Int
                _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
                val _tmpCurrentValue: Int
                _tmpCurrentValue = _stmt.getLong(_columnIndexOfCurrentValue).toInt()
                val _tmpNextLevelValue: Int
                _tmpNextLevelValue = _stmt.getLong(_columnIndexOfNextLevelValue).toInt()
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpCallForAction: String?
                if (_stmt.isNull(_columnIndexOfCallForAction)) {
                    _tmpCallForAction = null
                } else {
                    _tmpCallForAction = _stmt.getText(_columnIndexOfCallForAction)
                }
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpAchievement: String?
                if (_stmt.isNull(_columnIndexOfAchievement)) {
                    _tmpAchievement = null
                } else {
                    _tmpAchievement = _stmt.getText(_columnIndexOfAchievement)
                }
                val _tmpPartnershipLevel: Int
                _tmpPartnershipLevel = _stmt.getLong(_columnIndexOfPartnershipLevel).toInt()
                val _tmpLogoUrl: String?
                if (_stmt.isNull(_columnIndexOfLogoUrl)) {
                    _tmpLogoUrl = null
                } else {
                    _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
                }
                val _tmpGearUrl: String?
                if (_stmt.isNull(_columnIndexOfGearUrl)) {
                    _tmpGearUrl = null
                } else {
                    _tmpGearUrl = _stmt.getText(_columnIndexOfGearUrl)
                }
                val _tmpPartnerLogoUrl: String?
                if (_stmt.isNull(_columnIndexOfPartnerLogoUrl)) {
                    _tmpPartnerLogoUrl = null
                } else {
                    _tmpPartnerLogoUrl = _stmt.getText(_columnIndexOfPartnerLogoUrl)
                }
                val _tmpPartnerWeb: String?
                if (_stmt.isNull(_columnIndexOfPartnerWeb)) {
                    _tmpPartnerWeb = null
                } else {
                    _tmpPartnerWeb = _stmt.getText(_columnIndexOfPartnerWeb)
                }
                val _tmpPriority: Int
                _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                val _tmpSyncedAt: Long
                _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
                val _tmpSeen: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfSeen).toInt()
                _tmpSeen = _tmp != 0
                val _tmpDiscipline: Discipline?
                if (
                    _stmt.isNull(_columnIndexOfDisciplineId) &&
                        _stmt.isNull(_columnIndexOfModeOfTransport) &&
                        _stmt.isNull(_columnIndexOfModesOfTransport) &&
                        _stmt.isNull(_columnIndexOfDisciplineDescription)
                ) {
                    _tmpDiscipline = null
                } else {
                    val _tmpDisciplineId: String?
                    if (_stmt.isNull(_columnIndexOfDisciplineId)) {
                        _tmpDisciplineId = null
                    } else {
                        _tmpDisciplineId = _stmt.getText(_columnIndexOfDisciplineId)
                    }
                    val _tmpModeOfTransport: String?
                    if (_stmt.isNull(_columnIndexOfModeOfTransport)) {
                        _tmpModeOfTransport = null
                    } else {
                        _tmpModeOfTransport = _stmt.getText(_columnIndexOfModeOfTransport)
                    }
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfModesOfTransport)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfModesOfTransport)
                    }
                    val _tmpModesOfTransport = DataTypeConverters.restoreBikeTypes(_tmp_1)
                    val _tmpDescription_1: String?
                    if (_stmt.isNull(_columnIndexOfDisciplineDescription)) {
                        _tmpDescription_1 = null
                    } else {
                        _tmpDescription_1 = _stmt.getText(_columnIndexOfDisciplineDescription)
                    }
                    _tmpDiscipline = Discipline(
                        _tmpDisciplineId,
                        _tmpModeOfTransport,
                        _tmpModesOfTransport,
                        _tmpDescription_1,
                    )
                }
                _item =
                    BadgeEntity(
                        _tmpUserId,
                        _tmpBadgeId,
                        _tmpLevel,
                        _tmpCurrentValue,
                        _tmpNextLevelValue,
                        _tmpName,
                        _tmpCallForAction,
                        _tmpDescription,
                        _tmpAchievement,
                        _tmpPartnershipLevel,
                        _tmpLogoUrl,
                        _tmpGearUrl,
                        _tmpPartnerLogoUrl,
                        _tmpPartnerWeb,
                        _tmpDiscipline,
                        _tmpPriority,
                        _tmpSyncedAt,
                        _tmpSeen,
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads only the name, creation time and hash of a cache entry, leaving out the data column,
     * and returns null when no entry has this name.
     */
    private fun getCacheMetadata(_connection: SQLiteConnection): CacheEntityMetadata? {
        // The SELECT list is explicit, so the data column is never loaded for this lookup.
        val _sql: String = "SELECT name, creationTimestamp, hash FROM cache WHERE name = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            // These fixed indexes follow the SELECT list order: name 0, creationTimestamp 1, hash
            // 2. Reordering the columns in the SQL requires changing them as well, since no name
            // lookup is done.
            val _columnIndexOfName: Int = 0
            val _columnIndexOfCreationTimestamp: Int = 1
            val _columnIndexOfHash: Int = 2
            val _result: CacheEntityMetadata?
            if (_stmt.step()) {
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpCreationTimestamp: Long
                _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                val _tmpHash: String?
                if (_stmt.isNull(_columnIndexOfHash)) {
                    _tmpHash = null
                } else {
                    _tmpHash = _stmt.getText(_columnIndexOfHash)
                }
                // Named arguments are used here, so their order does not have to follow the
                // constructor.
                _result =
                    CacheEntityMetadata(
                        creationTimestamp = _tmpCreationTimestamp,
                        name = _tmpName,
                        hash = _tmpHash,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads the full cache entry by name, including its data text. It uses name lookups because of
     * SELECT *.
     */
    private fun getCacheEntity(_connection: SQLiteConnection): CacheEntity? {
        val _sql: String = "SELECT * FROM cache WHERE name = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfCreationTimestamp: Int =
                getColumnIndexOrThrow(_stmt, "creationTimestamp")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
            val _result: CacheEntity?
            if (_stmt.step()) {
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpCreationTimestamp: Long
                _tmpCreationTimestamp = _stmt.getLong(_columnIndexOfCreationTimestamp)
                val _tmpHash: String?
                if (_stmt.isNull(_columnIndexOfHash)) {
                    _tmpHash = null
                } else {
                    _tmpHash = _stmt.getText(_columnIndexOfHash)
                }
                val _tmpData: String?
                if (_stmt.isNull(_columnIndexOfData)) {
                    // data may be NULL, giving an entry that has metadata but no content.
                    _tmpData = null
                } else {
                    _tmpData = _stmt.getText(_columnIndexOfData)
                }
                _result =
                    CacheEntity(
                        creationTimestamp = _tmpCreationTimestamp,
                        name = _tmpName,
                        hash = _tmpHash,
                        data = _tmpData,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads one message by id. Scheduling fields go into MessageRecord and display content into a
     * nested InAppMessage.
     */
    private fun getMessageById(_connection: SQLiteConnection): MessageRecord? {
        val _sql: String = "SELECT * FROM messages WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
            val _columnIndexOfDisplayFrom: Int = getColumnIndexOrThrow(_stmt, "displayFrom")
            val _columnIndexOfValidUntil: Int = getColumnIndexOrThrow(_stmt, "validUntil")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfScreen: Int = getColumnIndexOrThrow(_stmt, "screen")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
            val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
            val _columnIndexOfActionLabel: Int = getColumnIndexOrThrow(_stmt, "actionLabel")
            val _columnIndexOfActionUri: Int = getColumnIndexOrThrow(_stmt, "actionUri")
            val _columnIndexOfOptions: Int = getColumnIndexOrThrow(_stmt, "options")
            // The typeId field comes from the column named type.
            val _columnIndexOfTypeId: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfWatermark: Int = getColumnIndexOrThrow(_stmt, "watermark")
            val _result: MessageRecord?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpCreated: Instant
                val _tmp: Long
                _tmp = _stmt.getLong(_columnIndexOfCreated)
                // created, displayFrom and validUntil are all required epoch milliseconds, each
                // turned into an Instant. A stored 2000 becomes two seconds after the epoch.
                _tmpCreated = Instant.fromEpochMilliseconds(_tmp)
                val _tmpDisplayFrom: Instant
                val _tmp_1: Long
                _tmp_1 = _stmt.getLong(_columnIndexOfDisplayFrom)
                _tmpDisplayFrom = Instant.fromEpochMilliseconds(_tmp_1)
                val _tmpValidUntil: Instant
                val _tmp_2: Long
                _tmp_2 = _stmt.getLong(_columnIndexOfValidUntil)
                _tmpValidUntil = Instant.fromEpochMilliseconds(_tmp_2)
                val _tmpStatus: Int
                // status is kept as a plain Int, narrowed from the stored 64-bit value.
                _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpScreenId: String?
                if (_stmt.isNull(_columnIndexOfScreen)) {
                    _tmpScreenId = null
                } else {
                    _tmpScreenId = _stmt.getText(_columnIndexOfScreen)
                }
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpBody: String?
                if (_stmt.isNull(_columnIndexOfBody)) {
                    _tmpBody = null
                } else {
                    _tmpBody = _stmt.getText(_columnIndexOfBody)
                }
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpActionLabel: String?
                if (_stmt.isNull(_columnIndexOfActionLabel)) {
                    _tmpActionLabel = null
                } else {
                    _tmpActionLabel = _stmt.getText(_columnIndexOfActionLabel)
                }
                val _tmpActionUri: String?
                if (_stmt.isNull(_columnIndexOfActionUri)) {
                    _tmpActionUri = null
                } else {
                    _tmpActionUri = _stmt.getText(_columnIndexOfActionUri)
                }
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfOptions)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfOptions)
                }
                // Options are stored as JSON and decoded with pollOptionListSerializer. A NULL
                // column gives null options, and malformed JSON throws out of this method.
                val _tmpOptions = if (_tmp_3 != null) {
                    DataTypeConverters.json.decodeFromString(
                        DataTypeConverters.pollOptionListSerializer,
                        _tmp_3,
                    )
                } else {
                    null
                }
                val _tmpTypeId: Int?
                if (_stmt.isNull(_columnIndexOfTypeId)) {
                    _tmpTypeId = null
                } else {
                    _tmpTypeId = _stmt.getLong(_columnIndexOfTypeId).toInt()
                }
                val _tmpWatermark: Int?
                if (_stmt.isNull(_columnIndexOfWatermark)) {
                    _tmpWatermark = null
                } else {
                    _tmpWatermark = _stmt.getLong(_columnIndexOfWatermark).toInt()
                }
                val _tmpMessage: InAppMessage
                // InAppMessage holds only the display content: title, body, image, action, type,
                // watermark and options. The id, timestamps, status and screen stay on
                // MessageRecord.
                _tmpMessage = InAppMessage(
                    _tmpTitle,
                    _tmpBody,
                    _tmpImageUrl,
                    _tmpActionLabel,
                    _tmpActionUri,
                    _tmpTypeId,
                    _tmpWatermark,
                    _tmpOptions,
                )
                // MessageRecord is built positionally, with the screen id just before the nested
                // message.
                _result =
                    MessageRecord(
                        _tmpId,
                        _tmpCreated,
                        _tmpDisplayFrom,
                        _tmpValidUntil,
                        _tmpStatus,
                        _tmpScreenId,
                        _tmpMessage,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * True only when the reaction's user uid equals value and the reaction is a Like. Kotlin's ==
     * compares the strings by content, and a Dislike from the same user gives false.
     */
    private fun isLikeBy(it: Reaction): Boolean = it.user.uid == value && it is Reaction.Like

    /**
     * Mirror of the like check: true only for a Dislike whose user uid equals value. Any other
     * reaction type from that user gives false.
     */
    private fun isDislikeBy(it: Reaction): Boolean = it.user.uid == value && it is Reaction.Dislike
}
