/*
 * Runs one of many unrelated single-argument function bodies, chosen by classId on each call, and
 * casts the argument to the type that body expects, so a mismatched argument throws
 * ClassCastException. The bodies fall into three groups: SQLite statements run on a passed
 * connection, configuration blocks for Ktor client plugins and kotlinx.serialization Json
 * builders, and steps of a kotlinx-datetime format builder. Some bodies create more instances of
 * this class and pass them on as receiver lambdas, so the date-time format body relies on ids 6 to
 * 10 and the content-negotiation body relies on id 13. Each SQL branch closes its statement in a
 * finally block, and bodies with nothing to report return Unit.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.model.PlannedRideSyncState
import com.cyrolix.bikeapp.data.model.SavedPlan
import com.cyrolix.bikeapp.data.model.TableMetadata
import io.ktor.client.plugins.compression.ContentEncodingConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.util.DeflateEncoder
import io.ktor.util.GZipEncoder
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/** Several small function bodies sharing one class; [classId] selects which one runs. */
@OptIn(ExperimentalTime::class, ExperimentalSerializationApi::class)
public class AreaDaoLambda0(
    public val classId: Byte,
) : (Any?) -> Any? {
  /**
   * Dispatches on classId with a when. Ids 0 through 28 each have their own branch, and any other
   * byte, negative ones included, falls to the last branch, which reads non-pending scheduled
   * trips. The caller must pass the argument type that the chosen branch casts to. Configuration
   * branches return Unit, and the others return a String, a Boolean, a list or a nullable
   * TableMetadata.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(o: Any?): Any? {
    // Only branch 21 assigns this. It stays null when that query finds no row, and that branch
    // then returns null.
    var metadata: TableMetadata? = null
    val unit = Unit
    when (classId.toInt()) {
      0 -> {
        val connection = o as SQLiteConnection
        // Removes every country row with a single step(). The finally block closes the statement
        // even when step throws, so the prepared statement is not left open on the connection.
        val statement: SQLiteStatement = connection.prepare("DELETE FROM country")
        try {
          statement.step()
        } finally {
          statement.close()
        }
        return unit
      }
      1 -> {
        val builder = o as JsonBuilder
        // Decoding then skips JSON keys that the target class does not declare instead of
        // throwing.
        builder.ignoreUnknownKeys = true
        return unit
      }
      2 -> {
        // Shortens the first captured group to 15 characters followed by "..."
        val result = o as MatchResult
        // groups[1] is null when the first group did not take part in the match, and the whole
        // match is then returned unchanged.
        val group = result.groups[1]
        val value: String
        if (group == null) {
          value = result.value
        } else {
          val range = group.range
          val groupValue = group.value
          // A group of exactly 15 characters is kept whole. Only longer groups are cut.
          if (groupValue.length > 15) {
            // group.range holds positions in the whole input, so subtracting the match start turns
            // it into offsets inside result.value, with both ends inclusive. Example: a match
            // starting at input index 10 whose group spans 15..35 (21 characters) gives start 5
            // and end 25. Those 21 characters are replaced by the first 15 plus "...", which is 18
            // characters.
            val start = range.first - result.range.first
            val end = range.last - result.range.first
            value = result.value.replaceRange(start..end, String.format("%s...", groupValue.take(15))).toString()
          } else {
            value = result.value
          }
        }
        return value
      }
      3 -> {
        val config = o as ContentEncodingConfig
        // Mode.All covers both compressing request bodies and decompressing response bodies.
        config.mode = ContentEncodingConfig.Mode.All
        // The float is the quality value sent for each encoding, so gzip at 1.0 is ranked above
        // deflate at 0.9.
        config.customEncoder(GZipEncoder, 1.0F)
        config.customEncoder(DeflateEncoder, 0.9F)
        return unit
      }
      4 -> {
        // Returns true for any request builder without inspecting it. Any other argument throws
        // ClassCastException.
        o as HttpRequestBuilder
        return true
      }
      5 -> {
        val builder = o as DateTimeFormatBuilder.WithDateTimeComponents
        // Builds the date part as year, dash, month number, dash, day, so the output has the shape
        // YYYY-MM-DD before the separator letter.
        builder.year()
        builder.char('-')
        builder.monthNumber()
        builder.char('-')
        builder.day()
        // The primary 'T' from branch 7 is written when formatting. The alternative lowercase 't'
        // from branch 6 is accepted only when parsing.
        builder.alternativeParsing(
            AreaDaoLambda0(6) as DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit,
            primaryFormat = AreaDaoLambda0(7) as DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit,
        )
        builder.hour()
        builder.char(':')
        builder.minute()
        builder.char(':')
        builder.second()
        // With an empty ifZero string, the fraction block from branch 8 is left out when
        // formatting a zero fraction and may be absent when parsing.
        builder.optional("", AreaDaoLambda0(8) as DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit)
        // Formatting writes the offset in four-digit form from branch 10, for example +0200 for
        // two hours ahead. Parsing also accepts the ISO form from branch 9, such as +02:00 or Z.
        builder.alternativeParsing(
            AreaDaoLambda0(9) as DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit,
            primaryFormat = AreaDaoLambda0(10) as DateTimeFormatBuilder.WithDateTimeComponents.() -> Unit,
        )
        return unit
      }
      6 -> {
        val builder = o as DateTimeFormatBuilder.WithDateTimeComponents
        builder.char('t')
        return unit
      }
      7 -> {
        val builder = o as DateTimeFormatBuilder.WithDateTimeComponents
        builder.char('T')
        return unit
      }
      8 -> {
        val time = o as DateTimeFormatBuilder.WithTime
        time.char('.')
        // Accepts and prints between one and nine fraction digits after the dot.
        time.secondFraction(1, 9)
        return unit
      }
      9 -> {
        val builder = o as DateTimeFormatBuilder.WithDateTimeComponents
        builder.offset(UtcOffset.Formats.ISO)
        return unit
      }
      10 -> {
        val builder = o as DateTimeFormatBuilder.WithDateTimeComponents
        builder.offset(UtcOffset.Formats.FOUR_DIGITS)
        return unit
      }
      11 -> {
        val config = o as ContentNegotiationConfig
        // The Json instance comes from branch 13, so this converter ignores unknown keys and also
        // writes properties that still hold their default values.
        val json = Json(builderAction = AreaDaoLambda0(13) as JsonBuilder.() -> Unit)
        val type = ContentType.Application.Json
        val converter = KotlinxSerializationConverter(json)
        // Registered only for application/json, so bodies with other content types are not handled
        // by this converter.
        config.register(type, converter)
        return unit
      }
      12 -> {
        val config = o as LoggingConfig
        // INFO records basic request and response lines without headers or bodies, and
        // Logger.SIMPLE prints them to standard output.
        config.level = LogLevel.INFO
        config.logger = Logger.SIMPLE
        return unit
      }
      13 -> {
        val builder = o as JsonBuilder
        builder.ignoreUnknownKeys = true
        // Without encodeDefaults, kotlinx.serialization leaves out properties that equal their
        // declared defaults when encoding.
        builder.encodeDefaults = true
        return unit
      }
      14 -> {
        val builder = o as JsonBuilder
        // This is the same setting as branches 1, 15, 16 and 22.
        builder.ignoreUnknownKeys = true
        return unit
      }
      15 -> {
        (o as JsonBuilder).ignoreUnknownKeys = true
        return unit
      }
      16 -> {
        val builder = o as JsonBuilder
        builder.ignoreUnknownKeys = true
        return unit
      }
      17 -> {
        val connection = o as SQLiteConnection
        val statement: SQLiteStatement = connection.prepare("DELETE FROM area")
        try {
          statement.step()
        } finally {
          statement.close()
        }
        return unit
      }
      18 -> {
        val builder = o as JsonBuilder
        builder.ignoreUnknownKeys = true
        // explicitNulls = false leaves null properties out of encoded JSON, and decoding treats a
        // missing nullable property as null.
        builder.explicitNulls = false
        return unit
      }
      19 -> {
        val connection = o as SQLiteConnection
        // Reads every map layer ordered by id. getColumnIndexOrThrow fails at once if a column is
        // missing, instead of reading the wrong one.
        val statement: SQLiteStatement = connection.prepare("SELECT * FROM map_layers ORDER BY id")
        val list: ArrayList<MapLayer>
        try {
          val idIndex = getColumnIndexOrThrow(statement, "id")
          val groupIdIndex = getColumnIndexOrThrow(statement, "groupId")
          val nameIndex = getColumnIndexOrThrow(statement, "name")
          val groupNameIndex = getColumnIndexOrThrow(statement, "groupName")
          val objectTypeIndex = getColumnIndexOrThrow(statement, "objectType")
          val iconActiveUrlIndex = getColumnIndexOrThrow(statement, "iconActiveUrl")
          val iconInactiveUrlIndex = getColumnIndexOrThrow(statement, "iconInactiveUrl")
          val fixedIndex = getColumnIndexOrThrow(statement, "fixed")
          val createdIndex = getColumnIndexOrThrow(statement, "created")
          list = ArrayList()
          while (statement.step()) {
            val id = statement.getText(idIndex)
            val groupId = statement.getText(groupIdIndex)
            val name = statement.getText(nameIndex)
            val groupName = statement.getText(groupNameIndex)
            val objectType = statement.getText(objectTypeIndex)
            // Both icon URL columns may hold NULL. isNull is checked first, so a SQL NULL becomes
            // Kotlin null rather than being read as text.
            val iconActiveUrl = if (statement.isNull(iconActiveUrlIndex)) null else statement.getText(iconActiveUrlIndex)
            val iconInactiveUrl = if (statement.isNull(iconInactiveUrlIndex)) null else statement.getText(iconInactiveUrlIndex)
            // Booleans are stored as integers: any nonzero value reads as true and 0 reads as
            // false.
            val fixed = statement.getLong(fixedIndex).toInt() != 0
            val createdMillis: Long?
            if (statement.isNull(createdIndex)) {
              createdMillis = null
            } else {
              // created is stored as epoch milliseconds. For example, 1000 becomes an Instant one
              // second after the epoch, and NULL stays null.
              createdMillis = statement.getLong(createdIndex)
            }
            val created: Instant?
            if (createdMillis == null) {
              created = null
            } else {
              created = Instant.fromEpochMilliseconds(createdMillis)
            }
            // The last constructor argument is false for every loaded row, whatever the table
            // holds.
            list.add(MapLayer(id, groupId, name, groupName, objectType, iconActiveUrl, iconInactiveUrl, fixed, created, false))
          }
        } finally {
          statement.close()
        }
        return list
      }
      20 -> {
        val connection = o as SQLiteConnection
        val statement: SQLiteStatement = connection.prepare("DELETE FROM map_layers")
        try {
          statement.step()
        } finally {
          statement.close()
        }
        return unit
      }
      21 -> {
        val connection = o as SQLiteConnection
        val statement: SQLiteStatement = connection.prepare("SELECT * FROM table_metadata WHERE foreignTableName=?")
        try {
          // The table name is bound as parameter 1 rather than written into the SQL text.
          statement.bindText(1, "trip_overview")
          val foreignTableNameIndex = getColumnIndexOrThrow(statement, "foreignTableName")
          val lastUpdateIndex = getColumnIndexOrThrow(statement, "lastUpdate")
          // Only the first matching row is read. With no row, metadata keeps its null.
          if (statement.step()) {
            val foreignTableName = statement.getText(foreignTableNameIndex)
            val lastUpdate = statement.getLong(lastUpdateIndex)
            metadata = TableMetadata(foreignTableName, lastUpdate)
          }
        } finally {
          statement.close()
        }
        return metadata
      }
      22 -> {
        val builder = o as JsonBuilder
        builder.ignoreUnknownKeys = true
        return unit
      }
      23 -> {
        val connection = o as SQLiteConnection
        // Deletes a saved plan only when neither its responseId nor its planId is among those of
        // the 10 newest plans by timestamp. A row therefore survives if it shares either id with a
        // recent plan. Example: with 12 plans whose ids are all distinct, the 2 oldest are
        // removed.
        val statement: SQLiteStatement = connection.prepare("DELETE FROM saved_plans WHERE \n        responseId NOT IN (SELECT responseId FROM saved_plans ORDER BY timestamp DESC LIMIT ?) AND\n        planId NOT IN (SELECT planId FROM saved_plans ORDER BY timestamp DESC LIMIT ?)")
        try {
          // Both placeholders get the same limit of 10, which matches the limit branch 25 uses to
          // read recent plans.
          statement.bindLong(1, 10L)
          statement.bindLong(2, 10L)
          statement.step()
        } finally {
          statement.close()
        }
        return unit
      }
      24 -> {
        val connection = o as SQLiteConnection
        val statement: SQLiteStatement = connection.prepare("SELECT EXISTS(SELECT 1 FROM saved_plans LIMIT 1)")
        val exists: Boolean
        try {
          // EXISTS yields one row holding 0 or 1. The step() check makes a missing row count as
          // false, and a stored 1 becomes true.
          exists = statement.step() && statement.getLong(0).toInt() != 0
        } finally {
          statement.close()
        }
        return exists
      }
      25 -> {
        val connection = o as SQLiteConnection
        val statement: SQLiteStatement = connection.prepare("SELECT * FROM saved_plans ORDER BY timestamp DESC LIMIT ?")
        val list: ArrayList<SavedPlan>
        try {
          // Returns at most the 10 newest plans, newest first.
          statement.bindLong(1, 10L)
          val responseIdIndex = getColumnIndexOrThrow(statement, "responseId")
          val planIdIndex = getColumnIndexOrThrow(statement, "planId")
          val startIndex = getColumnIndexOrThrow(statement, "start")
          val endIndex = getColumnIndexOrThrow(statement, "end")
          val sustainabilityIndex = getColumnIndexOrThrow(statement, "sustainability")
          val distanceMetersIndex = getColumnIndexOrThrow(statement, "distanceMeters")
          val durationSecondsIndex = getColumnIndexOrThrow(statement, "durationSeconds")
          val savedManuallyIndex = getColumnIndexOrThrow(statement, "savedManually")
          val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
          list = ArrayList()
          while (statement.step()) {
            val responseId = statement.getText(responseIdIndex)
            val planId = statement.getText(planIdIndex)
            val start = statement.getText(startIndex)
            val end = statement.getText(endIndex)
            val sustainability = statement.getDouble(sustainabilityIndex)
            val distanceMeters = statement.getDouble(distanceMetersIndex)
            // durationSeconds is read as a 64-bit integer and narrowed to Int.
            val durationSeconds = statement.getLong(durationSecondsIndex).toInt()
            val savedManually = statement.getLong(savedManuallyIndex).toInt() != 0
            val timestamp = statement.getLong(timestampIndex)
            list.add(SavedPlan(responseId, planId, start, end, sustainability, distanceMeters, durationSeconds, savedManually, timestamp))
          }
        } finally {
          statement.close()
        }
        return list
      }
      26 -> {
        val connection = o as SQLiteConnection
        // Unlike branch 23, this removes every saved plan regardless of age.
        val statement: SQLiteStatement = connection.prepare("DELETE FROM saved_plans")
        try {
          statement.step()
        } finally {
          statement.close()
        }
        return unit
      }
      27 -> {
        val connection = o as SQLiteConnection
        // Reads every scheduled trip, newest createdAt first, in any sync state. The else branch
        // runs the same read but leaves out PENDING_DELETE rows.
        val statement: SQLiteStatement = connection.prepare("SELECT * FROM scheduled_trips ORDER BY createdAt DESC")
        val list: ArrayList<PlannedRide>
        try {
          val remoteIdIndex = getColumnIndexOrThrow(statement, "remoteId")
          val responseIdIndex = getColumnIndexOrThrow(statement, "responseId")
          val planIdIndex = getColumnIndexOrThrow(statement, "planId")
          val nameIndex = getColumnIndexOrThrow(statement, "name")
          val descriptionIndex = getColumnIndexOrThrow(statement, "description")
          val userSettingsMatchIndex = getColumnIndexOrThrow(statement, "userSettingsMatch")
          val distanceMetersIndex = getColumnIndexOrThrow(statement, "distanceMeters")
          val durationSecondsIndex = getColumnIndexOrThrow(statement, "durationSeconds")
          val elevationGainMetersIndex = getColumnIndexOrThrow(statement, "elevationGainMeters")
          val plannedDateIndex = getColumnIndexOrThrow(statement, "plannedDate")
          val plannedTimeIndex = getColumnIndexOrThrow(statement, "plannedTime")
          val timeZoneIndex = getColumnIndexOrThrow(statement, "timeZone")
          val plannedAvgSpeedMpsIndex = getColumnIndexOrThrow(statement, "plannedAvgSpeedMps")
          val isPublicIndex = getColumnIndexOrThrow(statement, "isPublic")
          val membersIndex = getColumnIndexOrThrow(statement, "members")
          val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
          val updatedAtIndex = getColumnIndexOrThrow(statement, "updatedAt")
          val isLocalOnlyIndex = getColumnIndexOrThrow(statement, "isLocalOnly")
          val syncStateIndex = getColumnIndexOrThrow(statement, "syncState")
          val refreshedAtIndex = getColumnIndexOrThrow(statement, "refreshedAt")
          val idIndex = getColumnIndexOrThrow(statement, "id")
          // uid, nickname, isHero and level come from columns of the same scheduled_trips row and
          // are combined into one ReadableUser per trip. The id column goes to PlannedRide
          // directly.
          val uidIndex = getColumnIndexOrThrow(statement, "uid")
          val nicknameIndex = getColumnIndexOrThrow(statement, "nickname")
          val isHeroIndex = getColumnIndexOrThrow(statement, "isHero")
          val levelIndex = getColumnIndexOrThrow(statement, "level")
          list = ArrayList()
          while (statement.step()) {
            val remoteId = if (statement.isNull(remoteIdIndex)) null else statement.getText(remoteIdIndex)
            val responseId = statement.getText(responseIdIndex)
            val planId = statement.getText(planIdIndex)
            val name = statement.getText(nameIndex)
            val description = if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
            val userSettingsMatch: Double? = if (statement.isNull(userSettingsMatchIndex)) null else statement.getDouble(userSettingsMatchIndex)
            val distanceMeters = statement.getDouble(distanceMetersIndex)
            val durationSeconds = statement.getLong(durationSecondsIndex).toInt()
            val elevationGainMeters: Double? = if (statement.isNull(elevationGainMetersIndex)) null else statement.getDouble(elevationGainMetersIndex)
            val plannedDateValue: Int?
            if (statement.isNull(plannedDateIndex)) {
              plannedDateValue = null
            } else {
              // plannedDate and plannedTime are stored as integers and turned back into LocalDate
              // and LocalTime by DataTypeConverters. A NULL column skips the converter and gives
              // null.
              plannedDateValue = statement.getLong(plannedDateIndex).toInt()
            }
            val plannedDate: LocalDate?
            if (plannedDateValue == null) {
              plannedDate = null
            } else {
              plannedDate = DataTypeConverters.restoreLocalDate(plannedDateValue)
            }
            val plannedTimeValue: Int?
            if (statement.isNull(plannedTimeIndex)) {
              plannedTimeValue = null
            } else {
              plannedTimeValue = statement.getLong(plannedTimeIndex).toInt()
            }
            val plannedTime: LocalTime?
            if (plannedTimeValue == null) {
              plannedTime = null
            } else {
              plannedTime = DataTypeConverters.restoreLocalTime(plannedTimeValue)
            }
            val timeZoneId: String?
            if (statement.isNull(timeZoneIndex)) {
              timeZoneId = null
            } else {
              timeZoneId = statement.getText(timeZoneIndex)
            }
            val timeZone: TimeZone?
            if (timeZoneId == null) {
              timeZone = null
            } else {
              // TimeZone.of throws for an id it does not recognize, so a single bad stored zone id
              // aborts the whole read. The finally block still closes the statement.
              timeZone = TimeZone.of(timeZoneId)
            }
            val plannedAvgSpeedMps: Double? = if (statement.isNull(plannedAvgSpeedMpsIndex)) null else statement.getDouble(plannedAvgSpeedMpsIndex)
            val isPublic = statement.getLong(isPublicIndex).toInt() != 0
            // members is read as text without a NULL check, and DataTypeConverters turns it into
            // the member list.
            val members = DataTypeConverters.restoreTeamUserList(statement.getText(membersIndex))
            // createdAt and updatedAt are read as non-null epoch milliseconds, unlike refreshedAt
            // below, which may be NULL.
            val createdAt = Instant.fromEpochMilliseconds(statement.getLong(createdAtIndex))
            val updatedAt = Instant.fromEpochMilliseconds(statement.getLong(updatedAtIndex))
            val isLocalOnly = statement.getLong(isLocalOnlyIndex).toInt() != 0
            // The stored syncState text is mapped to PlannedRideSyncState by DataTypeConverters,
            // and the query filters in branches 28 and else compare this same text with
            // 'PENDING_DELETE'.
            val syncState: PlannedRideSyncState = DataTypeConverters.restorePlannedRideSyncState(statement.getText(syncStateIndex))
            val refreshedAtMillis: Long?
            if (statement.isNull(refreshedAtIndex)) {
              refreshedAtMillis = null
            } else {
              refreshedAtMillis = statement.getLong(refreshedAtIndex)
            }
            val refreshedAt: Instant?
            if (refreshedAtMillis == null) {
              refreshedAt = null
            } else {
              refreshedAt = Instant.fromEpochMilliseconds(refreshedAtMillis)
            }
            val id = statement.getLong(idIndex)
            val uid = statement.getText(uidIndex)
            val nickname = statement.getText(nicknameIndex)
            val isHero = statement.getLong(isHeroIndex).toInt() != 0
            val level = statement.getLong(levelIndex).toInt()
            val user = ReadableUser(uid, nickname, isHero, level)
            list.add(PlannedRide(remoteId, responseId, planId, name, description, userSettingsMatch, distanceMeters, durationSeconds, elevationGainMeters, plannedDate, plannedTime, timeZone, plannedAvgSpeedMps,
                isPublic, members, user, createdAt, updatedAt, isLocalOnly, syncState, refreshedAt, id))
          }
        } finally {
          statement.close()
        }
        return list
      }
      28 -> {
        val connection = o as SQLiteConnection
        // This is the same existence check as branch 24, but it ignores rows marked
        // PENDING_DELETE, so a table holding only such rows reads as false.
        val statement: SQLiteStatement = connection.prepare("SELECT EXISTS(SELECT 1 FROM scheduled_trips WHERE syncState != 'PENDING_DELETE' LIMIT 1)")
        val exists: Boolean
        try {
          exists = statement.step() && statement.getLong(0).toInt() != 0
        } finally {
          statement.close()
        }
        return exists
      }
      else -> {
        val connection = o as SQLiteConnection
        // Reached for any classId without its own branch. The column mapping matches branch 27, so
        // both must change together when the table does.
        val statement: SQLiteStatement = connection.prepare("SELECT * FROM scheduled_trips WHERE syncState != 'PENDING_DELETE' ORDER BY createdAt DESC")
        val list: ArrayList<PlannedRide>
        try {
          val remoteIdIndex = getColumnIndexOrThrow(statement, "remoteId")
          val responseIdIndex = getColumnIndexOrThrow(statement, "responseId")
          val planIdIndex = getColumnIndexOrThrow(statement, "planId")
          val nameIndex = getColumnIndexOrThrow(statement, "name")
          val descriptionIndex = getColumnIndexOrThrow(statement, "description")
          val userSettingsMatchIndex = getColumnIndexOrThrow(statement, "userSettingsMatch")
          val distanceMetersIndex = getColumnIndexOrThrow(statement, "distanceMeters")
          val durationSecondsIndex = getColumnIndexOrThrow(statement, "durationSeconds")
          val elevationGainMetersIndex = getColumnIndexOrThrow(statement, "elevationGainMeters")
          val plannedDateIndex = getColumnIndexOrThrow(statement, "plannedDate")
          val plannedTimeIndex = getColumnIndexOrThrow(statement, "plannedTime")
          val timeZoneIndex = getColumnIndexOrThrow(statement, "timeZone")
          val plannedAvgSpeedMpsIndex = getColumnIndexOrThrow(statement, "plannedAvgSpeedMps")
          val isPublicIndex = getColumnIndexOrThrow(statement, "isPublic")
          val membersIndex = getColumnIndexOrThrow(statement, "members")
          val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
          val updatedAtIndex = getColumnIndexOrThrow(statement, "updatedAt")
          val isLocalOnlyIndex = getColumnIndexOrThrow(statement, "isLocalOnly")
          val syncStateIndex = getColumnIndexOrThrow(statement, "syncState")
          val refreshedAtIndex = getColumnIndexOrThrow(statement, "refreshedAt")
          val idIndex = getColumnIndexOrThrow(statement, "id")
          val uidIndex = getColumnIndexOrThrow(statement, "uid")
          val nicknameIndex = getColumnIndexOrThrow(statement, "nickname")
          val isHeroIndex = getColumnIndexOrThrow(statement, "isHero")
          val levelIndex = getColumnIndexOrThrow(statement, "level")
          list = ArrayList()
          while (statement.step()) {
            val remoteId = if (statement.isNull(remoteIdIndex)) null else statement.getText(remoteIdIndex)
            val responseId = statement.getText(responseIdIndex)
            val planId = statement.getText(planIdIndex)
            val name = statement.getText(nameIndex)
            val description = if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
            val userSettingsMatch: Double? = if (statement.isNull(userSettingsMatchIndex)) null else statement.getDouble(userSettingsMatchIndex)
            val distanceMeters = statement.getDouble(distanceMetersIndex)
            val durationSeconds = statement.getLong(durationSecondsIndex).toInt()
            val elevationGainMeters: Double? = if (statement.isNull(elevationGainMetersIndex)) null else statement.getDouble(elevationGainMetersIndex)
            val plannedDateValue: Int?
            if (statement.isNull(plannedDateIndex)) {
              plannedDateValue = null
            } else {
              plannedDateValue = statement.getLong(plannedDateIndex).toInt()
            }
            val plannedDate: LocalDate?
            if (plannedDateValue == null) {
              plannedDate = null
            } else {
              plannedDate = DataTypeConverters.restoreLocalDate(plannedDateValue)
            }
            val plannedTimeValue: Int?
            if (statement.isNull(plannedTimeIndex)) {
              plannedTimeValue = null
            } else {
              plannedTimeValue = statement.getLong(plannedTimeIndex).toInt()
            }
            val plannedTime: LocalTime?
            if (plannedTimeValue == null) {
              plannedTime = null
            } else {
              plannedTime = DataTypeConverters.restoreLocalTime(plannedTimeValue)
            }
            val timeZoneId: String?
            if (statement.isNull(timeZoneIndex)) {
              timeZoneId = null
            } else {
              timeZoneId = statement.getText(timeZoneIndex)
            }
            val timeZone: TimeZone?
            if (timeZoneId == null) {
              timeZone = null
            } else {
              timeZone = TimeZone.of(timeZoneId)
            }
            val plannedAvgSpeedMps: Double? = if (statement.isNull(plannedAvgSpeedMpsIndex)) null else statement.getDouble(plannedAvgSpeedMpsIndex)
            val isPublic = statement.getLong(isPublicIndex).toInt() != 0
            val members = DataTypeConverters.restoreTeamUserList(statement.getText(membersIndex))
            val createdAt = Instant.fromEpochMilliseconds(statement.getLong(createdAtIndex))
            val updatedAt = Instant.fromEpochMilliseconds(statement.getLong(updatedAtIndex))
            val isLocalOnly = statement.getLong(isLocalOnlyIndex).toInt() != 0
            val syncState: PlannedRideSyncState = DataTypeConverters.restorePlannedRideSyncState(statement.getText(syncStateIndex))
            val refreshedAtMillis: Long?
            if (statement.isNull(refreshedAtIndex)) {
              refreshedAtMillis = null
            } else {
              refreshedAtMillis = statement.getLong(refreshedAtIndex)
            }
            val refreshedAt: Instant?
            if (refreshedAtMillis == null) {
              refreshedAt = null
            } else {
              refreshedAt = Instant.fromEpochMilliseconds(refreshedAtMillis)
            }
            val id = statement.getLong(idIndex)
            val uid = statement.getText(uidIndex)
            val nickname = statement.getText(nicknameIndex)
            val isHero = statement.getLong(isHeroIndex).toInt() != 0
            val level = statement.getLong(levelIndex).toInt()
            val user = ReadableUser(uid, nickname, isHero, level)
            list.add(PlannedRide(remoteId, responseId, planId, name, description, userSettingsMatch, distanceMeters, durationSeconds, elevationGainMeters, plannedDate, plannedTime, timeZone, plannedAvgSpeedMps,
                isPublic, members, user, createdAt, updatedAt, isLocalOnly, syncState, refreshedAt, id))
          }
        } finally {
          statement.close()
        }
        return list
      }
    }
  }
}
