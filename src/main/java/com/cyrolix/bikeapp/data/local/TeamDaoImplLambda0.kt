/*
 * Runs one fixed database operation, or one JSON setup step, chosen by an integer given at
 * construction. Each instance is a one-argument function: invoke casts its input to a
 * SQLiteConnection, or to a JsonBuilder for selector 3, and runs the branch that classId picks.
 * Read branches prepare a single statement, resolve column positions, step through the rows and
 * build model objects, lists or single values. Write branches run one DELETE and return Unit.
 * Selectors 11 to 28 and the fallback hand the connection to private helpers further down, and
 * each statement is closed in a finally block whether mapping succeeds or throws.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.local.IndividualChallengeEntity
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.model.SavedPlan
import com.cyrolix.bikeapp.data.model.TableMetadata
import com.cyrolix.bikeapp.data.model.Team
import com.cyrolix.bikeapp.data.model.TripOverview
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.pojos.RidePeriodStatsData
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * The operation is fixed when the object is built, so a caller passes the instance wherever a
 * function from a connection to a result is expected. The input must match the branch: every
 * branch casts with as, so a wrong argument type throws ClassCastException before any SQL runs.
 */
class TeamDaoImplLambda0(
    val classId: Int
) : (Any?) -> Any? {
    /**
     * Returns the branch result typed as Any?. Single-row reads give a model object or null,
     * multi-row reads give a list that may be empty, aggregate helpers give a Boolean, Int or
     * Long?, and deletes plus the JSON branch give Unit. Callers must cast the result back to the
     * type their selector produces.
     */
    override fun invoke(input: Any?): Any? {
        when (classId) {
            0 -> {
                // The cast is unchecked against the selector, so passing a JsonBuilder here fails
                // with ClassCastException rather than a database error.
                val _connection_1 = input as SQLiteConnection
                // LIMIT 1 means at most one team row is mapped. There is no ORDER BY, so when
                // several rows exist SQLite decides which one comes back.
                val _sql_1: String = "SELECT * FROM team LIMIT 1"
                // prepare compiles the SQL before the try, so if preparation throws there is no
                // statement to close and the finally block is never entered.
                val _stmt_1: SQLiteStatement = _connection_1.prepare(_sql_1)
                try {
                    // SELECT * leaves column order to the table layout, so each position is
                    // resolved by name once, before stepping. getColumnIndexOrThrow throws if a
                    // named column is absent, which stops the read before any row is built.
                    val _columnIndexOfId_0: Int = getColumnIndexOrThrow(_stmt_1, "id")
                    val _columnIndexOfName_0: Int = getColumnIndexOrThrow(_stmt_1, "name")
                    val _columnIndexOfDescription_0: Int = getColumnIndexOrThrow(_stmt_1, "description")
                    val _columnIndexOfCoverPhotoUrl: Int = getColumnIndexOrThrow(_stmt_1, "coverPhotoUrl")
                    val _columnIndexOfContactEmail: Int = getColumnIndexOrThrow(_stmt_1, "contactEmail")
                    val _columnIndexOfTotalDistanceInM: Int = getColumnIndexOrThrow(_stmt_1, "totalDistanceInM")
                    val _columnIndexOfTotalRidesThisMonth: Int = getColumnIndexOrThrow(_stmt_1, "totalRidesThisMonth")
                    val _columnIndexOfMembers_0: Int = getColumnIndexOrThrow(_stmt_1, "members")
                    // Stays null when the table has no rows: step returns false on the first call
                    // and the else branch assigns null.
                    val _result_1: Team?
                    if (_stmt_1.step()) {
                        // id and name are read with getText and no null check, so the mapping
                        // relies on these columns never holding NULL.
                        val _tmpTeamId: String = _stmt_1.getText(_columnIndexOfId_0)
                        val _tmpTeamName: String = _stmt_1.getText(_columnIndexOfName_0)
                        // description, coverPhotoUrl and contactEmail check isNull first, so a
                        // NULL column becomes a Kotlin null rather than whatever getText would
                        // return.
                        val _tmpTeamDescription: String? = if (_stmt_1.isNull(_columnIndexOfDescription_0)) null else _stmt_1.getText(_columnIndexOfDescription_0)
                        val _tmpCoverPhotoUrl: String? = if (_stmt_1.isNull(_columnIndexOfCoverPhotoUrl)) null else _stmt_1.getText(_columnIndexOfCoverPhotoUrl)
                        val _tmpContactEmail: String? = if (_stmt_1.isNull(_columnIndexOfContactEmail)) null else _stmt_1.getText(_columnIndexOfContactEmail)
                        // Integer columns arrive as Long and are narrowed with toInt, so only
                        // values within Int range round-trip exactly. A NULL column skips the
                        // narrowing and yields null.
                        val _tmpTotalDistanceInM: Int? = if (_stmt_1.isNull(_columnIndexOfTotalDistanceInM)) null else _stmt_1.getLong(_columnIndexOfTotalDistanceInM).toInt()
                        val _tmpTotalRidesThisMonth: Int? = if (_stmt_1.isNull(_columnIndexOfTotalRidesThisMonth)) null else _stmt_1.getLong(_columnIndexOfTotalRidesThisMonth).toInt()
                        // members holds text that DataTypeConverters.restoreTeamUserList turns
                        // into the team's member list. It is read without an isNull check.
                        val _tmpTeamMembers = DataTypeConverters.restoreTeamUserList(_stmt_1.getText(_columnIndexOfMembers_0))
                        // Argument order follows the Team constructor: id, name, description,
                        // cover photo, contact email, distance, rides this month, members. The
                        // SELECT * column positions play no part here because every value was read
                        // by name.
                        _result_1 = Team(_tmpTeamId, _tmpTeamName, _tmpTeamDescription, _tmpCoverPhotoUrl, _tmpContactEmail, _tmpTotalDistanceInM, _tmpTotalRidesThisMonth, _tmpTeamMembers)
                    } else {
                        _result_1 = null
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed after the result is computed.
                    return _result_1
                } finally {
                    // Closing here releases the prepared statement on every path, including a
                    // throw from a column lookup or from the member converter.
                    _stmt_1.close()
                }
            }
            1 -> {
                val _connection_2 = input as SQLiteConnection
                // No WHERE clause, so every map_layers row is removed. An empty table is not an
                // error; the statement just affects no rows.
                val _sql_2: String = "DELETE FROM map_layers"
                val _stmt_2: SQLiteStatement = _connection_2.prepare(_sql_2)
                try {
                    // A DELETE produces no result rows, so a single step executes it and its
                    // Boolean return is ignored.
                    _stmt_2.step()
                } finally {
                    _stmt_2.close()
                }
                // Unit is returned explicitly because invoke must produce some value for every
                // branch.
                return Unit
            }
            2 -> {
                val _connection_3 = input as SQLiteConnection
                // Reads the metadata row whose foreignTableName matches the bound parameter. It
                // uses a placeholder rather than building the name into the SQL text.
                val _sql_3: String =
                    "SELECT * FROM table_metadata WHERE foreignTableName=?"
                val _stmt_3: SQLiteStatement = _connection_3.prepare(_sql_3)
                try {
                    // SQLite parameter positions start at 1, so the only ? in the query is
                    // position 1.
                    var _argIndex_1 = 1
                    // The key is fixed to trip_overview, so this selector only ever reads the
                    // metadata row for that table.
                    _stmt_3.bindText(_argIndex_1, "trip_overview")
                    val _columnIndexOfForeignTableName_1: Int = getColumnIndexOrThrow(_stmt_3, "foreignTableName")
                    val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt_3, "lastUpdate")
                    // Null when no metadata row for trip_overview exists yet. When several match,
                    // only the first row stepped is mapped.
                    val _result_2: TableMetadata?
                    if (_stmt_3.step()) {
                        val _tmpForeignTableName_2: String
                        _tmpForeignTableName_2 = _stmt_3.getText(_columnIndexOfForeignTableName_1)
                        val _tmpLastUpdate: Long
                        // lastUpdate is returned as a raw Long with no conversion to Instant, so
                        // callers interpret its unit themselves.
                        _tmpLastUpdate = _stmt_3.getLong(_columnIndexOfLastUpdate)
                        _result_2 = TableMetadata(_tmpForeignTableName_2, _tmpLastUpdate)
                    } else {
                        _result_2 = null
                    }
                    return _result_2
                } finally {
                    _stmt_3.close()
                }
            }
            3 -> {
                // Unlike every other branch, this one receives a JsonBuilder, which is why the
                // cast differs.
                val builder: JsonBuilder = input as JsonBuilder
                // With ignoreUnknownKeys enabled, a Json instance built from this builder skips
                // input keys that have no matching property instead of throwing during decode.
                builder.ignoreUnknownKeys = true
                // Configuration works by mutating the builder passed in, so there is nothing to
                // return but Unit.
                return Unit
            }
            4 -> {
                val _connection_4 = input as SQLiteConnection
                // Deletes a saved plan only when both its responseId and its planId are missing
                // from the 10 newest rows by timestamp. Example: with 12 rows, the two oldest are
                // removed unless one of them shares a responseId or a planId with any of the 10
                // newest; if one does, it survives. With 10 rows or fewer nothing is deleted.
                val _sql_4: String = "DELETE FROM saved_plans WHERE \n        responseId NOT IN (SELECT responseId FROM saved_plans ORDER BY timestamp DESC LIMIT ?) AND\n        planId NOT IN (SELECT planId FROM saved_plans ORDER BY timestamp DESC LIMIT ?)"
                val _stmt_4: SQLiteStatement = _connection_4.prepare(_sql_4)
                try {
                    var _argIndex_2 = 1
                    // Positions 1 and 2 are the two LIMIT placeholders in order of appearance.
                    // Both are bound to 10, so the responseId window and the planId window cover
                    // the same newest rows.
                    _stmt_4.bindLong(_argIndex_2, 10L)
                    _argIndex_2 = 2
                    _stmt_4.bindLong(_argIndex_2, 10L)
                    // One step runs the whole DELETE, both subqueries included.
                    _stmt_4.step()
                } finally {
                    _stmt_4.close()
                }
                return Unit
            }
            5 -> {
                val _connection_5 = input as SQLiteConnection
                // Returns at most 10 saved plans, newest timestamp first. This is the same 10-row
                // window that the prune in selector 4 measures against, so those rows are never
                // deleted by it.
                val _sql_5: String =
                    "SELECT * FROM saved_plans ORDER BY timestamp DESC LIMIT ?"
                val _stmt_5: SQLiteStatement = _connection_5.prepare(_sql_5)
                try {
                    var _argIndex_3 = 1
                    // The single LIMIT placeholder is position 1. Changing this count without
                    // changing the two limits in selector 4 would make the list and the prune
                    // disagree.
                    _stmt_5.bindLong(_argIndex_3, 10L)
                    val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt_5, "responseId")
                    val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt_5, "planId")
                    val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt_5, "start")
                    val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt_5, "end")
                    val _columnIndexOfSustainability: Int = getColumnIndexOrThrow(_stmt_5, "sustainability")
                    val _columnIndexOfDistanceMeters: Int = getColumnIndexOrThrow(_stmt_5, "distanceMeters")
                    val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt_5, "durationSeconds")
                    val _columnIndexOfSavedManually: Int = getColumnIndexOrThrow(_stmt_5, "savedManually")
                    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt_5, "timestamp")
                    // The list is empty rather than null when the table has no rows.
                    val _result_6: MutableList<SavedPlan> = mutableListOf()
                    while (_stmt_5.step()) {
                        val _item_1: SavedPlan
                        val _tmpResponseId: String
                        _tmpResponseId = _stmt_5.getText(_columnIndexOfResponseId)
                        val _tmpPlanId: String
                        _tmpPlanId = _stmt_5.getText(_columnIndexOfPlanId)
                        val _tmpStart: String
                        _tmpStart = _stmt_5.getText(_columnIndexOfStart)
                        val _tmpEnd: String
                        _tmpEnd = _stmt_5.getText(_columnIndexOfEnd)
                        val _tmpSustainability: Double
                        // sustainability and distanceMeters are read as Double, while
                        // durationSeconds below is narrowed from Long to Int.
                        _tmpSustainability = _stmt_5.getDouble(_columnIndexOfSustainability)
                        val _tmpDistanceMeters: Double
                        _tmpDistanceMeters = _stmt_5.getDouble(_columnIndexOfDistanceMeters)
                        val _tmpDurationSeconds: Int
                        _tmpDurationSeconds = _stmt_5.getLong(_columnIndexOfDurationSeconds).toInt()
                        val _tmpSavedManually: Boolean
                        // Booleans are stored as integers: 0 reads as false and any other value as
                        // true, e.g. 1 becomes true.
                        _tmpSavedManually = _stmt_5.getLong(_columnIndexOfSavedManually).toInt() != 0
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt_5.getLong(_columnIndexOfTimestamp)
                        // Argument order follows the SavedPlan constructor, which here matches the
                        // order in which the columns were looked up.
                        _item_1 = SavedPlan(_tmpResponseId, _tmpPlanId, _tmpStart, _tmpEnd, _tmpSustainability, _tmpDistanceMeters, _tmpDurationSeconds, _tmpSavedManually, _tmpTimestamp)
                        _result_6.add(_item_1)
                    }
                    return _result_6
                } finally {
                    _stmt_5.close()
                }
            }
            6 -> {
                val _connection_6 = input as SQLiteConnection
                val _sql_6: String = "DELETE FROM saved_plans"
                val _stmt_6: SQLiteStatement = _connection_6.prepare(_sql_6)
                try {
                    _stmt_6.step()
                } finally {
                    _stmt_6.close()
                }
                return Unit
            }
            7 -> {
                val _connection_7 = input as SQLiteConnection
                // Reads every scheduled trip with the newest createdAt first. createdAt is stored
                // as epoch milliseconds, so a numeric descending sort puts later trips first.
                val _sql_7: String =
                    "SELECT * FROM scheduled_trips ORDER BY createdAt DESC"
                val _stmt_7: SQLiteStatement = _connection_7.prepare(_sql_7)
                try {
                    // The result set also carries uid, nickname, isHero and level. They are read
                    // from the same row and combined into the trip's creator further down.
                    val _columnIndexOfRemoteId2: Int = getColumnIndexOrThrow(_stmt_7, "remoteId")
                    val _columnIndexOfResponseId_1: Int = getColumnIndexOrThrow(_stmt_7, "responseId")
                    val _columnIndexOfPlanId_1: Int = getColumnIndexOrThrow(_stmt_7, "planId")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt_7, "name")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt_7, "description")
                    val _columnIndexOfUserSettingsMatch: Int = getColumnIndexOrThrow(_stmt_7, "userSettingsMatch")
                    val _columnIndexOfDistanceMeters_1: Int = getColumnIndexOrThrow(_stmt_7, "distanceMeters")
                    val _columnIndexOfDurationSeconds_1: Int = getColumnIndexOrThrow(_stmt_7, "durationSeconds")
                    val _columnIndexOfElevationGainMeters: Int = getColumnIndexOrThrow(_stmt_7, "elevationGainMeters")
                    val _columnIndexOfPlannedDate: Int = getColumnIndexOrThrow(_stmt_7, "plannedDate")
                    val _columnIndexOfPlannedTime: Int = getColumnIndexOrThrow(_stmt_7, "plannedTime")
                    val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt_7, "timeZone")
                    val _columnIndexOfPlannedAvgSpeedMps: Int = getColumnIndexOrThrow(_stmt_7, "plannedAvgSpeedMps")
                    val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt_7, "isPublic")
                    val _columnIndexOfMembers: Int = getColumnIndexOrThrow(_stmt_7, "members")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt_7, "createdAt")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt_7, "updatedAt")
                    val _columnIndexOfIsLocalOnly: Int = getColumnIndexOrThrow(_stmt_7, "isLocalOnly")
                    val _columnIndexOfRefreshedAt: Int = getColumnIndexOrThrow(_stmt_7, "refreshedAt")
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt_7, "id")
                    val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt_7, "uid")
                    val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt_7, "nickname")
                    val _columnIndexOfIsHero: Int = getColumnIndexOrThrow(_stmt_7, "isHero")
                    val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt_7, "level")
                    // Empty when the table has no rows; each stepped row adds exactly one
                    // PlannedRide.
                    val _result_8: MutableList<PlannedRide> = mutableListOf()
                    while (_stmt_7.step()) {
                        val _item_2: PlannedRide
                        val _tmpRemoteId: String?
                        if (_stmt_7.isNull(_columnIndexOfRemoteId2)) {
                            _tmpRemoteId = null
                        } else {
                            _tmpRemoteId = _stmt_7.getText(_columnIndexOfRemoteId2)
                        }
                        val _tmpResponseId_1: String
                        _tmpResponseId_1 = _stmt_7.getText(_columnIndexOfResponseId_1)
                        val _tmpPlanId_1: String
                        _tmpPlanId_1 = _stmt_7.getText(_columnIndexOfPlanId_1)
                        val _tmpName: String
                        _tmpName = _stmt_7.getText(_columnIndexOfName)
                        val _tmpDescription: String?
                        if (_stmt_7.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _stmt_7.getText(_columnIndexOfDescription)
                        }
                        // userSettingsMatch, elevationGainMeters and plannedAvgSpeedMps are
                        // nullable doubles, so each checks isNull before reading.
                        val _tmpUserSettingsMatch: Double?
                        if (_stmt_7.isNull(_columnIndexOfUserSettingsMatch)) {
                            _tmpUserSettingsMatch = null
                        } else {
                            _tmpUserSettingsMatch = _stmt_7.getDouble(_columnIndexOfUserSettingsMatch)
                        }
                        val _tmpDistanceMeters_1: Double
                        _tmpDistanceMeters_1 = _stmt_7.getDouble(_columnIndexOfDistanceMeters_1)
                        val _tmpDurationSeconds_1: Int
                        // durationSeconds is stored as an integer and narrowed from Long to Int;
                        // distanceMeters just above stays a Double.
                        _tmpDurationSeconds_1 = _stmt_7.getLong(_columnIndexOfDurationSeconds_1).toInt()
                        val _tmpElevationGainMeters: Double?
                        if (_stmt_7.isNull(_columnIndexOfElevationGainMeters)) {
                            _tmpElevationGainMeters = null
                        } else {
                            _tmpElevationGainMeters = _stmt_7.getDouble(_columnIndexOfElevationGainMeters)
                        }
                        // plannedDate is stored as an integer. The two-step check keeps a NULL
                        // column as a null LocalDate, so DataTypeConverters.restoreLocalDate only
                        // ever sees a real number.
                        val _tmp: Int?
                        if (_stmt_7.isNull(_columnIndexOfPlannedDate)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt_7.getLong(_columnIndexOfPlannedDate).toInt()
                        }
                        val _tmpPlannedDate: LocalDate?
                        if (_tmp == null) {
                            _tmpPlannedDate = null
                        } else {
                            _tmpPlannedDate = DataTypeConverters.restoreLocalDate(_tmp)
                        }
                        // plannedTime follows the same pattern: a NULL column becomes a null
                        // LocalTime, and any stored integer goes to
                        // DataTypeConverters.restoreLocalTime.
                        val _tmp_1: Int?
                        if (_stmt_7.isNull(_columnIndexOfPlannedTime)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt_7.getLong(_columnIndexOfPlannedTime).toInt()
                        }
                        val _tmpPlannedTime: LocalTime?
                        if (_tmp_1 == null) {
                            _tmpPlannedTime = null
                        } else {
                            _tmpPlannedTime = DataTypeConverters.restoreLocalTime(_tmp_1)
                        }
                        // timeZone is stored as the zone ID text. NULL stays null instead of
                        // reaching the parser.
                        val _tmp_2: String?
                        if (_stmt_7.isNull(_columnIndexOfTimeZone)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt_7.getText(_columnIndexOfTimeZone)
                        }
                        val _tmpTimeZone: TimeZone?
                        if (_tmp_2 == null) {
                            _tmpTimeZone = null
                        } else {
                            // TimeZone.of parses the stored ID and throws for an ID it does not
                            // recognise, which aborts the whole list rather than skipping one row.
                            _tmpTimeZone = TimeZone.Companion.of(_tmp_2)
                        }
                        val _tmpPlannedAvgSpeedMps: Double?
                        if (_stmt_7.isNull(_columnIndexOfPlannedAvgSpeedMps)) {
                            _tmpPlannedAvgSpeedMps = null
                        } else {
                            _tmpPlannedAvgSpeedMps = _stmt_7.getDouble(_columnIndexOfPlannedAvgSpeedMps)
                        }
                        val _tmpIsPublic: Boolean
                        // isPublic is an integer flag: any nonzero value reads as true.
                        _tmpIsPublic = _stmt_7.getLong(_columnIndexOfIsPublic).toInt() != 0
                        // members is decoded with the same converter the team query uses, and it
                        // is read without an isNull check.
                        val _tmpMembers = DataTypeConverters.restoreTeamUserList(_stmt_7.getText(_columnIndexOfMembers))
                        val _tmpCreatedAt: Instant
                        // createdAt and updatedAt hold epoch milliseconds, e.g. 1500 becomes an
                        // Instant 1.5 seconds after the epoch.
                        _tmpCreatedAt = Instant.fromEpochMilliseconds(_stmt_7.getLong(_columnIndexOfCreatedAt))
                        val _tmpUpdatedAt: Instant
                        _tmpUpdatedAt = Instant.fromEpochMilliseconds(_stmt_7.getLong(_columnIndexOfUpdatedAt))
                        val _tmpIsLocalOnly: Boolean
                        _tmpIsLocalOnly = _stmt_7.getLong(_columnIndexOfIsLocalOnly).toInt() != 0
                        // refreshedAt may be NULL, which stays a null Instant; only a stored
                        // number is converted.
                        val _tmp_3: Long?
                        if (_stmt_7.isNull(_columnIndexOfRefreshedAt)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt_7.getLong(_columnIndexOfRefreshedAt)
                        }
                        val _tmpRefreshedAt: Instant?
                        if (_tmp_3 == null) {
                            _tmpRefreshedAt = null
                        } else {
                            _tmpRefreshedAt = Instant.fromEpochMilliseconds(_tmp_3)
                        }
                        val _tmpId: Long
                        // id is read after the other trip fields, but its position in the result
                        // set comes from the name lookup, not from this order.
                        _tmpId = _stmt_7.getLong(_columnIndexOfId)
                        // The creator is not its own table row here: its four fields are read from
                        // flat columns of the same result row and wrapped in a ReadableUser.
                        val _tmpCreator: ReadableUser
                        val _tmpCreator_uid: String
                        _tmpCreator_uid = _stmt_7.getText(_columnIndexOfUid)
                        val _tmpCreator_nickname: String
                        _tmpCreator_nickname = _stmt_7.getText(_columnIndexOfNickname)
                        val _tmpCreator_isHero: Boolean
                        // isHero is an integer flag like isPublic, and level is narrowed from Long
                        // to Int.
                        _tmpCreator_isHero = _stmt_7.getLong(_columnIndexOfIsHero).toInt() != 0
                        val _tmpCreator_level: Int
                        _tmpCreator_level = _stmt_7.getLong(_columnIndexOfLevel).toInt()
                        _tmpCreator = com.cyrolix.bikeapp.core.`data`.model.ReadableUser(_tmpCreator_uid, _tmpCreator_nickname, _tmpCreator_isHero, _tmpCreator_level)
                        // Argument order follows the PlannedRide constructor, so the creator is
                        // passed between members and createdAt and id comes last, which differs
                        // from the lookup order above.
                        _item_2 = PlannedRide(_tmpRemoteId, _tmpResponseId_1, _tmpPlanId_1, _tmpName, _tmpDescription, _tmpUserSettingsMatch, _tmpDistanceMeters_1, _tmpDurationSeconds_1, _tmpElevationGainMeters, _tmpPlannedDate, _tmpPlannedTime, _tmpTimeZone, _tmpPlannedAvgSpeedMps, _tmpIsPublic, _tmpMembers, _tmpCreator, _tmpCreatedAt, _tmpUpdatedAt, _tmpIsLocalOnly, _tmpRefreshedAt, _tmpId)
                        _result_8.add(_item_2)
                    }
                    return _result_8
                } finally {
                    _stmt_7.close()
                }
            }
            // Runs the same query and the same row mapping as selector 7, so both selectors return
            // the scheduled trips newest first.
            8 -> {
                val _connection_8 = input as SQLiteConnection
                val _sql_8: String =
                    "SELECT * FROM scheduled_trips ORDER BY createdAt DESC"
                val _stmt_8: SQLiteStatement = _connection_8.prepare(_sql_8)
                try {
                    // Positions are resolved by name, as in selector 7, because SELECT * leaves
                    // column order to the table layout.
                    val _columnIndexOfRemoteId3: Int = getColumnIndexOrThrow(_stmt_8, "remoteId")
                    val _columnIndexOfResponseId_2: Int = getColumnIndexOrThrow(_stmt_8, "responseId")
                    val _columnIndexOfPlanId_2: Int = getColumnIndexOrThrow(_stmt_8, "planId")
                    val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt_8, "name")
                    val _columnIndexOfDescription_1: Int = getColumnIndexOrThrow(_stmt_8, "description")
                    val _columnIndexOfUserSettingsMatch_1: Int = getColumnIndexOrThrow(_stmt_8, "userSettingsMatch")
                    val _columnIndexOfDistanceMeters_2: Int = getColumnIndexOrThrow(_stmt_8, "distanceMeters")
                    val _columnIndexOfDurationSeconds_2: Int = getColumnIndexOrThrow(_stmt_8, "durationSeconds")
                    val _columnIndexOfElevationGainMeters_1: Int = getColumnIndexOrThrow(_stmt_8, "elevationGainMeters")
                    val _columnIndexOfPlannedDate_1: Int = getColumnIndexOrThrow(_stmt_8, "plannedDate")
                    val _columnIndexOfPlannedTime_1: Int = getColumnIndexOrThrow(_stmt_8, "plannedTime")
                    val _columnIndexOfTimeZone_1: Int = getColumnIndexOrThrow(_stmt_8, "timeZone")
                    val _columnIndexOfPlannedAvgSpeedMps_1: Int = getColumnIndexOrThrow(_stmt_8, "plannedAvgSpeedMps")
                    val _columnIndexOfIsPublic_1: Int = getColumnIndexOrThrow(_stmt_8, "isPublic")
                    val _columnIndexOfMembers_1: Int = getColumnIndexOrThrow(_stmt_8, "members")
                    val _columnIndexOfCreatedAt_1: Int = getColumnIndexOrThrow(_stmt_8, "createdAt")
                    val _columnIndexOfUpdatedAt_1: Int = getColumnIndexOrThrow(_stmt_8, "updatedAt")
                    val _columnIndexOfIsLocalOnly_1: Int = getColumnIndexOrThrow(_stmt_8, "isLocalOnly")
                    val _columnIndexOfRefreshedAt_1: Int = getColumnIndexOrThrow(_stmt_8, "refreshedAt")
                    val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt_8, "id")
                    val _columnIndexOfUid_1: Int = getColumnIndexOrThrow(_stmt_8, "uid")
                    val _columnIndexOfNickname_1: Int = getColumnIndexOrThrow(_stmt_8, "nickname")
                    val _columnIndexOfIsHero_1: Int = getColumnIndexOrThrow(_stmt_8, "isHero")
                    val _columnIndexOfLevel_1: Int = getColumnIndexOrThrow(_stmt_8, "level")
                    // Empty when no scheduled trips exist; each row becomes one PlannedRide.
                    val _result_10: MutableList<PlannedRide> = mutableListOf()
                    while (_stmt_8.step()) {
                        val _item_3: PlannedRide
                        val _tmpRemoteId_1: String?
                        if (_stmt_8.isNull(_columnIndexOfRemoteId3)) {
                            _tmpRemoteId_1 = null
                        } else {
                            _tmpRemoteId_1 = _stmt_8.getText(_columnIndexOfRemoteId3)
                        }
                        val _tmpResponseId_2: String
                        _tmpResponseId_2 = _stmt_8.getText(_columnIndexOfResponseId_2)
                        val _tmpPlanId_2: String
                        _tmpPlanId_2 = _stmt_8.getText(_columnIndexOfPlanId_2)
                        val _tmpName_1: String
                        _tmpName_1 = _stmt_8.getText(_columnIndexOfName_1)
                        val _tmpDescription_1: String?
                        if (_stmt_8.isNull(_columnIndexOfDescription_1)) {
                            _tmpDescription_1 = null
                        } else {
                            _tmpDescription_1 = _stmt_8.getText(_columnIndexOfDescription_1)
                        }
                        val _tmpUserSettingsMatch_1: Double?
                        if (_stmt_8.isNull(_columnIndexOfUserSettingsMatch_1)) {
                            _tmpUserSettingsMatch_1 = null
                        } else {
                            _tmpUserSettingsMatch_1 = _stmt_8.getDouble(_columnIndexOfUserSettingsMatch_1)
                        }
                        val _tmpDistanceMeters_2: Double
                        _tmpDistanceMeters_2 = _stmt_8.getDouble(_columnIndexOfDistanceMeters_2)
                        val _tmpDurationSeconds_2: Int
                        _tmpDurationSeconds_2 = _stmt_8.getLong(_columnIndexOfDurationSeconds_2).toInt()
                        val _tmpElevationGainMeters_1: Double?
                        if (_stmt_8.isNull(_columnIndexOfElevationGainMeters_1)) {
                            _tmpElevationGainMeters_1 = null
                        } else {
                            _tmpElevationGainMeters_1 = _stmt_8.getDouble(_columnIndexOfElevationGainMeters_1)
                        }
                        val _tmp_4: Int?
                        if (_stmt_8.isNull(_columnIndexOfPlannedDate_1)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt_8.getLong(_columnIndexOfPlannedDate_1).toInt()
                        }
                        val _tmpPlannedDate_1: LocalDate?
                        if (_tmp_4 == null) {
                            _tmpPlannedDate_1 = null
                        } else {
                            // A non-null integer date goes through
                            // DataTypeConverters.restoreLocalDate, exactly as in selector 7.
                            _tmpPlannedDate_1 = DataTypeConverters.restoreLocalDate(_tmp_4)
                        }
                        val _tmp_5: Int?
                        if (_stmt_8.isNull(_columnIndexOfPlannedTime_1)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt_8.getLong(_columnIndexOfPlannedTime_1).toInt()
                        }
                        val _tmpPlannedTime_1: LocalTime?
                        if (_tmp_5 == null) {
                            _tmpPlannedTime_1 = null
                        } else {
                            _tmpPlannedTime_1 = DataTypeConverters.restoreLocalTime(_tmp_5)
                        }
                        val _tmp_6: String?
                        if (_stmt_8.isNull(_columnIndexOfTimeZone_1)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt_8.getText(_columnIndexOfTimeZone_1)
                        }
                        val _tmpTimeZone_1: TimeZone?
                        if (_tmp_6 == null) {
                            _tmpTimeZone_1 = null
                        } else {
                            // An unrecognised zone ID makes TimeZone.of throw here too, ending the
                            // read for every row.
                            _tmpTimeZone_1 = TimeZone.Companion.of(_tmp_6)
                        }
                        val _tmpPlannedAvgSpeedMps_1: Double?
                        if (_stmt_8.isNull(_columnIndexOfPlannedAvgSpeedMps_1)) {
                            _tmpPlannedAvgSpeedMps_1 = null
                        } else {
                            _tmpPlannedAvgSpeedMps_1 = _stmt_8.getDouble(_columnIndexOfPlannedAvgSpeedMps_1)
                        }
                        val _tmpIsPublic_1: Boolean
                        _tmpIsPublic_1 = _stmt_8.getLong(_columnIndexOfIsPublic_1).toInt() != 0
                        val _tmpMembers_1 = DataTypeConverters.restoreTeamUserList(_stmt_8.getText(_columnIndexOfMembers_1))
                        val _tmpCreatedAt_1: Instant
                        _tmpCreatedAt_1 = Instant.fromEpochMilliseconds(_stmt_8.getLong(_columnIndexOfCreatedAt_1))
                        val _tmpUpdatedAt_1: Instant
                        _tmpUpdatedAt_1 = Instant.fromEpochMilliseconds(_stmt_8.getLong(_columnIndexOfUpdatedAt_1))
                        val _tmpIsLocalOnly_1: Boolean
                        _tmpIsLocalOnly_1 = _stmt_8.getLong(_columnIndexOfIsLocalOnly_1).toInt() != 0
                        val _tmp_7: Long?
                        if (_stmt_8.isNull(_columnIndexOfRefreshedAt_1)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt_8.getLong(_columnIndexOfRefreshedAt_1)
                        }
                        val _tmpRefreshedAt_1: Instant?
                        if (_tmp_7 == null) {
                            _tmpRefreshedAt_1 = null
                        } else {
                            _tmpRefreshedAt_1 = Instant.fromEpochMilliseconds(_tmp_7)
                        }
                        val _tmpId_1: Long
                        _tmpId_1 = _stmt_8.getLong(_columnIndexOfId_1)
                        val _tmpCreator_1: ReadableUser
                        val _tmpCreator_uid_1: String
                        _tmpCreator_uid_1 = _stmt_8.getText(_columnIndexOfUid_1)
                        val _tmpCreator_nickname_1: String
                        _tmpCreator_nickname_1 = _stmt_8.getText(_columnIndexOfNickname_1)
                        val _tmpCreator_isHero_1: Boolean
                        _tmpCreator_isHero_1 = _stmt_8.getLong(_columnIndexOfIsHero_1).toInt() != 0
                        val _tmpCreator_level_1: Int
                        _tmpCreator_level_1 = _stmt_8.getLong(_columnIndexOfLevel_1).toInt()
                        // The creator is assembled from the uid, nickname, isHero and level
                        // columns of the current row.
                        _tmpCreator_1 = com.cyrolix.bikeapp.core.`data`.model.ReadableUser(_tmpCreator_uid_1, _tmpCreator_nickname_1, _tmpCreator_isHero_1, _tmpCreator_level_1)
                        _item_3 = PlannedRide(_tmpRemoteId_1, _tmpResponseId_2, _tmpPlanId_2, _tmpName_1, _tmpDescription_1, _tmpUserSettingsMatch_1, _tmpDistanceMeters_2, _tmpDurationSeconds_2, _tmpElevationGainMeters_1, _tmpPlannedDate_1, _tmpPlannedTime_1, _tmpTimeZone_1, _tmpPlannedAvgSpeedMps_1, _tmpIsPublic_1, _tmpMembers_1, _tmpCreator_1, _tmpCreatedAt_1, _tmpUpdatedAt_1, _tmpIsLocalOnly_1, _tmpRefreshedAt_1, _tmpId_1)
                        _result_10.add(_item_3)
                    }
                    // The finally block below closes the statement after the list is handed back.
                    return _result_10
                } finally {
                    _stmt_8.close()
                }
            }
            9 -> {
                val _connection_9 = input as SQLiteConnection
                // Removes all scheduled trips with no filter, local-only ones included.
                val _sql_9: String = "DELETE FROM scheduled_trips"
                val _stmt_9: SQLiteStatement = _connection_9.prepare(_sql_9)
                try {
                    // The single step executes the DELETE; it produces no rows to read.
                    _stmt_9.step()
                } finally {
                    _stmt_9.close()
                }
                return Unit
            }
            10 -> {
                val _connection_10 = input as SQLiteConnection
                // Removes every team row, so selector 0 returns null afterwards until a team is
                // stored again.
                val _sql_10: String = "DELETE FROM team"
                val _stmt_10: SQLiteStatement = _connection_10.prepare(_sql_10)
                try {
                    _stmt_10.step()
                } finally {
                    _stmt_10.close()
                }
                return Unit
            }
            // Selectors 11 to 28 each delegate to one private helper, which prepares, runs and
            // closes its own statement and returns the value that invoke passes back.
            11 -> return queryDistinctBikeTypes(input as SQLiteConnection)
            12 -> return queryTrackAuthIds(input as SQLiteConnection)
            13 -> return queryCompletedGeoJsonLines(input as SQLiteConnection)
            14 -> return queryDistinctBikeTypesWithStatus(input as SQLiteConnection)
            15 -> return queryRidePeriodStats(input as SQLiteConnection)
            // Returns a Boolean, unlike the neighbouring list-returning selectors.
            16 -> return existsActiveTrack(input as SQLiteConnection)
            17 -> return queryUnfinishedTrackIds(input as SQLiteConnection)
            // May return null, when no header row has status 1.
            18 -> return queryMinStartTimestamp(input as SQLiteConnection)
            19 -> return queryTrackInfos(input as SQLiteConnection)
            20 -> return queryTrackIdsWithoutRemote(input as SQLiteConnection)
            21 -> return countCompletedTracks(input as SQLiteConnection)
            22 -> return queryTripOverviews(input as SQLiteConnection)
            // These helpers declare no return type, so they return Unit, which invoke passes back
            // just as the inline delete branches do.
            23 -> return deleteTripOverviews(input as SQLiteConnection)
            24 -> return queryVisibleVehicles(input as SQLiteConnection)
            25 -> return deleteVehicles(input as SQLiteConnection)
            26 -> return queryVehicles(input as SQLiteConnection)
            27 -> return deleteChallenges(input as SQLiteConnection)
            28 -> return queryChallengeEntities(input as SQLiteConnection)
            else -> {
                // Any selector not listed above, including negative values and values from 29
                // upward, reaches this branch.
                return queryChallengeEntitiesAlt(input as SQLiteConnection)
            }
        }
    }

    /**
     * Returns each distinct bikeType text from header, converted by
     * TrackTypeConverters.restoreBikeType. The list is nullable: a NULL column is passed to the
     * converter as null, and whatever it returns, null included, is added.
     */
    private fun queryDistinctBikeTypes(_connection: SQLiteConnection): List<ModeOfTransport?> {
        val _connection_1 = _connection
        // DISTINCT removes duplicates at the text level, before conversion, so two different
        // stored strings that convert to the same value both appear.
        val _sql_1: String = "SELECT DISTINCT bikeType FROM header"
        val _stmt_1: SQLiteStatement = _connection_1.prepare(_sql_1)
        try {
            val _result_1: MutableList<ModeOfTransport?> = mutableListOf()
            while (_stmt_1.step()) {
                val _item_1: ModeOfTransport?
                val _tmp_1: String?
                if (_stmt_1.isNull(0)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt_1.getText(0)
                }
                // Column 0 is the only column selected, so it is read by position without a name
                // lookup.
                _item_1 = TrackTypeConverters.restoreBikeType(_tmp_1)
                _result_1.add(_item_1)
            }
            return _result_1
        } finally {
            _stmt_1.close()
        }
    }

    /**
     * Pairs each header id with its remoteAuthTrackId, limited to rows where that ID is set. The
     * WHERE clause is what allows column 1 to be read with getText and no null check.
     */
    private fun queryTrackAuthIds(_connection: SQLiteConnection): List<TrackAuthId> {
        val _connection_2 = _connection
        val _sql_2: String = "SELECT id, remoteAuthTrackId FROM header WHERE remoteAuthTrackId IS NOT NULL"
        val _stmt_2: SQLiteStatement = _connection_2.prepare(_sql_2)
        try {
            // Because the SELECT names its columns, their positions are fixed in SELECT order, so
            // 0 and 1 are used directly instead of being looked up by name.
            val _columnIndexOfId_1: Int = 0
            val _columnIndexOfRemoteAuthTrackId: Int = 1
            val _result_3: MutableList<TrackAuthId> = mutableListOf()
            while (_stmt_2.step()) {
                val _item_2: TrackAuthId
                val _tmpId_2: Long
                _tmpId_2 = _stmt_2.getLong(_columnIndexOfId_1)
                val _tmpRemoteAuthTrackId: String
                _tmpRemoteAuthTrackId = _stmt_2.getText(_columnIndexOfRemoteAuthTrackId)
                _item_2 = TrackAuthId(_tmpId_2, _tmpRemoteAuthTrackId)
                _result_3.add(_item_2)
            }
            return _result_3
        } finally {
            _stmt_2.close()
        }
    }

    /**
     * Returns the lineStringCoordinates text of each geojson row whose header has status 1. The
     * inner join drops geojson rows with no matching header, and a header with several geojson
     * rows contributes several strings.
     */
    private fun queryCompletedGeoJsonLines(_connection: SQLiteConnection): List<String> {
        val _connection_3 = _connection
        val _sql_3: String = "SELECT lineStringCoordinates FROM geojson INNER JOIN header ON geojson.headerId = header.id WHERE status = 1"
        val _stmt_3: SQLiteStatement = _connection_3.prepare(_sql_3)
        try {
            val _result_5: MutableList<String> = mutableListOf()
            while (_stmt_3.step()) {
                val _item_3: String
                // Read without a null check, so the mapping relies on lineStringCoordinates being
                // set for every joined row.
                _item_3 = _stmt_3.getText(0)
                _result_5.add(_item_3)
            }
            return _result_5
        } finally {
            _stmt_3.close()
        }
    }

    /**
     * Like queryDistinctBikeTypes but limited to status 1 rows and non-nullable. If
     * restoreBikeType returns null for any row, error throws IllegalStateException and no list is
     * returned at all.
     */
    private fun queryDistinctBikeTypesWithStatus(_connection: SQLiteConnection): List<ModeOfTransport> {
        val _connection_4 = _connection
        val _sql_4: String = "SELECT DISTINCT bikeType FROM header WHERE status = 1"
        val _stmt_4: SQLiteStatement = _connection_4.prepare(_sql_4)
        try {
            val _result_7: MutableList<ModeOfTransport> = mutableListOf()
            while (_stmt_4.step()) {
                val _item_4: ModeOfTransport
                val _tmp_4: String?
                if (_stmt_4.isNull(0)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt_4.getText(0)
                }
                val bikeType: ModeOfTransport? = TrackTypeConverters.restoreBikeType(_tmp_4)
                // This check is the only thing that turns the nullable converter result into the
                // non-null element type; removing it would not compile against the list type.
                if (bikeType == null) {
                    error("Expected NON-NULL 'com.cyrolix.bikeapp.core.`data`.enums.ModeOfTransport', but it was NULL.")
                }
                _item_4 = bikeType
                _result_7.add(_item_4)
            }
            return _result_7
        } finally {
            _stmt_4.close()
        }
    }

    /**
     * Reads the per-ride numbers for each header row with status 1. The seven columns are named in
     * the SELECT, so their positions 0 to 6 are used directly.
     */
    private fun queryRidePeriodStats(_connection: SQLiteConnection): List<RidePeriodStatsData> {
        val _connection_5 = _connection
        val _sql_5: String = "SELECT id, distance, duration, maxSpeed, elevationGain, startTimestamp, gamePoints FROM header WHERE status = 1"
        val _stmt_5: SQLiteStatement = _connection_5.prepare(_sql_5)
        try {
            val _columnIndexOfId_2: Int = 0
            val _columnIndexOfDistance: Int = 1
            val _columnIndexOfDuration: Int = 2
            val _columnIndexOfMaxSpeed: Int = 3
            val _columnIndexOfElevationGain: Int = 4
            val _columnIndexOfStartTimestamp: Int = 5
            val _columnIndexOfGamePoints: Int = 6
            val _result_8: MutableList<RidePeriodStatsData> = mutableListOf()
            while (_stmt_5.step()) {
                val _item_5: RidePeriodStatsData
                val _tmpId_3: Long
                _tmpId_3 = _stmt_5.getLong(_columnIndexOfId_2)
                val _tmpDistance: Double
                _tmpDistance = _stmt_5.getDouble(_columnIndexOfDistance)
                val _tmpDuration: Long
                // duration stays a Long, while elevationGain below is narrowed from Long to Int.
                _tmpDuration = _stmt_5.getLong(_columnIndexOfDuration)
                val _tmpMaxSpeed: Double
                _tmpMaxSpeed = _stmt_5.getDouble(_columnIndexOfMaxSpeed)
                val _tmpElevationGain: Int
                _tmpElevationGain = _stmt_5.getLong(_columnIndexOfElevationGain).toInt()
                val _tmpStartTimestamp: Long
                _tmpStartTimestamp = _stmt_5.getLong(_columnIndexOfStartTimestamp)
                val _tmp_6: String?
                if (_stmt_5.isNull(_columnIndexOfGamePoints)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt_5.getText(_columnIndexOfGamePoints)
                }
                // gamePoints may be NULL; the converter receives null in that case and decides
                // what list, if any, to produce.
                val _tmpGamePoints = TrackTypeConverters.restoreGamePointList(_tmp_6)
                // Argument order follows the RidePeriodStatsData constructor, which matches the
                // SELECT order.
                _item_5 = RidePeriodStatsData(_tmpId_3, _tmpDistance, _tmpDuration, _tmpMaxSpeed, _tmpElevationGain, _tmpStartTimestamp, _tmpGamePoints)
                _result_8.add(_item_5)
            }
            return _result_8
        } finally {
            _stmt_5.close()
        }
    }

    /**
     * Reports whether any header row has status 0 or 1. The outer SELECT EXISTS always yields
     * exactly one row holding 1 or 0, e.g. 1 when a single status 0 row exists.
     */
    private fun existsActiveTrack(_connection: SQLiteConnection): Boolean {
        val _connection_6 = _connection
        val _sql_6: String =
            "SELECT EXISTS (SELECT 1 FROM header WHERE status = 1 OR status = 0 LIMIT 1)"
        val _stmt_6: SQLiteStatement = _connection_6.prepare(_sql_6)
        try {
            val _result_10: Boolean
            // step returns true for that one row. The else branch returns false and is reached
            // only if no row comes back at all.
            if (_stmt_6.step()) {
                val _tmp_7: Int
                _tmp_7 = _stmt_6.getLong(0).toInt()
                // The EXISTS value is 0 or 1, so comparing with 0 turns it into the Boolean
                // result.
                _result_10 = _tmp_7 != 0
            } else {
                _result_10 = false
            }
            return _result_10
        } finally {
            _stmt_6.close()
        }
    }

    /**
     * Groups header rows with their joined location rows and keeps ids with more than 10
     * locations, also requiring status 0 in the HAVING clause. COUNT(location.headerId) skips
     * NULLs from the LEFT JOIN, so a header with no locations counts 0. Example: 11 locations
     * qualifies, 10 does not.
     */
    private fun queryUnfinishedTrackIds(_connection: SQLiteConnection): List<Long> {
        val _connection_7 = _connection
        val _sql_7: String = "SELECT header.id FROM header LEFT JOIN location ON header.id = location.headerId GROUP BY header.id HAVING COUNT(location.headerId) > 10 AND status = 0"
        val _stmt_7: SQLiteStatement = _connection_7.prepare(_sql_7)
        try {
            val _result_11: MutableList<Long> = mutableListOf()
            while (_stmt_7.step()) {
                val _item_6: Long
                // Only header.id is selected, so column 0 is the id.
                _item_6 = _stmt_7.getLong(0)
                _result_11.add(_item_6)
            }
            return _result_11
        } finally {
            _stmt_7.close()
        }
    }

    /**
     * Returns the earliest startTimestamp among header rows with status 1. MIN over no matching
     * rows still produces one row, whose value is NULL.
     */
    private fun queryMinStartTimestamp(_connection: SQLiteConnection): Long? {
        val _connection_8 = _connection
        val _sql_8: String = "SELECT MIN(startTimestamp) FROM header WHERE status = 1"
        val _stmt_8: SQLiteStatement = _connection_8.prepare(_sql_8)
        try {
            val _result_12: Long?
            if (_stmt_8.step()) {
                val _tmp_8: Long?
                if (_stmt_8.isNull(0)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt_8.getLong(0)
                }
                _result_12 = _tmp_8
            } else {
                // Reached only if the aggregate returned no row at all; the usual empty case is
                // handled by the NULL check above.
                _result_12 = null
            }
            return _result_12
        } finally {
            _stmt_8.close()
        }
    }

    /**
     * Reads id, remote track ID, updatedAt and processing for every header row that has a remote
     * track ID. Positions 0 to 3 follow the SELECT order.
     */
    private fun queryTrackInfos(_connection: SQLiteConnection): List<TrackInfo> {
        val _connection_9 = _connection
        val _sql_9: String = "SELECT id, remoteAuthTrackId, updatedAt, processing FROM header WHERE remoteAuthTrackId IS NOT NULL"
        val _stmt_9: SQLiteStatement = _connection_9.prepare(_sql_9)
        try {
            val _columnIndexOfId_3: Int = 0
            val _columnIndexOfRemoteAuthTrackId_1: Int = 1
            val _columnIndexOfUpdatedAt: Int = 2
            val _columnIndexOfProcessing: Int = 3
            val _result_13: MutableList<TrackInfo> = mutableListOf()
            while (_stmt_9.step()) {
                val _item_7: TrackInfo
                val _tmpId_4: Long
                _tmpId_4 = _stmt_9.getLong(_columnIndexOfId_3)
                val _tmpRemoteAuthTrackId_1: String
                _tmpRemoteAuthTrackId_1 = _stmt_9.getText(_columnIndexOfRemoteAuthTrackId_1)
                val _tmpUpdatedAt_2: Long
                _tmpUpdatedAt_2 = _stmt_9.getLong(_columnIndexOfUpdatedAt)
                val _tmpProcessing: Boolean
                // processing is an integer flag: any nonzero value reads as true.
                _tmpProcessing = _stmt_9.getLong(_columnIndexOfProcessing).toInt() != 0
                // The constructor takes processing first and id third, which differs from column
                // order. When changing the SELECT, the constructor or this call, keep the two
                // orders matched.
                _item_7 = TrackInfo(_tmpProcessing, _tmpRemoteAuthTrackId_1, _tmpId_4, _tmpUpdatedAt_2)
                _result_13.add(_item_7)
            }
            return _result_13
        } finally {
            _stmt_9.close()
        }
    }

    /**
     * Returns the ids of status 1 header rows that have no remote track ID yet, each wrapped in
     * TrackIdOnly.
     */
    private fun queryTrackIdsWithoutRemote(_connection: SQLiteConnection): List<TrackIdOnly> {
        val _connection_10 = _connection
        val _sql_10: String = "SELECT id FROM header WHERE status = 1 AND remoteAuthTrackId IS NULL"
        val _stmt_10: SQLiteStatement = _connection_10.prepare(_sql_10)
        try {
            val _columnIndexOfId_4: Int = 0
            val _result_14: MutableList<TrackIdOnly> = mutableListOf()
            while (_stmt_10.step()) {
                val _item_8: TrackIdOnly
                val _tmpId_5: Long
                _tmpId_5 = _stmt_10.getLong(_columnIndexOfId_4)
                // Each row holds just one column, id at position 0, so TrackIdOnly receives only
                // that value.
                _item_8 = TrackIdOnly(_tmpId_5)
                _result_14.add(_item_8)
            }
            return _result_14
        } finally {
            _stmt_10.close()
        }
    }

    /**
     * Counts header rows with status 1. COUNT(*) always returns one row, 0 when nothing matches,
     * so the else branch is only a fallback.
     */
    private fun countCompletedTracks(_connection: SQLiteConnection): Int {
        val _connection_11 = _connection
        val _sql_11: String = "SELECT COUNT(*) FROM header WHERE status = 1"
        val _stmt_11: SQLiteStatement = _connection_11.prepare(_sql_11)
        try {
            val _result_15: Int
            if (_stmt_11.step()) {
                // The count arrives as a Long and is narrowed to Int.
                _result_15 = _stmt_11.getLong(0).toInt()
            } else {
                _result_15 = 0
            }
            return _result_15
        } finally {
            _stmt_11.close()
        }
    }

    /**
     * Reads every trip overview, closest first, by distanceToTripOriginInMeters ascending. Several
     * columns hold JSON or converter text that is decoded per row.
     */
    private fun queryTripOverviews(_connection: SQLiteConnection): List<TripOverview> {
        val _connection_12 = _connection
        val _sql_12: String =
            "SELECT * FROM trip_overview ORDER BY distanceToTripOriginInMeters ASC"
        val _stmt_12: SQLiteStatement = _connection_12.prepare(_sql_12)
        try {
            val _columnIndexOfId_5: Int = getColumnIndexOrThrow(_stmt_12, "id")
            val _columnIndexOfOperatorTripId: Int = getColumnIndexOrThrow(_stmt_12, "operatorTripId")
            val _columnIndexOfPhotoUrls: Int = getColumnIndexOrThrow(_stmt_12, "photoUrls")
            val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt_12, "category")
            val _columnIndexOfLengthInMeters: Int = getColumnIndexOrThrow(_stmt_12, "lengthInMeters")
            val _columnIndexOfDistanceToTripOriginInMeters: Int = getColumnIndexOrThrow(_stmt_12, "distanceToTripOriginInMeters")
            val _columnIndexOfName_2: Int = getColumnIndexOrThrow(_stmt_12, "name")
            val _columnIndexOfCharacteristic: Int = getColumnIndexOrThrow(_stmt_12, "characteristic")
            val _columnIndexOfLabels: Int = getColumnIndexOrThrow(_stmt_12, "labels")
            val _columnIndexOfBikeTypes: Int = getColumnIndexOrThrow(_stmt_12, "bikeTypes")
            val _columnIndexOfAreas: Int = getColumnIndexOrThrow(_stmt_12, "areas")
            val _columnIndexOfPartnerId: Int = getColumnIndexOrThrow(_stmt_12, "partnerId")
            val _columnIndexOfCreatedBy: Int = getColumnIndexOrThrow(_stmt_12, "createdBy")
            val _result_16: MutableList<TripOverview> = mutableListOf()
            while (_stmt_12.step()) {
                val _item_9: TripOverview
                val _tmpId_6: Long
                _tmpId_6 = _stmt_12.getLong(_columnIndexOfId_5)
                val _tmpOperatorTripId: String
                _tmpOperatorTripId = _stmt_12.getText(_columnIndexOfOperatorTripId)
                // photoUrls holds a JSON array of strings. It is decoded with the shared
                // DataTypeConverters.json instance and stringListSerializer.
                var _tmp_9: String? = _stmt_12.getText(_columnIndexOfPhotoUrls)
                val photoUrlsJson: Json = DataTypeConverters.json
                // An empty column is decoded as an empty list
                if (_tmp_9?.length == 0) {
                    _tmp_9 = null
                }
                // A null from getText takes the same path as an empty string, e.g. "" becomes
                // null, then "[]", then an empty list. Malformed JSON still makes decodeFromString
                // throw, which ends the whole read.
                val photoUrlsString: String = _tmp_9 ?: "[]"
                // The decoded value is cast to List<String> to match the TripOverview field.
                val _tmpPhotoUrls = photoUrlsJson.decodeFromString(DataTypeConverters.stringListSerializer, photoUrlsString) as List<String>
                val _tmpCategory: String
                _tmpCategory = _stmt_12.getText(_columnIndexOfCategory)
                val _tmpLengthInMeters: Int
                // lengthInMeters and distanceToTripOriginInMeters are narrowed from Long to Int,
                // so only values within Int range round-trip exactly.
                _tmpLengthInMeters = _stmt_12.getLong(_columnIndexOfLengthInMeters).toInt()
                val _tmpDistanceToTripOriginInMeters: Int
                _tmpDistanceToTripOriginInMeters = _stmt_12.getLong(_columnIndexOfDistanceToTripOriginInMeters).toInt()
                val _tmpName_2: String
                _tmpName_2 = _stmt_12.getText(_columnIndexOfName_2)
                val _tmpCharacteristic: String
                _tmpCharacteristic = _stmt_12.getText(_columnIndexOfCharacteristic)
                // labels is passed straight to DataTypeConverters.restoreTripLabels with no null
                // check.
                val _tmpLabels = DataTypeConverters.restoreTripLabels(_stmt_12.getText(_columnIndexOfLabels))
                val _tmp_12: String?
                if (_stmt_12.isNull(_columnIndexOfBikeTypes)) {
                    _tmp_12 = null
                } else {
                    _tmp_12 = _stmt_12.getText(_columnIndexOfBikeTypes)
                }
                // restoreBikeTypes receives null for a NULL column. If it returns null, error
                // throws IllegalStateException and the whole list fails, so the converter must
                // give a set for every stored row.
                val bikeTypes: Set<ModeOfTransport>? = DataTypeConverters.restoreBikeTypes(_tmp_12)
                val _tmpBikeTypes: Set<ModeOfTransport>
                if (bikeTypes == null) {
                    error("Expected NON-NULL 'kotlin.collections.Set<com.cyrolix.bikeapp.core.`data`.enums.ModeOfTransport>', but it was NULL.")
                }
                _tmpBikeTypes = bikeTypes
                // areas follows the same pattern as photoUrls: an empty string or null becomes
                // "[]" before decoding with areaListSerializer.
                var _tmp_13: String? = _stmt_12.getText(_columnIndexOfAreas)
                val areasJson: Json = DataTypeConverters.json
                if (_tmp_13?.length == 0) {
                    _tmp_13 = null
                }
                val areasString: String = _tmp_13 ?: "[]"
                val _tmpAreas = areasJson.decodeFromString(DataTypeConverters.areaListSerializer, areasString) as List<*>
                // partnerId and createdBy are optional: a NULL column stays null.
                val _tmpPartnerId: String?
                if (_stmt_12.isNull(_columnIndexOfPartnerId)) {
                    _tmpPartnerId = null
                } else {
                    _tmpPartnerId = _stmt_12.getText(_columnIndexOfPartnerId)
                }
                val _tmpCreatedBy: String?
                if (_stmt_12.isNull(_columnIndexOfCreatedBy)) {
                    _tmpCreatedBy = null
                } else {
                    _tmpCreatedBy = _stmt_12.getText(_columnIndexOfCreatedBy)
                }
                // Argument order follows the TripOverview constructor, the same order in which the
                // columns were looked up.
                _item_9 = TripOverview(_tmpId_6, _tmpOperatorTripId, _tmpPhotoUrls, _tmpCategory, _tmpLengthInMeters, _tmpDistanceToTripOriginInMeters, _tmpName_2, _tmpCharacteristic, _tmpLabels, _tmpBikeTypes, _tmpAreas as List<Nothing>, _tmpPartnerId, _tmpCreatedBy)
                _result_16.add(_item_9)
            }
            return _result_16
        } finally {
            _stmt_12.close()
        }
    }

    /**
     * Removes every trip overview row. The trip_overview metadata row read by selector 2 lives in
     * table_metadata and is not touched here.
     */
    private fun deleteTripOverviews(_connection: SQLiteConnection) {
        val _connection_13 = _connection
        val _sql_13: String = "DELETE FROM trip_overview"
        val _stmt_13: SQLiteStatement = _connection_13.prepare(_sql_13)
        try {
            _stmt_13.step()
        } finally {
            _stmt_13.close()
        }
    }

    /**
     * Returns vehicles whose visible flag is nonzero. The same flag is decoded below with != 0, so
     * rows stored with 0 never appear here.
     */
    private fun queryVisibleVehicles(_connection: SQLiteConnection): List<Vehicle> {
        val _connection_14 = _connection
        val _sql_14: String = "SELECT * FROM vehicle WHERE visible != 0"
        val _stmt_14: SQLiteStatement = _connection_14.prepare(_sql_14)
        try {
            // SELECT * means positions are found by name; the visible column feeds isVisible.
            val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt_14, "remoteId")
            val _columnIndexOfUpdatedAt_2: Int = getColumnIndexOrThrow(_stmt_14, "updatedAt")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt_14, "type")
            val _columnIndexOfName_3: Int = getColumnIndexOrThrow(_stmt_14, "name")
            val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt_14, "brand")
            val _columnIndexOfBatteryCapacityInWh: Int = getColumnIndexOrThrow(_stmt_14, "batteryCapacityInWh")
            val _columnIndexOfMotorPowerInW: Int = getColumnIndexOrThrow(_stmt_14, "motorPowerInW")
            val _columnIndexOfMotorTorqueInNm: Int = getColumnIndexOrThrow(_stmt_14, "motorTorqueInNm")
            val _columnIndexOfId_6: Int = getColumnIndexOrThrow(_stmt_14, "id")
            val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt_14, "visible")
            val _result_17: MutableList<Vehicle> = mutableListOf()
            while (_stmt_14.step()) {
                val _item_10: Vehicle
                val _tmpRemoteId: String?
                if (_stmt_14.isNull(_columnIndexOfRemoteId)) {
                    _tmpRemoteId = null
                } else {
                    _tmpRemoteId = _stmt_14.getText(_columnIndexOfRemoteId)
                }
                val _tmp_14: Long
                _tmp_14 = _stmt_14.getLong(_columnIndexOfUpdatedAt_2)
                val _tmpUpdatedAt_3: Instant
                // updatedAt holds epoch milliseconds and is converted to an Instant, e.g. 60000
                // becomes one minute after the epoch.
                _tmpUpdatedAt_3 = Instant.fromEpochMilliseconds(_tmp_14)
                // type holds a ModeOfTransport constant name, matched case-sensitively by valueOf,
                // so a stored name differing only in letter case falls back as well.
                val _tmpType: ModeOfTransport
                val typeName: String? = _stmt_14.getText(_columnIndexOfType)
                if (typeName != null) {
                    // Unknown type names fall back to UNKNOWN
                    _tmpType = try {
                        ModeOfTransport.valueOf(typeName)
                    } catch (_: IllegalArgumentException) {
                        ModeOfTransport.UNKNOWN
                    }
                } else {
                    // This branch also resolves to UNKNOWN, so a vehicle row always has a non-null
                    // type.
                    _tmpType = ModeOfTransport.UNKNOWN
                }
                val _tmpName_3: String?
                if (_stmt_14.isNull(_columnIndexOfName_3)) {
                    _tmpName_3 = null
                } else {
                    _tmpName_3 = _stmt_14.getText(_columnIndexOfName_3)
                }
                val _tmpBrand: String?
                if (_stmt_14.isNull(_columnIndexOfBrand)) {
                    _tmpBrand = null
                } else {
                    _tmpBrand = _stmt_14.getText(_columnIndexOfBrand)
                }
                // batteryCapacityInWh, motorPowerInW and motorTorqueInNm are optional integers:
                // NULL stays null, other values are narrowed from Long to Int.
                val _tmpBatteryCapacityInWh: Int?
                if (_stmt_14.isNull(_columnIndexOfBatteryCapacityInWh)) {
                    _tmpBatteryCapacityInWh = null
                } else {
                    _tmpBatteryCapacityInWh = _stmt_14.getLong(_columnIndexOfBatteryCapacityInWh).toInt()
                }
                val _tmpMotorPowerInW: Int?
                if (_stmt_14.isNull(_columnIndexOfMotorPowerInW)) {
                    _tmpMotorPowerInW = null
                } else {
                    _tmpMotorPowerInW = _stmt_14.getLong(_columnIndexOfMotorPowerInW).toInt()
                }
                val _tmpMotorTorqueInNm: Int?
                if (_stmt_14.isNull(_columnIndexOfMotorTorqueInNm)) {
                    _tmpMotorTorqueInNm = null
                } else {
                    _tmpMotorTorqueInNm = _stmt_14.getLong(_columnIndexOfMotorTorqueInNm).toInt()
                }
                val _tmpId_7: Long
                _tmpId_7 = _stmt_14.getLong(_columnIndexOfId_6)
                val _tmpIsVisible: Boolean
                // isVisible is decoded as nonzero equals true, the same rule the WHERE clause
                // uses.
                _tmpIsVisible = _stmt_14.getLong(_columnIndexOfIsVisible).toInt() != 0
                // Argument order follows the Vehicle constructor, with id and the visible flag
                // last.
                _item_10 = Vehicle(_tmpRemoteId, _tmpUpdatedAt_3, _tmpType, _tmpName_3, _tmpBrand, _tmpBatteryCapacityInWh, _tmpMotorPowerInW, _tmpMotorTorqueInNm, _tmpId_7, _tmpIsVisible)
                _result_17.add(_item_10)
            }
            return _result_17
        } finally {
            _stmt_14.close()
        }
    }

    /**
     * Removes all vehicles, hidden and visible alike.
     */
    private fun deleteVehicles(_connection: SQLiteConnection) {
        val _connection_15 = _connection
        val _sql_15: String = "DELETE FROM vehicle"
        val _stmt_15: SQLiteStatement = _connection_15.prepare(_sql_15)
        try {
            _stmt_15.step()
        } finally {
            _stmt_15.close()
        }
    }

    /**
     * Same mapping as queryVisibleVehicles but with no filter, so hidden vehicles are included. No
     * ORDER BY, so row order is up to SQLite.
     */
    private fun queryVehicles(_connection: SQLiteConnection): List<Vehicle> {
        val _connection_16 = _connection
        val _sql_16: String = "SELECT * FROM vehicle"
        val _stmt_16: SQLiteStatement = _connection_16.prepare(_sql_16)
        try {
            val _columnIndexOfRemoteId_1: Int = getColumnIndexOrThrow(_stmt_16, "remoteId")
            val _columnIndexOfUpdatedAt_3: Int = getColumnIndexOrThrow(_stmt_16, "updatedAt")
            val _columnIndexOfType_1: Int = getColumnIndexOrThrow(_stmt_16, "type")
            val _columnIndexOfName_4: Int = getColumnIndexOrThrow(_stmt_16, "name")
            val _columnIndexOfBrand_1: Int = getColumnIndexOrThrow(_stmt_16, "brand")
            val _columnIndexOfBatteryCapacityInWh_1: Int = getColumnIndexOrThrow(_stmt_16, "batteryCapacityInWh")
            val _columnIndexOfMotorPowerInW_1: Int = getColumnIndexOrThrow(_stmt_16, "motorPowerInW")
            val _columnIndexOfMotorTorqueInNm_1: Int = getColumnIndexOrThrow(_stmt_16, "motorTorqueInNm")
            val _columnIndexOfId_7: Int = getColumnIndexOrThrow(_stmt_16, "id")
            val _columnIndexOfIsVisible_1: Int = getColumnIndexOrThrow(_stmt_16, "visible")
            val _result_18: MutableList<Vehicle> = mutableListOf()
            while (_stmt_16.step()) {
                val _item_11: Vehicle
                val _tmpRemoteId_2: String?
                if (_stmt_16.isNull(_columnIndexOfRemoteId_1)) {
                    _tmpRemoteId_2 = null
                } else {
                    _tmpRemoteId_2 = _stmt_16.getText(_columnIndexOfRemoteId_1)
                }
                val _tmp_15: Long
                _tmp_15 = _stmt_16.getLong(_columnIndexOfUpdatedAt_3)
                val _tmpUpdatedAt_4: Instant
                _tmpUpdatedAt_4 = Instant.fromEpochMilliseconds(_tmp_15)
                val _tmpType_1: ModeOfTransport
                val typeName: String? = _stmt_16.getText(_columnIndexOfType_1)
                if (typeName != null) {
                    // The same fallback applies here: a name that matches no constant becomes
                    // UNKNOWN instead of throwing.
                    _tmpType_1 = try {
                        ModeOfTransport.valueOf(typeName)
                    } catch (_: IllegalArgumentException) {
                        ModeOfTransport.UNKNOWN
                    }
                } else {
                    _tmpType_1 = ModeOfTransport.UNKNOWN
                }
                val _tmpName_4: String?
                if (_stmt_16.isNull(_columnIndexOfName_4)) {
                    _tmpName_4 = null
                } else {
                    _tmpName_4 = _stmt_16.getText(_columnIndexOfName_4)
                }
                val _tmpBrand_1: String?
                if (_stmt_16.isNull(_columnIndexOfBrand_1)) {
                    _tmpBrand_1 = null
                } else {
                    _tmpBrand_1 = _stmt_16.getText(_columnIndexOfBrand_1)
                }
                val _tmpBatteryCapacityInWh_1: Int?
                if (_stmt_16.isNull(_columnIndexOfBatteryCapacityInWh_1)) {
                    _tmpBatteryCapacityInWh_1 = null
                } else {
                    _tmpBatteryCapacityInWh_1 = _stmt_16.getLong(_columnIndexOfBatteryCapacityInWh_1).toInt()
                }
                val _tmpMotorPowerInW_1: Int?
                if (_stmt_16.isNull(_columnIndexOfMotorPowerInW_1)) {
                    _tmpMotorPowerInW_1 = null
                } else {
                    _tmpMotorPowerInW_1 = _stmt_16.getLong(_columnIndexOfMotorPowerInW_1).toInt()
                }
                val _tmpMotorTorqueInNm_1: Int?
                if (_stmt_16.isNull(_columnIndexOfMotorTorqueInNm_1)) {
                    _tmpMotorTorqueInNm_1 = null
                } else {
                    _tmpMotorTorqueInNm_1 = _stmt_16.getLong(_columnIndexOfMotorTorqueInNm_1).toInt()
                }
                val _tmpId_8: Long
                _tmpId_8 = _stmt_16.getLong(_columnIndexOfId_7)
                val _tmpIsVisible_1: Boolean
                // Hidden vehicles come back with isVisible false, since this query does not filter
                // on it.
                _tmpIsVisible_1 = _stmt_16.getLong(_columnIndexOfIsVisible_1).toInt() != 0
                _item_11 = Vehicle(_tmpRemoteId_2, _tmpUpdatedAt_4, _tmpType_1, _tmpName_4, _tmpBrand_1, _tmpBatteryCapacityInWh_1, _tmpMotorPowerInW_1, _tmpMotorTorqueInNm_1, _tmpId_8, _tmpIsVisible_1)
                _result_18.add(_item_11)
            }
            return _result_18
        } finally {
            _stmt_16.close()
        }
    }

    /**
     * Removes every challenge row, leaving the table empty for both challenge queries.
     */
    private fun deleteChallenges(_connection: SQLiteConnection) {
        val _connection_17 = _connection
        val _sql_17: String = "DELETE FROM challenges"
        val _stmt_17: SQLiteStatement = _connection_17.prepare(_sql_17)
        try {
            _stmt_17.step()
        } finally {
            _stmt_17.close()
        }
    }

    /**
     * Returns every stored challenge ordered by id. Since id is read as text, text values sort
     * character by character, e.g. "10" before "9".
     */
    private fun queryChallengeEntities(_connection: SQLiteConnection): List<IndividualChallengeEntity> {
        val _connection_18 = _connection
        val _sql_18: String = "SELECT * FROM challenges ORDER BY id"
        val _stmt_18: SQLiteStatement = _connection_18.prepare(_sql_18)
        try {
            // SELECT * leaves positions to the table layout, so all 19 columns are resolved by
            // name before stepping.
            val _columnIndexOfId_8: Int = getColumnIndexOrThrow(_stmt_18, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt_18, "title")
            val _columnIndexOfLogoURL: Int = getColumnIndexOrThrow(_stmt_18, "logoURL")
            val _columnIndexOfDisciplineId: Int = getColumnIndexOrThrow(_stmt_18, "disciplineId")
            val _columnIndexOfProgressValue: Int = getColumnIndexOrThrow(_stmt_18, "progressValue")
            val _columnIndexOfDisplayValue: Int = getColumnIndexOrThrow(_stmt_18, "displayValue")
            val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt_18, "maxValue")
            val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt_18, "unit")
            val _columnIndexOfChallengeStart: Int = getColumnIndexOrThrow(_stmt_18, "challengeStart")
            val _columnIndexOfChallengeEnd: Int = getColumnIndexOrThrow(_stmt_18, "challengeEnd")
            val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt_18, "info")
            val _columnIndexOfSponsorLogoURL: Int = getColumnIndexOrThrow(_stmt_18, "sponsorLogoURL")
            val _columnIndexOfSponsorLinkURL: Int = getColumnIndexOrThrow(_stmt_18, "sponsorLinkURL")
            val _columnIndexOfPriceName: Int = getColumnIndexOrThrow(_stmt_18, "priceName")
            val _columnIndexOfPriceLogoURL: Int = getColumnIndexOrThrow(_stmt_18, "priceLogoURL")
            val _columnIndexOfPriceLinkURL: Int = getColumnIndexOrThrow(_stmt_18, "priceLinkURL")
            val _columnIndexOfFriends: Int = getColumnIndexOrThrow(_stmt_18, "friends")
            val _columnIndexOfMilestones: Int = getColumnIndexOrThrow(_stmt_18, "milestones")
            val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt_18, "syncedAt")
            val _result_19: MutableList<IndividualChallengeEntity> = mutableListOf()
            while (_stmt_18.step()) {
                val _item_12: IndividualChallengeEntity
                val _tmpId_9: String
                // id, disciplineId and displayValue are read with no null check, so the mapping
                // relies on them being set.
                _tmpId_9 = _stmt_18.getText(_columnIndexOfId_8)
                val _tmpTitle: String?
                if (_stmt_18.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt_18.getText(_columnIndexOfTitle)
                }
                val _tmpLogoURL: String?
                if (_stmt_18.isNull(_columnIndexOfLogoURL)) {
                    _tmpLogoURL = null
                } else {
                    _tmpLogoURL = _stmt_18.getText(_columnIndexOfLogoURL)
                }
                val _tmpDisciplineId: String
                _tmpDisciplineId = _stmt_18.getText(_columnIndexOfDisciplineId)
                val _tmpProgressValue: Double
                // progressValue is a Double while maxValue is narrowed from Long to Int, so the
                // two are compared across types by whoever uses them.
                _tmpProgressValue = _stmt_18.getDouble(_columnIndexOfProgressValue)
                val _tmpDisplayValue: String
                _tmpDisplayValue = _stmt_18.getText(_columnIndexOfDisplayValue)
                val _tmpMaxValue: Int
                _tmpMaxValue = _stmt_18.getLong(_columnIndexOfMaxValue).toInt()
                val _tmpUnit: String?
                if (_stmt_18.isNull(_columnIndexOfUnit)) {
                    _tmpUnit = null
                } else {
                    _tmpUnit = _stmt_18.getText(_columnIndexOfUnit)
                }
                val _tmpChallengeStart: Instant
                // challengeStart and challengeEnd hold epoch milliseconds and are non-null; no
                // check here enforces that start comes before end.
                _tmpChallengeStart = Instant.fromEpochMilliseconds(_stmt_18.getLong(_columnIndexOfChallengeStart))
                val _tmpChallengeEnd: Instant
                _tmpChallengeEnd = Instant.fromEpochMilliseconds(_stmt_18.getLong(_columnIndexOfChallengeEnd))
                val _tmpInfo: String?
                if (_stmt_18.isNull(_columnIndexOfInfo)) {
                    _tmpInfo = null
                } else {
                    _tmpInfo = _stmt_18.getText(_columnIndexOfInfo)
                }
                // The sponsor and prize fields are all optional text: each NULL column stays null.
                val _tmpSponsorLogoURL: String?
                if (_stmt_18.isNull(_columnIndexOfSponsorLogoURL)) {
                    _tmpSponsorLogoURL = null
                } else {
                    _tmpSponsorLogoURL = _stmt_18.getText(_columnIndexOfSponsorLogoURL)
                }
                val _tmpSponsorLinkURL: String?
                if (_stmt_18.isNull(_columnIndexOfSponsorLinkURL)) {
                    _tmpSponsorLinkURL = null
                } else {
                    _tmpSponsorLinkURL = _stmt_18.getText(_columnIndexOfSponsorLinkURL)
                }
                val _tmpPriceName: String?
                if (_stmt_18.isNull(_columnIndexOfPriceName)) {
                    _tmpPriceName = null
                } else {
                    _tmpPriceName = _stmt_18.getText(_columnIndexOfPriceName)
                }
                val _tmpPriceLogoURL: String?
                if (_stmt_18.isNull(_columnIndexOfPriceLogoURL)) {
                    _tmpPriceLogoURL = null
                } else {
                    _tmpPriceLogoURL = _stmt_18.getText(_columnIndexOfPriceLogoURL)
                }
                val _tmpPriceLinkURL: String?
                if (_stmt_18.isNull(_columnIndexOfPriceLinkURL)) {
                    _tmpPriceLinkURL = null
                } else {
                    _tmpPriceLinkURL = _stmt_18.getText(_columnIndexOfPriceLinkURL)
                }
                val _tmp_16: String?
                if (_stmt_18.isNull(_columnIndexOfFriends)) {
                    _tmp_16 = null
                } else {
                    _tmp_16 = _stmt_18.getText(_columnIndexOfFriends)
                }
                // friends stays null when the column is NULL, rather than becoming an empty list;
                // stored text goes through DataTypeConverters.restoreUserLBList.
                val _tmpFriends = if (_tmp_16 == null) null else DataTypeConverters.restoreUserLBList(_tmp_16)
                val _tmp_17: String?
                if (_stmt_18.isNull(_columnIndexOfMilestones)) {
                    _tmp_17 = null
                } else {
                    _tmp_17 = _stmt_18.getText(_columnIndexOfMilestones)
                }
                // milestones is decoded by the same converter as friends, restoreUserLBList, and a
                // NULL column likewise stays null.
                val _tmpMilestones = if (_tmp_17 == null) null else DataTypeConverters.restoreUserLBList(_tmp_17)
                val _tmpSyncedAt: Instant
                // syncedAt is required: it is read without a null check and converted from epoch
                // milliseconds.
                _tmpSyncedAt = Instant.fromEpochMilliseconds(_stmt_18.getLong(_columnIndexOfSyncedAt))
                // Argument order follows the IndividualChallengeEntity constructor, which matches
                // the column lookup order above.
                _item_12 = IndividualChallengeEntity(_tmpId_9, _tmpTitle, _tmpLogoURL, _tmpDisciplineId, _tmpProgressValue, _tmpDisplayValue, _tmpMaxValue, _tmpUnit, _tmpChallengeStart, _tmpChallengeEnd, _tmpInfo, _tmpSponsorLogoURL, _tmpSponsorLinkURL, _tmpPriceName, _tmpPriceLogoURL, _tmpPriceLinkURL, _tmpFriends, _tmpMilestones, _tmpSyncedAt)
                _result_19.add(_item_12)
            }
            return _result_19
        } finally {
            _stmt_18.close()
        }
    }

    /**
     * Runs the same query and the same mapping as queryChallengeEntities. It is reached through
     * the else branch of invoke, so any selector outside 0 to 28 returns challenges.
     */
    private fun queryChallengeEntitiesAlt(_connection: SQLiteConnection): List<IndividualChallengeEntity> {
        val _connection_19 = _connection
        val _sql_19: String = "SELECT * FROM challenges ORDER BY id"
        val _stmt_19: SQLiteStatement = _connection_19.prepare(_sql_19)
        try {
            // Every named column must exist, or getColumnIndexOrThrow throws before any row is
            // read.
            val _columnIndexOfId_9: Int = getColumnIndexOrThrow(_stmt_19, "id")
            val _columnIndexOfTitle_1: Int = getColumnIndexOrThrow(_stmt_19, "title")
            val _columnIndexOfLogoURL_1: Int = getColumnIndexOrThrow(_stmt_19, "logoURL")
            val _columnIndexOfDisciplineId_1: Int = getColumnIndexOrThrow(_stmt_19, "disciplineId")
            val _columnIndexOfProgressValue_1: Int = getColumnIndexOrThrow(_stmt_19, "progressValue")
            val _columnIndexOfDisplayValue_1: Int = getColumnIndexOrThrow(_stmt_19, "displayValue")
            val _columnIndexOfMaxValue_1: Int = getColumnIndexOrThrow(_stmt_19, "maxValue")
            val _columnIndexOfUnit_1: Int = getColumnIndexOrThrow(_stmt_19, "unit")
            val _columnIndexOfChallengeStart_1: Int = getColumnIndexOrThrow(_stmt_19, "challengeStart")
            val _columnIndexOfChallengeEnd_1: Int = getColumnIndexOrThrow(_stmt_19, "challengeEnd")
            val _columnIndexOfInfo_1: Int = getColumnIndexOrThrow(_stmt_19, "info")
            val _columnIndexOfSponsorLogoURL_1: Int = getColumnIndexOrThrow(_stmt_19, "sponsorLogoURL")
            val _columnIndexOfSponsorLinkURL_1: Int = getColumnIndexOrThrow(_stmt_19, "sponsorLinkURL")
            val _columnIndexOfPriceName_1: Int = getColumnIndexOrThrow(_stmt_19, "priceName")
            val _columnIndexOfPriceLogoURL_1: Int = getColumnIndexOrThrow(_stmt_19, "priceLogoURL")
            val _columnIndexOfPriceLinkURL_1: Int = getColumnIndexOrThrow(_stmt_19, "priceLinkURL")
            val _columnIndexOfFriends_1: Int = getColumnIndexOrThrow(_stmt_19, "friends")
            val _columnIndexOfMilestones_1: Int = getColumnIndexOrThrow(_stmt_19, "milestones")
            val _columnIndexOfSyncedAt_1: Int = getColumnIndexOrThrow(_stmt_19, "syncedAt")
            // Empty when the challenges table is empty, for example after deleteChallenges has
            // run.
            val _result_21: MutableList<IndividualChallengeEntity> = mutableListOf()
            while (_stmt_19.step()) {
                val _item_13: IndividualChallengeEntity
                val _tmpId_10: String
                _tmpId_10 = _stmt_19.getText(_columnIndexOfId_9)
                val _tmpTitle_1: String?
                if (_stmt_19.isNull(_columnIndexOfTitle_1)) {
                    _tmpTitle_1 = null
                } else {
                    _tmpTitle_1 = _stmt_19.getText(_columnIndexOfTitle_1)
                }
                val _tmpLogoURL_1: String?
                if (_stmt_19.isNull(_columnIndexOfLogoURL_1)) {
                    _tmpLogoURL_1 = null
                } else {
                    _tmpLogoURL_1 = _stmt_19.getText(_columnIndexOfLogoURL_1)
                }
                val _tmpDisciplineId_1: String
                _tmpDisciplineId_1 = _stmt_19.getText(_columnIndexOfDisciplineId_1)
                val _tmpProgressValue_1: Double
                _tmpProgressValue_1 = _stmt_19.getDouble(_columnIndexOfProgressValue_1)
                val _tmpDisplayValue_1: String
                _tmpDisplayValue_1 = _stmt_19.getText(_columnIndexOfDisplayValue_1)
                val _tmpMaxValue_1: Int
                _tmpMaxValue_1 = _stmt_19.getLong(_columnIndexOfMaxValue_1).toInt()
                val _tmpUnit_1: String?
                if (_stmt_19.isNull(_columnIndexOfUnit_1)) {
                    _tmpUnit_1 = null
                } else {
                    _tmpUnit_1 = _stmt_19.getText(_columnIndexOfUnit_1)
                }
                val _tmpChallengeStart_1: Instant
                // Both challenge bounds are epoch milliseconds converted to Instant.
                _tmpChallengeStart_1 = Instant.fromEpochMilliseconds(_stmt_19.getLong(_columnIndexOfChallengeStart_1))
                val _tmpChallengeEnd_1: Instant
                _tmpChallengeEnd_1 = Instant.fromEpochMilliseconds(_stmt_19.getLong(_columnIndexOfChallengeEnd_1))
                val _tmpInfo_1: String?
                if (_stmt_19.isNull(_columnIndexOfInfo_1)) {
                    _tmpInfo_1 = null
                } else {
                    _tmpInfo_1 = _stmt_19.getText(_columnIndexOfInfo_1)
                }
                val _tmpSponsorLogoURL_1: String?
                if (_stmt_19.isNull(_columnIndexOfSponsorLogoURL_1)) {
                    _tmpSponsorLogoURL_1 = null
                } else {
                    _tmpSponsorLogoURL_1 = _stmt_19.getText(_columnIndexOfSponsorLogoURL_1)
                }
                val _tmpSponsorLinkURL_1: String?
                if (_stmt_19.isNull(_columnIndexOfSponsorLinkURL_1)) {
                    _tmpSponsorLinkURL_1 = null
                } else {
                    _tmpSponsorLinkURL_1 = _stmt_19.getText(_columnIndexOfSponsorLinkURL_1)
                }
                val _tmpPriceName_1: String?
                if (_stmt_19.isNull(_columnIndexOfPriceName_1)) {
                    _tmpPriceName_1 = null
                } else {
                    _tmpPriceName_1 = _stmt_19.getText(_columnIndexOfPriceName_1)
                }
                val _tmpPriceLogoURL_1: String?
                if (_stmt_19.isNull(_columnIndexOfPriceLogoURL_1)) {
                    _tmpPriceLogoURL_1 = null
                } else {
                    _tmpPriceLogoURL_1 = _stmt_19.getText(_columnIndexOfPriceLogoURL_1)
                }
                val _tmpPriceLinkURL_1: String?
                if (_stmt_19.isNull(_columnIndexOfPriceLinkURL_1)) {
                    _tmpPriceLinkURL_1 = null
                } else {
                    _tmpPriceLinkURL_1 = _stmt_19.getText(_columnIndexOfPriceLinkURL_1)
                }
                val _tmp_18: String?
                if (_stmt_19.isNull(_columnIndexOfFriends_1)) {
                    _tmp_18 = null
                } else {
                    _tmp_18 = _stmt_19.getText(_columnIndexOfFriends_1)
                }
                // A NULL friends column stays null, and non-null text is decoded by
                // restoreUserLBList.
                val _tmpFriends_1 = if (_tmp_18 == null) null else DataTypeConverters.restoreUserLBList(_tmp_18)
                val _tmp_19: String?
                if (_stmt_19.isNull(_columnIndexOfMilestones_1)) {
                    _tmp_19 = null
                } else {
                    _tmp_19 = _stmt_19.getText(_columnIndexOfMilestones_1)
                }
                // Milestones use the same converter and the same null handling as friends.
                val _tmpMilestones_1 = if (_tmp_19 == null) null else DataTypeConverters.restoreUserLBList(_tmp_19)
                val _tmpSyncedAt_1: Instant
                _tmpSyncedAt_1 = Instant.fromEpochMilliseconds(_stmt_19.getLong(_columnIndexOfSyncedAt_1))
                _item_13 = IndividualChallengeEntity(_tmpId_10, _tmpTitle_1, _tmpLogoURL_1, _tmpDisciplineId_1, _tmpProgressValue_1, _tmpDisplayValue_1, _tmpMaxValue_1, _tmpUnit_1, _tmpChallengeStart_1, _tmpChallengeEnd_1, _tmpInfo_1, _tmpSponsorLogoURL_1, _tmpSponsorLinkURL_1, _tmpPriceName_1, _tmpPriceLogoURL_1, _tmpPriceLinkURL_1, _tmpFriends_1, _tmpMilestones_1, _tmpSyncedAt_1)
                _result_21.add(_item_13)
            }
            // The list keeps the id order from the query.
            return _result_21
        } finally {
            // The statement is released here even if a converter throws partway through the rows.
            _stmt_19.close()
        }
    }
}
