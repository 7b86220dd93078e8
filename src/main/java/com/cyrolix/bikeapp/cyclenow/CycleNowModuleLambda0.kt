/*
 * Bundles many small one-argument actions behind one function type, with the constructor's classId
 * choosing which branch of invoke runs on the argument. Some branches configure a
 * kotlinx.serialization JsonBuilder, a Ktor content-negotiation config or a kotlinx-datetime
 * format builder and return Unit. Others map a list of wire or response objects to domain objects,
 * or shorten a regex match. The largest group takes an open SQLiteConnection, prepares one SQL
 * statement, steps through it, and closes the statement in a finally block, returning Unit for
 * deletes or the rows read for queries. No state is shared between calls beyond classId.
 */
package com.cyrolix.bikeapp.cyclenow

import androidx.sqlite.SQLiteConnection

import coil3.util.MimeTypeMap

import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.data.local.DataTypeConverters
import com.cyrolix.bikeapp.data.local.TrackTypeConverters
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.model.SavedPlan
import com.cyrolix.bikeapp.data.model.TableMetadata
import com.cyrolix.bikeapp.data.model.Team
import com.cyrolix.bikeapp.data.remote.response.FreePlusFeatures
import com.cyrolix.bikeapp.xoi.data.MapCategoryWire
import com.cyrolix.bikeapp.xoi.domain.MapCategory

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

import java.util.ArrayList

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Shared function object; [classId] selects which body [invoke] runs.
 */
@OptIn(ExperimentalTime::class)
class CycleNowModuleLambda0(public val classId: Int) : Function1<Any?, Any?> {

