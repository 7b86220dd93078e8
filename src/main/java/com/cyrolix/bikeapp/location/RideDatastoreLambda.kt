/*
 * Packs many small one-argument functions into a single Function1 object, and invoke picks one by
 * the byte given at construction. Every branch casts the untyped receiver to the type it expects,
 * so a caller must pair each id with the right kind of argument, or the cast throws
 * ClassCastException. The branches fall into four groups: Json builder setup, SQLite reads and
 * writes on a connection passed in, small mappers from model objects to strings, keys or other
 * objects, and factories that return lists of DataStore migrations from SharedPreferences. The
 * instance holds no state but its immutable id. Each database branch prepares and closes its own
 * statement on every call.
 */
package com.cyrolix.bikeapp.location

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.room.util.StringUtil
import androidx.sqlite.SQLiteConnection
import co.touchlab.kermit.Logger
import coil.decode.ImageSourcesLambda
import com.google.common.io.Files
import com.mapbox.geojson.Point
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.model.TeamLb
import com.cyrolix.bikeapp.core.data.model.wire.UserLbWindowWire
import com.cyrolix.bikeapp.data.local.DataTypeConverters
import com.cyrolix.bikeapp.data.model.UserLBWindow
import com.cyrolix.bikeapp.manager.promotion.PushTrialPaywallResolver.OfferingLookupKey
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.user.ReasonToCycle
import com.cyrolix.bikeapp.preferences.UiDataStoreMigration
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import kotlinx.serialization.json.JsonBuilder
import tech.bralafen.navigation.android.utils.ValueAndUnit