   /**
    * The argument is cast without checks to the type the chosen branch expects, so passing the
    * wrong kind of object for a classId throws ClassCastException. The result is Unit, a list, a
    * single nullable row object or a string, depending on the branch.
    */
   override fun invoke(obj: Any?): Any? {
      // The numbered branches run from 0 to 28, and every other value, including negatives, falls
      // through to the bike-type query at the end.
      return when (classId) {
         0 -> {
            // Unknown JSON keys are skipped instead of failing decoding, and properties equal to
            // their defaults are still written when encoding.
            val builder = obj as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.encodeDefaults = true
            Unit
         }
         1 -> {
            val builder = obj as DateTimeFormatBuilder.WithDateTimeComponents
            // Adds a literal 'T' between the date part and the time part of a date-time format.
            builder.char('T')
            Unit
         }
         2 -> {
            val time = obj as DateTimeFormatBuilder.WithTime
            // Adds a literal '.' before the fractional seconds, so this branch is meant to run
            // right after the seconds field is added to the builder.
            time.char('.')
            // Allows between 1 and 9 fraction digits; for example, 500 milliseconds prints as
            // ".5", and parsing accepts anywhere from one digit up to full nanosecond precision.
            time.secondFraction(1, 9)
            Unit
         }
         3 -> {
            val builder = obj as DateTimeFormatBuilder.WithDateTimeComponents
            // Uses the ISO offset form, which prints "Z" for a zero offset and "+02:00" style text
            // otherwise.
            builder.offset(UtcOffset.Formats.ISO)
            Unit
         }
         4 -> {
            val builder = obj as DateTimeFormatBuilder.WithDateTimeComponents
            // Uses the four-digit offset form with no colon, such as "+0200", for sources that
            // write offsets that way.
            builder.offset(UtcOffset.Formats.FOUR_DIGITS)
            Unit
         }
         5 -> {
            // Shortens the first captured group to 15 characters followed by "..."
            val result = obj as MatchResult
            // Group 1 is null when that group did not take part in the match, and in that case the
            // whole match text is returned unchanged.
            val group = result.groups[1]
            if (group == null) {
               result.value
            } else {
               val value = group.value
               // Values of 15 characters or fewer are returned unchanged, so only longer captures
               // are cut.
               if (value.length > 15) {
                  // The group's range is in the coordinates of the whole input, so the match start
                  // is subtracted to get offsets inside result.value. For example, with a match
                  // starting at input index 10 and group 1 at 11..27, start is 1 and end is 17.
                  val start = group.range.first - result.range.first
                  val end = group.range.last - result.range.first
                  // Keeps the first 15 characters and appends three dots, so the replacement is
                  // always 18 characters long.
                  val shortened = String.format("%s...", value.substring(0, 15))
                  // replaceRange with an IntRange treats the end as inclusive. Continuing the
                  // example, "[abcdefghijklmnopq]" becomes "[abcdefghijklmno...]", and any text
                  // around the group inside the match is kept.
                  result.value.replaceRange(IntRange(start, end), shortened).toString()
               } else {
                  result.value
               }
            }
         }
         6 -> {
            val config = obj as ContentNegotiationConfig
            @Suppress("UNCHECKED_CAST")
            val json = Json(builderAction = CycleNowModuleLambda0(7) as JsonBuilder.() -> Unit)
            // Registers that Json instance as the JSON converter for the HTTP client's content
            // negotiation. Each call builds a fresh Json instance.
            config.json(json)
            Unit
         }
         7 -> {
            val builder = obj as JsonBuilder
            // Same settings as branch 0, applied here through the Json built in branch 6.
            builder.ignoreUnknownKeys = true
            builder.encodeDefaults = true
            Unit
         }
         8 -> {
            val features = obj as FreePlusFeatures
            // Produces one PersistentEntry per feature, in the same order, carrying id, value and
            // activatedAt unchanged. An empty feature list gives an empty list.
            features.features.map {
               PersistentConfigRepository.PersistentEntry(it.id, it.value, it.activatedAt)
            }
         }
         9 -> {
            @Suppress("UNCHECKED_CAST")
            val wires = obj as List<MapCategoryWire>
            // Converts wire categories to domain MapCategory objects one to one, keeping their
            // order. The element type is not checked by the cast, so a list holding other types
            // fails only when an element is read.
            wires.map { MapCategory(it.id, it.name, it.iconUrl) }
         }
         10 -> {
            val builder = obj as JsonBuilder
            // Only unknown keys are relaxed here, so encodeDefaults keeps the library default of
            // false and default-valued properties are left out when encoding.
            builder.ignoreUnknownKeys = true
            Unit
         }
         11 -> {
            val builder = obj as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
         }
         12 -> {
            (obj as JsonBuilder).ignoreUnknownKeys = true
            Unit
         }
         13 -> {
            val builder = obj as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
         }
         14 -> {
            // Clears every row of the country table. A single step runs the DELETE, and the
            // finally block closes the statement even if the step throws.
            val connection = obj as SQLiteConnection
            val _sql = "DELETE FROM country"
            val _stmt = connection.prepare(_sql)
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            Unit
         }
         15 -> {
            val connection = obj as SQLiteConnection
            // Clears every row of the area table in the same prepare, step, close pattern.
            val _sql = "DELETE FROM area"
            val _stmt = connection.prepare(_sql)
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            Unit
         }
         16 -> {
            val builder = obj as JsonBuilder
            builder.ignoreUnknownKeys = true
            // With explicitNulls off, null properties are left out when encoding, and a missing
            // key for a nullable property decodes as null.
            builder.explicitNulls = false
            Unit
         }
         17 -> {
            val connection = obj as SQLiteConnection
            // Reads all map layers ordered by id, so the returned list order is stable across
            // calls.
            val _sql = "SELECT * FROM map_layers ORDER BY id"
            val _stmt = connection.prepare(_sql)
            try {
               // All column indexes are resolved by name once before the row loop, so each row
               // read uses fixed positions and a column-order change in the table does not shift
               // values.
               val _columnIndexOfId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "id"
               )
               val _columnIndexOfGroupId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "groupId"
               )
               val _columnIndexOfName = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "name"
               )
               val _columnIndexOfGroupName = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "groupName"
               )
               val _columnIndexOfObjectType = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "objectType"
               )
               val _columnIndexOfIconActiveUrl = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "iconActiveUrl"
               )
               val _columnIndexOfIconInactiveUrl = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "iconInactiveUrl"
               )
               val _columnIndexOfFixed = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "fixed"
               )
               val _columnIndexOfCreated = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "created"
               )
               // An empty table gives an empty list, not null.
               val _result = ArrayList<MapLayer>()
               // step returns true while a row is available, so the loop ends after the last row.
               while (_stmt.step()) {
                  val _item: MapLayer
                  val _tmpId = _stmt.getText(_columnIndexOfId)
                  val _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                  val _tmpName = _stmt.getText(_columnIndexOfName)
                  val _tmpGroupName = _stmt.getText(_columnIndexOfGroupName)
                  val _tmpObjectType = _stmt.getText(_columnIndexOfObjectType)
                  // The icon URL and created columns are nullable, so isNull is checked before
                  // reading; reading text or a long without that check would not give back null.
                  val _tmpIconActiveUrl: String?
                  if (_stmt.isNull(_columnIndexOfIconActiveUrl)) {
                     _tmpIconActiveUrl = null
                  } else {
                     _tmpIconActiveUrl = _stmt.getText(_columnIndexOfIconActiveUrl)
                  }
                  val _tmpIconInactiveUrl: String?
                  if (_stmt.isNull(_columnIndexOfIconInactiveUrl)) {
                     _tmpIconInactiveUrl = null
                  } else {
                     _tmpIconInactiveUrl = _stmt.getText(_columnIndexOfIconInactiveUrl)
                  }
                  // Booleans are stored as integers, and any nonzero value counts as true, so 1
                  // and 2 both read as fixed.
                  val _tmpFixed = _stmt.getLong(_columnIndexOfFixed).toInt() != 0
                  val _tmpCreated: Long?
                  if (_stmt.isNull(_columnIndexOfCreated)) {
                     _tmpCreated = null
                  } else {
                     _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
                  }
                  _item = MapLayer(
                     id = _tmpId,
                     groupId = _tmpGroupId,
                     name = _tmpName,
                     groupName = _tmpGroupName,
                     objectType = _tmpObjectType,
                     iconActiveUrl = _tmpIconActiveUrl,
                     iconInactiveUrl = _tmpIconInactiveUrl,
                     fixed = _tmpFixed,
                     created = _tmpCreated?.let { Instant.fromEpochMilliseconds(it) },
                     enabled = false
                  )
                  _result.add(_item)
               }
               // Returning from inside try still runs the finally block, so the statement is
               // closed before the list reaches the caller.
               return _result
            } finally {
               _stmt.close()
            }
         }
         18 -> {
            val connection = obj as SQLiteConnection
            // Removes every stored map layer, with the statement closed in finally.
            val _sql = "DELETE FROM map_layers"
            val _stmt = connection.prepare(_sql)
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            Unit
         }
         19 -> {
            val connection = obj as SQLiteConnection
            // Looks up the metadata row for one foreign table, whose name is bound as a parameter
            // instead of written into the SQL text.
            val _sql = "SELECT * FROM table_metadata WHERE foreignTableName=?"
            val _stmt = connection.prepare(_sql)
            try {
               var _argIndex = 1
               // SQLite parameter indexes start at 1, so this fills the single question mark with
               // "trip_overview".
               _stmt.bindText(_argIndex, "trip_overview")
               val _columnIndexOfForeignTableName = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "foreignTableName"
               )
               val _columnIndexOfLastUpdate = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "lastUpdate"
               )
               val _result: TableMetadata?
               if (_stmt.step()) {
                  val _tmpForeignTableName = _stmt.getText(_columnIndexOfForeignTableName)
                  // lastUpdate is read as a non-null long, so a NULL in that column is not mapped
                  // to null here.
                  val _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate)
                  _result = TableMetadata(_tmpForeignTableName, _tmpLastUpdate)
               } else {
                  _result = null
               }
               return _result
            } finally {
               _stmt.close()
            }
         }
         20 -> {
            val builder = obj as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
         }
         21 -> {
            val connection = obj as SQLiteConnection
            // Deletes saved plans that are old on both keys. A row is kept if its responseId or
            // its planId appears among the 10 newest rows by timestamp, and it is deleted only
            // when neither does.
            val _sql = "DELETE FROM saved_plans WHERE \n        responseId NOT IN (SELECT responseId FROM saved_plans ORDER BY timestamp DESC LIMIT ?) AND\n        planId NOT IN (SELECT planId FROM saved_plans ORDER BY timestamp DESC LIMIT ?)"
            val _stmt = connection.prepare(_sql)
            try {
               var _argIndex = 1
               // Both subquery limits are bound to 10. For example, with 12 saved rows, the two
               // oldest are removed unless one of them shares a responseId or planId with a row in
               // the newest 10.
               _stmt.bindLong(_argIndex, 10L)
               _argIndex = 2
               _stmt.bindLong(_argIndex, 10L)
               _stmt.step()
            } finally {
               _stmt.close()
            }
            Unit
         }
         22 -> {
            val connection = obj as SQLiteConnection
            // Returns at most the 10 newest saved plans, newest first, which is the same window
            // the pruning in branch 21 keeps.
            val _sql = "SELECT * FROM saved_plans ORDER BY timestamp DESC LIMIT ?"
            val _stmt = connection.prepare(_sql)
            try {
               var _argIndex = 1
               // The limit is a bound parameter of 10, not part of the SQL text.
               _stmt.bindLong(_argIndex, 10L)
               val _columnIndexOfResponseId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "responseId"
               )
               val _columnIndexOfPlanId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "planId"
               )
               val _columnIndexOfStart = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "start"
               )
               val _columnIndexOfEnd = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "end"
               )
               val _columnIndexOfSustainability = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "sustainability"
               )
               val _columnIndexOfDistanceMeters = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "distanceMeters"
               )
               val _columnIndexOfDurationSeconds = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "durationSeconds"
               )
               val _columnIndexOfSavedManually = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "savedManually"
               )
               val _columnIndexOfTimestamp = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "timestamp"
               )
               // Every column read below is non-null, so SavedPlan gets a value for each field.
               // There are no isNull checks in this branch.
               val _result = ArrayList<SavedPlan>()
               while (_stmt.step()) {
                  val _item: SavedPlan
                  val _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
                  val _tmpPlanId = _stmt.getText(_columnIndexOfPlanId)
                  val _tmpStart = _stmt.getText(_columnIndexOfStart)
                  val _tmpEnd = _stmt.getText(_columnIndexOfEnd)
                  val _tmpSustainability = _stmt.getDouble(_columnIndexOfSustainability)
                  val _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters)
                  // Duration is read as a long and narrowed to Int, and savedManually treats any
                  // nonzero integer as true.
                  val _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
                  val _tmpSavedManually = _stmt.getLong(_columnIndexOfSavedManually).toInt() != 0
                  val _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                  _item = SavedPlan(
                     responseId = _tmpResponseId,
                     planId = _tmpPlanId,
                     start = _tmpStart,
                     end = _tmpEnd,
                     sustainability = _tmpSustainability,
                     distanceMeters = _tmpDistanceMeters,
                     durationSeconds = _tmpDurationSeconds,
                     savedManually = _tmpSavedManually,
                     timestamp = _tmpTimestamp
                  )
                  _result.add(_item)
               }
               return _result
            } finally {
               _stmt.close()
            }
         }
         23 -> {
            val connection = obj as SQLiteConnection
            val _sql = "DELETE FROM saved_plans"
            val _stmt = connection.prepare(_sql)
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            Unit
         }
         24 -> {
            val connection = obj as SQLiteConnection
            // Reads all scheduled trips, newest createdAt first.
            val _sql = "SELECT * FROM scheduled_trips ORDER BY createdAt DESC"
            val _stmt = connection.prepare(_sql)
            try {
               // Twenty column indexes are resolved up front. The creator's id, uid, nickname,
               // isHero and level columns come from the same row as the trip fields.
               val _columnIndexOfRemoteId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "remoteId"
               )
               val _columnIndexOfResponseId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "responseId"
               )
               val _columnIndexOfPlanId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "planId"
               )
               val _columnIndexOfName = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "name"
               )
               val _columnIndexOfDescription = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "description"
               )
               val _columnIndexOfUserSettingsMatch = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "userSettingsMatch"
               )
               val _columnIndexOfDistanceMeters = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "distanceMeters"
               )
               val _columnIndexOfDurationSeconds = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "durationSeconds"
               )
               val _columnIndexOfElevationGainMeters = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "elevationGainMeters"
               )
               val _columnIndexOfPlannedDate = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "plannedDate"
               )
               val _columnIndexOfPlannedTime = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "plannedTime"
               )
               val _columnIndexOfTimeZone = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "timeZone"
               )
               val _columnIndexOfPlannedAvgSpeedMps = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "plannedAvgSpeedMps"
               )
               val _columnIndexOfIsPublic = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "isPublic"
               )
               val _columnIndexOfMembers = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "members"
               )
               val _columnIndexOfCreatedAt = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "createdAt"
               )
               val _columnIndexOfUpdatedAt = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "updatedAt"
               )
               val _columnIndexOfIsLocalOnly = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "isLocalOnly"
               )
               val _columnIndexOfRefreshedAt = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "refreshedAt"
               )
               val _columnIndexOfId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "id"
               )
               val _columnIndexOfUid = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "uid"
               )
               val _columnIndexOfNickname = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "nickname"
               )
               val _columnIndexOfIsHero = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "isHero"
               )
               val _columnIndexOfLevel = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "level"
               )
               val _result = ArrayList<PlannedRide>()
               // Each row becomes one PlannedRide. Nullable columns are checked with isNull first
               // and then converted; non-null columns are read directly.
               while (_stmt.step()) {
                  val _item: PlannedRide
                  val _tmpRemoteId_Primary: String?
                  if (_stmt.isNull(_columnIndexOfRemoteId)) {
                     _tmpRemoteId_Primary = null
                  } else {
                     _tmpRemoteId_Primary = _stmt.getText(_columnIndexOfRemoteId)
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
                  val _tmpUserSettingsMatch_Primary: Double?
                  if (_stmt.isNull(_columnIndexOfUserSettingsMatch)) {
                     _tmpUserSettingsMatch_Primary = null
                  } else {
                     _tmpUserSettingsMatch_Primary = _stmt.getDouble(_columnIndexOfUserSettingsMatch)
                  }
                  val _tmpDistanceMeters: Double
                  _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters)
                  val _tmpDurationSeconds: Int
                  _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
                  val _tmpElevationGainMeters: Double?
                  if (_stmt.isNull(_columnIndexOfElevationGainMeters)) {
                     _tmpElevationGainMeters = null
                  } else {
                     _tmpElevationGainMeters = _stmt.getDouble(_columnIndexOfElevationGainMeters)
                  }
                  // plannedDate is stored as an integer and turned into a LocalDate by
                  // DataTypeConverters.restoreLocalDate only when the column is not NULL, so a
                  // missing date stays null.
                  val _tmpPlannedDate_Primary: Int?
                  if (_stmt.isNull(_columnIndexOfPlannedDate)) {
                     _tmpPlannedDate_Primary = null
                  } else {
                     _tmpPlannedDate_Primary = _stmt.getLong(_columnIndexOfPlannedDate).toInt()
                  }
                  val _tmpPlannedDate: LocalDate?
                  val _tmp = _tmpPlannedDate_Primary
                  if (_tmp == null) {
                     _tmpPlannedDate = null
                  } else {
                     _tmpPlannedDate = DataTypeConverters.restoreLocalDate(_tmp)
                  }
                  val _tmpPlannedTime_Primary: Int?
                  if (_stmt.isNull(_columnIndexOfPlannedTime)) {
                     _tmpPlannedTime_Primary = null
                  } else {
                     _tmpPlannedTime_Primary = _stmt.getLong(_columnIndexOfPlannedTime).toInt()
                  }
                  // plannedTime follows the same pattern: a nullable integer column goes through
                  // restoreLocalTime, and NULL stays null.
                  val _tmpPlannedTime: LocalTime?
                  val _tmp_1 = _tmpPlannedTime_Primary
                  if (_tmp_1 == null) {
                     _tmpPlannedTime = null
                  } else {
                     _tmpPlannedTime = DataTypeConverters.restoreLocalTime(_tmp_1)
                  }
                  val _tmpTimeZone_Primary: String?
                  if (_stmt.isNull(_columnIndexOfTimeZone)) {
                     _tmpTimeZone_Primary = null
                  } else {
                     _tmpTimeZone_Primary = _stmt.getText(_columnIndexOfTimeZone)
                  }
                  val _tmpTimeZone: TimeZone?
                  val _tmp_2 = _tmpTimeZone_Primary
                  if (_tmp_2 == null) {
                     _tmpTimeZone = null
                  } else {
                     // The stored string is resolved as a time-zone id through TimeZone.of, which
                     // throws for an id kotlinx-datetime does not recognize, and that aborts the
                     // whole read. A NULL column skips the lookup.
                     _tmpTimeZone = TimeZone.of(_tmp_2)
                  }
                  val _tmpPlannedAvgSpeedMps: Double?
                  if (_stmt.isNull(_columnIndexOfPlannedAvgSpeedMps)) {
                     _tmpPlannedAvgSpeedMps = null
                  } else {
                     _tmpPlannedAvgSpeedMps = _stmt.getDouble(_columnIndexOfPlannedAvgSpeedMps)
                  }
                  val _tmpIsPublic: Boolean
                  _tmpIsPublic = _stmt.getLong(_columnIndexOfIsPublic).toInt() != 0
                  val _tmpMembers: List<ReadableUser>
                  val _tmp_3 = _stmt.getText(_columnIndexOfMembers)
                  // members is a non-null text column decoded into a list of ReadableUser by
                  // restoreTeamUserList.
                  _tmpMembers = DataTypeConverters.restoreTeamUserList(_tmp_3)
                  val _tmpCreatedAt: Long
                  _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                  val _tmpDisplayCreatedAt: Instant
                  // createdAt and updatedAt are epoch milliseconds and are never null here, so
                  // they always become Instants.
                  _tmpDisplayCreatedAt = Instant.fromEpochMilliseconds(_tmpCreatedAt)
                  val _tmpUpdatedAt: Long
                  _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                  val _tmpUpdatedAt_1: Instant
                  _tmpUpdatedAt_1 = Instant.fromEpochMilliseconds(_tmpUpdatedAt)
                  val _tmpIsLocalOnly: Boolean
                  _tmpIsLocalOnly = _stmt.getLong(_columnIndexOfIsLocalOnly).toInt() != 0
                  // refreshedAt is optional: NULL gives a null Instant, and any other value is
                  // read as epoch milliseconds.
                  val _tmpRefreshedAt: Long?
                  if (_stmt.isNull(_columnIndexOfRefreshedAt)) {
                     _tmpRefreshedAt = null
                  } else {
                     _tmpRefreshedAt = _stmt.getLong(_columnIndexOfRefreshedAt)
                  }
                  val _tmpRefreshedAt_1: Instant?
                  val _tmp_4 = _tmpRefreshedAt
                  if (_tmp_4 == null) {
                     _tmpRefreshedAt_1 = null
                  } else {
                     _tmpRefreshedAt_1 = Instant.fromEpochMilliseconds(_tmp_4)
                  }
                  // The creator is built from this row's uid, nickname, isHero and level columns.
                  // The id column is not part of it and is passed to PlannedRide as its own id.
                  val _tmpCreator: ReadableUser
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
                  _tmpCreator = ReadableUser(
                     uid = _tmpUid,
                     nickname = _tmpNickname,
                     isHero = _tmpIsHero,
                     level = _tmpLevel
                  )
                  _item = PlannedRide(
                     remoteId = _tmpRemoteId_Primary,
                     responseId = _tmpResponseId,
                     planId = _tmpPlanId,
                     name = _tmpName,
                     description = _tmpDescription,
                     userSettingsMatch = _tmpUserSettingsMatch_Primary,
                     distanceMeters = _tmpDistanceMeters,
                     durationSeconds = _tmpDurationSeconds,
                     elevationGainMeters = _tmpElevationGainMeters,
                     plannedDate = _tmpPlannedDate,
                     plannedTime = _tmpPlannedTime,
                     plannedTimeZone = _tmpTimeZone,
                     plannedAvgSpeedMps = _tmpPlannedAvgSpeedMps,
                     isPublic = _tmpIsPublic,
                     members = _tmpMembers,
                     createdAt = _tmpDisplayCreatedAt,
                     updatedAt = _tmpUpdatedAt_1,
                     isLocalOnly = _tmpIsLocalOnly,
                     refreshedAt = _tmpRefreshedAt_1,
                     creator = _tmpCreator,
                     id = _tmpId
                  )
                  _result.add(_item)
               }
               // The statement is closed in finally after the list is returned, including when a
               // converter throws partway through the rows.
               return _result
            } finally {
               _stmt.close()
            }
         }
         25 -> {
            val connection = obj as SQLiteConnection
            // Runs the same query and column mapping as branch 24, so both return newest-first
            // PlannedRide lists of the same shape.
            val _sql = "SELECT * FROM scheduled_trips ORDER BY createdAt DESC"
            val _stmt = connection.prepare(_sql)
            try {
               val _columnIndexOfRemoteId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "remoteId"
               )
               val _columnIndexOfResponseId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "responseId"
               )
               val _columnIndexOfPlanId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "planId"
               )
               val _columnIndexOfName = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "name"
               )
               val _columnIndexOfDescription = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "description"
               )
               val _columnIndexOfUserSettingsMatch = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "userSettingsMatch"
               )
               val _columnIndexOfDistanceMeters = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "distanceMeters"
               )
               val _columnIndexOfDurationSeconds = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "durationSeconds"
               )
               val _columnIndexOfElevationGainMeters = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "elevationGainMeters"
               )
               val _columnIndexOfPlannedDate = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "plannedDate"
               )
               val _columnIndexOfPlannedTime = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "plannedTime"
               )
               val _columnIndexOfTimeZone = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "timeZone"
               )
               val _columnIndexOfPlannedAvgSpeedMps = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "plannedAvgSpeedMps"
               )
               val _columnIndexOfIsPublic = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "isPublic"
               )
               val _columnIndexOfMembers = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "members"
               )
               val _columnIndexOfCreatedAt = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "createdAt"
               )
               val _columnIndexOfUpdatedAt = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "updatedAt"
               )
               val _columnIndexOfIsLocalOnly = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "isLocalOnly"
               )
               val _columnIndexOfRefreshedAt = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "refreshedAt"
               )
               val _columnIndexOfId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "id"
               )
               val _columnIndexOfUid = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "uid"
               )
               val _columnIndexOfNickname = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "nickname"
               )
               val _columnIndexOfIsHero = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "isHero"
               )
               val _columnIndexOfLevel = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "level"
               )
               val _result = ArrayList<PlannedRide>()
               while (_stmt.step()) {
                  val _item: PlannedRide
                  val _tmpRemoteId_Primary: String?
                  if (_stmt.isNull(_columnIndexOfRemoteId)) {
                     _tmpRemoteId_Primary = null
                  } else {
                     _tmpRemoteId_Primary = _stmt.getText(_columnIndexOfRemoteId)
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
                  val _tmpUserSettingsMatch_Primary: Double?
                  if (_stmt.isNull(_columnIndexOfUserSettingsMatch)) {
                     _tmpUserSettingsMatch_Primary = null
                  } else {
                     _tmpUserSettingsMatch_Primary = _stmt.getDouble(_columnIndexOfUserSettingsMatch)
                  }
                  val _tmpDistanceMeters: Double
                  _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters)
                  val _tmpDurationSeconds: Int
                  _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
                  val _tmpElevationGainMeters: Double?
                  if (_stmt.isNull(_columnIndexOfElevationGainMeters)) {
                     _tmpElevationGainMeters = null
                  } else {
                     _tmpElevationGainMeters = _stmt.getDouble(_columnIndexOfElevationGainMeters)
                  }
                  val _tmpPlannedDate_Primary: Int?
                  if (_stmt.isNull(_columnIndexOfPlannedDate)) {
                     _tmpPlannedDate_Primary = null
                  } else {
                     _tmpPlannedDate_Primary = _stmt.getLong(_columnIndexOfPlannedDate).toInt()
                  }
                  val _tmpPlannedDate: LocalDate?
                  val _tmp = _tmpPlannedDate_Primary
                  if (_tmp == null) {
                     _tmpPlannedDate = null
                  } else {
                     // As in branch 24, a NULL plannedDate skips the converter and stays null.
                     _tmpPlannedDate = DataTypeConverters.restoreLocalDate(_tmp)
                  }
                  val _tmpPlannedTime_Primary: Int?
                  if (_stmt.isNull(_columnIndexOfPlannedTime)) {
                     _tmpPlannedTime_Primary = null
                  } else {
                     _tmpPlannedTime_Primary = _stmt.getLong(_columnIndexOfPlannedTime).toInt()
                  }
                  val _tmpPlannedTime: LocalTime?
                  val _tmp_1 = _tmpPlannedTime_Primary
                  if (_tmp_1 == null) {
                     _tmpPlannedTime = null
                  } else {
                     _tmpPlannedTime = DataTypeConverters.restoreLocalTime(_tmp_1)
                  }
                  val _tmpTimeZone_Primary: String?
                  if (_stmt.isNull(_columnIndexOfTimeZone)) {
                     _tmpTimeZone_Primary = null
                  } else {
                     _tmpTimeZone_Primary = _stmt.getText(_columnIndexOfTimeZone)
                  }
                  val _tmpTimeZone: TimeZone?
                  val _tmp_2 = _tmpTimeZone_Primary
                  if (_tmp_2 == null) {
                     _tmpTimeZone = null
                  } else {
                     // As in branch 24, an unrecognized zone id makes TimeZone.of throw and ends
                     // the read.
                     _tmpTimeZone = TimeZone.of(_tmp_2)
                  }
                  val _tmpPlannedAvgSpeedMps: Double?
                  if (_stmt.isNull(_columnIndexOfPlannedAvgSpeedMps)) {
                     _tmpPlannedAvgSpeedMps = null
                  } else {
                     _tmpPlannedAvgSpeedMps = _stmt.getDouble(_columnIndexOfPlannedAvgSpeedMps)
                  }
                  val _tmpIsPublic: Boolean
                  _tmpIsPublic = _stmt.getLong(_columnIndexOfIsPublic).toInt() != 0
                  val _tmpMembers: List<ReadableUser>
                  val _tmp_3 = _stmt.getText(_columnIndexOfMembers)
                  _tmpMembers = DataTypeConverters.restoreTeamUserList(_tmp_3)
                  val _tmpCreatedAt: Long
                  _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                  val _tmpDisplayCreatedAt: Instant
                  _tmpDisplayCreatedAt = Instant.fromEpochMilliseconds(_tmpCreatedAt)
                  val _tmpUpdatedAt: Long
                  _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                  val _tmpUpdatedAt_1: Instant
                  _tmpUpdatedAt_1 = Instant.fromEpochMilliseconds(_tmpUpdatedAt)
                  val _tmpIsLocalOnly: Boolean
                  _tmpIsLocalOnly = _stmt.getLong(_columnIndexOfIsLocalOnly).toInt() != 0
                  val _tmpRefreshedAt: Long?
                  if (_stmt.isNull(_columnIndexOfRefreshedAt)) {
                     _tmpRefreshedAt = null
                  } else {
                     _tmpRefreshedAt = _stmt.getLong(_columnIndexOfRefreshedAt)
                  }
                  val _tmpRefreshedAt_1: Instant?
                  val _tmp_4 = _tmpRefreshedAt
                  if (_tmp_4 == null) {
                     _tmpRefreshedAt_1 = null
                  } else {
                     _tmpRefreshedAt_1 = Instant.fromEpochMilliseconds(_tmp_4)
                  }
                  val _tmpCreator: ReadableUser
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
                  _tmpCreator = ReadableUser(
                     uid = _tmpUid,
                     nickname = _tmpNickname,
                     isHero = _tmpIsHero,
                     level = _tmpLevel
                  )
                  _item = PlannedRide(
                     remoteId = _tmpRemoteId_Primary,
                     responseId = _tmpResponseId,
                     planId = _tmpPlanId,
                     name = _tmpName,
                     description = _tmpDescription,
                     userSettingsMatch = _tmpUserSettingsMatch_Primary,
                     distanceMeters = _tmpDistanceMeters,
                     durationSeconds = _tmpDurationSeconds,
                     elevationGainMeters = _tmpElevationGainMeters,
                     plannedDate = _tmpPlannedDate,
                     plannedTime = _tmpPlannedTime,
                     plannedTimeZone = _tmpTimeZone,
                     plannedAvgSpeedMps = _tmpPlannedAvgSpeedMps,
                     isPublic = _tmpIsPublic,
                     members = _tmpMembers,
                     createdAt = _tmpDisplayCreatedAt,
                     updatedAt = _tmpUpdatedAt_1,
                     isLocalOnly = _tmpIsLocalOnly,
                     refreshedAt = _tmpRefreshedAt_1,
                     creator = _tmpCreator,
                     id = _tmpId
                  )
                  _result.add(_item)
               }
               return _result
            } finally {
               _stmt.close()
            }
         }
         26 -> {
            val connection = obj as SQLiteConnection
            // Removes every scheduled trip, using the same prepare, step and finally-close pattern
            // as the other deletes.
            val _sql = "DELETE FROM scheduled_trips"
            val _stmt = connection.prepare(_sql)
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            Unit
         }
         27 -> {
            val connection = obj as SQLiteConnection
            // Reads at most one team row. With no ORDER BY, which row comes back when several
            // exist is not fixed by this query.
            val _sql = "SELECT * FROM team LIMIT 1"
            val _stmt = connection.prepare(_sql)
            try {
               val _columnIndexOfId = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "id"
               )
               val _columnIndexOfName = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "name"
               )
               val _columnIndexOfDescription = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "description"
               )
               val _columnIndexOfCoverPhotoUrl = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "coverPhotoUrl"
               )
               val _columnIndexOfContactEmail = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "contactEmail"
               )
               val _columnIndexOfTotalDistanceInM = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "totalDistanceInM"
               )
               val _columnIndexOfTotalRidesThisMonth = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "totalRidesThisMonth"
               )
               val _columnIndexOfMembers = MimeTypeMap.getColumnIndexOrThrow(
                  _stmt,
                  "members"
               )
               // An empty table gives null, not an exception.
               val _result: Team?
               if (_stmt.step()) {
                  val _tmpId: String
                  _tmpId = _stmt.getText(_columnIndexOfId)
                  val _tmpName: String
                  _tmpName = _stmt.getText(_columnIndexOfName)
                  val _tmpDescription: String?
                  if (_stmt.isNull(_columnIndexOfDescription)) {
                     _tmpDescription = null
                  } else {
                     _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                  }
                  val _tmpCoverPhotoUrl: String?
                  if (_stmt.isNull(_columnIndexOfCoverPhotoUrl)) {
                     _tmpCoverPhotoUrl = null
                  } else {
                     _tmpCoverPhotoUrl = _stmt.getText(_columnIndexOfCoverPhotoUrl)
                  }
                  val _tmpContactEmail: String?
                  if (_stmt.isNull(_columnIndexOfContactEmail)) {
                     _tmpContactEmail = null
                  } else {
                     _tmpContactEmail = _stmt.getText(_columnIndexOfContactEmail)
                  }
                  // Team totals are nullable integers narrowed from long to Int, and NULL stays
                  // null.
                  val _tmpTotalDistanceInM: Int?
                  if (_stmt.isNull(_columnIndexOfTotalDistanceInM)) {
                     _tmpTotalDistanceInM = null
                  } else {
                     _tmpTotalDistanceInM = _stmt.getLong(_columnIndexOfTotalDistanceInM).toInt()
                  }
                  val _tmpTotalRidesThisMonth: Int?
                  if (_stmt.isNull(_columnIndexOfTotalRidesThisMonth)) {
                     _tmpTotalRidesThisMonth = null
                  } else {
                     _tmpTotalRidesThisMonth = _stmt.getLong(_columnIndexOfTotalRidesThisMonth).toInt()
                  }
                  // Team members use the same text decoder as the scheduled-trip members column.
                  val _tmpMembers: List<ReadableUser>
                  val _tmp = _stmt.getText(_columnIndexOfMembers)
                  _tmpMembers = DataTypeConverters.restoreTeamUserList(_tmp)
                  _result = Team(
                     id = _tmpId,
                     name = _tmpName,
                     description = _tmpDescription,
                     coverPhotoUrl = _tmpCoverPhotoUrl,
                     contactEmail = _tmpContactEmail,
                     totalDistanceInM = _tmpTotalDistanceInM,
                     totalRidesThisMonth = _tmpTotalRidesThisMonth,
                     members = _tmpMembers
                  )
               } else {
                  _result = null
               }
               return _result
            } finally {
               _stmt.close()
            }
         }
         28 -> {
            val connection = obj as SQLiteConnection
            // Clears the team table, so a later call to branch 27 returns null until a team is
            // stored again.
            val _sql = "DELETE FROM team"
            val _stmt = connection.prepare(_sql)
            try {
               _stmt.step()
            } finally {
               _stmt.close()
            }
            Unit
         }
         else -> {
            val connection = obj as SQLiteConnection
            // Any classId not listed above lands here and lists each distinct bike type stored in
            // the header table. DISTINCT folds all NULLs into one, so at most one null value
            // reaches the converter.
            val _sql = "SELECT DISTINCT bikeType FROM header"
            val _stmt = connection.prepare(_sql)
            try {
               val _result = ArrayList<Any?>()
               while (_stmt.step()) {
                  val _tmp: String?
                  if (_stmt.isNull(0)) {
                     _tmp = null
                  } else {
                     _tmp = _stmt.getText(0)
                  }
                  // A null or non-null stored string is handed to restoreBikeType as is, and
                  // whatever it returns, including null, is added to the list.
                  val _item = TrackTypeConverters.restoreBikeType(_tmp)
                  _result.add(_item)
               }
               // The list is typed as Any? elements and has no ordering guarantee, because the
               // query has no ORDER BY.
               return _result
            } finally {
               _stmt.close()
            }
         }
      }
   }
}