/** Shared function object; [classId] selects which lambda body runs. */
class RideDatastoreLambda(
  val classId: Byte,
) : Function1<Any?, Any?> {

  /**
   * The return type is Any? because the branches return Unit, lists, strings, booleans, ints, keys
   * or null, so the caller casts the result to what its id yields. For example, id 11 given a
   * Point returns a String, id 19 returns a Boolean, and id 15 returns a List of Place.
   */
  override fun invoke(receiver: Any?): Any? {
    // The Byte is widened to Int, so the possible ids run from -128 to 127. Only 0 through 28 have
    // their own branch, and every other value, negatives included, falls through to the else
    // branch at the end.
    when (classId.toInt()) {
      0 ->
        {
          // This sets up a kotlinx.serialization Json builder. ignoreUnknownKeys makes decoding
          // skip JSON properties that the target class lacks instead of throwing, and
          // encodeDefaults writes properties even when they hold their default value. The same
          // body repeats for ids 5, 7, 8 and 18 and for the else branch.
          val builder = receiver as JsonBuilder
          builder.ignoreUnknownKeys = true
          builder.encodeDefaults = true
          // Returning Unit matches the Unit-returning builder block that Json configuration
          // expects, so the value itself carries no meaning.
          return Unit
        }
      1 ->
        {
          val connection = receiver as SQLiteConnection
          // With no WHERE clause this empties the whole team_leaderboards table. It binds no
          // arguments, and step runs once because a DELETE produces no rows to iterate.
          val _sql = "DELETE FROM team_leaderboards"
          val _stmt = connection.prepare(_sql)
          // The try/finally closes the prepared statement even when step throws, so a failed
          // delete does not leave the statement open on the connection.
          try {
            _stmt.step()
          } finally {
            _stmt.close()
          }
          return Unit
        }
      2 ->
        {
          val connection = receiver as SQLiteConnection
          // "priority IS NULL" evaluates to 0 for rows that have a priority and 1 for rows without
          // one. Sorting on it first therefore puts every prioritised row before the unprioritised
          // ones, and the second key orders the prioritised rows ascending. Example: priorities 3,
          // null, 1 come out as 1, 3, null.
          val _sql = "SELECT * FROM team_leaderboards ORDER BY priority IS NULL, priority"
          val _stmt = connection.prepare(_sql)
          try {
            // Each column index is resolved once by name before the row loop. Because of this the
            // code does not depend on the column order that SELECT * happens to produce.
            val _columnIndexOfId = Files.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfName = Files.getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfIconUrl = Files.getColumnIndexOrThrow(_stmt, "iconUrl")
            val _columnIndexOfSyncedAt = Files.getColumnIndexOrThrow(_stmt, "syncedAt")
            val _columnIndexOfPriority = Files.getColumnIndexOrThrow(_stmt, "priority")
            val _columnIndexOfTeamId = Files.getColumnIndexOrThrow(_stmt, "teamId")
            val _columnIndexOfTeamName = Files.getColumnIndexOrThrow(_stmt, "teamName")
            val _columnIndexOfPosition = Files.getColumnIndexOrThrow(_stmt, "position")
            val _columnIndexOfValue = Files.getColumnIndexOrThrow(_stmt, "value")
            val _columnIndexOfUnit = Files.getColumnIndexOrThrow(_stmt, "unit")
            val _columnIndexOfContainsRequester =
              Files.getColumnIndexOrThrow(_stmt, "containsRequester")
            val _columnIndexOfAvatarPhotoUrl = Files.getColumnIndexOrThrow(_stmt, "avatarPhotoUrl")
            val _columnIndexOfDisciplineId = Files.getColumnIndexOrThrow(_stmt, "disciplineId")
            val _columnIndexOfModeOfTransport =
              Files.getColumnIndexOrThrow(_stmt, "modeOfTransport")
            val _columnIndexOfModesOfTransport =
              Files.getColumnIndexOrThrow(_stmt, "modesOfTransport")
            val _columnIndexOfDisciplineDescription =
              Files.getColumnIndexOrThrow(_stmt, "disciplineDescription")
            // Rows are added in query order. A table with no rows yields an empty list, never
            // null.
            val _result = mutableListOf<TeamLeaderboardEntity>()
            // step returns true while a row is available. Each pass builds one entity from the
            // current row, and the loop ends when the rows run out.
            while (_stmt.step()) {
              val _item: TeamLeaderboardEntity
              val _tmpId: String
              // id, syncedAt, teamId, teamName, value and containsRequester are read without an
              // isNull check. The nullable columns are each checked with isNull first, so SQL NULL
              // becomes Kotlin null instead of whatever the getter would return.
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
                // SQLite integers come back as Long and are narrowed with toInt. A stored value
                // outside the Int range would not survive that conversion intact, and the same
                // holds for position and value below.
                _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
              }
              // The team fields are stored flat in the same row, beside the leaderboard's own
              // columns, and are regrouped here into a nested TeamLb. Discipline is rebuilt from
              // its own flat columns the same way further down.
              val _tmpTeam: TeamLb
              val _tmpTeamId: String
              _tmpTeamId = _stmt.getText(_columnIndexOfTeamId)
              val _tmpTeamName: String
              _tmpTeamName = _stmt.getText(_columnIndexOfTeamName)
              val _tmpPosition: Int?
              if (_stmt.isNull(_columnIndexOfPosition)) {
                _tmpPosition = null
              } else {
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
              // The boolean is stored as an integer. Any non-zero value reads as true and only 0
              // reads as false.
              _tmpContainsRequester = _stmt.getLong(_columnIndexOfContainsRequester).toInt() != 0
              val _tmpAvatarPhotoUrl: String?
              if (_stmt.isNull(_columnIndexOfAvatarPhotoUrl)) {
                _tmpAvatarPhotoUrl = null
              } else {
                _tmpAvatarPhotoUrl = _stmt.getText(_columnIndexOfAvatarPhotoUrl)
              }
              // The constructor arguments are positional, so their order must match TeamLb's
              // parameter list. A mismatch between two String or two nullable Int parameters would
              // compile but swap the data.
              _tmpTeam =
                TeamLb(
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
              // modesOfTransport is stored as one text value and turned back into a collection by
              // DataTypeConverters.restoreBikeTypes. The possibly-null string is passed straight
              // through, so that converter decides what a NULL column becomes.
              val _tmpModesOfTransport = DataTypeConverters.restoreBikeTypes(_tmp_1)
              val _tmpDisciplineDescription: String?
              if (_stmt.isNull(_columnIndexOfDisciplineDescription)) {
                _tmpDisciplineDescription = null
              } else {
                _tmpDisciplineDescription = _stmt.getText(_columnIndexOfDisciplineDescription)
              }
              // Discipline is always constructed, even when all four of its columns are NULL, so
              // every entity carries a Discipline object whose fields may be null.
              _tmpDiscipline =
                Discipline(
                  _tmpDisciplineId,
                  _tmpModeOfTransport,
                  _tmpModesOfTransport,
                  _tmpDisciplineDescription,
                )
              // The argument order differs from the column order, with iconUrl passed after the
              // nested team and discipline. Keep these positions in step with
              // TeamLeaderboardEntity's constructor when columns change.
              _item =
                TeamLeaderboardEntity(
                  _tmpId,
                  _tmpName,
                  _tmpTeam,
                  _tmpDiscipline,
                  _tmpIconUrl,
                  _tmpSyncedAt,
                  _tmpPriority,
                )
              _result.add(_item)
            }
            // Returning from inside try still runs the finally block, so the statement closes only
            // after the full list has been built.
            return _result
          } finally {
            _stmt.close()
          }
        }
      3 ->
        {
          val wire = receiver as UserLbWindowWire
          // Converts a wire leaderboard window into the model. Each user goes through
          // StringUtil.toUserLB, and map keeps their order. totalCount and fromIndex are copied
          // unchanged.
          return UserLBWindow(
            wire.users.map { StringUtil.toUserLB(it) },
            wire.totalCount,
            wire.fromIndex,
          )
        }
      4 ->
        {
          val exception = receiver as Exception
          // The exception is logged as a warning through Kermit and then dropped. The caller gets
          // Unit, and the failure goes no further.
          Logger.w("Paywall usage accounting failed", exception)
          return Unit
        }
      5 ->
        {
          val builder = receiver as JsonBuilder
          builder.ignoreUnknownKeys = true
          builder.encodeDefaults = true
          return Unit
        }
      6 ->
        {
          // The receiver may be null, and a null string hashes to 0 while any other string uses
          // String.hashCode.
          val text = receiver as String?
          return text?.hashCode() ?: 0
        }
      7 ->
        {
          val builder = receiver as JsonBuilder
          builder.ignoreUnknownKeys = true
          builder.encodeDefaults = true
          return Unit
        }
      8 ->
        {
          val builder = receiver as JsonBuilder
          builder.ignoreUnknownKeys = true
          builder.encodeDefaults = true
          return Unit
        }
      9 -> {
        // Turns a ValueAndUnit into text through its own toSimpleString. A null receiver fails the
        // cast.
        return (receiver as ValueAndUnit).toSimpleString()
      }
      10 -> {
        // The cast to a nullable type accepts null, and the safe call then yields a null plan id
        // instead of throwing.
        return (receiver as CurrentNavigation?)?.planId
      }
      11 ->
        {
          val point = receiver as Point
          // Longitude comes first and latitude second, in a bracketed pair with no space. Example:
          // longitude 14.42 and latitude 50.08 give "[14.42,50.08]". The Doubles are written with
          // their default toString, so no rounding is applied.
          return "[${point.longitude()},${point.latitude()}]"
        }
      12 ->
        {
          // A null UserStatusData returns null at once, so no key is built. Otherwise the key
          // takes the status id, status, statusUntil and the push trial offering id, which is null
          // when pushTrialAssignment is null.
          val data = (receiver as UserStatusData?) ?: return null
          return OfferingLookupKey(
            data.statusId,
            data.status,
            data.statusUntil,
            data.pushTrialAssignment?.offeringId,
          )
        }
      13 ->
        {
          val connection = receiver as SQLiteConnection
          // Empties the badges table in one statement, with the same prepare, step and close
          // pattern as id 1.
          val _sql = "DELETE FROM badges"
          val _stmt = connection.prepare(_sql)
          try {
            _stmt.step()
          } finally {
            _stmt.close()
          }
          return Unit
        }
      14 ->
        {
          val connection = receiver as SQLiteConnection
          // With no WHERE clause, every row in messages gets the single bound status value.
          val _sql = "UPDATE messages SET status = ?"
          val _stmt = connection.prepare(_sql)
          try {
            // Placeholders are numbered from 1, so index 1 binds the one "?" in the statement to
            // -1.
            var _argIndex = 1
            _stmt.bindLong(_argIndex, -1L)
            _stmt.step()
          } finally {
            _stmt.close()
          }
          return Unit
        }
      15 ->
        {
          val connection = receiver as SQLiteConnection
          // Only rows whose placeType is -1 are selected, newest lastAccess first. The bound LIMIT
          // caps the result at four rows, and fewer matching rows give a shorter list.
          val _sql =
            "SELECT * from places WHERE placeType = -1 ORDER BY lastAccess DESC LIMIT ?"
          val _stmt = connection.prepare(_sql)
          try {
            var _argIndex = 1
            // The limit is bound as an argument rather than written into the SQL text, but its
            // value is fixed at 4 for every call.
            _stmt.bindLong(_argIndex, 4L)
            val _columnIndexOfId = Files.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLastAccess = Files.getColumnIndexOrThrow(_stmt, "lastAccess")
            val _columnIndexOfCustomName = Files.getColumnIndexOrThrow(_stmt, "customName")
            val _columnIndexOfFirstLabel = Files.getColumnIndexOrThrow(_stmt, "firstLabel")
            val _columnIndexOfSecondLabel = Files.getColumnIndexOrThrow(_stmt, "secondLabel")
            val _columnIndexOfPlaceType = Files.getColumnIndexOrThrow(_stmt, "placeType")
            val _columnIndexOfRegion = Files.getColumnIndexOrThrow(_stmt, "region")
            val _columnIndexOfCountry = Files.getColumnIndexOrThrow(_stmt, "country")
            val _columnIndexOfLat = Files.getColumnIndexOrThrow(_stmt, "lat")
            val _columnIndexOfLon = Files.getColumnIndexOrThrow(_stmt, "lon")
            // This row-to-Place mapping is repeated in ids 16 and 17. A schema change to places
            // has to be applied to all three.
            val _result = mutableListOf<Place>()
            while (_stmt.step()) {
              val _item: Place
              val _tmpId: Long
              _tmpId = _stmt.getLong(_columnIndexOfId)
              val _tmpLastAccess: Long
              _tmpLastAccess = _stmt.getLong(_columnIndexOfLastAccess)
              val _tmpCustomName: String?
              if (_stmt.isNull(_columnIndexOfCustomName)) {
                _tmpCustomName = null
              } else {
                _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
              }
              val _tmpFirstLabel: String?
              if (_stmt.isNull(_columnIndexOfFirstLabel)) {
                _tmpFirstLabel = null
              } else {
                _tmpFirstLabel = _stmt.getText(_columnIndexOfFirstLabel)
              }
              val _tmpSecondLabel: String?
              if (_stmt.isNull(_columnIndexOfSecondLabel)) {
                _tmpSecondLabel = null
              } else {
                _tmpSecondLabel = _stmt.getText(_columnIndexOfSecondLabel)
              }
              val _tmpPlaceType: Int
              _tmpPlaceType = _stmt.getLong(_columnIndexOfPlaceType).toInt()
              val _tmpRegion: String?
              if (_stmt.isNull(_columnIndexOfRegion)) {
                _tmpRegion = null
              } else {
                _tmpRegion = _stmt.getText(_columnIndexOfRegion)
              }
              val _tmpCountry: String?
              if (_stmt.isNull(_columnIndexOfCountry)) {
                _tmpCountry = null
              } else {
                _tmpCountry = _stmt.getText(_columnIndexOfCountry)
              }
              val _tmpLatLng: SimpleSerializableLocation
              val _tmpLat: Double
              // lat and lon are read as Doubles without an isNull check and combined into a
              // SimpleSerializableLocation, so every place carries a location.
              _tmpLat = _stmt.getDouble(_columnIndexOfLat)
              val _tmpLon: Double
              _tmpLon = _stmt.getDouble(_columnIndexOfLon)
              _tmpLatLng = SimpleSerializableLocation(_tmpLat, _tmpLon)
              // Place takes the location third, before the text labels, which differs from the
              // column order. Keep the positional arguments aligned with Place's constructor.
              _item =
                Place(
                  _tmpId,
                  _tmpLastAccess,
                  _tmpLatLng,
                  _tmpCustomName,
                  _tmpFirstLabel,
                  _tmpSecondLabel,
                  _tmpPlaceType,
                  _tmpRegion,
                  _tmpCountry,
                )
              _result.add(_item)
            }
            // The list holds at most four places because of the bound LIMIT, in descending
            // lastAccess order.
            return _result
          } finally {
            _stmt.close()
          }
        }
      16 ->
        {
          val connection = receiver as SQLiteConnection
          // Sorts by placeType, highest first, and then by most recent access within each type.
          // Example: places of types 2, 0 and -1 come out with every type-2 row first, each group
          // newest first. Rows with placeType -1 are included here, last.
          val _sql = "SELECT * FROM places ORDER BY placeType DESC, lastAccess DESC"
          val _stmt = connection.prepare(_sql)
          try {
            val _columnIndexOfId = Files.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLastAccess = Files.getColumnIndexOrThrow(_stmt, "lastAccess")
            val _columnIndexOfCustomName = Files.getColumnIndexOrThrow(_stmt, "customName")
            val _columnIndexOfFirstLabel = Files.getColumnIndexOrThrow(_stmt, "firstLabel")
            val _columnIndexOfSecondLabel = Files.getColumnIndexOrThrow(_stmt, "secondLabel")
            val _columnIndexOfPlaceType = Files.getColumnIndexOrThrow(_stmt, "placeType")
            val _columnIndexOfRegion = Files.getColumnIndexOrThrow(_stmt, "region")
            val _columnIndexOfCountry = Files.getColumnIndexOrThrow(_stmt, "country")
            val _columnIndexOfLat = Files.getColumnIndexOrThrow(_stmt, "lat")
            val _columnIndexOfLon = Files.getColumnIndexOrThrow(_stmt, "lon")
            val _result = mutableListOf<Place>()
            while (_stmt.step()) {
              val _item: Place
              val _tmpId: Long
              _tmpId = _stmt.getLong(_columnIndexOfId)
              val _tmpLastAccess: Long
              _tmpLastAccess = _stmt.getLong(_columnIndexOfLastAccess)
              val _tmpCustomName: String?
              if (_stmt.isNull(_columnIndexOfCustomName)) {
                _tmpCustomName = null
              } else {
                _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
              }
              val _tmpFirstLabel: String?
              if (_stmt.isNull(_columnIndexOfFirstLabel)) {
                _tmpFirstLabel = null
              } else {
                _tmpFirstLabel = _stmt.getText(_columnIndexOfFirstLabel)
              }
              val _tmpSecondLabel: String?
              if (_stmt.isNull(_columnIndexOfSecondLabel)) {
                _tmpSecondLabel = null
              } else {
                _tmpSecondLabel = _stmt.getText(_columnIndexOfSecondLabel)
              }
              val _tmpPlaceType: Int
              _tmpPlaceType = _stmt.getLong(_columnIndexOfPlaceType).toInt()
              val _tmpRegion: String?
              if (_stmt.isNull(_columnIndexOfRegion)) {
                _tmpRegion = null
              } else {
                _tmpRegion = _stmt.getText(_columnIndexOfRegion)
              }
              val _tmpCountry: String?
              if (_stmt.isNull(_columnIndexOfCountry)) {
                _tmpCountry = null
              } else {
                _tmpCountry = _stmt.getText(_columnIndexOfCountry)
              }
              val _tmpLatLng: SimpleSerializableLocation
              val _tmpLat: Double
              _tmpLat = _stmt.getDouble(_columnIndexOfLat)
              val _tmpLon: Double
              _tmpLon = _stmt.getDouble(_columnIndexOfLon)
              _tmpLatLng = SimpleSerializableLocation(_tmpLat, _tmpLon)
              _item =
                Place(
                  _tmpId,
                  _tmpLastAccess,
                  _tmpLatLng,
                  _tmpCustomName,
                  _tmpFirstLabel,
                  _tmpSecondLabel,
                  _tmpPlaceType,
                  _tmpRegion,
                  _tmpCountry,
                )
              _result.add(_item)
            }
            return _result
          } finally {
            _stmt.close()
          }
        }
      17 ->
        {
          val connection = receiver as SQLiteConnection
          // The placeType >= 0 filter leaves out the -1 rows that id 15 returns. The remaining
          // rows are ordered only by lastAccess, regardless of type.
          val _sql = "SELECT * FROM places WHERE placeType >= 0 ORDER BY lastAccess DESC"
          val _stmt = connection.prepare(_sql)
          try {
            val _columnIndexOfId = Files.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLastAccess = Files.getColumnIndexOrThrow(_stmt, "lastAccess")
            val _columnIndexOfCustomName = Files.getColumnIndexOrThrow(_stmt, "customName")
            val _columnIndexOfFirstLabel = Files.getColumnIndexOrThrow(_stmt, "firstLabel")
            val _columnIndexOfSecondLabel = Files.getColumnIndexOrThrow(_stmt, "secondLabel")
            val _columnIndexOfPlaceType = Files.getColumnIndexOrThrow(_stmt, "placeType")
            val _columnIndexOfRegion = Files.getColumnIndexOrThrow(_stmt, "region")
            val _columnIndexOfCountry = Files.getColumnIndexOrThrow(_stmt, "country")
            val _columnIndexOfLat = Files.getColumnIndexOrThrow(_stmt, "lat")
            val _columnIndexOfLon = Files.getColumnIndexOrThrow(_stmt, "lon")
            val _result = mutableListOf<Place>()
            while (_stmt.step()) {
              val _item: Place
              val _tmpId: Long
              _tmpId = _stmt.getLong(_columnIndexOfId)
              val _tmpLastAccess: Long
              _tmpLastAccess = _stmt.getLong(_columnIndexOfLastAccess)
              val _tmpCustomName: String?
              if (_stmt.isNull(_columnIndexOfCustomName)) {
                _tmpCustomName = null
              } else {
                _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
              }
              val _tmpFirstLabel: String?
              if (_stmt.isNull(_columnIndexOfFirstLabel)) {
                _tmpFirstLabel = null
              } else {
                _tmpFirstLabel = _stmt.getText(_columnIndexOfFirstLabel)
              }
              val _tmpSecondLabel: String?
              if (_stmt.isNull(_columnIndexOfSecondLabel)) {
                _tmpSecondLabel = null
              } else {
                _tmpSecondLabel = _stmt.getText(_columnIndexOfSecondLabel)
              }
              val _tmpPlaceType: Int
              _tmpPlaceType = _stmt.getLong(_columnIndexOfPlaceType).toInt()
              val _tmpRegion: String?
              if (_stmt.isNull(_columnIndexOfRegion)) {
                _tmpRegion = null
              } else {
                _tmpRegion = _stmt.getText(_columnIndexOfRegion)
              }
              val _tmpCountry: String?
              if (_stmt.isNull(_columnIndexOfCountry)) {
                _tmpCountry = null
              } else {
                _tmpCountry = _stmt.getText(_columnIndexOfCountry)
              }
              val _tmpLatLng: SimpleSerializableLocation
              val _tmpLat: Double
              _tmpLat = _stmt.getDouble(_columnIndexOfLat)
              val _tmpLon: Double
              _tmpLon = _stmt.getDouble(_columnIndexOfLon)
              _tmpLatLng = SimpleSerializableLocation(_tmpLat, _tmpLon)
              _item =
                Place(
                  _tmpId,
                  _tmpLastAccess,
                  _tmpLatLng,
                  _tmpCustomName,
                  _tmpFirstLabel,
                  _tmpSecondLabel,
                  _tmpPlaceType,
                  _tmpRegion,
                  _tmpCountry,
                )
              _result.add(_item)
            }
            // With no LIMIT, this returns every place of non-negative type. An empty table gives
            // an empty list.
            return _result
          } finally {
            _stmt.close()
          }
        }
      18 ->
        {
          val builder = receiver as JsonBuilder
          builder.ignoreUnknownKeys = true
          builder.encodeDefaults = true
          return Unit
        }
      19 -> {
        // Returns true for a null receiver and false for any RouteTarget. Casting to the nullable
        // type lets null through without throwing.
        return (receiver as RouteTarget?) == null
      }
      20 ->
        {
          // Each Context branch returns a list of DataStore migrations. SharedPreferencesMigration
          // limits the copy to the keys in the given set, and any other keys in the source
          // preferences are not migrated. Here the SharedPreferences source is
          // ImageSourcesLambda(context, 5), passed where the migration expects a producer.
          val context = receiver as Context
          return listOf(
            SharedPreferencesMigration(
              ImageSourcesLambda(context, 5),
              setOf(
                "GPX_EXPORT_TO_SHOW",
                "ROUTE_DETAIL_VIEW_COUNT",
                "ROUTE_SHARE_DISCOVERY_COUNT",
                "ROUTE_SWIPE_COUNT",
                "ROUTE_CHOICE_VISIT_COUNT",
                "ROUTE_EDIT_COUNT",
                "ROUTE_SAVE_COUNT",
              ),
            )
          )
        }
      21 ->
        {
          val context = receiver as Context
          // A single key is migrated from the source produced by ImageSourcesLambda(context, 6).
          return listOf(
            SharedPreferencesMigration(
              ImageSourcesLambda(context, 6),
              setOf("com.cyrolix.bikeapp.smart_feedback_status"),
            )
          )
        }
      22 ->
        {
          val context = receiver as Context
          // Nine keys are migrated together from the source produced by
          // ImageSourcesLambda(context, 7). A key added to the old preferences but not listed here
          // would not reach the DataStore.
          return listOf(
            SharedPreferencesMigration(
              ImageSourcesLambda(context, 7),
              setOf(
                "PAYWALL_SHOWN_TIMESTAMP",
                "TRACKING_INTERVAL",
                "TRACKING_INTERVAL_FIRST",
                "PLANNING_INTERVAL",
                "PLANNING_INTERVAL_FIRST",
                "PLANNING_COUNT",
                "TRACKING_COUNT",
                "SHOWN_AFTER_PLANNING",
                "SHOWN_AFTER_TRACKING",
              ),
            )
          )
        }
      23 ->
        {
          val context = receiver as Context
          // This uses the overload that takes a Context and a preferences file name. Here the file
          // is opened by name rather than through a producer object.
          return listOf(
            SharedPreferencesMigration(
              context,
              "com.cyrolix.PlusPreferences",
              setOf("ROUTE_PLAN_EDITS_COUNT"),
            )
          )
        }
      24 ->
        {
          val context = receiver as Context
          // Migrates a mix of settings from the source produced by ImageSourcesLambda(context, 8).
          // The set lists exact key strings, so casing and separators must match the stored keys.
          return listOf(
            SharedPreferencesMigration(
              ImageSourcesLambda(context, 8),
              setOf(
                "ACTIVITY_TYPE",
                "selected-vehicle-id",
                "com.cyrolix.bikeapp.MAIN_BIKE_SELECTOR",
                "ROUND_TRIP_DISTANCE_IS_ENABLED",
                "ROUND_TRIP_DISTANCE_VALUE",
                "ROUTE_DISTANCE_IS_ENABLED",
                "ROUTE_DISTANCE_VALUE",
                "HINT_ROUND_TRIP_DISMISSED",
                "HINT_DISTANCE_DISMISSED",
              ),
            )
          )
        }
      25 ->
        {
          val context = receiver as Context
          // The list holds two migrations, and DataStore runs its migrations in list order. So the
          // listed keys are copied from the source produced by ImageSourcesLambda(context, 9)
          // before UiDataStoreMigration runs, and any work that UiDataStoreMigration does on those
          // keys sees the migrated values.
          return listOf(
            SharedPreferencesMigration(
              ImageSourcesLambda(context, 9),
              setOf(
                "com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_BS",
                "com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_PT",
                "isochrone-list",
                "HIDDEN_LAYERS",
                "fun-fact-popup-enabled",
                "DISMISSED_CHALLENGES",
                "DISMISSED_TEAM_CHALLENGES",
                "com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_AIR_POLLUTION",
                "com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_AIR_POLLUTION_HOUR",
                "distance_unit_key",
                "energy_unit_key",
                "theme_key",
                "TILTED_MAP",
                "battery_saver_key",
                "screen_on_tracking",
                "pref_tts_key",
                "auto_replan_key",
                "com.cyrolix.bikeapp.AUTOPAUSE_ENABLED",
                "pref_wakelock_key",
              ),
            ),
            UiDataStoreMigration(),
          )
        }
      26 -> {
        // A null StatType maps to the literal "NONE", and any other value maps to its enum name.
        // If the enum itself had a constant named NONE, it would give the same string as null.
        return (receiver as StatType?)?.name ?: "NONE"
      }
      27 -> {
        // Returns the enum constant's name. The receiver must be non-null, because the cast is to
        // a non-nullable type.
        return (receiver as ReasonToCycle).name
      }
      28 ->
        {
          val context = receiver as Context
          // Migrates two counters from a preferences file opened by name with the Context
          // overload, the same as id 23.
          return listOf(
            SharedPreferencesMigration(
              context,
              "com.cyrolix.UserStatsPreferences",
              setOf("planning_count", "tracking_count"),
            )
          )
        }
      else ->
        {
          // This is the fallback for every id without its own branch. It casts the receiver to a
          // JsonBuilder, so an unexpected id paired with any other receiver throws
          // ClassCastException here.
          val builder = receiver as JsonBuilder
          builder.ignoreUnknownKeys = true
          builder.encodeDefaults = true
          return Unit
        }
    }
  }
}
